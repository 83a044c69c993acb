/*
 * Wraps a fixed-size ArrayBlockingQueue of Runnable tasks as a BlockingQueue that also reports
 * queue-length statistics. Each operation that can insert or remove first records the current size
 * in a StatisticNormalizer, so every sample is the length seen just before that change. Read-only
 * calls such as peek, contains and size delegate straight through. initStatistics must run before
 * any recording call, because the normalizer stays null until then. Names for getName and toString
 * come from the StatisticProducer supplied at construction.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticNormalizer;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("all") 
public class ArrayTaskQueue<T> implements StatisticProducer, BlockingQueue<Runnable> {

    /**
     * Holds the tasks; its bound and fairness come from the constructor's maxSize and fifo
     * arguments, and ArrayBlockingQueue rejects a maxSize below 1 with IllegalArgumentException.
     */
    private final ArrayBlockingQueue<Runnable> queue;
    /**
     * Copy of maxSize kept for getCapacity, since remainingCapacity shrinks as tasks are queued.
     */
    private final int capacity;
    private StatisticNormalizer normalizer;
    /**
     * Supplies the name returned by getName and the bracketed part of toString.
     */
    private final StatisticProducer producer;

    public ArrayTaskQueue(int maxSize, boolean fifo, StatisticProducer producer) {
        queue = new ArrayBlockingQueue<Runnable>(maxSize, fifo);
        this.producer = producer;
        this.capacity = maxSize;
    }

    /**
     * Passes the current size plus one, which is 1 for a freshly built empty queue; calling it
     * again discards the previous normalizer.
     */
    public void initStatistics(StatisticEnum average, StatisticEnum max) {
        normalizer = new StatisticNormalizer(average, max,
                queue.size() + 1, this);
    }

    public boolean add(Runnable element) {
        // The size is sampled before delegating, so adding to a queue holding 4 tasks records 4,
        // not 5.
        normalizer.updateAverageArray(queue.size());
        return queue.add(element);
    }

    public int drainTo(Collection<? super Runnable> c) {
        normalizer.updateAverageArray(queue.size());
        return queue.drainTo(c);
    }

    public int drainTo(Collection<? super Runnable> c, int maxElements) {
        normalizer.updateAverageArray(queue.size());
        return queue.drainTo(c, maxElements);
    }

    public boolean offer(Runnable runnable) {
        normalizer.updateAverageArray(queue.size());
        return queue.offer(runnable);
    }

    public boolean offer(Runnable runnable, long timeout, TimeUnit timeunit)
            throws InterruptedException {
        normalizer.updateAverageArray(queue.size());
        return queue.offer(runnable, timeout, timeunit);
    }

    public Runnable poll(long timeout, TimeUnit unit)
            throws InterruptedException {
        normalizer.updateAverageArray(queue.size());
        return queue.poll(timeout, unit);
    }

    public void put(Runnable e) throws InterruptedException {
        normalizer.updateAverageArray(queue.size());
        queue.put(e);
    }

    /**
     * Not sampled because it only reads; the same holds for element, peek, contains, containsAll,
     * isEmpty, iterator, size and toArray.
     */
    public int remainingCapacity() {
        return queue.remainingCapacity();
    }

    public Runnable take() throws InterruptedException {
        normalizer.updateAverageArray(queue.size());
        return queue.take();
    }

    public Runnable element() {
        return queue.element();
    }

    public Runnable peek() {
        return queue.peek();
    }

    public Runnable poll() {
        normalizer.updateAverageArray(queue.size());
        return queue.poll();
    }

    public Runnable remove() {
        normalizer.updateAverageArray(queue.size());
        return queue.remove();
    }

    public boolean addAll(Collection<? extends Runnable> collection) {
        normalizer.updateAverageArray(queue.size());
        return queue.addAll(collection);
    }

    public void clear() {
        normalizer.updateAverageArray(queue.size());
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
        normalizer.updateAverageArray(queue.size());
        return queue.remove(obj);
    }

    public boolean removeAll(Collection<?> collection) {
        normalizer.updateAverageArray(queue.size());
        return queue.removeAll(collection);
    }

    public boolean retainAll(Collection<?> collection) {
        normalizer.updateAverageArray(queue.size());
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

    public Set<StatisticRecord> getStatisticRecords() {
        // Hands the normalizer the present size; like every sampling call, this throws
        // NullPointerException if initStatistics has not run.
        return normalizer.getStatisticRecords(queue.size());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        // A producer that prints as P gives ArrayTaskQueue[P].
        sb.append("[").append(producer).append("]");
        return sb.toString();
    }

    public String getName() {
        return producer.getName();
    }

    /**
     * Reports the maxSize given at construction, however many tasks are queued.
     */
    int getCapacity() {
        return capacity;
    }
}
