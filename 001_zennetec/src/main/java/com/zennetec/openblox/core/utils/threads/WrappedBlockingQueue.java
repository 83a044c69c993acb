/*
 * Decorates any BlockingQueue of Runnable tasks so it also acts as a StatisticProducer. Operations
 * that insert or remove, including drainTo, clear and put, pass the size seen before the call to
 * updateStatistics, which records it only while the global Stack.statisticCounting flag is true;
 * read-only calls delegate directly. The wrapped queue's own bound, ordering and blocking
 * behaviour apply unchanged.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticNormalizer;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("all") 
public class WrappedBlockingQueue<T> implements StatisticProducer, BlockingQueue<Runnable> {

    /**
     * The caller's queue is stored, not copied, so changes made through the original reference
     * show up here too.
     */
    private final BlockingQueue<Runnable> queue;
    private StatisticNormalizer normalizer;
    private final StatisticProducer producer;

    public WrappedBlockingQueue(BlockingQueue<Runnable> queue, StatisticProducer producer) {
        this.queue = queue;
        this.producer = producer;
    }

    /**
     * Must run before getStatisticRecords, and before any changing call while statisticCounting is
     * true, because normalizer stays null until then; the length passed is current size plus one.
     */
    public void initStatistics(StatisticEnum average, StatisticEnum max) {
        normalizer = new StatisticNormalizer(average, max,
                queue.size() + 1, this);
    }

    public boolean add(Runnable element) {
        updateStatistics(queue.size());
        return queue.add(element);
    }

    public int drainTo(Collection<? super Runnable> c) {
        updateStatistics(queue.size());
        return queue.drainTo(c);
    }

    public int drainTo(Collection<? super Runnable> c, int maxElements) {
        updateStatistics(queue.size());
        return queue.drainTo(c, maxElements);
    }

    public boolean offer(Runnable runnable) {
        updateStatistics(queue.size());
        return queue.offer(runnable);
    }

    public boolean offer(Runnable runnable, long timeout, TimeUnit timeunit)
            throws InterruptedException {
        updateStatistics(queue.size());
        return queue.offer(runnable, timeout, timeunit);
    }

    public Runnable poll(long timeout, TimeUnit unit)
            throws InterruptedException {
        updateStatistics(queue.size());
        return queue.poll(timeout, unit);
    }

    public void put(Runnable e) throws InterruptedException {
        // Sampling happens before put, so a put that blocks on a full queue records the full size
        // right away rather than after space frees.
        updateStatistics(queue.size());
        queue.put(e);
    }

    public int remainingCapacity() {
        return queue.remainingCapacity();
    }

    public Runnable take() throws InterruptedException {
        updateStatistics(queue.size());
        return queue.take();
    }

    public Runnable element() {
        return queue.element();
    }

    public Runnable peek() {
        return queue.peek();
    }

    public Runnable poll() {
        updateStatistics(queue.size());
        return queue.poll();
    }

    public Runnable remove() {
        updateStatistics(queue.size());
        return queue.remove();
    }

    public boolean addAll(Collection<? extends Runnable> collection) {
        updateStatistics(queue.size());
        return queue.addAll(collection);
    }

    public void clear() {
        updateStatistics(queue.size());
        queue.clear();
    }

    public boolean contains(Object obj) {
        return queue.contains(obj);
    }

    public boolean containsAll(Collection<?> collection) {
        return queue.containsAll(collection);
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public Iterator<Runnable> iterator() {
        return queue.iterator();
    }

    public boolean remove(Object obj) {
        updateStatistics(queue.size());
        return queue.remove(obj);
    }

    public boolean removeAll(Collection<?> collection) {
        updateStatistics(queue.size());
        return queue.removeAll(collection);
    }

    public boolean retainAll(Collection<?> collection) {
        updateStatistics(queue.size());
        return queue.retainAll(collection);
    }

    public int size() {
        return queue.size();
    }

    public Object[] toArray() {
        return queue.toArray();
    }

    public <T> T[] toArray(T[] array) {
        return queue.toArray(array);
    }


    /**
     * Not gated by statisticCounting, so it reads the normalizer even while counting is off.
     */
    public Set<StatisticRecord> getStatisticRecords() {
        return normalizer.getStatisticRecords(queue.size());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("[").append(producer).append("]");
        return sb.toString();
    }

    public String getName() {
        return producer.getName();
    }

    /**
     * Gate for every sample: with the flag false the normalizer is never touched, so no samples
     * accumulate and an uninitialized normalizer is not dereferenced.
     */
    private void updateStatistics(int currSize) {
        if (true == Stack.statisticCounting) {
            normalizer.updateAverageArray(currSize);
        }
    }

    /**
     * @return the current size plus the remaining capacity of the wrapped queue
     */
    public int getTotalCapacity() {
        // A queue holding 3 tasks with 7 free slots reports 10; the two reads are separate calls,
        // so concurrent activity between them can shift the sum.
        return queue.size() + queue.remainingCapacity();
    }
}
