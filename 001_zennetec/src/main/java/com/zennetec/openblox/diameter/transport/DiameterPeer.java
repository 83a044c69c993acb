/*
 * Runs one Diameter peer connection. It turns inbound and outbound messages into state-machine
 * events, and it carries out the machine's actions: capabilities exchange (CER/CEA), watchdog
 * (DWR/DWA), disconnect (DPR/DPA), election, failover and error answers. Received bytes are
 * classified by createMessageEvent without a full parse and wrapped in an OffsetBuffer.
 * dispatchEvent then sends them either down a lazy-parse path for raw buffers or down a path for
 * messages that are already decoded, and requests and answers are split on each path. The channel
 * role, the stored CEA, the highest Origin-State-Id and the failover flag are shared between these
 * actions. init must run first because it creates the state machine.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.TlsEncoder;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.exceptions.OverloadException;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.fsm.TimedStateEvent;
import com.zennetec.openblox.core.session.SessionAccessor;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.AbstractTransportPeer;
import com.zennetec.openblox.core.transport.CodingHandler;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.PeerState;
import com.zennetec.openblox.core.transport.SimpleEncoder;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.buffer.OffsetBuffer;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationUtils;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.enums.EnumDisconnectCause;
import com.zennetec.openblox.diameter.base.generated.event.MessageCEA;
import com.zennetec.openblox.diameter.base.generated.event.MessageCER;
import com.zennetec.openblox.diameter.base.generated.event.MessageDPA;
import com.zennetec.openblox.diameter.base.generated.event.MessageDPR;
import com.zennetec.openblox.diameter.base.generated.event.MessageDWA;
import com.zennetec.openblox.diameter.base.generated.event.MessageDWR;
import com.zennetec.openblox.diameter.coding.AnswerWithResult;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.DiameterParser;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.session.DiameterSessionSender;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Diameter peer (a.k.a node, device, agent) is an addressable entity in a
 * diameter network.
 */
public class DiameterPeer extends AbstractTransportPeer {

    private static final Logger logger =
            Logger.getLogger(DiameterPeer.class.getName());

    /**
     * Is true only while failover() resends pending requests, so isOkay() reports the peer as
     * unusable during that window.
     */
    private boolean failingOver = false;
    private static final char[] padding = new char[512];

    /**
     * Comes from the stack and supplies buffers both for parsing incoming requests and for
     * building outgoing CER, DPR, DWR and error answers.
     */
    private final BufferPool bufferPool;
    /**
     * The stack's codec is cast here, so the stack must be built with a DiameterParser codec or
     * the constructor throws ClassCastException.
     */
    private final DiameterParser diameterCodec;
    /**
     * Gives the role of the channel currently attached. attemptOpen sets it to IChannel on success
     * and the two close*Channel methods swap it. It stays null until then, and sendMessage treats
     * null like RChannel.
     */
    private ChannelType channelType;
    /**
     * Holds a second connected channel. closeInitiatorChannel and closeResponderChannel either
     * attach it as the main channel or close it, and both then set it back to null.
     */
    private TransportChannel secondChannel;
    /**
     * Holds a CEA that elect stored after a lost election. sendCea uses it, once, when its own
     * event carries no CEA.
     */
    private DiameterAnswer pendingCea;
    /**
     * Starts at -1 so that the first Origin-State-Id of zero or more counts as a change.
     */
    private long lastOriginStateId = -1;

    /**
     * Is package-private and is read only by failover(). init sets it from the peer configuration,
     * or from the stack configuration when the peer has no entry.
     */
    boolean performFailover;

    /**
     * Both collaborators come from the stack rather than the peer metadata, so every peer of one
     * stack shares the same pool and codec.
     */
    public DiameterPeer(TransportStack stack, MetaData metadata) {
        super(stack, metadata);
        bufferPool = TransportHelper.getBufferPool(stack);
        diameterCodec = (DiameterParser) TransportHelper.getCodec(stack);
    }

    @Override
    public void init(Configuration peerConfig) {
        // super.init has to run first, because the state machine created next reads the peer
        // configuration through configurationChanged.
        super.init(peerConfig);
        stateMachine = new DiameterPeerStateMachine(this);
        Configuration nodeConfig = stack.getMetaData().getConfiguration();
        stateMachine.configurationChanged(nodeConfig, peerConfig);
        Parameter parameter = Parameter.PeerPerformFailover;
        Configuration stackConfig = stack.getMetaData().getConfiguration();
        // Inheritance applies only when the peer lacks the entry and the stack has one. For
        // example, a stack value "true" with no peer entry is copied in as an inherited value, so
        // getBooleanValue returns true. A peer entry of its own always takes precedence.
        if (!peerConfig.hasEntry(parameter) && stackConfig.hasEntry(parameter)) {
            ConfigurationUtils.setInheritedValue(peerConfig, parameter,
                    stackConfig.getStringValue(parameter));
        }
        performFailover = peerConfig.getBooleanValue(parameter);
    }

    /**
     * Flags the request as retransmitted and resets it through MessageHelper before it is sent
     * again through the session sender. A ValidationException from the send is only logged: the
     * request is neither kept nor retried.
     */
    private void resendRequest(final DiameterSession session,
                               final DiameterRequest request) {
        request.setReTransmitted(true);
        MessageHelper.reset(request);
        LoggingUtils.log(logger, Level.FINE,
                LoggingEnum.MESSAGE_RESENDING, session, request);
        try {
            DiameterSessionSender.send(session, request);
        } catch (ValidationException e) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.FAILED_TO_HANDLE, session, request, e);
        }
    }

    /**
     * Only a strictly larger id fires originStateIdChanged. Example: the last id is -1 and a
     * message carries 5, so the field becomes 5 and the callback gets (-1, 5). A later 3 or a
     * repeated 5 is ignored.
     */
    private void updateOriginStateId(final DiameterMessage message) {
        long originStateId = DiameterCodecUtils.getOriginStateId(message);
        if (originStateId > lastOriginStateId) {
            long oldStateId = lastOriginStateId;
            lastOriginStateId = originStateId;
            originStateIdChanged(oldStateId, lastOriginStateId);
        }
    }

    /**
     * Returns false with a warning when CoreFactory cannot build a coding handler from the stack
     * configuration. Otherwise it swaps the TLS handler in as the output handler, logs a warning
     * if the handler it replaced was anything but a SimpleEncoder, and returns true.
     */
    private boolean setupTls(boolean replaceFirst) {
        CodingHandler tlsEncoder = CoreFactory.
                createCodingHandler(this, stack.getMetaData().getConfiguration());
        if (tlsEncoder == null) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.TLS_NOT_SUPPORTED, this);
            return false;
        }
        CodingHandler oldHandler = swapOutputHandler(tlsEncoder);
        if (oldHandler != null && !SimpleEncoder.class.isInstance(oldHandler)) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.UNEXPECTED, oldHandler);
        }
        return true;
    }

    /**
     * Reads only the command code and the request flag from the header at position. The buffer and
     * the offset are kept as an OffsetBuffer so that later actions can parse the full message when
     * they need it.
     */
    @Override
    protected StateEvent createMessageEvent(final ByteBufferWrapper buffer,
                                          final int position, final boolean isSending) {
        final ByteBuffer readBuffer = buffer.getBuffer();
        final int commandCode = DiameterCodecUtils.
                getCommandCode(readBuffer, position);
        final boolean isRequest = DiameterCodecUtils.
                isRequest(readBuffer, position);
        return toStateEvent(isSending, commandCode, isRequest,
                new OffsetBuffer(buffer, position));
    }

    /**
     * On the sending side, only an outgoing CER request becomes an event (ConnCER). Any other
     * outgoing message is logged and yields null. On the receiving side, the command code selects
     * the event family and the request flag picks the request or the answer variant. success stays
     * true on every branch.
     */
    private StateEvent toStateEvent(final boolean isSending,
                                    final int commandCode,
                                    final boolean isRequest,
                                    final Object data) {
        DiameterPeerEvent event;
        boolean success = true;
        if (isSending) {
            if (isRequest && commandCode == MessageCER.code) {
                return createStateEvent(DiameterPeerEvent.ConnCER, data);
            }
            LoggingUtils.log(logger, Level.FINE,
                                             LoggingEnum.UNEXPECTED, commandCode);
            return null;
        }

        // message received
        switch (commandCode) {
            // Example: code MessageCER.code with the request bit set gives RcvCER, and the same
            // code without the bit gives RcvCEA.
            case MessageCER.code:
                event = isRequest ? DiameterPeerEvent.RcvCER : DiameterPeerEvent.RcvCEA;
                break;
            case MessageDWR.code:
                event = isRequest ? DiameterPeerEvent.RcvDWR : DiameterPeerEvent.RcvDWA;
                break;
            case MessageDPR.code:
                event = isRequest ? DiameterPeerEvent.RcvDPR : DiameterPeerEvent.RcvDPA;
                break;
            // Every command code other than CER, DWR and DPR, application messages included,
            // becomes RcvMessage, whether it is a request or an answer.
            default:
                event = DiameterPeerEvent.RcvMessage;
                success = true;
        }
        return createStateEvent(event, data, success);
    }

    // handles a message that is still held in its receive buffer
    private void processReceivedData(final StateEvent event) {
        final OffsetBuffer dataBuffer = (OffsetBuffer) event.getData();
        final ByteBuffer readBuffer = dataBuffer.getBuffer().getBuffer();
        final int position = dataBuffer.getOffset();
        final int commandCode = DiameterCodecUtils.
                getCommandCode(readBuffer, position);
        final long applicationId = DiameterCodecUtils.
                getApplicationId(readBuffer, position);
        final boolean isRequest = DiameterCodecUtils.
                isRequest(readBuffer, position);
        if (isRequest) {
            // check if the node supports the request
            DiameterMetaData metaData = (DiameterMetaData) this.metaData;
            // The application id is taken from the raw header and checked against this peer's
            // metadata. The error answer is built from the same header fields.
            if (!metaData.isSupportingApplicationId(applicationId)) {
                // unsupported applications are answered with an error
                sendErrorAnswer(readBuffer, position, commandCode,
                        applicationId, ResultCode.APPLICATION_UNSUPPORTED, null);
                return;
            }
            // sendTooBusyAnswer reads the request again from the event's OffsetBuffer and answers
            // with TOO_BUSY.
            if (stack.isNodeBusy()) {
                sendTooBusyAnswer(event);
            } else {
                handleReceivedRequest(readBuffer, position, applicationId,
                                                      commandCode);
            }
        } else {
            // Answers are matched by hop-by-hop id inside processAnswer, and the parsed answer it
            // returns is not used here.
            processAnswer(readBuffer, position, applicationId, commandCode);
        }
    }

    /**
     * A parse failure and a failure while handling both end in handleParseError, which builds an
     * error answer from the raw header. That works even when no DiameterRequest object exists.
     */
    private void handleReceivedRequest(ByteBuffer readBuffer, int position,
                                       long applicationId, int commandCode) {
        DiameterRequest request;

        try {
            request = diameterCodec.parseRequest(readBuffer, position,
                    commandCode, applicationId, bufferPool);
            // Runs only after a successful parse, so a malformed request never moves
            // lastOriginStateId.
            updateOriginStateId(request);
        } catch (ValidationException exp) {
            LoggingUtils.
                    log(logger, Level.FINE,
                            LoggingEnum.FAILED_TO_PARSE_REQUEST, commandCode, exp);
            handleParseError(readBuffer, position, applicationId, commandCode,
                    exp);
            return;
        }

        try {
            // attempt delivery to session
            MessageHelper.setOriginPeer(request, this);
            // deliverRequest is tried first. Only when it returns false is the request passed to
            // the stack's message handler through onRequestReceived.
            boolean isDelivered = deliverRequest(request);
            if (!isDelivered) {
                onRequestReceived(request);
            }
        } catch (ValidationException exp) {
            // failed to process request, try to send error reply
            LoggingUtils.log(logger, Level.FINE,
                    LoggingEnum.FAILED_TO_HANDLE, this, request, exp);
            // The error answer is still built from the original buffer and offset, not from the
            // parsed request, so it copies the request's header identifiers.
            handleParseError(readBuffer, position, applicationId, commandCode,
                    exp);
        }
    }

    /**
     * Wraps TransportHelper.deliverDiameterRequest. A false result sends the caller on to the
     * stack handler.
     */
    private boolean deliverRequest(DiameterRequest msg) throws ValidationException {
        return TransportHelper.deliverDiameterRequest((TransportStack) stack, msg, this);
    }

    /**
     * Returns the parsed answer, or null when no pending request matches, when parsing yields null
     * or when parsing fails. Handling failures after a successful parse are logged, and the answer
     * is still returned.
     */
    private DiameterAnswer processAnswer(ByteBuffer readBuffer, int position,
                                         long applicationId, int commandCode) {
        final long hopByHopId = DiameterCodecUtils.
                getHopByHopId(readBuffer, position);
        DiameterRequest request;
        DiameterAnswer answer = null;

        // The pending entry is removed before parsing, so an answer that matched but could not be
        // parsed still clears its request from the pending table.
        request = (DiameterRequest) removePendingRequest(hopByHopId);
        if (request == null) {
            LoggingUtils.info(logger, "Can not process answer. Failed to match a request " +
                    "with the following hop by hop Id: " + hopByHopId);
            return null;
        }

        try {
            answer = diameterCodec.parseAnswer(readBuffer, position,
                    commandCode, applicationId);
            if (answer == null) {
                // A null parse result leaves the removed request with no answer delivered.
                return null;
            }
            // The answer is linked to its request before the Origin-State-Id check and before it
            // is dispatched, so handlers receive an answer that is already paired.
            DiameterCodecUtils.linkToRequest(answer, request);
            updateOriginStateId(answer);
        } catch (ValidationException exp) {
            LoggingUtils.
                    log(logger, Level.FINE,
                            LoggingEnum.FAILED_TO_PARSE_ANSWER, commandCode, exp);
            return null;
        }

        try {
            // Passes the original request and the parsed answer to onRequestReplaced, which
            // dispatches it as an answer and records statistics.
            onRequestReplaced(request, answer);
        } catch (ValidationException exp) {
            LoggingUtils.log(logger, Level.FINE,
                    LoggingEnum.FAILED_TO_HANDLE, this, answer, exp);
        }
        return answer;
    }

    // Handles an already decoded message, differentiating between requests
    // and answers.
    private void handleReceivedMessage(final DiameterMessage message) {
        // Takes the path for event data that is already a decoded Message, as opposed to a raw
        // OffsetBuffer.
        if (message.isRequest()) {
            handleReceivedRequestMessage(message);
        } else {
            handleReceivedAnswer(message);
        }
    }

    /**
     * Differs from the raw-buffer path in two ways: no session delivery is attempted, and a busy
     * node still handles the request. Error answers are built from the message's backing buffer
     * and offset, taken through MessageHelper.
     */
    private void handleReceivedRequestMessage(DiameterMessage message)
    {
        long applicationId = message.getApplicationId();
        DiameterMetaData metaData = (DiameterMetaData) this.metaData;
        // An application id the peer does not support gets APPLICATION_UNSUPPORTED, the same check
        // as on the raw-buffer path.
        if (!metaData.isSupportingApplicationId(applicationId)) {
            // unsupported applications are answered with an error
            final ByteBuffer readBuffer =
                    MessageHelper.getBuffer(message);
            final int position =
                    MessageHelper.getOffset(message);
            sendErrorAnswer(readBuffer, position, message.getCommandCode(),
                    applicationId, ResultCode.APPLICATION_UNSUPPORTED, null);
            return;
        }
        if (stack.isNodeBusy()) {
            // a busy node still processes the request
        }
        try {
            onRequestReceived(message);
        } catch (ValidationException exp) {
            // failed to process request, try to send error reply
            LoggingUtils.log(logger, Level.FINE,
                    LoggingEnum.FAILED_TO_HANDLE, this, message, exp);
            final ByteBuffer readBuffer =
                    MessageHelper.getBuffer(message);
            final int position =
                    MessageHelper.getOffset(message);
            final int commandCode = message.getCommandCode();
            // handleParseError maps the exception to a result code, using UNABLE_TO_COMPLY for
            // unknown exception types.
            handleParseError(readBuffer, position, applicationId,
                    commandCode, exp);
        }
    }

    /**
     * An answer with no matching pending request is dropped without a log entry, unlike the
     * raw-buffer path, which logs at INFO.
     */
    private void handleReceivedAnswer(DiameterMessage message)
    {
        final DiameterAnswer answer;
        final long hopByHopId = message.getHopIdentifier();
        final DiameterRequest request = (DiameterRequest) removePendingRequest(hopByHopId);

        if (request == null) {
            return;
        }

        // The message is assumed to be a DiameterAnswer because the request flag was clear. It is
        // linked to its request and the Origin-State-Id is checked before dispatch.
        answer = (DiameterAnswer) message;
        DiameterCodecUtils.linkToRequest(answer, request);
        updateOriginStateId(answer);

        try {
            onRequestReplaced(request, answer);
        } catch (ValidationException exp) {
            LoggingUtils.log(logger, Level.FINE,
                    LoggingEnum.FAILED_TO_HANDLE, this, answer, exp);
        }
    }

    /**
     * Before opening, an already connected main channel is checked: it should be an RChannel with
     * no second channel. Any other combination is logged as unexpected, but the open still goes
     * ahead.
     */
    @Override
    public boolean attemptOpen(final boolean initiator,
                               final long totmillis) throws IOException {
        final TransportChannel ch = getChannel();
        if (ch != null && ch.isConnected()) {
            if (channelType != ChannelType.RChannel) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.UNEXPECTED, channelType);
            } else if (secondChannel != null) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.UNEXPECTED, secondChannel);
            }
        }

        boolean result = super.attemptOpen(true, totmillis);
        // A successful open marks the current channel as initiator. A failed open drops
        // secondChannel.
        if (result) {
            channelType = ChannelType.IChannel;
        } else {
            secondChannel = null;
        }

        return result;
    }

    /**
     * The state is cast to DiameterPeerState, so the state machine must always hold values of that
     * enum.
     */
    @Override
    public boolean isClosed() {
        return ((DiameterPeerState) getState()) == DiameterPeerState.Closed;
    }

    /**
     * Maps the detailed state to the coarse PeerState. An OUT_OF_SERVICE base state overrides
     * every mapping. The open-family states report BUSY when the base state is already BUSY.
     * Closed and Closing report CONNECTING while the inherited connecting flag is set. Example:
     * Closing with connecting true gives CONNECTING. Any state not listed gives null.
     */
    public PeerState toPeerState(final DiameterPeerState state) {
        if (super.getPeerState() == PeerState.OUT_OF_SERVICE) {
            return PeerState.OUT_OF_SERVICE;
        }
        switch (state) {
            case Closed:
            case Closing:
                return (connecting) ? PeerState.CONNECTING : PeerState.CLOSE;
            // Down ignores the connecting flag and always maps to CLOSE.
            case Down:
                return PeerState.CLOSE;
            case Open:
            case OpenPending:
            case ProcessCEAOpen:
            case ProcessCEROpen:
                if (super.getPeerState() == PeerState.BUSY) {
                    return PeerState.BUSY;
                }
                return PeerState.OPEN;
            // States that are mid-handshake or waiting for a connection all report CONNECTING.
            case ProcessCEA:
            case ProcessCER:
            case WaitCEA:
            case ProcessCERWaitReturns:
            case WaitConnAck:
            case WaitReturns:
                return PeerState.CONNECTING;
            // Callers must handle null for any DiameterPeerState value not named above.
            default:
                return null;
        }
    }

    @Override
    public void setState(PeerState state) {
        super.setState(state);
    }

    @Override
    public void closeChannel() {
        super.closeChannel();
    }

    /**
     * Used by setupTls. It returns the previous handler so that setupTls can check what kind it
     * was.
     */
    @Override
    protected CodingHandler swapOutputHandler(CodingHandler newHandler) {
        return super.swapOutputHandler(newHandler);
    }

    /**
     * Dispatches through SessionAccessor to the stack's message handler, then counts the request
     * and adds the elapsed wall-clock milliseconds. If dispatch throws, the statistics are not
     * updated.
     */
    @Override
    protected void onRequestReceived(final Message req) throws ValidationException {
        LoggingUtils.log(logger, Level.FINER,
                LoggingEnum.MESSAGE_RECEIVED, req, null);
        long start = System.currentTimeMillis();
        SessionAccessor.dispatchRequest(stack.getMessageHandler(), req);
        statistics.incrementHandledRequests();
        statistics.addRequestHandleTime(System.currentTimeMillis() - start);
    }

    /**
     * oldRequest is the original request and newRequest is its answer, and dispatchAnswer takes
     * them in answer-then-request order. As with requests, the statistics are recorded only when
     * dispatch returns normally.
     */
    @Override
    protected void onRequestReplaced(final Message oldRequest,
                                     final Message newRequest) throws ValidationException {
        LoggingUtils.log(logger, Level.FINER,
                LoggingEnum.MESSAGE_RECEIVED, newRequest, null);
        long start = System.currentTimeMillis();
        SessionAccessor.dispatchAnswer(stack.getMessageHandler(),
                newRequest, oldRequest);
        statistics.incrementHandledAnswers();
        statistics.addAnswerHandleTime(System.currentTimeMillis() - start);
    }

    /**
     * The state machine is told about the event before the message is handled. Data that is a
     * Message is cast to DiameterMessage, and anything else is treated as an OffsetBuffer by
     * processReceivedData.
     */
    @Override
    protected void dispatchEvent(StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.ProcessMessage);
        ((DiameterPeerStateMachine) stateMachine).notifyStateChange(event);
        final Object data = event.getData();
        final boolean isDiameterMsg = Message.class.isInstance(data);
        if(isDiameterMsg) {
            handleReceivedMessage((DiameterMessage)data);
        } else {
            processReceivedData(event);
        }
    }

    /**
     * Does nothing when the peer is already okay. Otherwise it calls start() and dispatches a
     * Start event. If the triggering event is a TimedStateEvent, its timeout and unit carry over,
     * so the Start fires after that delay instead of at once.
     */
    @Override
    protected void doConnect(final StateEvent event) {
        if (isOkay()) {
            LoggingUtils.log(logger, Level.FINE,
                    LoggingEnum.ALREADY_IN_STATE, this, getState());
            return;
        }

        start();

        StateEvent e;
        // A null event or an untimed one gives an immediate Start.
        if (event != null && TimedStateEvent.class.isInstance(event)) {
            TimedStateEvent te = (TimedStateEvent) event;
            long delay = te.getTimeout();
            TimeUnit unit = te.getTimeUnit();
            e = createTimedEvent(DiameterPeerEvent.Start, null, delay, unit);
        } else {
            e = createStateEvent(DiameterPeerEvent.Start, null);
        }
        dispatch(e);
    }

    public boolean elect(StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.Elect);
        final StringBuilder hostId = new StringBuilder(stack.getHost());
        final StringBuilder peerId = new StringBuilder(getHost());
        final int difference = hostId.length() - peerId.length();
        if (difference < 0) {
            hostId.append(padding, 0, -difference);
        } else if (difference > 0) {
            peerId.append(padding, 0, difference);
        }
        final int compareResult =
                hostId.toString().compareTo(peerId.toString());
        if (compareResult > 0) {
            LoggingUtils.log(logger, Level.CONFIG,
                    LoggingEnum.PEER_ELECTION_WIN, this);
            return true;
        } else if (compareResult < 0) {
            LoggingUtils.log(logger, Level.CONFIG,
                    LoggingEnum.PEER_ELECTION_LOST, this);
        } else {
            LoggingUtils.
                    log(logger, Level.WARNING, LoggingEnum.UNEXPECTED, peerId);
        }
        // This is reached only on a loss or a tie. If the event carries a CEA, it is kept in
        // pendingCea for a later sendCea.
        if (DiameterAnswer.class.isInstance(event.getData())) {
            final DiameterAnswer answer = (DiameterAnswer) event.getData();
            if (answer.getCommandCode() == MessageCEA.code) {
                pendingCea = answer;
            }
        }
        return false;
    }

    @Override
    public boolean isOkay() {
        // failingOver is checked together with super.isOkay(), so a peer that is resending its
        // pending requests reads as not okay.
        if (!super.isOkay() || failingOver) {
            return false;
        }
        Enum state = getPeerState();
        return isOpenState(state);
    }

    /**
     * Returns true for Open, for OpenPending and for the base PeerState.OPEN. Every other value,
     * BUSY and CONNECTING included, gives false.
     */
    public boolean isOpenState(Enum state) {
        return state == DiameterPeerState.Open ||
                state == DiameterPeerState.OpenPending ||
                state == PeerState.OPEN;
    }

    /**
     * Does nothing beyond logging the action and the failback event.
     */
    public void failback() {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.Failback);
        LoggingUtils.log(logger, Level.CONFIG,
                LoggingEnum.PEER_FAILBACK, this);
    }

    /**
     * Does nothing unless performFailover is set. Otherwise it raises failingOver, notifies the
     * peer table, and resends every pending request through the session found by its session id. A
     * failure on one request is logged and the loop moves on, and the flag is cleared once the
     * loop ends.
     */
    public void failover() {
        if (!performFailover) {
            return;
        }
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.Failover);

        failingOver = true;
        notifyPeerTable();

        // resend all pending requests
        final Storage storage = stack.getStorage();
        Set<Long> pendingIds = pendingRequests.keySet();
        // The size is taken before the loop and is used only in the log line that reports how many
        // requests are being failed over.
        int size = pendingIds.size();
        if (size > 0) {
            LoggingUtils.log(logger, Level.CONFIG,
                    LoggingEnum.PEER_FAILOVER, this, size);
            for (Long id : pendingIds) {
                DiameterRequest pending =
                        (DiameterRequest) pendingRequests.remove(id);
                // remove returns null when the entry is gone by the time its id is reached. That
                // id is logged as a missing pending request.
                if (pending != null) {
                    try {
                        final DiameterSession session =
                                (DiameterSession) storage.getSession(pending.getSessionId());
                        resendRequest(session, pending);
                    } catch (Throwable t) {
                        LoggingUtils.log(logger, Level.WARNING,
                                LoggingEnum.FAILED_TO_RESEND_MESSAGE, pending, this, t);
                    }
                } else {
                    LoggingUtils.
                            log(logger, Level.WARNING,
                                    LoggingEnum.MISSING_PENDING_REQUEST, this, id);
                }
            }
        }

        failingOver = false;
    }

    /**
     * Mirrors closeResponderChannel: after it returns, only one channel remains and channelType
     * names its role.
     */
    public void closeInitiatorChannel() {
        // Perform I-Disc action
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.IDisc);
        // These asserts run only with assertions enabled. If the current channel is the initiator
        // one, it is closed and secondChannel becomes the main channel as responder. Otherwise
        // the current responder channel is kept and secondChannel is closed. secondChannel is
        // cleared either way.
        assert secondChannel != null && secondChannel.isConnected() :
                               String.valueOf(secondChannel);
        if (channelType == ChannelType.IChannel) {
            TransportChannel ch = getChannel();
            ch.close();
            super.attachChannel(secondChannel, true);
            channelType = ChannelType.RChannel;
        } else {
            assert channelType == ChannelType.RChannel;
            secondChannel.close();
        }
        secondChannel = null;
    }

    /**
     * Describes the role of the main channel, as used by attemptOpen, sendMessage and the two
     * channel-closing methods.
     */
    private static enum ChannelType {
        RChannel, IChannel
    }

    ;

    /**
     * Is private and used only as a label in FINEST log entries that name the action being run.
     */
    private static enum DiameterPeerAction {
        Elect,
        Failover, Failback,
        IDisc, ProcessCEA,
        ProcessCER, ProcessDPA,
        ProcessDPR, ProcessDWA,
        ProcessDWR, RDisc,
        ProcessMessage, SendCEA, 
        SendCER, SendDPA,
        SendDPR, SendDWA,
        SendDWR, SendTooBusyAnswer;
    }

    ;

    public enum StatefulPeerEvent {
        Receive,
        SendMessage,
        ChannelDisconnected,
        Stop;
    }

    ;

    /**
     * Takes a decoded CEA or parses one from the raw buffer. A parse failure, or a Result-Code
     * that cannot be read, yields a Failure event. The result is Success only when Result-Code
     * equals SUCCESS and the peer metadata accepts the answer. On Success with encryption
     * configured, TLS is set up and its handshake started. The returned event carries no data.
     */
    public StateEvent processCea(final StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.ProcessCEA);
        DiameterAnswer answer = null;

        final Object data = event.getData();
        if (Message.class.isInstance(data)) {
            answer = (DiameterAnswer) data;
        } else {
            OffsetBuffer dataBuffer = (OffsetBuffer) event.getData();
            ByteBuffer readBuffer = dataBuffer.getBuffer().getBuffer();
            final int position = dataBuffer.getOffset();
            final int commandCode = DiameterCodecUtils.
                    getCommandCode(readBuffer, position);
            final long applicationId = DiameterCodecUtils.
                    getApplicationId(readBuffer, position);

            try {
                answer = diameterCodec.parseAnswer(readBuffer, position,
                        commandCode, applicationId);
            } catch (Throwable t) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.FAILED_TO_PARSE_ANSWER,
                        "CEA", t);
                return createStateEvent(DiameterPeerEvent.Failure, null);
            }
        }

        // log the CEA
        LoggingUtils.log(logger, Level.CONFIG,
                LoggingEnum.PEER_MESSAGE_RECEIVED, answer, this);
        // The Origin-State-Id is updated before the result code is checked, so even a rejected CEA
        // can fire originStateIdChanged.
        updateOriginStateId(answer);

        CapabilitiesExchangeListener handshakeListener =
                (CapabilitiesExchangeListener) getHandshakeListener();
        if (handshakeListener != null) {
            // The listener sees the CEA before its result code or capabilities are checked.
            handshakeListener.ceaReceived((MessageCEA) answer, this);
        }

        long resultCode;
        try {
            resultCode = DiameterCodecUtils.getResultCode(answer);
        } catch (ValidationException exp) {
            LoggingUtils.
                    log(logger, Level.WARNING, LoggingEnum.FAILED_TO_GET_AVP_VALUE,
                            "ResultCode", answer, exp);
            return createStateEvent(DiameterPeerEvent.Failure, null);
        }
        // A non-success code is only logged here. It still reaches validate and then makes the
        // event Failure.
        if (resultCode != ResultCode.SUCCESS) {
            LoggingUtils.log(
                    logger, Level.CONFIG,
                    LoggingEnum.DISCONNECTING_RESULT_CODE,
                    this, resultCode);
        }
        boolean success = resultCode == ResultCode.SUCCESS;

        DiameterMetaData metadata = (DiameterMetaData) metaData;
        DiameterMetaData stackMetaData =
                (DiameterMetaData) stack.getMetaData();
        // Uses &= so the CEA is always validated, even when the result code already made the
        // exchange fail. Success needs both result code 2001 and accepted capabilities.
        success &= metadata.validate(answer, stackMetaData);
        LoggingUtils.log(logger, Level.CONFIG,
                LoggingEnum.PEER_PROCESSED_METADATA, this, metaData);
        DiameterPeerEvent peerEvent =
                success ? DiameterPeerEvent.Success : DiameterPeerEvent.Failure;
        // TLS is set up only after a successful exchange. If setupTls returns false, no handshake
        // starts, but the event remains Success.
        if (success && metadata.isEncrypted()) {
            if (setupTls(false)) {
                ((TlsEncoder) outputHandler).startHandshake();
            }
        }
        return createStateEvent(peerEvent, null);
    }

    /**
     * Chooses the result code by exception type in this order: OverloadException gives TOO_BUSY,
     * and Diameter and route exceptions give their own code and failed AVP. Any other type, or a
     * -1 code reported by an exception, falls back to UNABLE_TO_COMPLY.
     */
    private void handleParseError(ByteBuffer readBuffer,
                                  int position,
                                  long applicationId, int commandCode,
                                  ValidationException exp) {
        long resultCode = -1;
        DiameterAvp failedAvp = null;
        if (OverloadException.class.isInstance(exp)) {
            resultCode = ResultCode.TOO_BUSY;
        } else if (AbstractDiameterException.class.isInstance(exp)) {
            AbstractDiameterException diameterException =
                    (AbstractDiameterException) exp;
            resultCode = diameterException.getResultCode();
            failedAvp = (DiameterAvp) diameterException.getFailedAvp();
        } else if (PeerRouteException.class.isInstance(exp)) {
            PeerRouteException routeException = (PeerRouteException) exp;
            resultCode = routeException.getResultCode();
            failedAvp = (DiameterAvp) routeException.getFailedAvp();
        }
        if (resultCode == -1) {
            resultCode = ResultCode.UNABLE_TO_COMPLY;
        }
        sendErrorAnswer(readBuffer, position, commandCode,
                applicationId, resultCode, failedAvp);
    }

    /**
     * Reads the command code and the application id again from the raw header, for callers that
     * hold only the buffer and offset.
     */
    private void sendErrorAnswerForAvp(ByteBuffer readBuffer, int position,
                                       long resultCode,
                                       DiameterAvp failedAvp) {
        int commandCode = DiameterCodecUtils.getCommandCode(readBuffer, position);
        long applicationId = DiameterCodecUtils.getApplicationId(readBuffer, position);
        sendErrorAnswer(readBuffer, position, commandCode,
                applicationId, resultCode, failedAvp);
    }


    /**
     * Starts from SUCCESS. With no common application ids, NO_COMMON_APPLICATION applies only when
     * the peer is not a router and the local stack is not a Relay. No common security ids gives
     * NO_COMMON_SECURITY. That check runs second, so when both sets are empty on a non-relay stack
     * the result is NO_COMMON_SECURITY.
     */
    private long computeResultCode() {
        long resultCode = ResultCode.SUCCESS;
        DiameterMetaData metadata = (DiameterMetaData) this.metaData;
        MetaData stackMetaData = stack.getMetaData();
        if (metadata.getCommonApplicationIds().isEmpty()) {
            if (!metadata.isRouter()) {
                // check if our stack is not a router (relay)
                if (stackMetaData.getStackType() != StackType.Relay) {
                    resultCode = ResultCode.NO_COMMON_APPLICATION;
                }
            }
        }
        if (metadata.getCommonSecurityIds().isEmpty()) {
            resultCode = ResultCode.NO_COMMON_SECURITY;
        }
        return resultCode;
    }

    /**
     * The caller must pass an AbstractDiameterException, because the cast here fails for any other
     * ValidationException type.
     */
    private void sendErrorFromException(ByteBuffer readBuffer, int position,
                                        ValidationException exp) {
        AbstractDiameterException dexp = (AbstractDiameterException) exp;
        sendErrorAnswerForAvp(readBuffer, position, dexp.getResultCode(),
                (DiameterAvp) dexp.getFailedAvp());
    }

    /**
     * Hop-by-hop id, end-to-end id and session id are copied from the raw request header, so the
     * error answer can be matched by the peer even when the request never parsed.
     */
    private void sendErrorAnswer(ByteBuffer readBuffer, int position,
                                 int commandCode, long applicationId,
                                 long resultCode, DiameterAvp failedAvp) {

        long hopByHopId = DiameterCodecUtils.getHopByHopId(readBuffer, position);
        long endToEndId = DiameterCodecUtils.getEndToEndId(readBuffer, position);
        String sessionId = DiameterCodecUtils.readSessionId(readBuffer, position);
        buildAndSendErrorAnswer(commandCode, applicationId,
                resultCode, failedAvp, hopByHopId, endToEndId, sessionId);
    }

    /**
     * Builds the answer in a pooled buffer, using the stack's capabilities and the given
     * identifiers, result code and failed AVP. It then routes the answer through sendMessage. Only
     * the log entry differs depending on whether a failed AVP is present.
     */
    void buildAndSendErrorAnswer(int commandCode, long applicationId,
                                 long resultCode, DiameterAvp failedAvp,
                                 long hopByHopId, long endToEndId,
                                 String sessionId) {
        CapabilitiesExchange capabilitiesExchange = (CapabilitiesExchange) stack.getMetaData();

        AnswerWithResult answer = DiameterCodecUtils.
                createMessageFromBuffer(bufferPool.getBufferWrapper(false), capabilitiesExchange,
                        commandCode, applicationId,
                        hopByHopId, endToEndId, null, sessionId,
                        resultCode, failedAvp);
        if (failedAvp == null) {
            LoggingUtils.
                    log(logger, Level.FINE, LoggingEnum.SENDING_ERROR_ANSWER,
                            resultCode, answer);
        } else {
            LoggingUtils.
                    log(logger, Level.FINE,
                            LoggingEnum.PEER_SENDING_ERROR_MESSAGE_FAILED_AVP,
                            resultCode, failedAvp, answer);
        }
        sendMessage(answer);
    }

    /**
     * Returns true when routing succeeds. On PeerRouteException it logs and dispatches a
     * peer-disconnect event for the current channel role, IPeerDisc for an IChannel and RPeerDisc
     * otherwise, then returns false. Only sendCea uses the result.
     */
    private boolean sendMessage(DiameterMessage answer) {
        try {
            route(answer);
            return true;
        } catch (PeerRouteException exp) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.FAILED_TO_SEND_MESSAGE, answer, exp);
            StateEvent event = createStateEvent(
                    (channelType == ChannelType.IChannel ?
                            DiameterPeerEvent.IPeerDisc : DiameterPeerEvent.RPeerDisc),
                    null);
            dispatch(event);
            return false;
        }
    }

    /**
     * Takes a decoded CER or parses the raw buffer with application id 0. Parse failures yield
     * Failure. The answer's result code comes from computeResultCode, and the returned event
     * carries the CEA so that a later sendCea can send it.
     */
    public StateEvent processCer(final StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.ProcessCER);
        DiameterRequest request = null;

        final Object data = event.getData();
        if (Message.class.isInstance(data)) {
            request = (DiameterRequest) data;
        } else {
            OffsetBuffer dataBuffer = (OffsetBuffer) data;
            ByteBuffer readBuffer = dataBuffer.getBuffer().getBuffer();
            final int position = dataBuffer.getOffset();
            try {
                request = diameterCodec.parseRequest(readBuffer, position,
                        MessageCER.code, 0L, bufferPool);
            } catch (Throwable t) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.FAILED_TO_PARSE_REQUEST, "CER", t);
                return createStateEvent(DiameterPeerEvent.Failure, null);
            }
        }

        // log the CER
        LoggingUtils.log(logger, Level.CONFIG,
                LoggingEnum.PEER_MESSAGE_RECEIVED, request, this);
        updateOriginStateId(request);

        CapabilitiesExchangeListener handshakeListener =
                (CapabilitiesExchangeListener) getHandshakeListener();
        if (handshakeListener != null) {
            handshakeListener.cerReceived((MessageCER) request, this);
        }

        DiameterMetaData metaData = (DiameterMetaData) this.metaData;
        CapabilitiesExchange stackMetaData =
                (CapabilitiesExchange) stack.getMetaData();
        // validate returns a result that is ignored here. It runs before computeResultCode, which
        // reads the common application and security id sets from this same metadata.
        metaData.validate(request, stackMetaData);
        LoggingUtils.log(logger, Level.CONFIG,
                LoggingEnum.PEER_PROCESSED_METADATA, this, metaData);

        long resultCode = computeResultCode();

        MessageCEA cea;
        try {
            cea = ((MessageCER) request).
                    createAnswer(resultCode);
        } catch (ValidationException exp) {
            LoggingUtils.
                    log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_FROM,
                            "CEA", request, exp);
            return createStateEvent(DiameterPeerEvent.Failure, null);
        }
        // The stack's CapabilitiesExchange receives the new CEA through dispatch before the
        // listener preview.
        stackMetaData.dispatch(cea);
        // Success or Failure is fixed from the computed code at this point, before the listener
        // previews the CEA. A Result-Code that cannot be read after the preview still turns the
        // outcome into Failure.
        DiameterPeerEvent peerEvent =
                (resultCode == ResultCode.SUCCESS) ?
                        DiameterPeerEvent.Success : DiameterPeerEvent.Failure;
        if (handshakeListener != null) {
            MessageHelper.setDestinationPeer(cea, this);
            handshakeListener.previewCEA(cea, this);
            try {
                resultCode = DiameterCodecUtils.getResultCode(cea);
            } catch (ValidationException exp) {
                LoggingUtils.
                        log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_AVP,
                                "ResultCode", cea, exp);
                return createStateEvent(DiameterPeerEvent.Failure, null);
            }
        }
        return createStateEvent(peerEvent, cea);
    }

    /**
     * A raw DPA is parsed and stored back into the event, replacing the OffsetBuffer. On a parse
     * failure, the method logs and returns with the raw data left in place and no listener call.
     * The listener is told only about answers that were parsed or already decoded.
     */
    public void processDpa(StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.ProcessDPA);

        DiameterAnswer answer;
        final Object data = event.getData();
        if (Message.class.isInstance(data)) {
            answer = (DiameterAnswer) data;
        } else {
            OffsetBuffer dataBuffer = (OffsetBuffer) event.getData();
            final int position = dataBuffer.getOffset();
            final ByteBuffer readBuffer = dataBuffer.getBuffer().getBuffer();
            final int commandCode = DiameterCodecUtils.
                    getCommandCode(readBuffer, position);
            final long applicationId = DiameterCodecUtils.
                    getApplicationId(readBuffer, position);

            try {
                answer = diameterCodec.parseAnswer(readBuffer, position,
                        commandCode, applicationId);
                event.setData(answer);
            } catch (ValidationException exp) {
                LoggingUtils.
                        log(logger, Level.WARNING,
                                LoggingEnum.FAILED_TO_PARSE_ANSWER, "DPA", exp);
                return;
            }
        }

        // log the DPA
        LoggingUtils.log(logger, Level.CONFIG,
                LoggingEnum.PEER_MESSAGE_RECEIVED, answer, this);

        DisconnectPeerListener listener =
                (DisconnectPeerListener) getDisconnectListener();
        if (listener != null) {
            listener.dpaReceived((MessageDPA) answer, this);
        }
    }

    /**
     * A raw DPR is parsed and the parsed request replaces the event data, because sendDpa later
     * reads a DiameterRequest from that data. On a parse failure, an error answer is sent and the
     * data is set to null, so sendDpa logs the missing DPR and sends no DPA.
     */
    public void processDpr(final StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.ProcessDPR);

        DiameterRequest request;
        OffsetBuffer dataBuffer;
        final Object data = event.getData();
        if (Message.class.isInstance(data)) {
            request = (DiameterRequest) data;
        } else {
            dataBuffer = (OffsetBuffer) event.getData();
            final ByteBuffer readBuffer = dataBuffer.getBuffer().getBuffer();
            final int position = dataBuffer.getOffset();
            final int commandCode = DiameterCodecUtils.
                    getCommandCode(readBuffer, position);
            final long applicationId = DiameterCodecUtils.
                    getApplicationId(readBuffer, position);

            try {
                request = diameterCodec.parseRequest(readBuffer, position,
                        commandCode, applicationId, bufferPool);
                event.setData(request);
            } catch (ValidationException exp) {
                LoggingUtils.
                        log(logger, Level.WARNING,
                                LoggingEnum.FAILED_TO_PARSE_REQUEST, "DPR", exp);
                // This requires the parse exception to be an AbstractDiameterException, as
                // sendErrorFromException casts it.
                sendErrorFromException(readBuffer, position, exp);
                event.setData(null);
                return;
            }
        }

        // log the DPR
        LoggingUtils.log(logger, Level.CONFIG,
                LoggingEnum.PEER_MESSAGE_RECEIVED, request, this);

        DisconnectPeerListener listener =
                (DisconnectPeerListener) getDisconnectListener();
        if (listener != null) {
            listener.dprReceived((MessageDPR) request, this);
        }
    }

    /**
     * A raw DWA is parsed with application id 0 and replaces the event data. On a parse failure
     * the method returns before the listener and the Origin-State-Id update. The listener is
     * called before updateOriginStateId.
     */
    public void processDwa(StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.ProcessDWA);
        DiameterAnswer answer;

        final Object data = event.getData();
        if (Message.class.isInstance(data)) {
            answer = (DiameterAnswer) data;
        } else {
            OffsetBuffer dataBuffer = (OffsetBuffer) event.getData();
            final ByteBuffer readBuffer = dataBuffer.getBuffer().getBuffer();
            final int position = dataBuffer.getOffset();
            final int commandCode = DiameterCodecUtils.
                    getCommandCode(readBuffer, position);
            final long applicationId = DiameterCodecUtils.
                    getApplicationId(readBuffer, position);

            try {
                answer = diameterCodec.parseAnswer(readBuffer, position,
                        commandCode, 0L);
                LoggingUtils.log(logger, Level.FINER,
                        LoggingEnum.PEER_MESSAGE_RECEIVED, answer, this);
                event.setData(answer);
            } catch (ValidationException exp) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.FAILED_TO_PARSE_ANSWER, "DWA", exp);
                return;
            }
        }

        WatchDogListener watchdogListener =
                (WatchDogListener) getKeepAliveListener();
        if (watchdogListener != null) {
            watchdogListener.dwaReceived((MessageDWA) answer, this);
        }
        updateOriginStateId(answer);
    }

    /**
     * Works like processDpr for watchdog requests. The event ends up holding the parsed DWR for
     * sendDwa, or null after a parse failure, in which case an error answer has already been sent
     * and sendDwa sends no DWA.
     */
    public void processDwr(final StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.ProcessDWR);

        DiameterRequest request;
        int commandCode;

        final Object data = event.getData();
        if (Message.class.isInstance(data)) {
            request = (DiameterRequest) data;
        } else {
            OffsetBuffer dataBuffer = (OffsetBuffer) event.getData();
            final ByteBuffer readBuffer = dataBuffer.getBuffer().getBuffer();
            final int position = dataBuffer.getOffset();

            try {
                commandCode = DiameterCodecUtils.
                        getCommandCode(readBuffer, position);
                long applicationId = DiameterCodecUtils.
                        getApplicationId(readBuffer, position);

                request = diameterCodec.parseRequest(readBuffer, position,
                        commandCode, 0L, bufferPool);
                LoggingUtils.log(logger, Level.FINER,
                        LoggingEnum.PEER_MESSAGE_RECEIVED, request, this);
            } catch (ValidationException exp) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.FAILED_TO_PARSE_REQUEST, "DWR", exp);
                sendErrorFromException(readBuffer, position, exp);
                event.setData(null);
                return;
            }
        }

        WatchDogListener watchdogListener =
                (WatchDogListener) getKeepAliveListener();
        if (watchdogListener != null) {
            watchdogListener.dwrReceived((MessageDWR) request, this);
        }
        updateOriginStateId(request);
        // Storing the request here is what lets sendDwa build the DWA from the same event.
        event.setData(request);
    }

    /**
     * Mirrors closeInitiatorChannel. If the main channel is the responder, it is closed and
     * secondChannel becomes the main channel as an IChannel. Otherwise secondChannel is closed.
     * The asserts run only when assertions are enabled.
     */
    public void closeResponderChannel() {
        // Perform the R-Disc operation
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.RDisc);
        assert secondChannel != null && secondChannel.isConnected();
        if (channelType == ChannelType.RChannel) {
            TransportChannel ch = getChannel();
            ch.close();
            super.attachChannel(secondChannel, true);
            channelType = ChannelType.IChannel;
        } else {
            assert channelType == ChannelType.IChannel;
            secondChannel.close();
        }
        secondChannel = null;
    }

    /**
     * Uses the event's CEA when the event carries one. Otherwise it falls back to pendingCea,
     * which is cleared so that it can be sent only once. With no CEA at all, it logs and sends
     * nothing.
     */
    public void sendCea(StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.SendCEA);

        DiameterAnswer answer = null;
        if (DiameterAnswer.class.isInstance(event.getData())) {
            answer = (DiameterAnswer) event.getData();
            if (answer.getCommandCode() != MessageCEA.code) {
                answer = pendingCea;
                pendingCea = null;
            }
        } else {
            answer = pendingCea;
            pendingCea = null;
        }
        if (answer == null) {
            LoggingUtils.
                    log(logger, Level.WARNING, LoggingEnum.MISSING, "CEA", event);
            return;
        }

        LoggingUtils.log(logger, Level.CONFIG,
                LoggingEnum.PEER_SENDING_MESSAGE, this, answer);

        boolean success = sendMessage(answer);

        // TLS 
        DiameterMetaData peerMetaData = (DiameterMetaData) this.metaData;
        // The CEA has already been sent on the plain output handler. TLS is set up only
        // afterwards, and only when routing succeeded and the peer is configured for encryption.
        if (success && peerMetaData.isEncrypted()) {
            if (setupTls(true)) {
                ((TlsEncoder) outputHandler).startHandshake();
            }
        }
    }

    /**
     * Builds a CER from the stack's capabilities, lets the listener preview it and sends it. It
     * always returns null, so the caller gets no follow-up event from here.
     */
    public StateEvent sendCer() {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.SendCER);
        CapabilitiesExchange capabilitiesExchange = (CapabilitiesExchange) stack.getMetaData();
        final DiameterMessage request = new MessageCER(bufferPool, capabilitiesExchange);
        capabilitiesExchange.dispatch(request);
        CapabilitiesExchangeListener listener =
                (CapabilitiesExchangeListener) getHandshakeListener();
        if (listener != null) {
            MessageHelper.setDestinationPeer(request, this);
            listener.previewCER((MessageCER) request, this);
        }

        LoggingUtils.log(logger, Level.CONFIG,
                LoggingEnum.PEER_SENDING_MESSAGE, this, request);
        sendMessage(request);
        return null;
    }

    /**
     * Needs the DPR that processDpr stored in the event. It answers that DPR with SUCCESS, lets
     * the listener preview the answer and sends it. A null request, or a failure to create the
     * answer, is logged and nothing is sent.
     */
    public void sendDpa(StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.SendDPA);

        DiameterRequest request = (DiameterRequest) event.getData();
        if (request == null) {
            LoggingUtils.
                    log(logger, Level.WARNING, LoggingEnum.MISSING, "DPR", event);
            LoggingUtils.
                    log(logger, Level.WARNING,
                            LoggingEnum.FAILED_TO_SEND_MESSAGE, "DPA", this);
            return;
        }

        MessageDPA answer;
        try {
            answer = ((MessageDPR) request).
                    createAnswer(ResultCode.SUCCESS);
        } catch (ValidationException exp) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.FAILED_TO_CREATE_FROM, "DPA", request, exp);
            return;
        }

        DisconnectPeerListener listener =
                (DisconnectPeerListener) getDisconnectListener();
        if (listener != null) {
            MessageHelper.setDestinationPeer(answer, this);
            listener.previewDPA(answer, this);
        }
        sendMessage(answer);
    }

    /**
     * The event data has to be an EnumDisconnectCause or null, and null falls back to
     * DO_NOT_WANT_TO_TALK_TO_YOU. If adding the cause fails, the DPR is still previewed and sent.
     */
    public void sendDpr(StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.SendDPR);

        CapabilitiesExchange capabilitiesExchange = (CapabilitiesExchange) stack.getMetaData();
        final DiameterRequest request = new MessageDPR(bufferPool, capabilitiesExchange);
        DiameterCodecUtils.addRoutingAvps(request, null, null, null, capabilitiesExchange);
        EnumDisconnectCause disconnectCause =
                (EnumDisconnectCause) event.getData();
        if (disconnectCause == null) {
            // default
            disconnectCause = EnumDisconnectCause.DO_NOT_WANT_TO_TALK_TO_YOU;
        }
        try {
            ((MessageDPR) request).addDisconnectCause(disconnectCause);
        } catch (ValidationException exp) {
            LoggingUtils.
                    log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD,
                            "DisconnectCause", disconnectCause, request, exp);
        }

        DisconnectPeerListener listener =
                (DisconnectPeerListener) getDisconnectListener();
        if (listener != null) {
            MessageHelper.setDestinationPeer(request, this);
            listener.previewDPR((MessageDPR) request, this);
        }
        sendMessage(request);
    }

    /**
     * Like sendDpa, but it answers the DWR left in the event by processDwr with a SUCCESS DWA.
     */
    public void sendDwa(StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.SendDWA);

        DiameterRequest request = (DiameterRequest) event.getData();
        if (request == null) {
            LoggingUtils.
                    log(logger, Level.WARNING, LoggingEnum.MISSING, "DWR", event);
            LoggingUtils.
                    log(logger, Level.WARNING,
                            LoggingEnum.FAILED_TO_SEND_MESSAGE, "DWA", this);
            return;
        }

        MessageDWA answer;
        try {
            answer = ((MessageDWR) request).
                    createAnswer(ResultCode.SUCCESS);
        } catch (ValidationException exp) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.FAILED_TO_CREATE_FROM, "DWA", request, exp);
            return;
        }

        WatchDogListener listener =
                (WatchDogListener) getKeepAliveListener();
        if (listener != null) {
            MessageHelper.setDestinationPeer(answer, this);
            listener.previewDWA(answer, this);
        }
        sendMessage(answer);
    }

    /**
     * Builds a DWR with routing AVPs from the stack's capabilities, lets the listener preview it
     * and sends it. A routing failure is handled inside sendMessage.
     */
    public void sendDwr() {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.SendDWR);

        CapabilitiesExchange capabilitiesExchange = (CapabilitiesExchange) stack.getMetaData();
        final DiameterRequest request = new MessageDWR(bufferPool, capabilitiesExchange);
        DiameterCodecUtils.addRoutingAvps(request, null, null, null, capabilitiesExchange);
        WatchDogListener listener =
                (WatchDogListener) getKeepAliveListener();
        if (listener != null) {
            MessageHelper.setDestinationPeer(request, this);
            listener.previewDWR((MessageDWR) request, this);
        }
        sendMessage(request);
    }

    /**
     * Only raw OffsetBuffer data that holds a request gets a TOO_BUSY answer. Decoded messages and
     * answers are ignored.
     */
    public void sendTooBusyAnswer(StateEvent event) {
        LoggingUtils.log(logger, Level.FINEST,
                LoggingEnum.EXECUTED, this, DiameterPeerAction.SendTooBusyAnswer);

        final Object data = event.getData();
        if (OffsetBuffer.class.isInstance(data)) {
            OffsetBuffer dataBuffer = (OffsetBuffer) data;
            ByteBuffer readBuffer = dataBuffer.getBuffer().getBuffer();
            final int position = dataBuffer.getOffset();
            boolean isRequest = DiameterCodecUtils.
                    isRequest(readBuffer, position);
            if (isRequest) {
                sendErrorAnswerForAvp(readBuffer, position,
                        ResultCode.TOO_BUSY, null);
            }
        }
    }

    /**
     * When the peer is already Closed or Closing, it calls stop() at once. Any other state gets a
     * Stop event timed by delay and unit. In both cases the coarse peer state is then set again
     * from getPeerState().
     */
    @Override
    public void disconnect(final long delay, final TimeUnit unit) {
        DiameterPeerState state = (DiameterPeerState) getState();
        switch (state) {
            case Closed:
            case Closing:
                LoggingUtils.log(logger, Level.FINE,
                        LoggingEnum.ALREADY_IN_STATE, this, state);
                stop();
                break;
            default:
                LoggingUtils.log(logger, Level.CONFIG,
                        LoggingEnum.CLOSING, this);
                StateEvent event =
                        createTimedEvent(DiameterPeerEvent.Stop, null, delay, unit);
                dispatch(event);
        }
        setState(getPeerState());
    }
}
