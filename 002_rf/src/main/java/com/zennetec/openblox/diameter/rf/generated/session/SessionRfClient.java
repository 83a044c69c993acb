/*
 * Client-side Rf session: it creates and sends accounting requests (ACR) and waits for their
 * answers, and it replies to abort-session requests with ASA. Each send first checks that the
 * session is not released. It then offers the message to the SessionListenerRfClient callback, and
 * only when that returns false does the session send it through checkAndSend. The generic
 * sendAppRequest and sendAppAnswer entry points route by command code into these typed methods, so
 * the listener must be a SessionListenerRfClient.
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
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASA;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.util.concurrent.TimeUnit;

public class SessionRfClient extends DiameterSession{
	/**
	 * One instance is shared by every session of this class: the Rf application id marked as an
	 * accounting application, returned by getSessionApplicationId.
	 */
	private final static DiameterApplicationId APPLICATION_ID = new DiameterApplicationId (Standard.Rf.applicationId, ApplicationType.Acc);

	public SessionRfClient(final String id, final Storage storage, final SessionListener listener, final Network sender, final BufferPool bufferPool, final MetaData metadata) {
		super (id, storage, listener, sender, bufferPool, metadata);
	}

	@Override
	public DiameterApplicationId getSessionApplicationId(){
		return APPLICATION_ID;
	}

	@Override
	public Enum getState() {
		// Without a listener there is no state to report, so null is returned instead of
		// dereferencing the field.
		if (this.listener == null){
			return null;
		}
		return this.listener.getState();
	}

	@Override
	public Standard getStandard() {
		return Standard.Rf;
	}

	public MessageACR createACR (final String destinationRealm, final String destinationHost) {
		// The stack metadata must be a CapabilitiesExchange, or the cast throws. The routing AVPs
		// take this session's id plus the given destination realm and host.
		final MessageACR toSend = new MessageACR (this.bufferPool, (CapabilitiesExchange) this.stackMetadata);
		DiameterCodecUtils.addRoutingAvps( toSend, this.sessionId, destinationRealm, destinationHost, (CapabilitiesExchange) this.stackMetadata);
		return toSend;
	}

	/**
	 * Send ACR message
	 * @param timeout How much time to wait for the ACA.
	 * @param unit The time unit for _timeout_ param.
	 * @return The received ACA message.
	 */
	public MessageACA sendACR (final MessageACR messageACR, final long timeout, final TimeUnit unit) throws ValidationException {
		if (this.isReleased()) {
			throw new SessionReleasedValidationException(this);
		}
		// A true return means the listener took over the send, so checkAndSend is skipped; the
		// answer is still awaited below in either case.
		if (! ((SessionListenerRfClient)this.listener).sendACR (this, messageACR, timeout, unit)){
			this.checkAndSend(messageACR, timeout, unit);
		}
		// Waits up to timeout in unit for the answer; the cast assumes the recorded answer is an
		// ACA.
		return (MessageACA) this.getReceivedAnswer(timeout, unit);
	}

	/**
	 * Send ASA message
	 */
	public void sendASA (final MessageASA messageASA) throws ValidationException {
		if (this.isReleased()) {
			throw new SessionReleasedValidationException(this);
		}
		if (! ((SessionListenerRfClient)this.listener).sendASA (this, messageASA)){
			this.checkAndSend(messageASA);
		}
	}

	@Override
	protected Message sendAppRequest(final Message toSend, final long timeout, final TimeUnit unit) throws ValidationException {
		// Runs before the typed send, so any reset it performs comes ahead of the wait inside
		// sendACR.
		this.resetAnswer();
		final int commandCode = ((DiameterRequest) toSend).getCommandCode();
		switch (commandCode) {
			case 271: return sendACR ((MessageACR)toSend, timeout, unit);
			default:
				throw new CommandCodeValidationException (commandCode);
		}
	}

	@Override
	protected void sendAppAnswer(final Message toSend) throws ValidationException {
		final int commandCode = ((DiameterAnswer) toSend).getCommandCode();
		switch (commandCode) {
			case 274: sendASA ((MessageASA)toSend); break;
			default: throw new CommandCodeValidationException (commandCode);
		}
	}

}
