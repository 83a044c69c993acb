package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.OutOfRateLimitException;
import com.zennetec.openblox.core.exceptions.OverloadException;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.SessionReleasedValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.storage.StorageAccessor;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class of the session implementation.
 */

public abstract class Session implements Externalizable {

	private static final Logger logger = Logger.getLogger(Session.class.getName());

	/*
	 * Members.
	 */
	protected String sessionId;
	


	/**
	 * Never null: the constructor throws without a listener, so callers use it unchecked.
	 */
	protected final SessionListener listener;
	protected final MetaData stackMetadata;
	protected final BufferPool bufferPool;
	protected final Network network;

	private final Storage storage;
	/**
	 * Present only when the stack metadata enables blocking mode; getReceivedAnswer waits on it.
	 */
	private final AnswerFuture blockingAnswer;
	/**
	 * Written under this session's lock in release, reset and the send methods. checkAndSend and
	 * handleAnswer read it without the lock.
	 */
	private boolean released;
	private ApplicationQueueNotifier queueNotifier;
	
	private Object cookie;

	private SessionCredentials sessionData;
	

    public abstract Standard getStandard();

	/**
	 * Sends the request via the network.
	 */
	protected abstract Message sendAppRequest(Message request, long timeout, TimeUnit unit) throws ValidationException;

	/**
	 * Sends the answer via the network.
	 */
	protected abstract void sendAppAnswer(Message answer) throws ValidationException;

	/*
	 * Constructors.
	 */

	protected Session(String sessionId, Storage storage, SessionListener listener,
			Network network, BufferPool bufferPool, MetaData stackMetaData){

		if (listener == null) {
			throw new IllegalArgumentException("No listener set to "+ sessionId);
		}

		this.sessionId = sessionId;
		this.storage = storage;
		this.listener = listener;
		this.network = network;
		this.stackMetadata = stackMetaData;
		this.bufferPool = bufferPool;
		released = false;
		
		// Without metadata, or outside blocking mode, no future exists and getReceivedAnswer
		// returns null at once.
		if(stackMetaData != null && stackMetaData.isBlockingMode()) {
			blockingAnswer = new AnswerFuture();
		} else {
			blockingAnswer = null;
		}
	}

	/**
	 * Returns a sessionId.
	 */
	public String getSessionId(){
		return sessionId;
	}

	/**
	 * Returns the listener assigned to the session.
	 */
	public SessionListener getListener(){
		return listener;
	}

	/**
	 * Returns 'true' if the session is released.
	 */
	public boolean isReleased(){
		return released;
	}

	/**
	 * Returns the state of the session's listener.
	 */
	public Enum getState(){
		return listener == null ? null : listener.getState();
	}

	/**
	 * Returns the cookie assigned to the session.
	 */
	public Object getCookie() {
		return cookie;
	}
	
	/**
	 * Returns the session's additional data, creating it on first use.
	 */
	public SessionCredentials getSessionAdditionalData() {
		// Built on first call, so it stays null until some caller requests it.
		if(this.sessionData  == null) {
			this.sessionData = new SessionCredentials();
		}
		return this.sessionData;
	}
	/**
	 * Attaches a cookie to the session.
	 */
	public void setCookie(Object cookie) {
		this.cookie = cookie;
	}

	/**
	 * Releases the session.
	 */
	public void release(){

		// A second release only logs and returns.
		synchronized (this) {
			if (released) {
				LoggingUtils.log(logger, Level.FINE, LoggingEnum.SESSION_ALREADY_RELEASED, this, null);
				return;
			}
			LoggingUtils.log(logger, Level.FINEST, LoggingEnum.RELEASING, this, null);

			// check for consistency			
			Session checkSession = StorageAccessor.removeSession(storage, sessionId);
			if (checkSession == null || equals(checkSession)) {
				// no conflicts
			} else {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISMATCH, this, checkSession, null);
			}
			
			released = true;
		}
	}

	/**
	 * Restores the session from the byte stream.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		sessionId = in.readUTF();
		getSessionAdditionalData().readExternal(in);
		in.readInt();
		listener.readExternal(in);
	}

	/**
	 * Converts the session into the byte stream.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Written in order: id, additional data, standard ordinal (-1 when getStandard throws
		// UnsupportedOperationException), then listener state.
		out.writeUTF(sessionId);
		getSessionAdditionalData().writeExternal(out);
		Standard standard;
		try {
			standard = getStandard();
	        out.writeInt(standard.ordinal());
		} catch (UnsupportedOperationException uoe) {
		        out.writeInt(-1);
		}
		listener.writeExternal(out);
	}


	/**
	 * Returns a session parameter string.
	 */
	public String toString(){
		// Example: released, in listener state Open, with id abc, this prints the class's simple
		// name followed by <Open r abc>.
		StringBuilder builder = new StringBuilder(getClass().getSimpleName())
			.append('<');

		// add state
		Enum state = getState();
		if (state != null) {
			builder
				.append(state)
				.append(' ');
		}

		// add flags
		if (isReleased()) {
			builder.append("r ");
		}

		// add session id
		builder.append(sessionId)
			.append('>');

		return builder.toString();
	}

	/**
	 * Sessions are equal if they have the same class, state and ID.
	 */
	public boolean equals(Object object){
		if (this == object) {
			return true;
		}
		//noinspection SimplifiableIfStatement
		if (object == null || getClass() != object.getClass()) {
			return false;
		}

		Session session = (Session) object;

		// The state is compared by identity, which matches enum constants. hashCode uses only the
		// id, so sessions that are equal always share a hash.
		return getState() == session.getState()
			&& sessionId.equals(session.getSessionId());
	}

	/**
	 * Returns a session's hash code.
	 */
	public int hashCode(){
		return sessionId.hashCode();
	}

	/**
	 * Sends request.
	 */
	protected void sendRequest(Message request, long timeout, TimeUnit unit) throws ValidationException {

		if (request == null) {
			throw new IllegalArgumentException("Cannot send a null message");
		}

		// Under the session lock the order is: reject if released, find a usable peer (rerouting
		// if needed), arm the timeout task, then transmit. Overload and rate-limit conditions are
		// reported before the generic routing failure.
		synchronized (this) {
			// check for release
			if (released) {
				throw new SessionReleasedValidationException(this);
			}

			// check destination
			Peer destinationPeer = getPeer(request);
			if (destinationPeer == null || !destinationPeer.isOkay()) {
				if (destinationPeer != null && destinationPeer.isInternalOverloaded()) {
					throw new OverloadException ("Peer Channel Overloaded");
				}
				
				if ((destinationPeer != null && destinationPeer.isOutOfRateLimit())) {
					throw new OutOfRateLimitException ("Sending Rate is out of limit that determine in configuration parameter PeerMaximumRate");
				}
				throw new PeerRouteException(request);
			} 
					
			PendingRequestTask task = new PendingRequestTask(request, this);
			// The timeout task is armed only for a positive timeout that storage accepts, and only
			// then set as the request's callback. The timeout is converted to milliseconds, e.g. 2
			// SECONDS becomes 2000.
			if (timeout > 0 && StorageAccessor.submitPendingRequest(storage, task, TimeUnit.MILLISECONDS.convert(timeout, unit))) {
				// set callback
				MessageHelper.setCallback(request, task);
			}

			// transmit the request
			try {
				// The inner send repeats the release and peer checks under the same reentrant
				// lock.
				sendRequest(request);
			} catch (ValidationException ve) {
				// A failed send cancels the armed timeout, so no expiry fires for a request that
				// was never transmitted.
				if (task != null) {
					// drop the pending timeout
					task.cancel();
				}
				throw ve;
			} catch (RuntimeException e) {
				if (task != null) {
					// drop the pending timeout
					task.cancel();
				}
				throw e;
			}
		}
	}

	/**
	 * Sends request.
	 */
	protected void sendRequest(Message request) throws ValidationException {

		synchronized (this) {
			// check for release
			if (released) {
				throw new SessionReleasedValidationException(this);
			}

			// check destination
			Peer destinationPeer = MessageHelper.getDestinationPeer(request);
			if (destinationPeer == null || !destinationPeer.isOkay()) {
				throw new PeerRouteException(request);
			}

			// Stamp the request with the current time
			MessageHelper.setTimestampNow(request);

			// transmit the request
			try {
				TransportHelper.sendRequestMessage(destinationPeer, request);
			} catch (ValidationException ve) {
				throw ve;
			}
		}
	}

	/**
	 * Sends answer.
	 */
	protected void sendAnswer(Message answer) throws ValidationException {

		// Unlike sendRequest, there is no rerouting: the answer goes only to the peer already set
		// on it.
		synchronized (this) {
			// check for release
			if (released) {
				throw new SessionReleasedValidationException(this);
			}

			// check destination
			Peer destinationPeer = MessageHelper.getDestinationPeer(answer);
			if (destinationPeer == null || !destinationPeer.isOkay()) {
				if (destinationPeer != null && destinationPeer.isInternalOverloaded()) {
					throw new OverloadException ("Peer Channel Overloaded");
				}
				if ((destinationPeer != null && destinationPeer.isOutOfRateLimit())) {
					throw new OutOfRateLimitException ("Sending Rate is out of limit that determine in configuration parameter PeerMaximumRate");
				}
				throw new PeerRouteException(answer);
			}

			// transmit the answer
			TransportHelper.processMessage(destinationPeer, answer);
		}
	}


	protected void checkAndSend(Message request, long timeout, TimeUnit unit) throws ValidationException {

		// check for release
		if (released) {
			throw new SessionReleasedValidationException(this);
		}

		// validate request
		ValidationRecord validationResult = MessageHelper.validateMessage(request);
		if (validationResult != null) {
			// A non-null validation record is thrown as a ValidationException.
			throw (ValidationException)validationResult;
		}

		// send the request
		sendRequest(request, timeout, unit);
	}

	protected void checkAndSend(Message answer) throws ValidationException {

		// check for release
		if (released) {
			throw new SessionReleasedValidationException(this);
		}

		// validate answer
		ValidationRecord validationResult = MessageHelper.validateMessage(answer);
		if (validationResult != null) {
			throw (ValidationException)validationResult;
		}

		// send the answer
		sendAnswer(answer);
	}

	/**
	 * Returns null without waiting when blocking mode is off. Any failure, including a timeout, is
	 * logged and yields null.
	 */
	protected Message getReceivedAnswer(long timeout, TimeUnit unit) {
		if (blockingAnswer == null) { return null; }
		Message result = null;
		try {
			result = (Message) blockingAnswer.get(timeout, unit);
		} catch (Throwable e) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_RECEIVE_ANSWER, this, e);
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
		}

		return result;
	}

	/**
	 * Keeps the request's current peer while it is okay. Otherwise it asks the network and stores
	 * the result on the request, even when that result is null.
	 */
	protected Peer getPeer(Message request) {
		Peer destinationPeer = MessageHelper.getDestinationPeer(request);
		if (destinationPeer != null && destinationPeer.isOkay()) { return destinationPeer; }
		destinationPeer = network.getPeer(request);
		// re-set the destination peer
		MessageHelper.setDestinationPeer(request, destinationPeer);

		return destinationPeer;
	}

	/***
	 *  prepare session to next message
	 * @param sessionId new session Id
	 */
	protected void reset (String sessionId) {
		// Reuses this object for a new id and clears the released flag; storage is not updated
		// here.
		synchronized (this) {
			this.sessionId = sessionId;
			this.released = false;
		}
	}

	protected void resetAnswer () {
		// Clears the future between exchanges in blocking mode; does nothing otherwise.
		if(blockingAnswer != null) {
			blockingAnswer.resetAnswer();
		}
	}

	/**
	 * This method is intended to process a message. It then calls the listener's
	 * <methodname>handleRequest</methodname> method.
	 *
	 * @param request request to handle
	 * @throws ValidationException in case of message parsing error
	 */
	protected void handleRequest (Message request) throws ValidationException {
		// When a queue notifier is set, it sees the request before the listener does.
		if (queueNotifier != null) { queueNotifier.sendRequestToQueue(request); }
		listener.handleRequest(this, request);
	}

	void checkInStorage () {
		StorageAccessor.recordSessionTimeout(storage);
	}

	void setQueueNotifier (ApplicationQueueNotifier queueNotifier) {
		this.queueNotifier = queueNotifier;
	}

	ApplicationQueueNotifier getQueueNotifier () {
		return queueNotifier;
	}

	/**
	 * This method is intended to stack-process an answer to internal request. It then calls the listener's
	 * <methodname>handleAnswer</methodname> method.
	 *
	 * @param request former request
	 * @param answer answer to handle
	 */
	void handleAnswer(Message request, Message answer) {

		// check for release
		if (released) {
			// An answer for a released session is logged and dropped. No delay is recorded and the
			// listener is not called.
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.SESSION_ALREADY_RELEASED, this, null);
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_PROCESS, answer, null);			
			return;
		}
		// The delay runs from the send timestamp to now, e.g. sent at 1000 ms and answered at 1250
		// ms records 250 ms.
		StorageAccessor
				.recordAnswerDelay(
						storage,
						MessageHelper.getTimestamp(request),
						System.currentTimeMillis());

		// The future is filled before the listener runs, so a waiter may wake while the listener
		// is still handling the answer.
		if(blockingAnswer != null) {
			blockingAnswer.setAnswer(answer);
		}

		listener.handleAnswer(this, request, answer);
	}

}
