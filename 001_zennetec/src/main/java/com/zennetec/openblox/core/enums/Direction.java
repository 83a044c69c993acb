package com.zennetec.openblox.core.enums;

/** Describes direction: in or out.*/
public enum Direction {
	/**
	 * Lowercase constant names, so valueOf needs exactly "in" or "out".
	 */
	in,
	out;
}
