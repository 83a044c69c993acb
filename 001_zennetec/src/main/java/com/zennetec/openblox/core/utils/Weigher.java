package com.zennetec.openblox.core.utils;

/**
 * Evaluates the weight of elements.
 *
 * @param <E> The type of elements to weigh
 */
public interface Weigher<E> {

    /**
     * Evaluate weight of the element.
     *
     * @param element The element to weigh
     * @return Evaluated weight
     */
    public int weigh(E element);
}
