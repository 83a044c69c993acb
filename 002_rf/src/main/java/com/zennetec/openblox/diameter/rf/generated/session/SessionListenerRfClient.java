package com.zennetec.openblox.diameter.rf.generated.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.diameter.exceptions.CommandCodeValidationException;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASR;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.session.DiameterSessionListener;

import java.util.concurrent.TimeUnit;

/**
 * Client-side Rf listener. It receives ASR requests and ACA answers. Subclasses supply the
 * handlers and may take over sending ACR or ASA.
 */
public abstract class SessionListenerRfClient extends DiameterSessionListener {
	/**
	 * Returns null unless a subclass tracks state. SessionRfClient.getState returns this value.
	 */
	@Override
	public Enum getState() {
		// implement in sub class if holds state
		return null;
	}

	@Override
	protected void handleRequest(final Session session, final Message request) throws CommandCodeValidationException {
		final int commandCode = request.getCommandCode();
		// A client accepts only ASR (274) as a request. Any other command code throws CommandCodeValidationException with that
		// code.
		switch (commandCode) {
			case 274: handleIncomingASR ((SessionRfClient)session, (MessageASR)request); break;
			default: throw new CommandCodeValidationException (commandCode);
		}
	}

	@Override
	protected void receivedSuccessMessage (final DiameterSession session, final DiameterRequest request, final DiameterAnswer successAnswer) {
		// The session must be a SessionRfClient, and the casts below throw ClassCastException
		// otherwise.
		final SessionRfClient castedSession = (SessionRfClient)session;
		switch (successAnswer.getCommandCode()) {
			// An ACA answers the ACR that was sent, so both are handed over together.
			case 271: handleIncomingACA (castedSession, (MessageACR) request, (MessageACA) successAnswer); break;
			default:
				throw new IllegalArgumentException ("Unexpected answer: " + successAnswer); // shall not get here
		}
	}

	protected abstract void handleIncomingACA (final SessionRfClient session, final MessageACR messageACR, final MessageACA messageACA);

	protected abstract void handleIncomingASR (final SessionRfClient session, final MessageASR messageASR);

	/**
	 * Use this callback to write your code application behavior for sending ACR messages.
	 * @param session The application session.
	 * @param messageACR
	 * @param timeout The interval of time which defines the delay in which the answer should be received.
	 * @param unit The time unit the defines the timeout value.
	 * @return {@code true} to indicate that the message is being handled by this callback, {@code false} to have the framework send it.
	 */
	protected boolean sendACR (final SessionRfClient session, final MessageACR messageACR, final long timeout, final TimeUnit unit) {
		// override this method to implement your own behavior when sending ACR
		return false;
	}

	/**
	 * Use this callback to write your code application behavior for sending ASA messages.
	 * @param session The application session.
	 * @param messageASA
	 * @return {@code true} to indicate that the message is being handled by this callback, {@code false} to have the framework send it.
	 */
	protected boolean sendASA (final SessionRfClient session, final MessageASA messageASA) {
		// override this method to implement your own behavior when sending ASA
		return false;
	}
}
