package com.zennetec.openblox.core.transport.io;

import java.nio.channels.SelectionKey;

/**
 * Interest bits of a channel registration.
 */
final class InterestOps {

	static final int OP_WRITE = SelectionKey.OP_WRITE;
}
