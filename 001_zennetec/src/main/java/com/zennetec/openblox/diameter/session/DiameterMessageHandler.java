/*
 * Routes incoming answers to their sessions. Error answers are first checked for a redirect
 * Result-Code, and a redirect is passed to the router's redirect listener before the answer is
 * matched. Every path through routeAnswer ends in acceptSession, which asks the base handler for
 * the session, drops it if absent or released, and copies the answer's failover flag onto it.
 * safeSessionId falls back to a codec helper when the normal Session-Id read throws.
 */
package com.zennetec.openblox.diameter.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.MessageHandler;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.RoutingTable;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.generated.avp.AvpResultCode;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.transport.DiameterRouter;
import com.zennetec.openblox.diameter.transport.RealmTable;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DiameterMessageHandler extends MessageHandler {
    private static final Logger logger = Logger.getLogger(DiameterMessageHandler.class.getName());
    private RealmTable realmTable;
    private DiameterRouter router;

    public DiameterMessageHandler(Storage storage, DiameterRouter router, SessionFactory factory, RoutingTable routingTable) {
        super(storage, factory);
        this.router = router;
        // A non-null routing table that is not a RealmTable fails this cast with
        // ClassCastException at construction. A null table stays null, and that turns off the
        // redirect check.
        realmTable = (RealmTable) routingTable;
    }

    @Override
    protected Session routeAnswer(Message answer, Message request) throws ValidationException {
        // With no realm table, redirect handling is skipped and the answer goes straight to
        // session matching.
        if (realmTable == null)
            return acceptSession(answer, request);

        DiameterAnswer diameterAnswer = (DiameterAnswer) answer;
        // Answers that are not errors skip the Result-Code lookup.
        if (!diameterAnswer.isError())
            return acceptSession(answer, request);

        // 268 is the Result-Code AVP
        DiameterUnsigned32Avp resultCodeAvp = (DiameterUnsigned32Avp) diameterAnswer.getAvp(AvpResultCode.code);
        // A missing Result-Code is logged as a warning but does not stop delivery, and the answer
        // is still routed to its session.
        if (resultCodeAvp == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_AVP, answer, "ResultCode", null);
            return acceptSession(answer, request);
        }
        long resultCode = resultCodeAvp.getUnsigned32();
        assert resultCode != -1L;
        // The listener is told only about 3006 answers, and only when one is registered. The
        // answer is still routed afterwards, so the redirect call does not replace delivery to the
        // session.
        if (resultCode == ResultCode.REDIRECT_INDICATION && router.getRedirectListener() != null) {
            router.getRedirectListener().handleRedirect(diameterAnswer);
        }

        return acceptSession(answer, request);
    }

    /**
     * Common exit for every routeAnswer path. It returns null when the base handler finds no
     * session or the session is released, so a released session is never returned.
     */
    private Session acceptSession(Message message, Message request) throws ValidationException {
        DiameterSession diameterSession = (DiameterSession) super.routeAnswer(message, request);
        if (diameterSession == null || diameterSession.isReleased())
            return null;

        // The answer's failover flag is copied to the session. DiameterSession.sendRequest later
        // reads it to decide whether a retransmitted request is resent or reported as a timeout.
        diameterSession.setPerformFailover(((DiameterAnswer) message).isPerformFailover());
        return diameterSession;
    }

    @Override
    protected String safeSessionId(Message request) {
        try {
            return request.getSessionId();
        } catch (ValidationException e) {
            return DiameterCodecUtils.getSessionId((DiameterMessage)request);
        }
    }
}
