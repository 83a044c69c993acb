package com.zennetec.openblox.core.transport.io;

/**
 * How ConnectionInfo guards interest changes against a running select: 0 needs no lock, 1 and 2
 * hold the selector lock while the interest changes.
 */
final class LockStrategy {

	/** Current JDK selectors accept interest changes during select. */
	static final int LEVEL = 0;
}
