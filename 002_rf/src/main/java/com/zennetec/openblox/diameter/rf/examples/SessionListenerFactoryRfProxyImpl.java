/*
 * Relays Rf messages between a client side and a server side. newInstance always returns the same
 * listener, which keeps no per-session fields. An ACR from a client gets a Proxy-Info AVP and is
 * forwarded with a 5 second timeout, and the returned ACA is sent back before the session is
 * released. ASRs are forwarded unchanged in the same way, with the ASA sent back and the session
 * released. If a forwarded ACR times out, the proxy itself answers with UNABLE_TO_DELIVER.
 */
package com.zennetec.openblox.diameter.rf.examples;

import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASR;
import com.zennetec.openblox.diameter.rf.generated.session.SessionListenerFactoryRfProxy;
import com.zennetec.openblox.diameter.rf.generated.session.SessionListenerRfProxy;
import com.zennetec.openblox.diameter.rf.generated.session.SessionRfProxy;
import com.zennetec.openblox.diameter.session.DiameterSession;

import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Provides a single shared SessionListenerRfProxy that logs and relays
 * incoming ACR, ACA, ASR and ASA messages, adding a Proxy-Info AVP to ACRs.
 */
public class SessionListenerFactoryRfProxyImpl extends SessionListenerFactoryRfProxy
{
    /**
     * Created once per factory and handed to every session, so it must not keep per-session data
     * in fields.
     */
    private SessionListenerRfProxy sessionListener = new SessionListenerRfProxyImpl();

    /**
     * @see SessionListenerFactoryRfProxy#newInstance()
     *
     * @return
     */
    @Override
    protected SessionListenerRfProxy newInstance()
    {
        return sessionListener;
    }


    static class SessionListenerRfProxyImpl extends SessionListenerRfProxy
    {
        static final Logger logger = Logger.getLogger(SessionListenerRfProxyImpl.class.getName());
        /**
         * @see SessionListenerRfProxy#handleIncomingACR(SessionRfProxy,
         * MessageACR)
         */
        @Override
        protected void handleIncomingACR(SessionRfProxy session, MessageACR request)
        {		
            LoggingUtils.info(logger, "Proxy Client ACR: " + request);
        	try
            {
	            // Proxy-Info is added to the incoming request object before the same object is
	            // forwarded.
	            AvpProxyInfo proxyInfo = request.addGroupedProxyInfo();
                proxyInfo.addProxyHost("Foo");
                proxyInfo.addProxyState("Goo");
            }
        	catch (ValidationException e)
            {
                // If the AVP cannot be added, the ACR is still forwarded without it.
                LoggingUtils.warning(logger, "Failed to add Proxy-Info avp to " + request, e);
            }

            // Forwards with a 5 second limit; if no ACA arrives in time, timeoutExpired below
            // answers the client.
            session.sendACR(request, 5, TimeUnit.SECONDS);
        }

        @Override
        protected void handleIncomingACA(SessionRfProxy session, MessageACR request, MessageACA answer)
        {
            LoggingUtils.info(logger, "Proxy Server ACA: " + answer);

            // The ACA goes back on the same session before release ends that session.
            session.sendACA(answer);
            session.release();
        }

        @Override
        protected void handleIncomingASR(SessionRfProxy session, MessageASR request)
        {
            LoggingUtils.info(logger, "Proxy Server ASR: " + request);

            // Forwarded unchanged; the session is released later, when handleIncomingASA relays
            // the ASA.
            session.sendASR(request, 5, TimeUnit.SECONDS);
        }

        @Override
        protected void handleIncomingASA(SessionRfProxy session, MessageASR request, MessageASA answer)
        {
            LoggingUtils.info(logger, "Proxy Client ASA: " + answer);

            session.sendASA(answer);
            session.release();
        }

        protected void timeoutExpired(DiameterSession session, DiameterRequest request)
        {
        	LoggingUtils.info(logger, "Timeout expired for " + request);
        	// Only ACR timeouts get an error answer; for any other request type, such as a
        	// forwarded ASR, the session is simply released.
        	if (MessageACR.class.isInstance(request))
        	{
        		MessageACR acr = (MessageACR)request;
        		MessageACA aca;
				try {
					// The cast relies on this listener serving only Rf proxy sessions.
					aca = acr.createAnswer(ResultCode.UNABLE_TO_DELIVER);
					((SessionRfProxy)session).sendACA(aca);
				} catch (ValidationException e) {
					// If the error answer cannot be built, the original sender gets no answer, but
					// the session is still released below.
					LoggingUtils.warning(logger, "Failed to create error answer from " + acr, e);
				}
        	}
        	
            session.release();
        }
    }
}
