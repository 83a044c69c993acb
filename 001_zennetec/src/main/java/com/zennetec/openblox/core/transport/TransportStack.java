/*
 * Runs the transport layer of the stack. configureStack initialises the thread manager, builds the
 * connections thread through CoreFactory and creates the peer rate limiter. onStart then starts
 * the thread manager and the connections thread and gives it a short time to reach Ready.
 * awaitShutdown and releaseResources tear these pieces down again. The inherited connectionsThread
 * field is null before configuration and after shutdown, so onStart rebuilds it when needed. Task
 * and pending-request scheduling is refused while the stack is Idle, and an optional
 * PeerRateLimiter moves client peers in and out of RateOverload from their send rate.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.Layer;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Runner;
import com.zennetec.openblox.core.exceptions.StackClosedValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.fsm.stack.StackEvent;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.PendingRequestTask;
import com.zennetec.openblox.core.utils.MemoryUsageDetector;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingMonitor;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticCollector;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.core.utils.threads.NamedTask;
import com.zennetec.openblox.core.utils.threads.RunnerTimerTask;
import com.zennetec.openblox.core.utils.threads.ThreadManager;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class TransportStack.
 */
public class TransportStack extends Stack{

	private static final Logger logger = Logger.getLogger(TransportStack.class.getName());
	
	/** Manages threads and tasks for the transport stack. */
	private final ThreadManager threadManager;
	
	/** Monitors peers rate */
	private PeerRateLimiter rateLimiter;
	
	/** The amount of entities used to handle incoming IO events. */
	private int ioHandlersAmount = 0;
	
	/**
	 * Instantiates a new transport stack.
	 *
	 */
	public TransportStack() {
		super(Layer.TRANSPORT);
		threadManager = new ThreadManager(this.overloadManager);
	}

	/**
	 * Gets the statistic.
	 *
	 * @return the statistic
	 */
	@Override
	public Set<StatisticRecord> getStatisticRecords() {
		Set<StatisticRecord> stats = super.getStatisticRecords();
		
		// connectionsThread is null before configuration and after shutdown, so its records are
		// added only when it exists.
		if (connectionsThread != null) {
			stats.addAll(connectionsThread.getStatisticRecords());
		}
		
		if (threadManager != null) {
			stats.addAll(threadManager.getStatisticRecords());
		}
		return stats;
	}

	@Override
	protected RunnerTimerTask schedule(NamedTask task, long delayMillis, boolean fixedInterval, Runner runner) throws StackClosedValidationException {
		
		// Only Idle is rejected; Stopped and every other state pass the task through to the thread
		// manager.
		if (getState() == StackState.Idle) {
			throw new StackClosedValidationException();
		}
		
		return this.threadManager.schedule(task, delayMillis, fixedInterval, runner);
	}
	
	@Override
	protected boolean schedulePendingRequest(PendingRequestTask task,
			long delayMillis) throws StackClosedValidationException {
		if (getState() == StackState.Idle) {
			throw new StackClosedValidationException();
		}
		
		return this.threadManager.schedulePendingRequest(task, delayMillis);
	}
	
	/**
	 * Gets the thread manager.
	 *
	 * @return the thread manager
	 */
	ThreadManager getThreadManager() {
		return this.threadManager;
	}
	
	/**
	 * Gets the connections thread.
	 *
	 * @return the connections thread
	 */
	ConnectionsThread getConnectionsThread() {
		return connectionsThread;
	}
	
	/**
	 * Returns true if the connection to the peer was successful.
	 *
	 * @param peer the peer
	 * @return true, if is peer connected
	 */
	boolean isPeerConnected(Peer peer) {
		// The peer must be a ChannelPeer, and connectionsThread must be set, which holds between
		// configuration and shutdown.
		return connectionsThread.isConnected((ChannelPeer) peer);
	}
	
	@Override
	protected boolean configureStack(Configuration configuration) {
		
		if (!super.configureStack(configuration)){
			return false;
		}
		
		// configure the thread manager
		if (!threadManager.init(configuration)) {
			// A failed thread manager initialisation ends configuration before any connections
			// thread is built.
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_INITIATE, threadManager, configuration, null);
			return false;
		}
		
		try {
			
			// initiate the connections thread
			ioHandlersAmount = configuration.getIntValue(Parameter.IOHandlersAmount);
			connectionsThread = 
				CoreFactory.createConnectionsThread(metaData, 
										   	network.getPeerTable(), 
										   	this.bufferPool, 
										   	threadManager, 
										   	ioHandlersAmount);	
			
		} catch (IOException ex) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_INITIATE, this, configuration, ex);
			return false;
		}
		
		// A null result from the factory is treated as a failed configuration, the same as an
		// IOException.
		if (connectionsThread == null) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_INITIATE, this, configuration, null);
			return false;
		}

		// initiate the logging monitoring
		LoggingMonitor logMonitor = LoggingUtils.getLoggingMonitor();
		if (logMonitor != null) {
			logMonitor.init(configuration);
		}
		
		// start the memory detector
		MemoryUsageDetector.start(configuration, overloadManager, threadManager);
		
		// The rate limiter is only created here, so startPeerRateLimiter returns false until
		// configuration has succeeded.
		rateLimiter = new PeerRateLimiter(this);
		return true;
	}
	
	@Override
	protected boolean onStart(StateEvent event) {
		
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STARTING, this, null);
		
		// initiate the connections thread if it is null
		if (connectionsThread == null) {
			
			try {
				// initiate the connections thread
				connectionsThread = 
					CoreFactory.createConnectionsThread(metaData, 
															network.getPeerTable(), 
															this.bufferPool, 
															threadManager, 
															ioHandlersAmount);
			} catch (IOException ex) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_START, this, ex);
				return false;
			}
		}
		
		// start the thread manager
		try {
			// The thread manager is started before the connections thread, which was built with
			// it.
			threadManager.start();
			
			if (!startConnections()){
				return false;
			}
			
			// start the logging monitoring
			LoggingMonitor logMonitor = LoggingUtils.getLoggingMonitor();
			if (logMonitor != null) {
				logMonitor.startMonitoring(threadManager);
			}
		} catch (Throwable ex) {
			// Any Throwable from the steps above, including from startConnections, is logged and
			// reported as a failed start instead of propagating.
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_START, this, ex);
			return false;
		}
		

		// The superclass start runs only after every transport step above has succeeded.
		return super.onStart(event);
	}

	@Override
	protected void doStop() {
		super.doStop();
		
		try {
            MemoryUsageDetector.stopDetection();
        } catch (Throwable t) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_STOP, this, t);
            // If stopping the memory detector fails, releaseResources is called right away as a
            // fallback.
            releaseResources();
        }
	}
	
	@Override
	protected void awaitShutdown(long timeout, TimeUnit tunit) {
		
		// The deadline is fixed before the superclass wait, so one timeout covers the superclass
		// wait and both polling loops below. For example, a 5 second timeout with 3 seconds spent
		// in super leaves 2 seconds for the loops.
		long deadline = System.currentTimeMillis() + tunit.toMillis(timeout);
		
		super.awaitShutdown(timeout, tunit);
		
		boolean cleanShutdown = false;
        try {
        	
        	connectionsThread.stop();
            
        	// Polls every POLL_INTERVAL_MILLIS until the connections thread reports Stopped or the
        	// deadline passes; the selector is closed afterwards in either case.
        	while ((connectionsThread.getState() != ConnectionsThread.ConnectionThreadState.Stopped) &&
        							System.currentTimeMillis() < deadline) {
            	Thread.sleep(POLL_INTERVAL_MILLIS);
            }
			
        	try {
				// close the selector
				connectionsThread.closeSelector();
        	} catch (Throwable t) {
        		LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_STOP, this, t);
        	}
        	
        	// Clearing the field makes the next onStart build a fresh connections thread and keeps
        	// releaseResources from stopping this one again.
        	connectionsThread = null;
        	
            LoggingMonitor logMonitor = LoggingUtils.getLoggingMonitor();
            if (logMonitor != null) {
            	
            	// stop the logging monitor
            	logMonitor.stop(timeout, tunit);
            }

            // send a stop to the thread manager
            threadManager.stop(timeout, tunit);
            
            // threadManager.stop above receives the full original timeout, but this loop ends at
            // the shared deadline or on interrupt.
            while (System.currentTimeMillis() < deadline && 
            		!threadManager.isStopped() &&
            		!Thread.currentThread().isInterrupted()) {
            	Thread.sleep(POLL_INTERVAL_MILLIS);
            }
            
            // Only a stopped thread manager counts as a clean shutdown; a timeout or an interrupt
            // leads to releaseResources instead.
            cleanShutdown = threadManager.isStopped();
            
        } catch (InterruptedException ex) {
        	LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INTERRUPTED, StackEvent.Stop, ex);
        	// The interrupt flag is restored so the caller can still see the interrupt.
        	Thread.currentThread().interrupt();
        }
        
		if (cleanShutdown) {
			LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.SUCCESS, StackEvent.Stop, getHost(), null);
		} else {
            releaseResources();
		}

	}
	
	@Override
	protected void releaseResources() {
		super.releaseResources();
		// All steps share one try block, so the first Throwable ends the sequence and is logged as
		// FAILED_TO_DESTROY.
		try {
			if (connectionsThread != null) {
				connectionsThread.stop();
				connectionsThread.closeSelector(); 				
				this.connectionsThread = null;
			}
            MemoryUsageDetector.stopDetection();
            LoggingMonitor logMonitor = LoggingUtils.getLoggingMonitor();
            if (logMonitor != null) {
                logMonitor.destroy();
            }
			if (threadManager != null) {
				threadManager.destroy();
			}
		} catch (Throwable t) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_DESTROY, this, t);
		}
	}
	
	@Override
	StatisticCollector createStatisticCollector() {
		return new StatisticCollector(this, threadManager);
	}
	
	/**
	 * Gets the routing table on the network interface
	 */
	@Override
	public RoutingTable getRoutingTable() {
		return network.getRoutingTable();
	}

	
	/**
	 * Start the thread responsible for accepting and handling incoming connections
	 * @return the success of the operation
	 */
	private boolean startConnections() {
		// Returns false when no connections thread exists, for instance after the factory failed
		// in onStart.
		if (connectionsThread == null) {
			return false;
		}
		
		connectionsThread.start();
		
		ConnectionsThread.ConnectionThreadState connectionsThreadState = connectionsThread.getState();
        
        // One extra wait of POLL_INTERVAL_MILLIS gives the thread time to reach Ready, and there
        // is no further polling. If that sleep is interrupted, the earlier state is checked again
        // unchanged.
        if (connectionsThreadState != ConnectionsThread.ConnectionThreadState.Ready) {
        	
        	try {
        		Thread.sleep(POLL_INTERVAL_MILLIS);
        		connectionsThreadState = connectionsThread.getState();
        	} catch (InterruptedException ie) {            		
        	}
        }	
		
        if (connectionsThreadState != ConnectionsThread.ConnectionThreadState.Ready) {
        	LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_START, connectionsThread, null);
        	return false;
        }		
        
		return true;
	}
	
	boolean handleMessage(Message msg, ChannelPeer peer) throws ValidationException {
		return dispatcher.decode(msg, peer);
	}
	
	public boolean startPeerRateLimiter(long interval) {
		
		if (rateLimiter == null) {
			return false;
		}
		
		// Statistics are turned on for every peer currently in the table before the limiter
		// starts; stopPeerRateLimiter turns them off again.
		for (Peer peer : getPeerTable().getPeers()) {
			((ChannelPeer)peer).enableStatistics();
		}
		
		// A new thread is obtained on each call, and running is set to true again because a
		// previous halt cleared it.
		Thread t = threadManager.getThread(rateLimiter, "peerRateLimiter", false);
		
		rateLimiter.setInterval(interval);
		rateLimiter.running = true;
		t.start();
		
		return true;		
	}
	
	public boolean stopPeerRateLimiter() {
		// The limiter must exist, which requires a successful configureStack. halt only clears the
		// flag, so the loop exits after its current sleep.
		rateLimiter.halt();
		
		for (Peer peer : getPeerTable().getPeers()) {
			((ChannelPeer)peer).disableStatistics();
		}
		
		return true;
	}
	
	/**
	 * Each interval, this samples every client peer's sent count. A peer goes to RateOverload when
	 * its rate exceeds getMaximumRate(), and an overloaded peer returns to OPEN once its rate is
	 * back under that value.
	 */
	class PeerRateLimiter implements Runnable {
		
		private TransportStack stack;
		/**
		 * volatile because halt is called from a different thread than the one running the loop.
		 */
		private volatile boolean running;
		private long intervalMillis;
		
		public PeerRateLimiter(TransportStack stack) {
			this.stack = stack;
			// running is set here and again by startPeerRateLimiter before each start; halt
			// clears it.
			running = true;
		}
		
		@Override
		public void run() { 
			
			// The rate is the sent count scaled by intervalMillis / (intervalMillis + 2) with
			// integer division. For example, with a 1000 ms interval and 501 messages sent, rate =
			// 501 * 1000 / 1002 = 500. With an interval of 0 the rate is always 0.
			long sampleMillis = intervalMillis+2;
			
			while (running) {
					
				for (Peer peer : stack.getPeerTable().getPeers()) {
					
					// Server peers are skipped, so only client peers are rate-limited.
					if (((ChannelPeer)peer).isServer()) {
						continue;
					}
					
					long amount = ((ChannelPeer)peer).getSentCount();
					long rate = amount * intervalMillis / sampleMillis;
					long maxRate = ((ChannelPeer)peer).getMaximumRate();
					
					// Only peers currently in RateOverload are moved back to OPEN; peers in any
					// other state are left alone unless their rate exceeds the maximum.
					if (rate > maxRate) {
						TransportHelper.setPeerState(peer, PeerState.RateOverload);
					} else if (peer.getPeerState().equals(PeerState.RateOverload)) {
						TransportHelper.setPeerState(peer, PeerState.OPEN);
					}
					
					((ChannelPeer)peer).takeSentCount();
				}
				
				try {
					Thread.sleep(intervalMillis);
				} catch (InterruptedException e) {
					// An interrupt is logged but does not end the loop; only halt clearing running
					// does.
					LoggingUtils.log(logger, Level.INFO, LoggingEnum.INTERRUPTED, this);
				}
			}
		}
		
		boolean halt() {
			running = false;
			return true;
		}
		
		void setInterval(long millis) {
			this.intervalMillis = millis;
		}
	}
}
