/*
 * Wires the Base standard into a running stack. It reads the stack's session factory and codec,
 * registers AVP factories on the codec's AVP registry and message parsers on the codec. When a
 * listener factory is given, it also registers an application session factory under Standard.Base.
 * load is static and keeps no state between calls.
 */
package com.zennetec.openblox.diameter.base;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.generated.avp.StandardAvpLoader;
import com.zennetec.openblox.diameter.base.generated.session.AppSessionFactory;
import com.zennetec.openblox.diameter.base.generated.session.SessionListenerFactoryBase;
import com.zennetec.openblox.diameter.base.generated.validator.BaseMessageParserLoader;

import java.util.logging.Level;
import java.util.logging.Logger;

public class BaseStandardLoader {

    private static final Logger logger = Logger.getLogger(BaseStandardLoader.class.getName());

    /**
     * The transport must not be null, since its state is read first. A null listenerFactory still
     * registers AVPs and parsers but leaves Standard.Base without a session factory.
     */
    public static void load(final Stack transport, SessionListenerFactoryBase listenerFactory) {
        // As in the Ro loader: an Idle stack, one whose init failed, has no codec to register on.
        if (transport.getState() == StackState.Idle) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.STANDARD_LOADER_STACK_NOT_CONFIGURED, transport, BaseStandardLoader.class.getSimpleName(), null);
            return;
        }
        SessionFactory sessionFactory = transport.getSessionFactory();
        ProtocolStack codec = TransportHelper.getCodec(transport);
        // Both registrations target the one codec fetched above, so the AVP factories and the
        // parsers end up on the same protocol stack.
        StandardAvpLoader.registerFactory(MessageHelper.getAvpRegistry(codec));
        BaseMessageParserLoader.registerParser(codec);
        if (listenerFactory != null) {
            sessionFactory.registerFactory(Standard.Base, new AppSessionFactory(listenerFactory));
        }
    }
}
