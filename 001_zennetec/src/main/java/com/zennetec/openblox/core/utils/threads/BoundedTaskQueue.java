/*
 * Wraps a ReadEvent of Runnable tasks as a BlockingQueue whose capacity is enforced by a separate
 * AtomicInteger count, and samples the queue size into a StatisticNormalizer before each changing
 * operation. Inserts reserve a slot by incrementing count first and give it back if the limit was
 * already reached or the inner queue refuses the task; removals subtract what actually left.
 * Because reservation comes before insertion, count can briefly run ahead of the inner size under
 * concurrent callers. put is not supported, and initStatistics must run before any sampling call.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.transport.io.ReadEvent;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticNormalizer;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all") 
public class BoundedTaskQueue<T> implements StatisticProducer, BlockingQueue<Runnable> {
    private final ReadEvent<Runnable> queue;
    private final int capacity;
    private StatisticNormalizer normalizer;
    private final StatisticProducer producer;
    /**
     * Counts reserved plus held slots; it is compared with capacity instead of queue.size() so
     * that reserving and checking happen in one atomic step.
     */
    private AtomicInteger count;

    public BoundedTaskQueue(int capacity, StatisticProducer producer) {
        queue = new ReadEvent<Runnable>();
        this.producer = producer;
        this.capacity = capacity;
        count = new AtomicInteger();
    }

    public void initStatistics(StatisticEnum average, StatisticEnum max) {
        normalizer = new StatisticNormalizer(average, max,
                queue.size() + 1, this);
    }

    public boolean add(Runnable element) {
        normalizer.updateAverageArray(queue.size());
        // getAndIncrement returns the old value: with capacity 2 and count 1 it returns 1 and the
        // add proceeds, leaving count 2; the next call sees 2, fails the test and falls to the
        // rollback.
        if (count.getAndIncrement() < capacity) {
            return queue.add(element);
        } else {
            // release the slot reserved above, the element was rejected
            count.getAndDecrement();
            return false;
        }
    }

    public int drainTo(Collection<? super Runnable> c) {
        normalizer.updateAverageArray(queue.size());
        int val = queue.drainTo(c);
        count.addAndGet(-val);
        return val;
    }

    public int drainTo(Collection<? super Runnable> c, int maxElements) {
        normalizer.updateAverageArray(queue.size());
        int val = queue.drainTo(c, maxElements);
        count.addAndGet(-val);
        return val;
    }

    public boolean offer(Runnable runnable) {
        normalizer.updateAverageArray(queue.size());
        if (count.getAndIncrement() < capacity) {
            // A refusal from the inner queue also hands the reserved slot back, so no slot is kept
            // for a task that was not stored.
            if (!queue.offer(runnable)) {
                count.getAndDecrement();
                return false;
            }
        } else {
            count.getAndDecrement();
            return false;
        }
        return true;
    }

    public boolean offer(Runnable runnable, long timeout, TimeUnit timeunit)
            throws InterruptedException {
        normalizer.updateAverageArray(queue.size());
        if (count.getAndIncrement() < capacity) {
            if (!queue.offer(runnable, timeout, timeunit)) {
                count.getAndDecrement();
                return false;
            }
        } else {
            count.getAndDecrement();
            return false;
        }
        return true;
    }

    public Runnable poll(long timeout, TimeUnit unit)
            throws InterruptedException {
        normalizer.updateAverageArray(queue.size());
        Runnable val = queue.poll(timeout, unit);
        if (null != val) {
            count.getAndDecrement();
        }
        return val;
    }

    public void put(Runnable e) throws InterruptedException {
        // Always throws UnsupportedOperationException, so callers have to use offer or add
        // instead.
        throw new UnsupportedOperationException();
    }

    public int remainingCapacity() {
        // Clamped at zero because concurrent reservations can push count above capacity for a
        // moment; with capacity 5 and count 6 this returns 0 rather than -1.
        return Math.max(0, capacity - count.get());
    }

    public Runnable take() throws InterruptedException {
        normalizer.updateAverageArray(queue.size());
        Runnable val = queue.take();
        // Unlike poll and remove, the count drops unconditionally once take returns.
        count.getAndDecrement();
        return val;
    }

    public Runnable element() {
        return queue.element();
    }

    public Runnable peek() {
        return queue.peek();
    }

    public Runnable poll() {
        normalizer.updateAverageArray(queue.size());
        Runnable val = queue.poll();
        if (null != val) {
            count.getAndDecrement();
        }
        return val;
    }

    public Runnable remove() {
        normalizer.updateAverageArray(queue.size());
        Runnable val = queue.remove();
        if (null != val) {
            count.getAndDecrement();
        }
        return val;
    }

    public boolean addAll(Collection<? extends Runnable> collection) {
        int original = collection.size();
        normalizer.updateAverageArray(queue.size());
        // Reserves room for the whole collection at once: with capacity 10 and count 8, adding 3
        // raises count to 11, which exceeds 10, so all 3 are released and nothing is inserted.
        if (count.addAndGet(original) > capacity) {
            count.getAndAdd(-original);
            return false;
        }
        if (queue.addAll(collection)) {
            return true;
        }
        // The inner addAll reported no change, so the full reservation is returned.
        count.getAndAdd(-original);
        return false;
    }

    public void clear() {
        normalizer.updateAverageArray(queue.size());
        queue.clear();
        // Resets the count to match the emptied queue.
        count.set(0);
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
        if (queue.remove(obj)) {
            count.getAndDecrement();
            return true;
        }
        return false;
    }

    public boolean removeAll(Collection<?> collection) {
        // The size is read before removal so the number actually removed can be subtracted: 6
        // before and 4 after subtracts 2.
        int orig = queue.size();
        normalizer.updateAverageArray(queue.size());
        if (queue.removeAll(collection)) {
            int diff = orig - queue.size();
            if (diff > 0) {
                count.getAndAdd(-diff);
            }
            return true;
        }
        return false;
    }

    public boolean retainAll(Collection<?> collection) {
        int orig = queue.size();
        normalizer.updateAverageArray(queue.size());
        if (queue.retainAll(collection)) {
            int diff = orig - queue.size();
            if (diff > 0) {
                count.getAndAdd(-diff);
            }
            return true;
        }
        return false;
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

    int getCapacity() {
        return capacity;
    }
}
