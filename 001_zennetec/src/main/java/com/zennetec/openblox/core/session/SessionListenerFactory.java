/*
 * Creates SessionListener instances and reports a StackType alongside.
 */
package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.enums.StackType;

public interface SessionListenerFactory {
    public StackType getStackType();
    public SessionListener createSessionListener();
}
