package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.InputHandler;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;

import java.nio.ByteBuffer;

/**
 * Input handler that moves the buffer position by the Diameter message length before handing the data
 * to the DiameterFramer
 */
public class DiameterReader extends DiameterFramer implements InputHandler {
    public DiameterReader(ChannelPeer peer) {
        super(peer);
    }

    /**
     * Invoked with data read from the channel
     *
     * @param bf      ByteBufferWrapper containing the data read
     * @param channel TransportChannel that sent the data
     */
    @Override
    public boolean handleInput(ByteBufferWrapper bf, TransportChannel channel) {
        ByteBuffer buffer = bf.getBuffer();
        // Sets the position to the length of the message starting at offset 0, so the framer
        // receives the buffer with that whole message marked as read.
        buffer.position(DiameterCodecUtils.getMessageLength(buffer, 0));
        return super.handleInput(bf, channel);
    }
}
