/*
 * Hands out reused Diameter sessions per standard when a pool holds any, and otherwise creates
 * sessions through the parent factory.
 */
package com.zennetec.openblox.diameter.session;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.utils.configuration.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PooledDiameterSessionFactory extends DiameterSessionFactory {
    /**
     * Pools keyed by standard. The map is also the lock, so lookups, pool creation and removals
     * run one at a time.
     */
    private final Map<Standard, List<DiameterSession>> sessionsByStandard = new HashMap<Standard, List<DiameterSession>>(0);
    /**
     * Count of pooled sessions, reduced by one on each reuse.
     */
    private int pooledCount = 0;

    public PooledDiameterSessionFactory(Network transport, Stack stack) {
        super(transport, stack);
    }

    @Override
    public void init(Configuration config) {
        super.init(config);
    }

    @Override
    protected Session createSession(String sessionId, Standard standard) {
        synchronized (sessionsByStandard) {
            List<DiameterSession> sessions = sessionsByStandard.get(standard);
            if (sessions == null) {
                sessions = new ArrayList<DiameterSession>(0);
                sessionsByStandard.put(standard, sessions);
            }
            // An empty pool falls back to normal creation.
            if (sessions.isEmpty()) {
                return super.createSession(sessionId, standard);
            }
            // Taking the last element means the ArrayList shifts nothing on removal.
            DiameterSession diameterSession = sessions.remove(sessions.size() - 1);
            pooledCount--;
            // The reused session gets a freshly generated id, not the sessionId argument, so
            // callers must read the id from the returned session.
            diameterSession.reset(getNewSessionId());
            assert !diameterSession.isReleased();
            return diameterSession;
        }
    }
}
