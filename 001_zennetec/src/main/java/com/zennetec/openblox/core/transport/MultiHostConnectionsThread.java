/*
 * Presents a group of AcceptingConnectionsThread instances, keyed by listening address, as one
 * ConnectionsThread. It opens no selector of its own: the superclass gets null arguments, setup
 * does nothing, and accept and read handling throw UnsupportedOperationException. Lifecycle calls
 * (start, stop, closeSelector, cleanup) are forwarded to every wrapped thread. Queries for state,
 * failure, connectivity, current thread and statistics combine the wrapped threads' answers.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.core.utils.threads.ThreadManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public class MultiHostConnectionsThread extends ConnectionsThread {
	/** The logger */
	private final static Logger logger = Logger.getLogger(MultiHostConnectionsThread.class.getName());
	private static final String NAME = "Connections Thread TCP Wrapper";
	/**
	 * Map passed in by the constructor and used as is; with an empty map, getState returns null,
	 * getFailure returns null and both connectivity checks return false.
	 */
	private Map<InetSocketAddress, AcceptingConnectionsThread> acceptingThreads;

	public MultiHostConnectionsThread(MetaData metaData, ThreadManager threadManager,
			final Map<InetSocketAddress, AcceptingConnectionsThread> acceptingThreads, int ioHandlersAmount) {
		super(metaData, null, null, null, threadManager, ioHandlersAmount);
		this.acceptingThreads = acceptingThreads;
	}

	@Override
	public String getName(){
		return NAME;
	}

	@Override
	public Set<StatisticRecord> getStatisticRecords(){
		Set<StatisticRecord> result = new HashSet<StatisticRecord>();
		for(AcceptingConnectionsThread act : acceptingThreads.values()){
			result.addAll(act.getStatisticRecords());
		}
		return result;
	}

	@Override
	protected void setup() throws IOException {
		//do nothing
	}

	/**
	 * States are ranked: any Ready thread returns Ready at once, otherwise Stopping beats Stopped,
	 * which beats Failed, which beats Idle. Threads reporting null are skipped, and if none
	 * reports a state the result is null. Example: wrapped states Idle, Failed, Stopping give
	 * Stopping.
	 */
	@Override
	protected ConnectionThreadState getState(){
		boolean hasStopping = false;
		boolean hasFailed = false;
		boolean hasIdle = false;
		boolean hasStopped = false;


		for(AcceptingConnectionsThread act : acceptingThreads.values()){
			ConnectionThreadState state = act.getState();
			if(state == null){
				continue;
			}

			switch (state) {
				case Ready:
					return state;
				case Stopping:
					hasStopping = true;
					break;
				case Stopped:
					hasStopped = true;
					break;
				case Failed:
					hasFailed = true;
					break;
				case Idle:
					hasIdle = true;
					break;
			}
		}

		if(hasStopping){
			return ConnectionThreadState.Stopping;
		}

		if(hasStopped){
			return ConnectionThreadState.Stopped;
		}

		if(hasFailed){
			return ConnectionThreadState.Failed;
		}

		if(hasIdle){
			return ConnectionThreadState.Idle;
		}

		return null;
	}

	/**
	 * Returns the first non-null failure in the map's iteration order, so with several failed
	 * threads that order decides which one is reported.
	 */
	@Override
	public Object getFailure() {
		for(AcceptingConnectionsThread act : acceptingThreads.values()){
			if(act.getFailure() != null){
				return act.getFailure();
			}
		}
		return null;
	}

	@Override
	protected void cleanup() {
		for(InetSocketAddress address : acceptingThreads.keySet()){
			acceptingThreads.get(address).stop();
		}
	}

	@Override
	protected void handleAccept(SelectionKey sKey) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void handleRead(SelectionKey sKey) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected boolean isConnected(ChannelPeer peer) {
		boolean isConnected = false;
		for(AcceptingConnectionsThread act : acceptingThreads.values()){
			if(act.isConnected(peer)){
				isConnected = true;
				break;
			}
		}
		return isConnected;
	}

	@Override
	boolean isCurrentThread() {
		boolean isCurrent = false;
		for(AcceptingConnectionsThread act : acceptingThreads.values()){
			if(act.isCurrentThread()){
				isCurrent = true;
				break;
			}
		}
		return isCurrent;
	}

	/**
	 * Each wrapped thread is run on its own thread from the thread manager, named after it; this
	 * method returns once they are started and runs no loop itself.
	 */
	@Override
	public void start(){
		for(AcceptingConnectionsThread act : acceptingThreads.values()){
			threadManager.getThread(act, act.getName(), false).start();
		}
	}

	@Override
	public void closeSelector() throws IOException {
		for(AcceptingConnectionsThread act : acceptingThreads.values()){
			act.closeSelector();
		}
	}

	@Override
	void stop(){
		for(AcceptingConnectionsThread act : acceptingThreads.values()){
			act.stop();
		}
	}

}
