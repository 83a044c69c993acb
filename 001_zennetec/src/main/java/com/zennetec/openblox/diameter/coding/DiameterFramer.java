/*
 * Splits an incoming byte stream into Diameter messages. The base decoder needs at least the
 * 20-byte header and reads the 24-bit message length from it.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.AbstractFrameDecoder;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.io.TransportChannel;

import java.nio.ByteBuffer;

public class DiameterFramer extends AbstractFrameDecoder {

    public DiameterFramer(ChannelPeer peer) {
        super(peer, DiameterMessage.HEADER_LENGTH);
    }

    @Override
    protected int readMessageLength(ByteBuffer buffer, int offset) {
        return DiameterCodecUtils.getMessageLength(buffer, offset);
    }

    /**
     * Raw bytes are attached to the channel only while the inherited minimum length still equals
     * the header length set by the constructor.
     */
    @Override
    protected void processMessage(TransportChannel channel, byte[] data) {
        if (minMessageLength == DiameterMessage.HEADER_LENGTH) {
            TransportHelper.setRawBytes(channel, data);
        }
    }
}
