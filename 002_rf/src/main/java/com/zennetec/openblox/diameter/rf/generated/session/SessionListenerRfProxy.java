/*
 * Dispatches Rf traffic on a proxy session to abstract per-message handlers that a subclass
 * implements. Incoming requests go through handleRequest, which accepts both ACR and ASR. Answers
 * go through handleIncomingAnswer whether the base listener treats them as success or error, so
 * the handlers see every ACA and ASA. The session must be a SessionRfProxy and the messages must
 * be the generated Rf types, or the casts throw ClassCastException.
 */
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

public abstract class SessionListenerRfProxy extends DiameterSessionListener {

	@Override
	public Enum getState() {
		// implement in sub class if holds state
		return null;
	}


	@Override
	protected void handleRequest(final Session session, final Message request) throws CommandCodeValidationException {
		final int commandCode = request.getCommandCode();
		// 271 is ACR and 274 is ASR. Other codes throw CommandCodeValidationException with that code.
		switch (commandCode) {
			case 271: handleIncomingACR ((SessionRfProxy)session, (MessageACR)request); break;
			case 274: handleIncomingASR ((SessionRfProxy)session, (MessageASR)request); break;
			default:
				throw new CommandCodeValidationException (commandCode);
		}
	}

	@Override
	protected void receivedSuccessMessage (final DiameterSession session, final DiameterRequest request, final DiameterAnswer successAnswer) {
		// A session that is not a SessionRfProxy fails at runtime.
		handleIncomingAnswer ((SessionRfProxy) session, request, successAnswer);
	}

	/**
	 * Error answers reach the same handlers as success answers, so handleIncomingACA and
	 * handleIncomingASA must inspect the answer themselves to tell the two apart.
	 */
	@Override
	protected void receivedErrorMessage (final DiameterSession session, final DiameterRequest request, final DiameterAnswer errorAnswer) {
		handleIncomingAnswer ((SessionRfProxy) session, request, errorAnswer);
	}

	/**
	 * Picks the handler by the answer's command code. For example, an answer with code 274 goes to
	 * handleIncomingASA with its request cast to MessageASR. The request and the answer must both
	 * be of the matching generated type.
	 */
	private void handleIncomingAnswer (SessionRfProxy session, DiameterRequest request, DiameterAnswer answer){
		switch (answer.getCommandCode()) {
			case 271: handleIncomingACA (session, (MessageACR) request, (MessageACA) answer); break;
			case 274: handleIncomingASA (session, (MessageASR) request, (MessageASA) answer); break;
			default:
				throw new IllegalArgumentException ("Unexpected answer: " + answer); // shall not get here
		}
	}
	protected abstract void handleIncomingACA (final SessionRfProxy session, final MessageACR messageACR, final MessageACA messageACA);

	protected abstract void handleIncomingACR (final SessionRfProxy session, final MessageACR messageACR);

	protected abstract void handleIncomingASA (final SessionRfProxy session, final MessageASR messageASR, final MessageASA messageASA);

	protected abstract void handleIncomingASR (final SessionRfProxy session, final MessageASR messageASR);

}
