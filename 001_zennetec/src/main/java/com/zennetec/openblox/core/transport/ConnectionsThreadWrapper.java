/*
 * Presents a TCP accepting thread and an SCTP thread as one ConnectionsThread, so the stack can
 * start, stop, poll state, check connectivity and gather statistics for both through a single
 * object. run hands each child to the ThreadManager on its own thread and returns. stop, getState
 * and getStatisticRecords fan out to both children, while isConnected routes by the peer's
 * transport protocol. The inherited setup, cleanup, accept and read hooks throw
 * UnsupportedOperationException because the wrapper does no channel I/O itself.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.enums.TransportProtocol;
import com.zennetec.openblox.core.transport.io.ConnectionInfo;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.core.utils.threads.ThreadManager;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.util.Set;

/**
 * The Class ConnectionsThreadWrapper.
 */
public class ConnectionsThreadWrapper extends ConnectionsThread {

	private static final String WRAPPER_NAME = "Connections Thread Wrapper(TCP,SCTP)";
	
	private AcceptingConnectionsThread tcpThread;
	private SctpConnectionsThread sctpThread;	
	
	/**
	 * Instantiates a new connections thread wrapper.
	 *
	 * @param tcpThread the tcp thread
	 * @param sctpThread the sctp thread
	 * @param threadManager the thread manager
	 * @param ioHandlersAmount the io handlers amount
	 */
	public ConnectionsThreadWrapper(AcceptingConnectionsThread tcpThread,
									  SctpConnectionsThread sctpThread,
									  ThreadManager threadManager, 
									  int ioHandlersAmount) {
		
		// The first four superclass arguments are null; apart from the handler count, the wrapper
		// itself only uses the thread manager, in run.
		super(null, null, null, null, threadManager, ioHandlersAmount);
		
		this.tcpThread = tcpThread;
		this.sctpThread = sctpThread;
	}
	
	@Override
	public String getName() {
		return WRAPPER_NAME;
	}

	@Override
	protected void cleanup() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void handleAccept(SelectionKey key) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void handleRead(SelectionKey key) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void setup() throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	protected ConnectionThreadState getState() {
		ConnectionThreadState tcpState = tcpThread.getState();
		ConnectionThreadState sctpState = sctpThread.getState();
		
		// Either child being Failed makes the combined state Failed; otherwise the state declared
		// earlier in ConnectionThreadState wins. For example, TCP Ready with SCTP Failed gives
		// Failed.
		if (tcpState != ConnectionThreadState.Failed && sctpState != ConnectionThreadState.Failed) {		
			return tcpState.ordinal() < sctpState.ordinal() ? tcpState : sctpState;
		}
		
		return ConnectionThreadState.Failed;
	}

	@Override
	protected boolean isConnected(ChannelPeer peer) {
		TransportProtocol transportProtocol = peer.getMetaData().getTransportProtocol();
		
		// Peers whose protocol is neither TCP nor SCTP are reported as not connected.
		switch (transportProtocol) {
		case TCP:
			return tcpThread.isConnected(peer);
		case SCTP:
			return sctpThread.isConnected(peer);
		default:
			return false;
		}
	}

	@Override
	public void run() {
		// Both children get their own threads, so run returns at once while they keep working.
		threadManager.getThread(tcpThread, tcpThread.getName(), false).start();
		threadManager.getThread(sctpThread, sctpThread.getName(), false).start();		
	}

	@Override
	protected void stop() {
		tcpThread.stop();
		sctpThread.stop();		
	}

	@Override
	public Set<StatisticRecord> getStatisticRecords() {
		Set<StatisticRecord> stats = tcpThread.getStatisticRecords();
		stats.addAll(sctpThread.getStatisticRecords());
		return stats;
	}
	
	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(getName()).append(' ');

        // The host and the accept flag come only from the SCTP child, and the host is added only
        // when that child has metadata.
        if (sctpThread.metaData != null) {
            sb.append(sctpThread.metaData.getURI().getHost()).append(' ');
        }

        sb.append(getState()).append(' ');
        sb.append(" A:").append(sctpThread.acceptUnknownPeers);

        return sb.toString();
    }

	@Override
	ConnectionInfo nextHandler() {
		// Handler selection is delegated entirely to the SCTP child.
		return sctpThread.nextHandler();
	}
}
