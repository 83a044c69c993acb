/*
 * Timeout timer task for one sent request: Session.sendRequest builds it, submits it to storage
 * with a positive timeout in milliseconds and sets it as the request's callback. When run, execute
 * takes the request from its destination peer's pending table and, holding the session's lock,
 * reports the expiry to the session listener unless the session is released. Its state sits under
 * stateLock; once Canceled, setState and tryExecute leave it unchanged.
 */
package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.threads.Finishable;
import com.zennetec.openblox.core.utils.threads.NamedTask;

import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 * Represents request timeouts in the timer.
 */

public class PendingRequestTask extends NamedTask implements Finishable {

	private static final Logger logger = Logger.getLogger(PendingRequestTask.class.getName());
	private static final String taskName = PendingRequestTask.class.getSimpleName();

	public enum PendingRequestState {Virgin, Scheduled, Executed, Canceled}

	/**
	 * Guards state only; execute locks the session instead.
	 */
	private final Object stateLock = new Object();
	private PendingRequestState state;
	private long timeout;
	private Message request;
	private Session session;


	PendingRequestTask(Message request, Session session){
		super(taskName);
		this.request = request;
		this.session = session;
		this.state = PendingRequestState.Virgin;
	}

	/**
	 * Performs the timer task.
	 */
	@Override
	protected void execute() {
		// notify the listener in the synchronized section
		synchronized (session) {

			long hopByHopId = request.getHopIdentifier();
			Peer destinationPeer = MessageHelper.getDestinationPeer(request);
			if (destinationPeer == null) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_PEER, request, null);
				return;
			}
			Message checkRequest = TransportHelper.takePendingRequest(destinationPeer, hopByHopId);
			// A null entry passes; otherwise it must be this request, checked only with assertions
			// on.
			assert checkRequest == null || request.equals(checkRequest);

			if (session.isReleased()) {
				LoggingUtils.log(logger, Level.FINE, LoggingEnum.SESSION_ALREADY_RELEASED, session, null);
			} else {
				session.checkInStorage();
				try {
					session.listener.requestTimeoutExpired(session, request);
				} catch (Throwable error) {
					LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_EXECUTE_TIMER_TASK, request, error);
				}
			}
		}
		request = null;
		session = null;
	}

	public PendingRequestState getState() {
		return state;
	}

	public void setState(PendingRequestState state) {
		synchronized (stateLock) {
			if (this.state.equals(PendingRequestState.Canceled)) {
				return;
			}
			this.state = state;
		}
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public long getTimeout(){
		return timeout;
	}

	/**
	 * True only if the state was Scheduled, which also clears request and session; Virgin or
	 * Executed give false. Canceled is set either way.
	 */
	public boolean cancel() {
		synchronized (stateLock) {
			boolean success = state.equals(PendingRequestState.Scheduled);
			state = PendingRequestState.Canceled;
			if (success) {
				request = null;
				session = null;
			}
			return success;
		}
	}

	public boolean isCanceled() {
		synchronized (stateLock) {
			if (state.equals(PendingRequestState.Canceled)) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Fails once canceled; otherwise marks Executed, after which cancel returns false.
	 */
	public boolean tryExecute(){

		synchronized (stateLock) {
			if (state.equals(PendingRequestState.Canceled)) {
				return false;
			}
			state = PendingRequestState.Executed;
			return true;
		}

	}

	/**
	 * Needs request still set, which no longer holds after execute finishes or a successful
	 * cancel.
	 */
	public Message detachPendingRequest(){
		Peer destinationPeer = MessageHelper.getDestinationPeer(request);
		if (destinationPeer == null){
			return null;
		}
		return destinationPeer.removePendingRequest(request.getHopIdentifier());
	}

	/**
	 * Cancels the task; true means it was still Scheduled.
	 */
	@Override
	public boolean isFinished() {
		return cancel();
	}
}
