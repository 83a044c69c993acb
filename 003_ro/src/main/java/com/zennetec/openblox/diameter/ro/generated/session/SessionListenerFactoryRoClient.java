/*
 * Abstract base for client-side Ro listener factories: a subclass supplies newInstance(),
 * createSessionListener hands out its result, and getStackType reports Client so AppSessionFactory
 * builds a SessionRoClient around each listener.
 */
package com.zennetec.openblox.diameter.ro.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.SessionListener;

public abstract class SessionListenerFactoryRoClient implements SessionListenerFactoryRo {
    
    /**
     * Creates a default session listener instance
     * @return {@link SessionListenerRoClient}
     */
    protected abstract SessionListenerRoClient newInstance();

    /*
     * (non-Javadoc)
     * 
     * @see com.zennetec.openblox.core.session.SessionListenerFactory#createSessionListener()
     */
    @Override
    public SessionListener createSessionListener() {
        // Returns whatever newInstance gives, typed as SessionListener for the core interface.
        return newInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zennetec.openblox.core.session.SessionListenerFactory#getStackType()
     */
    @Override
    public StackType getStackType() {
        return StackType.Client;
    }

}
