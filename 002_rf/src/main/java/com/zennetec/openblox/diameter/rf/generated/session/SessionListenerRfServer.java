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
 * Server-side Rf listener. It receives ACR requests and ASA answers. Subclasses supply the
 * handlers and may take over sending ACA or ASR.
 */
public abstract class SessionListenerRfServer extends DiameterSessionListener {
	/**
	 * Returns null unless a subclass tracks state. SessionRfServer.getState returns this value.
	 */
	@Override
	public Enum getState() {
		// implement in sub class if holds state
		return null;
	}

	@Override
	protected void handleRequest(final Session session, final Message request) throws CommandCodeValidationException {
		final int commandCode = request.getCommandCode();
		// A server accepts only ACR (271) as a request. Any other command code throws CommandCodeValidationException with that
		// code.
		switch (commandCode) {
			case 271: handleIncomingACR ((SessionRfServer)session, (MessageACR)request); break;
			default: throw new CommandCodeValidationException (commandCode);
		}
	}

	@Override
	protected void receivedSuccessMessage (final DiameterSession session, final DiameterRequest request, final DiameterAnswer successAnswer) {
		// The session must be a SessionRfServer, and the casts below throw ClassCastException
		// otherwise.
		final SessionRfServer castedSession = (SessionRfServer)session;
		switch (successAnswer.getCommandCode()) {
			// An ASA answers the ASR this server sent, so both are handed over together.
			case 274: handleIncomingASA (castedSession, (MessageASR) request, (MessageASA) successAnswer); break;
			default:
				throw new IllegalArgumentException ("Unexpected answer: " + successAnswer); // shall not get here
		}
	}

	protected abstract void handleIncomingACR (final SessionRfServer session, final MessageACR messageACR);

	protected abstract void handleIncomingASA (final SessionRfServer session, final MessageASR messageASR, final MessageASA messageASA);

	/**
	 * Use this callback to write your code application behavior for sending ACA messages.
	 * @param session The application session.
	 * @param messageACA
	 * @return {@code true} to indicate that the message is being handled by this callback, {@code false} to have the framework send it.
	 */
	protected boolean sendACA (final SessionRfServer session, final MessageACA messageACA) {
		// override this method to implement your own behavior when sending ACA
		return false;
	}

	/**
	 * Use this callback to write your code application behavior for sending ASR messages.
	 * @param session The application session.
	 * @param messageASR
	 * @param timeout The interval of time which defines the delay in which the answer should be received.
	 * @param unit The time unit the defines the timeout value.
	 * @return {@code true} to indicate that the message is being handled by this callback, {@code false} to have the framework send it.
	 */
	protected boolean sendASR (final SessionRfServer session, final MessageASR messageASR, final long timeout, final TimeUnit unit) {
		// override this method to implement your own behavior when sending ASR
		return false;
	}
}
