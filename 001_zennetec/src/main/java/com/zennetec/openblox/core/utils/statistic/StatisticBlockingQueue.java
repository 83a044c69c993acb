/*
 * Wraps a fixed-capacity ArrayBlockingQueue and delegates every queue operation to it. Each method
 * that can add or remove elements first passes the current size to a StatisticNormalizer. Reads
 * such as peek, element, contains, size, toArray and iterator take no sample. getStatisticRecords
 * asks the normalizer for average and maximum records, giving it the size at that moment. The name
 * comes from the producer passed in.
 */
package com.zennetec.openblox.core.utils.statistic;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A wrapper around an {@link ArrayBlockingQueue} with statistics
 *
 */
public class StatisticBlockingQueue<T> implements StatisticProducer, BlockingQueue<Object> {
	/**
	 * Used only for getName and handed to the normalizer.
	 */
	private StatisticProducer	producer;
	private final int			capacity;
	private final ArrayBlockingQueue<Object> queue;
	StatisticNormalizer normalizer;

	public StatisticBlockingQueue(int capacity, boolean fair, StatisticProducer producer, StatisticEnum averageStatistic, StatisticEnum maximumStatistic) {
		this.producer = producer;
		this.capacity = capacity;
		this.queue = new ArrayBlockingQueue<Object>(capacity, fair);
		// The queue is new and empty here, so the size argument evaluates to 1.
		normalizer = new StatisticNormalizer(averageStatistic, maximumStatistic, queue.size() + 1, producer);
	}
	
	@Override
	public boolean add(Object e) {
		// The sample is the size before the insertion and is taken even if add then throws because
		// the queue is full.
		normalizer.updateAverageArray(queue.size());
		return queue.add(e);
	}

	@Override
	public int drainTo(Collection<? super Object> c) {
		normalizer.updateAverageArray(queue.size());
		return queue.drainTo(c);
	}

	@Override
	public int drainTo(Collection<? super Object> c, int maxElements) {
		normalizer.updateAverageArray(queue.size());
		return queue.drainTo(c, maxElements);
	}

	@Override
	public boolean offer(Object e) {
		normalizer.updateAverageArray(queue.size());
		return queue.offer(e);
	}

	@Override
	public boolean offer(Object e, long timeout, TimeUnit unit) throws InterruptedException {
		// For the timed and blocking operations the sample is taken before waiting, so the size
		// after a long wait is not recorded.
		normalizer.updateAverageArray(queue.size());
		return queue.offer(e, timeout, unit);
	}

	@Override
	public Object poll(long timeout, TimeUnit unit) throws InterruptedException {
		normalizer.updateAverageArray(queue.size());
		return queue.poll(timeout, unit);
	}

	@Override
	public void put(Object e) throws InterruptedException {
		normalizer.updateAverageArray(queue.size());
		queue.put(e);
	}

	@Override
	public int remainingCapacity() {
		return queue.remainingCapacity();
	}

	@Override
	public Object take() throws InterruptedException {
		normalizer.updateAverageArray(queue.size());
		return queue.take();
	}

	/**
	 * Read-only operations do not sample the size.
	 */
	@Override
	public Object element() {
		return queue.element();
	}

	@Override
	public Object peek() {
		return queue.peek();
	}

	@Override
	public Object poll() {
		normalizer.updateAverageArray(queue.size());
		return queue.poll();
	}

	@Override
	public Object remove() {
		normalizer.updateAverageArray(queue.size());
		return queue.remove();
	}

	@Override
	public boolean addAll(Collection<? extends Object> c) {
		normalizer.updateAverageArray(queue.size());
		return queue.addAll(c);
	}

	@Override
	public void clear() {
		normalizer.updateAverageArray(queue.size());
		queue.clear();
	}

	@Override
	public boolean contains(Object o) {
		return queue.contains(o);
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		return queue.containsAll(c);
	}

	@Override
	public boolean isEmpty() {
		return queue.isEmpty();
	}

	/**
	 * Removals made through this iterator bypass the wrapper and take no sample.
	 */
	@Override
	public Iterator<Object> iterator() {
		return queue.iterator();
	}

	@Override
	public boolean remove(Object o) {
		normalizer.updateAverageArray(queue.size());
		return queue.remove(o);
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		normalizer.updateAverageArray(queue.size());
		return queue.removeAll(c);
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		normalizer.updateAverageArray(queue.size());
		return queue.retainAll(c);
	}

	@Override
	public int size() {
		return queue.size();
	}

	@Override
	public Object[] toArray() {
		return queue.toArray();
	}

	@Override
	public <T> T[] toArray(T[] a) {
		return queue.toArray(a);
	}

	@Override
	public Set<StatisticRecord> getStatisticRecords() {
		// Passes the live size so the normalizer can take the current queue length into account.
		return normalizer.getStatisticRecords(queue.size());
	}
	
	int getCapacity() {
		return capacity;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append('[').append(getClass().getSimpleName()).append(' ').append(queue.toString()).append(']');
		return builder.toString();
	}

	/**
	 * Delegates to the producer given at construction; a null producer makes this throw
	 * NullPointerException.
	 */
	public String getName() {
		return producer.getName();
	}
}
