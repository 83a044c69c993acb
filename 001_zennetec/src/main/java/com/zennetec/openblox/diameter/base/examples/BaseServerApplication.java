/*
 * Example Diameter server that builds a configuration from the given XML file, initialises a
 * transport stack and registers the server listener factory through BaseStandardLoader. It then
 * keeps the main thread alive while the stack serves peers. Accounting-Requests are answered by
 * the listener that SessionListenerFactoryBaseServerImpl creates, not by this class.
 */
package com.zennetec.openblox.diameter.base.examples;

import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationType;
import com.zennetec.openblox.core.utils.configuration.MutableConfigurationImpl;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.BaseStandardLoader;

import java.util.logging.Logger;

/**
 * BaseServerApplication
 *
 *   1. Type in console run com.zennetec.openblox.diameter.base.examples.BaseServerApplication path_to_config.
 * */
public class BaseServerApplication {

    static final Logger logger = Logger.getLogger(BaseServerApplication.class.getName());

    private final Stack stack = new TransportStack();

    public BaseServerApplication(String configFilePath) throws Exception {
        Configuration config = (Configuration) MutableConfigurationImpl.createConfiguration(configFilePath, ConfigurationType.Xml);
        // The session factory returned by init is not kept, because this class never opens
        // sessions itself.
        stack.init(config);

        SessionListenerFactoryBaseServerImpl serverImpl = new SessionListenerFactoryBaseServerImpl();
        BaseStandardLoader.load(stack, serverImpl);
    }

    protected void run() throws Exception {
        StackState stackState = stack.start();
        if (stackState != StackState.Working) {
            LoggingUtils.warning(logger, "Failed to start " + stack);
            return;
        }

        // Sleeps for Long.MAX_VALUE milliseconds so that run does not return while the stack
        // serves peers; an interrupt throws InterruptedException out to main, where it is printed.
        Thread.sleep(Long.MAX_VALUE);
    }

    public static void main(String[] argv) {
        try {
            new BaseServerApplication(argv[0]).run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
