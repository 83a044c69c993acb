/*
 * Base for storages outside the process. init fills messageParser with the stack's codec and
 * sessionFactory with the stack's session factory, so both stay null until init has run.
 */
package com.zennetec.openblox.core.storage;

import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;

/**
 * Base class for storages kept outside the process.
 */
public abstract class ExternalStorage extends Storage {

    protected ProtocolStack messageParser;
    protected SessionFactory sessionFactory;

    protected ExternalStorage(Stack stack) {
        super(stack);
    }


    /**
     * The base init runs first, before the stack-derived fields are set.
     */
    @Override
    public void init(Configuration configuration) throws ConfigurationException {
        super.init(configuration);
        this.messageParser = TransportHelper.getCodec(stack);
        this.sessionFactory = stack.getSessionFactory();
    }
}
