package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.core.utils.threads.ThreadManager;
import com.zennetec.openblox.core.transport.io.TcpTransport;
import com.zennetec.openblox.core.transport.io.TransportChannel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Thread for accepting peer connections
 * 
 */
public class AcceptingConnectionsThread extends ConnectionsThread {
    private static final Logger logger = Logger
            .getLogger(AcceptingConnectionsThread.class.getName());

    private static final String DISPLAY_NAME = StringUtils
            .addSpacesBeforeUpperCase(AcceptingConnectionsThread.class
                    .getSimpleName());

    private InetSocketAddress localAddress;
    private ServerSocketChannel serverChannel;

    public AcceptingConnectionsThread(MetaData metaData, PeerTable peers,
            BufferPool bufferPool, Selector selector,
            ThreadManager threadManager, int ioHandlersAmount) {
        super(metaData, peers, bufferPool, selector, threadManager,
                ioHandlersAmount);
    }

    public void setLocalAddress(InetSocketAddress localAddress) {
        this.localAddress = localAddress;
    }

    @Override
    public String getName() {
        StringBuilder nameBuilder = new StringBuilder(DISPLAY_NAME);
        nameBuilder.append('(');
        nameBuilder.append(localAddress == null ? metaData.getURI().getHost()
                : localAddress);
        nameBuilder.append(')');
        return nameBuilder.toString();
    }

    @Override
    public String toString() {
        StringBuilder nameBuilder = new StringBuilder(DISPLAY_NAME);
        final String localHost = metaData.getURI().getHost();
        nameBuilder.append(' ').append(localHost).append(' ');
        if (localAddress != null)
            nameBuilder.append(localAddress).append(' ');
        nameBuilder.append(state).append(" A:").append(acceptUnknownPeers);
        return nameBuilder.toString();
    }

    @Override
    protected void setup() throws IOException {
        InetSocketAddress addr = null;
        if (localAddress == null) {
            URI uri = metaData.getURI();
            addr = new InetSocketAddress(uri.getHost(), uri.getPort());
        } else {
            addr = localAddress;
        }

        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.BINDING, addr,
                Parameter.Version.getDefaultValue(), null);
        try {
            serverChannel = ServerSocketChannel.open();
            serverChannel.configureBlocking(false);
            serverChannel.socket().bind(addr);
            selectionKey = serverChannel
                    .register(selector, SelectionKey.OP_ACCEPT);
        } catch (Throwable t) {
            throw new IOException("Could not bind to " + addr + ": " + t);
        }
    }

    @Override
    protected void cleanup() {
        // close the ServerSocketChannel
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.CLOSING,
                serverChannel.socket(), null);
        try {
            serverChannel.close();
        } catch (IOException e) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.FAILED_TO_CLOSE, serverChannel.socket(), e);
        }

        // close all channels registered with the selector
        for (SelectionKey key : selector.keys()) {
            SelectableChannel channel = key.channel();
            if (channel.isOpen()) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.CHANNEL_IS_OPEN, channel, null);
                try {
                    channel.close();
                } catch (IOException e) {
                    LoggingUtils.log(logger, Level.WARNING,
                            LoggingEnum.FAILED_TO_CLOSE, channel, e);
                }
            }
        }
    }

    @Override
    protected void handleAccept(SelectionKey key) throws IOException {
        // connected socket accepted by the ServerSocketChannel
        SocketChannel socket = ((ServerSocketChannel) key.channel()).accept();

        // By default, sockets are blocking, we need non blocking
        // operation in order to be able to use Selectors.
        socket.configureBlocking(false);

        // create transport
        TransportChannel transport = new TcpTransport(socket, true,
                nextHandler(), true);
        transport.init(metaData.getConfiguration());

        if (state != ConnectionsThread.ConnectionThreadState.Ready) {
            closeChannel(transport);
            return;
        }

        final InetSocketAddress remoteAddress = (InetSocketAddress) transport
                .getRemoteSocketAddress();

        if (!acceptUnknownPeers) {
            final String remoteHost = remoteAddress.getAddress()
                    .getHostAddress();
            if (peerTable.getPeerByAddress(remoteHost) == null) {
                // peer table does not have target address, and
                // initialization rules do not allow accepting unknown peer
                // connections, so reject accept
                LoggingUtils.log(logger, Level.CONFIG,
                        LoggingEnum.REJECTING_UNKNOWN_PEER, remoteAddress, null);
                closeChannel(transport);
                return;
            }
        }

        if (logger.isLoggable(Level.CONFIG)) {
            LoggingUtils.log(logger, Level.CONFIG,
                    LoggingEnum.PEER_ACCEPTING, remoteAddress, null);
        }

        // hand the accepted transport to its peer stack
        transport.getPeerStack().register(transport);
    }

    @Override
    protected void handleRead(SelectionKey key) {
        // data received from a remote peer
        // get transport attached earlier to SelectionKey
        final TcpTransport transport = (TcpTransport) key.attachment();

        if (!transport.isOpen()) {
            // Socket may have been closed already
            logReceiveFailure(transport, LoggingEnum.CHANNEL_CLOSED, null);
            key.cancel();
            return;
        }

        ByteBufferWrapper buffer = bufferPool.getBufferWrapper(true);
        if (buffer == null) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.FAILED_TO_GET_BUFFER, transport, null);
            releaseKey(key, buffer);
            return;
        }

        // read transport
        if (readInto(transport, buffer)) {
            if (buffer.getBuffer().position() == 0) {
                // Nothing was read; keep the selection key and give the buffer back.
                bufferPool.releaseBufferWrapper(buffer);
                return;
            }

            // find peer associated with the transport
            ChannelPeer peer = transport.getConnection();
            if (peer == null) {
                // transport is not associated with any peer, so received
                // message
                // has to be used to identify one of the known peers
                InetSocketAddress remoteAddress = (InetSocketAddress) transport
                        .getRemoteSocketAddress();
                if (!handleIdentifiedMessage(buffer, transport, remoteAddress)) {
                    // transport does not belong to a host that is known and
                    // configured to accept connection attempts
                    peerTable.connectionRejected(transport
                            .getRemoteSocketAddress());
                }
            } else {
                // pass received message to identified peer
                peer.receive(buffer, transport, false);
            }
        } else {
            // failed to read from channel
            releaseKey(key, buffer);
        }
    }
}
