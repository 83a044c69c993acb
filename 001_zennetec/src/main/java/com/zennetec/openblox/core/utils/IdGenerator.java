package com.zennetec.openblox.core.utils;

/**
 * Source of unique identifiers.
 */
public interface IdGenerator {

	String next();

	void reset();
}
