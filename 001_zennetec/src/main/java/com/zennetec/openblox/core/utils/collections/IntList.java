/*
 * Stores ints unboxed in an array of 8 slots that doubles when full, e.g. to 16 on the ninth add.
 */
package com.zennetec.openblox.core.utils.collections;

import java.util.Arrays;

/**
 * A growable list of ints.
 */
public class IntList {

	private int[] values = new int[8];
	private int size;

	public void add(int value) {
		if (size == values.length) {
			values = Arrays.copyOf(values, size * 2);
		}
		values[size++] = value;
	}

	public int get(int index) {
		// A negative index passes this check and fails at the array access.
		if (index >= size) {
			throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
		}
		return values[index];
	}

	public boolean contains(int value) {
		for (int x = 0; x < size; x++) {
			if (values[x] == value) {
				return true;
			}
		}
		return false;
	}

	public int size() {
		return size;
	}
}
