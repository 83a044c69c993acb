/*
 * A session with no network and no metadata: the constructor passes null for both to
 * DiameterSession. getStandard and both application send methods throw
 * UnsupportedOperationException, and getState reports null, so the session offers no standard and
 * sends nothing by itself.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.SessionListener;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.session.DiameterSession;

import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class DiameterRoutingSession extends DiameterSession {

  static final Logger logger;
  static {
    logger = Logger.getLogger(DiameterRoutingSession.class.getName());
  }

  /**
   * Only the session id, storage, listener and buffer pool come from the caller; the network and
   * metadata arguments are fixed at null.
   */
  public DiameterRoutingSession(String sessionId, Storage storage, SessionListener listener, BufferPool bufferPool) {
    super(sessionId, storage, listener, null, bufferPool, null);
  }

  @Override
  public Standard getStandard() {
    throw new UnsupportedOperationException();
  }

  @Override
  protected Message sendAppRequest(Message request, long timeOut, TimeUnit unit)
      throws PeerRouteException, ValidationException {
    throw new UnsupportedOperationException();
  }

  @Override
  protected void sendAppAnswer(Message answer) throws PeerRouteException,
      ValidationException {
    throw new UnsupportedOperationException();
  }

  @Override
  public Enum getState() {
    return null;
  }

}
