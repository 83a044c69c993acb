/*
 * Runs TLS over a peer's channel with an SSLEngine, turning outgoing frames into records and
 * incoming records into plaintext. init builds the engine and four buffers: inNetBuffer collects
 * received records, inAppBuffer holds their plaintext, outAppBuffer holds plaintext waiting to be
 * sent, and outNetBuffer holds produced records. encode and decode both hold the engine's lock,
 * drive wrap and unwrap, and call handshake whenever the last status asks for a task, wrap or
 * unwrap. Handshake records leave through enqueueBuffer rather than in the caller's buffer.
 * Between calls the buffers stay in write mode: each method flips before using the engine and
 * compacts or clears afterward.
 */
package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.CodingHandler;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.io.Frame;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class TlsEncoder extends CodingHandler {
    private static final Logger logger = Logger.getLogger(TlsEncoder.class.getName());
    private SSLEngine engine;
    private ByteBuffer inNetBuffer, inAppBuffer, outNetBuffer, outAppBuffer;
    /**
     * Result of the latest wrap or unwrap; handshake() reads its status, while handshakeStatus
     * below may since have been refreshed by runDelegatedTasks.
     */
    private SSLEngineResult lastResult;
    private SSLEngineResult.HandshakeStatus handshakeStatus;
    private boolean clientMode;
    /**
     * Limit above which a partial record causes inNetBuffer to be compacted, instead of its start
     * being saved in pendingInputPosition.
     */
    private int readBufferSize;
    /**
     * Start of a partial record left in inNetBuffer after BUFFER_UNDERFLOW. A value of 0 means
     * none, or a partial record at the very start, which a flip alone already covers.
     */
    private int pendingInputPosition = 0;
    /**
     * While set, encode only queues plaintext and decode only appends data and unwraps through
     * unwrapWaiting.
     */
    private boolean waitingToUnwrap = false;
    private long unwrapWaitTime;

    private TlsStatistics statistics;

    public TlsEncoder(ChannelPeer transport) {
        super(transport);
    }

    /**
     * Must run before any other method, since all of them use the engine or the buffers.
     * StackType.valueOf throws on an unknown name. Network buffers take the session's packet size
     * and plaintext buffers its application size.
     */
    public void init(Configuration config) {
        this.statistics = new TlsStatistics(this);
        clientMode = StackType.Client == StackType.valueOf(config.getStringValue(Parameter.StackType));
        engine = new SslContextProvider(config, clientMode).getSslContext().createSSLEngine();
        configureEngine(clientMode, config);
        engine.setUseClientMode(clientMode);

        readBufferSize = config.getIntValue(Parameter.ReadBufferSize);

        inNetBuffer = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
        inAppBuffer = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());
        outNetBuffer = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
        outAppBuffer = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());

        unwrapWaitTime = config.getLongValue(Parameter.TLSUnwrapWaitTime);
    }

    /**
     * beginHandshake only arms the engine. A client then sends an EmptyMessage so that encode's
     * wrap produces the first handshake record, while a server waits for the client's record in
     * decode. IOException and PeerRouteException are printed and not passed on.
     */
    public void startHandshake() {
        try {
            engine.beginHandshake();
            if (clientMode) {
                peer.sendMessage(new EmptyMessage());
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (PeerRouteException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public boolean encode(Frame buffer) throws IOException {
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("TLS encode " + buffer);
        }
        synchronized (engine) {
            if (waitingToUnwrap) {
                bufferOutgoing(buffer.getBuffer());
                return true;
            }

            outAppBuffer.put(buffer.getBuffer());
            wrap();
            // On a fresh engine the first wrap yields handshake records instead of data, so they
            // are sent at once and the handshake is driven; once it ends, wrap runs again for the
            // plaintext still in outAppBuffer.
            if (needsHandshakeWork()) { //handshaking after write
                flushWrapped();
                if (handshake()) {
                    return true;
                } else {
                    int remaining = inAppBuffer.position();
                    if (remaining > 0 && logger.isLoggable(Level.CONFIG)) {
                        logger.config("Finished Handshake with " + remaining + " network decrypted bytes");
                    }
                    wrap();
                }
            }
            outNetBuffer.flip();
            buffer.getBuffer().clear();
            buffer.getBuffer().put(outNetBuffer);
            buffer.getBuffer().flip();
            outNetBuffer.clear();

            return false;
        }
    }

    @Override
    public boolean decode(ByteBufferWrapper bufferWrapper) throws IOException {
        ByteBuffer buffer = bufferWrapper.getBuffer();
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("TLS decode " + buffer);
        }
        buffer.flip();
        synchronized (engine) {
            inNetBuffer.put(buffer);
            if (waitingToUnwrap) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.finer("Someone is waiting to unwrap " + buffer);
                }
                unwrapWaiting();
                return true;
            }
            // Makes inNetBuffer readable; unwrap skips to any saved partial-record start and
            // returns the buffer to write mode.
            inNetBuffer.flip();

            unwrap();
            if (handshakeStatus == SSLEngineResult.HandshakeStatus.FINISHED && logger.isLoggable(Level.CONFIG)) {

                // Just Finished Handshaking
                SSLSession session = engine.getSession();
                if (logger.isLoggable(Level.CONFIG)) {
                    String cipherSuite = session.getCipherSuite();
                    String protocol = session.getProtocol();
                    logger.config("Finished Handshaking, Cipher Suite=" + cipherSuite + " Protocol=" + protocol);
                }
            }
            // SSLEngine reports FINISHED only on the result that completes the handshake, so this
            // is the one point to send plaintext that encode queued in outAppBuffer while
            // handshaking.
            if (handshakeStatus == SSLEngineResult.HandshakeStatus.FINISHED && outAppBuffer.position() > 0) {
                wrap();
                flushWrapped();
            }
            if (needsHandshakeWork()) {
                if (handshake()) {
                    return true;
                } else {
                    int remaining = outAppBuffer.position();
                    if (remaining > 0) {
                        if (logger.isLoggable(Level.CONFIG)) {
                            logger.config("Finished Handshake with " + remaining + " application decrypted bytes");
                        }
                        wrap();
                        flushWrapped();
                    }
                    // Records that came in behind the handshake's last one are unwrapped now.
                    inNetBuffer.flip();
                    unwrap();
                }
            }
            // Plaintext from every unwrap in this call is handed out together, leaving inAppBuffer
            // empty for the next call.
            if (inAppBuffer.position() > 0) {
                inAppBuffer.flip();
                buffer.clear();
                buffer.put(inAppBuffer);
                inAppBuffer.clear();
                return false;
            } else {
                return true;
            }
        }
    }

    public Set<StatisticRecord> getStatisticRecords() {
        return this.statistics.getStatisticRecords();
    }

    @Override
    public String toString() {
        return "TLS Encoder " + peer.toString();
    }

    /**
     * Puts the frame's bytes at outAppBuffer's current limit, then sets the limit to the new end
     * and moves the position back to its old value.
     */
    private void bufferOutgoing(ByteBuffer buffer) {
        if (logger.isLoggable(Level.CONFIG)) {
            logger.warning("Someone is waiting to unwrap while encoding " + buffer);
        }
        int remaining = outAppBuffer.position();
        outAppBuffer.position(outAppBuffer.limit());
        outAppBuffer.limit(outAppBuffer.capacity());
        outAppBuffer.put(buffer);
        outAppBuffer.limit(outAppBuffer.position());
        outAppBuffer.position(remaining);
    }

    /**
     * True while the last status asks for a delegated task, a wrap or an unwrap; FINISHED and
     * NOT_HANDSHAKING both count as no work.
     */
    private boolean needsHandshakeWork() {
        return SSLEngineResult.HandshakeStatus.NEED_TASK == handshakeStatus || SSLEngineResult.HandshakeStatus.NEED_UNWRAP == handshakeStatus || SSLEngineResult.HandshakeStatus.NEED_WRAP == handshakeStatus;
    }

    /**
     * Returns true when the handshake must wait for more peer data (also on BUFFER_UNDERFLOW, a
     * partial record), and false once it is done. BUFFER_OVERFLOW and CLOSED abort with an
     * IOException.
     */
    private boolean handshake() throws IOException {
        if (logger.isLoggable(Level.CONFIG)) {
            logger.config("Handshaking");
        }

        // Take action based on the status codes, read again after each wrap or unwrap
        SSLEngineResult.Status status;
        // Apart from the returns and throws inside, the loop ends when the last result is OK and
        // no handshake step is pending.
        while ((status = lastResult.getStatus()) != SSLEngineResult.Status.OK || needsHandshakeWork()) {
            switch (status) {
                case BUFFER_OVERFLOW:
                    // Will occur when unwrapping if our buffer
                    // is too small or not compacted
                    throw new IOException("Buffer overflow not expected");
                case BUFFER_UNDERFLOW:
                    // Will occur during unwrap when we dont have enough
                    // data for a complete SSL record: wait for more
                    return true;
                case CLOSED:
                    throw new IOException("Engine is closed");
            }

            switch (handshakeStatus) {
                case NEED_TASK:
                    runDelegatedTasks();
                    break;
                case NEED_WRAP:
                    // Handshake records go out at once through enqueueBuffer, separate from any
                    // frame buffer.
                    wrap();
                    flushWrapped();
                    break;
                case NEED_UNWRAP:
                    boolean shouldWait = readHandshakeInput();
                    if (shouldWait) {
                        return true;
                    }
                    break;
            }
        }
        if (logger.isLoggable(Level.CONFIG)) {
            SSLSession session = engine.getSession();
            String cipherSuite = session.getCipherSuite();
            String protocol = session.getProtocol();

            logger.config("Finished Handshaking, Cipher Suite=" + cipherSuite + " Protocol=" + protocol);
        }
        return false;
    }

    /**
     * Flips outAppBuffer for the engine, then compacts or clears it back to write mode so that
     * unconsumed plaintext stays at the front. Records pile up in outNetBuffer until flushWrapped
     * or encode drains it. Example: 100 queued bytes of which the engine consumes none during the
     * handshake leave outAppBuffer at position 100, ready for the next wrap.
     */
    private void wrap() throws SSLException {
        outAppBuffer.flip();
        lastResult = engine.wrap(outAppBuffer, outNetBuffer);
        statistics.outBytesConsumed += lastResult.bytesConsumed();
        statistics.outBytesProduced += lastResult.bytesProduced();
        handshakeStatus = lastResult.getHandshakeStatus();
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("WRAP result is " + lastResult);
        }
        if (outAppBuffer.hasRemaining()) {
            outAppBuffer.compact();
        } else {
            outAppBuffer.clear();
        }
    }

    /**
     * Hands everything wrapped so far to enqueueBuffer and empties outNetBuffer for the next wrap.
     */
    private void flushWrapped() throws IOException {
        outNetBuffer.flip();

        enqueueBuffer(outNetBuffer);

        outNetBuffer.clear();
    }

    /**
     * Returns false after unwrapping buffered peer data, so handshake keeps looping. Returns true
     * when nothing is buffered, after first reopening inNetBuffer for writing.
     */
    private boolean readHandshakeInput() throws IOException {
        inNetBuffer.flip();
        if (inNetBuffer.hasRemaining()) {
            unwrap();
            return false;
        } else {
            // Nothing to unwrap yet: reopen the buffer for more incoming data
            inNetBuffer.position(inNetBuffer.limit());
            inNetBuffer.limit(inNetBuffer.capacity());
            if (TransportHelper.isConnectionThreadActive(peer)) {
                return true;
            }
        }
        return true;
    }

    /**
     * Reached from decode only while waitingToUnwrap is set. An empty inNetBuffer throws
     * IOException; otherwise the data is unwrapped and the flag cleared.
     */
    private boolean unwrapWaiting() throws IOException {
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("Waiting to unwrap ,inEncryptedData:" + inNetBuffer);
        }
        waitingToUnwrap = true;

        if (inNetBuffer.position() == 0) {
            throw new IOException("Waiting to unwrap timeout");
        }
        inNetBuffer.flip();
        unwrap();
        waitingToUnwrap = false;
        return false;
    }

    /**
     * Requires inNetBuffer flipped. Unwraps record after record into inAppBuffer until the data
     * runs out, the engine needs a task or a wrap, or a status other than OK occurs. On
     * BUFFER_UNDERFLOW the partial record is kept. Example: 100 bytes where a 60-byte record
     * unwraps and 40 remain partial gives pendingInputPosition 60 and position 100; after 30 more
     * bytes and a flip, the next call resumes at 60 with 70 bytes available.
     */
    private void unwrap() throws SSLException {
        if (pendingInputPosition > 0) {
            // Moves to the saved start of the partial record; the caller's flip has already set
            // the limit to the current end of the data.
            inNetBuffer.position(pendingInputPosition);
            pendingInputPosition = 0;
        }
        while (inNetBuffer.hasRemaining() && handshakeStatus != SSLEngineResult.HandshakeStatus.NEED_TASK && handshakeStatus != SSLEngineResult.HandshakeStatus.NEED_WRAP) {
            lastResult = engine.unwrap(inNetBuffer, inAppBuffer);
            statistics.inBytesConsumed += lastResult.bytesConsumed();
            statistics.inBytesProduced += lastResult.bytesProduced();
            if (logger.isLoggable(Level.FINER)) {
                logger.finer("UNWRAP result is " + lastResult);
            }
            handshakeStatus = lastResult.getHandshakeStatus();

            if (lastResult.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW) {
                statistics.bufferUnderflows++;
                // Past readBufferSize the buffer is compacted so the partial record moves to the
                // front; otherwise its start is saved and the buffer reopened for writing.
                if (inNetBuffer.limit() > readBufferSize) {
                    logger.warning("Compacting, inEncryptedData: position " + inNetBuffer.position() + " limit " + inNetBuffer.limit());
                    inNetBuffer.compact();
                    statistics.compactions++;
                } else {
                    pendingInputPosition = inNetBuffer.position();
                    inNetBuffer.position(inNetBuffer.limit());
                    inNetBuffer.limit(inNetBuffer.capacity());
                }
                return;
            }
            // CLOSED or BUFFER_OVERFLOW stops the loop with lastResult kept, so handshake can
            // throw on it.
            if (lastResult.getStatus() != SSLEngineResult.Status.OK) {
                break;
            }

        }

        // Consumed bytes are dropped and any leftover is moved to the front, back in write mode
        // for the next put.
        if (inNetBuffer.hasRemaining()) {
            inNetBuffer.compact();
        } else {
            inNetBuffer.clear();
        }
    }

    /**
     * Runs every pending engine task on the calling thread, under the engine lock that encode or
     * decode holds, then reads the status from the engine, since lastResult no longer reflects it.
     */
    private void runDelegatedTasks() {
        Runnable runnable;
        while ((runnable = engine.getDelegatedTask()) != null) {
            runnable.run();
        }
        handshakeStatus = engine.getHandshakeStatus();
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("runDelegatedTasks handshakeStatus is " + handshakeStatus);
        }
    }

    /**
     * setEnabledCipherSuites and setEnabledProtocols throw IllegalArgumentException for names the
     * engine does not support; the effective lists are logged at CONFIG.
     */
    private void configureEngine(boolean clientMode, Configuration config) {
        String[] cipherSuites = config.getCipherSuites();
        // With no configured cipher suites or protocols, the engine's default enabled ones are used.
        if (cipherSuites == null || cipherSuites.length == 0) {
            cipherSuites = engine.getEnabledCipherSuites();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Initiate TLS Enabled Cipher Suites:");
        for (String token : cipherSuites) {
            sb.append(token).append(';');
        }

        logger.config(sb.toString());

        engine.setEnabledCipherSuites(cipherSuites);

        String[] cipherProtocols = config.getCipherProtocols();
        if (cipherProtocols == null || cipherProtocols.length == 0) {
            cipherProtocols = engine.getEnabledProtocols();
        }
        sb = new StringBuilder();
        sb.append("Initiate TLS Enabled Protocols:");
        for (String token : cipherProtocols) {
            sb.append(token).append(';');
        }

        logger.config(sb.toString());
        engine.setEnabledProtocols(cipherProtocols);

        // Client authentication applies only to the server side. setWantClientAuth overrides
        // setNeedClientAuth in SSLEngine, so it is applied only when client auth is not required.
        if (!clientMode) {
            boolean needClientAuth = config.getBooleanValue(Parameter.TLSNeedClientAuth);
            logger.config("Initiate TLS Need Client Auth = " + needClientAuth);
            engine.setNeedClientAuth(needClientAuth);

            boolean wantClientAuth = config.getBooleanValue(Parameter.TLSWantClientAuth);
            logger.config("Initiate TLS Want Client Auth = " + wantClientAuth);

            if (!needClientAuth) {
                engine.setWantClientAuth(wantClientAuth);
            }
        }

    }

    /**
     * Cumulative counters added to by wrap and unwrap; nothing here resets them.
     */
    static class TlsStatistics {
        private final TlsEncoder owner;
        long inBytesConsumed = 0;
        long inBytesProduced = 0;
        long outBytesConsumed = 0;
        long outBytesProduced = 0;
        long bufferUnderflows = 0;
        long compactions = 0;

        public TlsStatistics(TlsEncoder owner) {
            this.owner = owner;
        }

        public Set<StatisticRecord> getStatisticRecords() {
            Set<StatisticRecord> result = new LinkedHashSet<StatisticRecord>();
            result.add(new StatisticRecord(StatisticEnum.TLSInBytesConsumed, inBytesConsumed, owner));
            result.add(new StatisticRecord(StatisticEnum.TLSInBytesProduced, inBytesProduced, owner));
            result.add(new StatisticRecord(StatisticEnum.TLSOutBytesConsumed, outBytesConsumed, owner));
            result.add(new StatisticRecord(StatisticEnum.TLSOutBytesProduced, outBytesProduced, owner));
            result.add(new StatisticRecord(StatisticEnum.TLSBufferUnderflow, bufferUnderflows, owner));
            result.add(new StatisticRecord(StatisticEnum.TLSCompact, compactions, owner));
            return result;
        }
    }

}
