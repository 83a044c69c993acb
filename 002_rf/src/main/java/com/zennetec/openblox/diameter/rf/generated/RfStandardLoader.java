package com.zennetec.openblox.diameter.rf.generated;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.AvpRegistry;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.ProxyPolicy;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.generated.validator.BaseMessageParserLoader;
import com.zennetec.openblox.diameter.rf.generated.session.AppSessionFactory;
import com.zennetec.openblox.diameter.rf.generated.session.SessionListenerFactoryRf;
import com.zennetec.openblox.diameter.rf.generated.validator.RfMessageParserLoader;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Registers the Rf standard (3GPP TS 32.299 V11.1.0) on a stack: AVP factories, message parsers
 * and, if a listener factory is given, the Rf session factory.
 */
@SuppressWarnings("all")
public class RfStandardLoader {    

    private static final Logger logger = Logger.getLogger(RfStandardLoader.class.getName());

    /**
     * Loads 3GPP_TS_32_299_V11_1_0 standard
     * 
     * @param stack stack instance
     * @param factory callback to handle incoming requests and responses 
     */
    public static void load(final Stack stack, final SessionListenerFactoryRf factory) {
    	// Null metadata is checked first, so getConfiguration is never called on null. If ProxyPolicy.hasLicense
    	// rejects the configuration for LicenseInterfaceId.Rf, nothing is registered and nothing
    	// is logged.
    	if (stack.getMetaData() == null || !ProxyPolicy.hasLicense(stack.getMetaData().getConfiguration(), LicenseInterfaceId.Rf)) {    		
    		return;
    	}
    	
    	// An Idle stack gets only a warning and no registration, so load has to be called again
    	// once the stack has left Idle.
    	if (stack.getState() == StackState.Idle) {
    		LoggingUtils.log(logger, Level.WARNING, LoggingEnum.STANDARD_LOADER_STACK_NOT_CONFIGURED, stack, RfStandardLoader.class.getSimpleName(), null);    		
    		return;
    	}
        
		final SessionFactory sessionFactory = stack.getSessionFactory();
        final com.zennetec.openblox.core.coding.ProtocolStack messageCoding = TransportHelper.getCodec(stack);
        // avpFactory is derived from messageCoding, so both must come from the same stack.
        final AvpRegistry avpFactory = MessageHelper.getAvpRegistry(messageCoding);
        
        //All the AVPs which are used in this Standard..
        com.zennetec.openblox.diameter.base.generated.avp.StandardAvpLoader.registerFactory(avpFactory);
        BaseMessageParserLoader.registerParser(messageCoding);
        com.zennetec.openblox.diameter.rf.generated.avp.StandardAvpLoader.registerFactory(avpFactory);
        
        RfMessageParserLoader.registerParser(messageCoding);
        

        // With a null factory, the AVPs and parsers are still registered, but no Rf session
        // factory is registered and nothing is logged.
        if(factory != null){
            sessionFactory.registerFactory(Standard.Rf, new AppSessionFactory(factory));
            LoggingUtils.log(logger, Level.INFO, LoggingEnum.LOADING_STANDARD, "Rf", "3GPP TS 32.299 V11.1.0");
        }
    }
}
