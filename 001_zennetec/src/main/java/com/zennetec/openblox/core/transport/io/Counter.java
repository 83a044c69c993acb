/*
 * Holds a mutable integer offset that callers read and set.
 */
package com.zennetec.openblox.core.transport.io;

public interface Counter {
	public int getOffset();
	
	public void setOffset(int offset);
}
