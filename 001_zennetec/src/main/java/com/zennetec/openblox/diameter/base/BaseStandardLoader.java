package com.zennetec.openblox.diameter.base;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.diameter.base.generated.avp.StandardAvpLoader;
import com.zennetec.openblox.diameter.base.generated.session.AppSessionFactory;
import com.zennetec.openblox.diameter.base.generated.session.SessionListenerFactoryBase;
import com.zennetec.openblox.diameter.base.generated.validator.BaseMessageParserLoader;

public class BaseStandardLoader {

    /**
     * Registers base AVP factories and message parsers on the transport's codec. A Base session
     * factory is registered only when listenerFactory is non-null.
     */
    public static void load(final Stack transport, SessionListenerFactoryBase listenerFactory) {
        SessionFactory sessionFactory = transport.getSessionFactory();
        ProtocolStack codec = TransportHelper.getCodec(transport);
        StandardAvpLoader.registerFactory(MessageHelper.getAvpRegistry(codec));
        BaseMessageParserLoader.registerParser(codec);
        // With null, codec registration above still happens, but no Base session factory is
        // registered.
        if (listenerFactory != null) {
            sessionFactory.registerFactory(Standard.Base, new AppSessionFactory(listenerFactory));
        }
    }
}
