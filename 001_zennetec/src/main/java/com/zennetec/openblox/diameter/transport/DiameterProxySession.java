/*
 * Relays Diameter traffic between two peers, an origin and a destination, fixed at construction.
 * Before a request goes out to one peer, its hop-by-hop id is saved and replaced and a
 * Route-Record naming the other peer's host is added. An answer has the saved hop-by-hop id
 * restored before it goes out. The generic application send paths throw, so subclasses must use
 * the peer-directed methods. A failed request send surfaces as a RuntimeException, while a failed
 * answer send is only logged.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.SessionListener;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.session.DiameterSession;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class DiameterProxySession extends DiameterSession {

  static final Logger logger;
  static {
    logger = Logger.getLogger(DiameterProxySession.class.getName());
  }

  private Peer originPeer;
  private Peer destinationPeer;


  protected DiameterProxySession(String sessionId, Storage storage,
                                 SessionListener listener,
                                 Peer originPeer, Peer destinationPeer,
                                 Network network, BufferPool bufferPool,
                                 MetaData meta) {
    super(sessionId, storage, listener, network, bufferPool, meta);
    this.originPeer = originPeer;
    this.destinationPeer = destinationPeer;
  }

  /**
   * Reports no state; the result is always null.
   */
  @Override
  public Enum getState() {
    return null;
  }

  /**
   * Sends the answer as it is, without restoring the hop-by-hop id or setting a destination peer
   * as sendOriginPeer(DiameterAnswer) does. A validation failure is logged, not thrown.
   */
  public void sendAnswerToOriginPeer(DiameterAnswer answer) {
    LoggingUtils.log(logger, Level.FINER,
        LoggingEnum.PROXING_TO_ORIGIN_PEER, originPeer, answer, null);
    try {
      sendAnswer(answer);
    } catch (ValidationException e) {
      LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PROXY, originPeer, answer, e);
    }
  }

  public String getOriginPeerHostName() {
    return getPeerHost(originPeer);
  }

  public String getDestinationPeerHostName() {
    return getPeerHost(destinationPeer);
  }

  /**
   * The hop-by-hop swap and the Route-Record carrying the origin host happen before the
   * destination is set and the request is sent. Both checked exceptions are rethrown unchecked,
   * with the peer and the request in the message.
   */
  protected void sendDestinationPeer(DiameterRequest request, long timeOut,
      TimeUnit unit) {
    LoggingUtils.log(logger, Level.FINER,
        LoggingEnum.PROXING_TO_DESTINATION_PEER,
        destinationPeer, request, null);
    prepareRequest(request, originPeer);
    MessageHelper.setDestinationPeer(request, destinationPeer);
    try {
      sendRequest(request, timeOut, unit);
    } catch (PeerRouteException e) {
      throw new RuntimeException("Failed to send to " + destinationPeer + " "
          + request, e);
    } catch (ValidationException e) {
      throw new RuntimeException("Failed to send to " + destinationPeer + " "
          + request, e);
    }
  }

  /**
   * Mirrors the destination send: the Route-Record gets the destination's host and the request is
   * routed to the origin peer.
   */
  protected void sendOriginPeer(DiameterRequest request, long timeOut,
      TimeUnit unit) {
    LoggingUtils.log(logger, Level.FINER,
        LoggingEnum.PROXING_TO_ORIGIN_PEER, originPeer, request, null);
    prepareRequest(request, destinationPeer);
    MessageHelper.setDestinationPeer(request, originPeer);
    try {
      sendRequest(request, timeOut, unit);
    } catch (PeerRouteException e) {
      throw new RuntimeException("Failed to send to " + originPeer + " "
          + request, e);
    } catch (ValidationException e) {
      throw new RuntimeException("Failed to send to " + originPeer + " "
          + request, e);
    }
  }


  /**
   * Restores the saved hop-by-hop id, then routes the answer to the destination peer; a send
   * failure is logged, not thrown.
   */
  protected void sendDestinationPeer(DiameterAnswer answer) {
    LoggingUtils.log(logger, Level.FINER,
        LoggingEnum.PROXING_TO_DESTINATION_PEER,
        destinationPeer, answer, null);
    prepareAnswer(answer);
    MessageHelper.setDestinationPeer(answer, destinationPeer);
    try {
      sendAnswer(answer);
    } catch (ValidationException e) {
      LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PROXY, destinationPeer, answer, e);
    }
  }


  protected void sendOriginPeer(DiameterAnswer answer) {
    LoggingUtils.log(logger, Level.FINER,
        LoggingEnum.PROXING_TO_ORIGIN_PEER, originPeer, answer, null);
    prepareAnswer(answer);
    MessageHelper.setDestinationPeer(answer, originPeer);
    try {
      sendAnswer(answer);
    } catch (ValidationException e) {
      LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PROXY, originPeer, answer, e);
    }
  }

  /**
   * Disabled so that every send goes through the peer-directed methods; a caller of the generic
   * path gets UnsupportedOperationException.
   */
  @Override
  protected Message sendAppRequest(Message request, long timeOut,
      TimeUnit unit) throws ValidationException {
    throw new UnsupportedOperationException();
  }

  @Override
  protected void sendAppAnswer(Message answer) throws ValidationException {
    throw new UnsupportedOperationException();
  }

  private void prepareRequest(DiameterRequest request, Peer peer) {
    DiameterCodecUtils.saveAndReplaceHopByHop(request, bufferPool);
    DiameterCodecUtils.addRouteRecord(request, peer.getHost());
  }

  private void prepareAnswer(DiameterAnswer answer) {
    DiameterCodecUtils.restoreHopByHop(answer);
  }

  /**
   * Finalizes the incoming request before the inherited handling sees it; the cast assumes that
   * only DiameterRequest instances arrive here.
   */
  @Override
  protected void handleRequest(Message msg) throws ValidationException {
    DiameterCodecUtils.finalizeMessage((DiameterRequest) msg);
    super.handleRequest(msg);
  }

  /**
   * A null peer yields a null host name instead of an exception.
   */
  private String getPeerHost(Peer peer) {
    String host = null;
    if (peer != null) {
      host = peer.getHost();
    }
    return host;
  }

}
