/*
 * Server-side Rf session: it answers accounting requests with ACA, and it can start an
 * abort-session exchange by creating and sending ASR, then waiting for the ASA. Each send checks
 * that the session is not released. It then offers the message to the SessionListenerRfServer
 * callback, and only when that returns false does it send through checkAndSend. sendAppRequest
 * accepts only ASR and sendAppAnswer only ACA; other command codes throw
 * CommandCodeValidationException.
 */
package com.zennetec.openblox.diameter.rf.generated.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.ApplicationType;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.SessionReleasedValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.SessionListener;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.exceptions.CommandCodeValidationException;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASR;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.util.concurrent.TimeUnit;

public class SessionRfServer extends DiameterSession {
	/**
	 * Holds the same Rf accounting application id as the client session, created once for the
	 * class and returned by getSessionApplicationId.
	 */
	private final static DiameterApplicationId APPLICATION_ID = new DiameterApplicationId (Standard.Rf.applicationId, ApplicationType.Acc);

	public SessionRfServer(final String id, final Storage storage, final SessionListener listener, final Network sender, final BufferPool bufferPool, final MetaData metadata) {
		super (id, storage, listener, sender, bufferPool, metadata);
	}

	@Override
	public DiameterApplicationId getSessionApplicationId(){
		return APPLICATION_ID;
	}

	@Override
	public Enum getState() {
		// A session without a listener reports null state instead of failing.
		if (this.listener == null){
			return null;
		}
		return this.listener.getState();
	}

	@Override
	public Standard getStandard() {
		return Standard.Rf;
	}

	/**
	 * Send ACA message
	 */
	public void sendACA (final MessageACA messageACA) throws ValidationException {
		// A released session refuses to send, throwing before the listener is consulted.
		if (this.isReleased()) {
			throw new SessionReleasedValidationException(this);
		}
		if (! ((SessionListenerRfServer)this.listener).sendACA (this, messageACA)){
			this.checkAndSend(messageACA);
		}
	}

	public MessageASR createASR (final String destinationRealm, final String destinationHost) {
		// The stack metadata must be a CapabilitiesExchange, or the cast throws. The routing AVPs
		// use this session's id and the given destination realm and host.
		final MessageASR toSend = new MessageASR (this.bufferPool, (CapabilitiesExchange) this.stackMetadata);
		DiameterCodecUtils.addRoutingAvps( toSend, this.sessionId, destinationRealm, destinationHost, (CapabilitiesExchange) this.stackMetadata);
		return toSend;
	}

	/**
	 * Send ASR message
	 * @param timeout How much time to wait for the ASA.
	 * @param unit The time unit for _timeout_ param.
	 * @return The received ASA message.
	 */
	public MessageASA sendASR (final MessageASR messageASR, final long timeout, final TimeUnit unit) throws ValidationException {
		if (this.isReleased()) {
			throw new SessionReleasedValidationException(this);
		}
		// When the listener's sendASR returns true it has handled the send, so checkAndSend is
		// skipped. The method still waits for the answer and casts it to MessageASA.
		if (! ((SessionListenerRfServer)this.listener).sendASR (this, messageASR, timeout, unit)){
			this.checkAndSend(messageASR, timeout, unit);
		}
		return (MessageASA) this.getReceivedAnswer(timeout, unit);
	}

	@Override
	protected Message sendAppRequest(final Message toSend, final long timeout, final TimeUnit unit) throws ValidationException {
		// Runs before the typed send, so any reset it performs comes ahead of the wait inside
		// sendASR.
		this.resetAnswer();
		final int commandCode = ((DiameterRequest) toSend).getCommandCode();
		switch (commandCode) {
			case 274: return sendASR ((MessageASR)toSend, timeout, unit);
			default:
				throw new CommandCodeValidationException (commandCode);
		}
	}

	@Override
	protected void sendAppAnswer(final Message toSend) throws ValidationException {
		final int commandCode = ((DiameterAnswer) toSend).getCommandCode();
		switch (commandCode) {
			// For example, an answer with code 271 is cast to MessageACA and sent, while an ASA
			// (274) passed here throws CommandCodeValidationException.
			case 271: sendACA ((MessageACA)toSend); break;
			default: throw new CommandCodeValidationException (commandCode);
		}
	}

}
