package com.zennetec.openblox.diameter.ro.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.SessionListener;

/**
 * A {@link SessionListenerFactory} abstract implementation for {@link StackType#Proxy}
 */
public abstract class SessionListenerFactoryRoProxy implements SessionListenerFactoryRo {
   
    /**
     * Creates a default session listener instance
     * @return {@link SessionListenerRoProxy}
     */
    protected abstract SessionListenerRoProxy newInstance();


    /*
     * (non-Javadoc)
     * 
     * @see com.zennetec.openblox.core.session.SessionListenerFactory#createSessionListener()
     */
    @Override
    public SessionListener createSessionListener() {
        // Called once per created session, so newInstance decides whether sessions share a
        // listener.
        return newInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zennetec.openblox.core.session.SessionListenerFactory#getStackType()
     */
    @Override
    public StackType getStackType() {
        // Proxy makes AppSessionFactory.createSession return null. Sessions for this factory come
        // from createProxySession instead.
        return StackType.Proxy;
    }

}
