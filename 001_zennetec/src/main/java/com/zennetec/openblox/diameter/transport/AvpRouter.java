/*
 * Defines one operation that picks a ChannelPeer from a message's list of Diameter AVPs.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;

import java.util.List;

public interface AvpRouter {
	public ChannelPeer resolve(List<DiameterAvp> avpList);
}
