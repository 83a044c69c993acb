/*
 * Routes incoming messages to sessions: dispatch finds or creates the session for a request's
 * session ID in the shared Storage and hands it the request, while routeAnswer looks up the
 * session for an answer and passes it the answer along with the former request. Subclasses supply
 * the Storage and SessionFactory, and safeSessionId lets answer routing treat an unreadable
 * session ID as absent.
 */
package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ApplicationUnsupportedValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.storage.StorageAccessor;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterRequest;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MessageHandler {

	private static final Logger logger = Logger.getLogger(MessageHandler.class.getName());
	protected final Storage storage;
	private final SessionFactory sessionFactory;


	protected MessageHandler(Storage storage, SessionFactory sessionFactory){
		this.storage = storage;
		this.sessionFactory = sessionFactory;
	}


	protected void dispatch(Message message) throws ValidationException{
		LoggingUtils.log(logger, Level.FINER, LoggingEnum.MESSAGE_HANDLING, message, null);
		Standard standard = message.getStandard();
		// Without a standard no session creator can be chosen, so the message is rejected as
		// unsupported.
		if (standard == null) {
			throw new ApplicationUnsupportedValidationException(message);
		} else {
			String sessionId = message.getSessionId(); 
			Session session = storage.getSession(sessionId);
			if (session == null) {
				session = sessionFactory.createSession(sessionId, standard);
				// Falls back to a proxy session only for Diameter requests; any other message with
				// no created session is rejected below.
				if(session == null && DiameterRequest.class.isInstance(message)){
				  DiameterRequest request2 = (DiameterRequest) message;
					session = sessionFactory.createProxySession2(sessionId, standard,request2);
				}
				// record session
				if (session != null) {
					StorageAccessor.addSession(storage, session);
				}
			}
			if (session == null) {
				throw new ApplicationUnsupportedValidationException(message);
			} else {
				session.handleRequest(message);
			}
		}
	}

	/**
	 * Returns the stored session, or null when none exists; a missing session is only logged, so
	 * callers must handle null.
	 */
	protected Session routeAnswer(Message formerRequest, Message answer) throws ValidationException{
		LoggingUtils.log(logger, Level.FINER, LoggingEnum.MESSAGE_HANDLING, formerRequest, null);
		String id = safeSessionId(answer);
		if (id == null) { 
			throw new MissingAvpException("Missing session Id in "+ answer);
		} else {
			Session session = storage.getSession(id);
			if (session == null) {
				LoggingUtils.log(logger, Level.FINE, LoggingEnum.MISSING_SESSION, formerRequest, null);
			} else {
				session.handleAnswer(answer, formerRequest);
			}
			return session;
		}
	}


	/**
	 * Turns a ValidationException from getSessionId into null so routeAnswer reports it as a
	 * MissingAvpException.
	 */
	protected String safeSessionId(Message message) {
		try {
			return message.getSessionId();
		} catch (ValidationException e) {
			return null;
		}
	}

}
