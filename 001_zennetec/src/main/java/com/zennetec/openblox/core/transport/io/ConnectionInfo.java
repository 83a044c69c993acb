/*
 * Runs one NIO selector loop for a group of transport channels. The first register call, or the
 * first after the loop has stopped, opens a selector and hands this object to the executor; each
 * call then queues a RegisterTask and wakes the selector. Each loop round selects, drains the
 * queued registrations and key-update tasks, then reads and writes every ready key, calling
 * selectNow once operationCount reaches selectNowThreshold. Received bytes go to the channel's
 * peer or, before a peer exists, to the connections thread. Other threads change interest ops
 * through updateInterestOps and requestWrite, coordinated with the loop by wakeupPending and
 * selectorLock.
 */
package com.zennetec.openblox.core.transport.io;

import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.ConnectionsThread;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.collections.TaskQueue;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Logger;

public class ConnectionInfo implements Runnable
{
    private static final Logger logger = Logger.getLogger(ConnectionInfo.class.getName());
    /**
     * Picks the branch taken in updateInterestOps and whether run briefly takes the write lock: 0
     * uses no lock, 1 and 2 share the read-lock path, and any other value makes updateInterestOps
     * throw an Error.
     */
    private static final int lockStrategy = LockStrategy.LEVEL;

    // Number of processed operations after which the selector is polled with selectNow()
    static final int selectNowThreshold = 0x100;
    private final int groupId;
    private final int id;
    private final Executor executor;
    private boolean started;
    /**
     * Compared with the calling thread to decide whether a key can be changed directly or the
     * change must be queued or locked.
     */
    private volatile Thread selectorThread;
    volatile Selector selector;
    /**
     * Set when a wakeup has been requested and cleared at the start of each round, so concurrent
     * callers issue one selector.wakeup() per round instead of one each.
     */
    private final AtomicBoolean wakeupPending = new AtomicBoolean();
    /**
     * The write side is taken briefly by the loop before each select; the read side is held by
     * other threads while they change a key's interest ops.
     */
    private final ReadWriteLock selectorLock = new ReentrantReadWriteLock();
    /**
     * Guards started and the opening and closing of the selector, so register and the shutdown
     * path in run see a consistent state.
     */
    private final Object startLock = new Object();
    private final Queue<Runnable> pendingRegistrations = new TaskQueue<Runnable>();
    private final Queue<Runnable> pendingKeyUpdates = new ReadEvent<Runnable>();
    /**
     * Reset to zero at the start of each round and whenever selectNowIfThresholdReached polls.
     */
    private volatile int operationCount;
    /**
     * Scratch read buffers; readChannel releases each acquired buffer on every path.
     */
    private final BufferCache readBufferPool = new BufferCache();
    private final BufferPool bufferPool;
    private ConnectionsThread connectionsThread;

    final FrameEncoder frameEncoder = new FrameEncoder();


    public ConnectionInfo(int groupId, int id, Executor executor, ConnectionsThread connectionsThread, BufferPool bufferPool)
    {
        this.groupId = groupId;
        this.id = id;
        this.executor = executor;
        this.connectionsThread = connectionsThread;
        this.bufferPool = bufferPool;
    }

    /**
     * The channel is not registered here; the RegisterTask queued below performs the registration
     * on the loop thread during its next round.
     */
    public void register(TransportChannel channel)
    {
        boolean server = channel.isServer();
        Selector selector;
        synchronized (startLock)
        {
            if (!started)
            {
                try
                {
                    selector = Selector.open();
                }
                catch (Throwable t)
                {
                    throw new RuntimeException("Failed to create a selector." + t);
                }

                this.selector = selector;
                String threadName = (server ? "New I/O server worker #" : "New I/O client worker #") + groupId + '-' + id;
                boolean initialized = false;
                try
                {
                    // If execute throws, the finally block closes the new selector and clears the
                    // field, the exception propagates and started stays false, so the next call
                    // tries again.
                    executor.execute(this);
                    initialized = true;
                }
                finally
                {
                    if(!initialized)
                    {
                        try
                        {
                            selector.close();
                        }
                        catch (Throwable t2)
                        {
                            LoggingUtils.warning(logger, "Failed to close a selector. "
                                    + t2);
                        }

                        this.selector = selector = null;
                        // Release the Selector if the execution fails.
                    }
                }
            }
            else
            {
                selector = this.selector;
            }

            assert selector != null && selector.isOpen();

            RegisterTask task = new RegisterTask(channel, server, selector);
            // started is set only after the selector exists and the task is built, and under
            // startLock, so the shutdown check in run cannot miss this task.
            started = true;
            boolean offered = pendingRegistrations.offer(task);
            assert offered;
        }

        // The wakeup happens outside startLock; the compare-and-set limits it to the first caller
        // since the loop last cleared the flag.
        if(wakeupPending.compareAndSet(false, true))
        {
            selector.wakeup();
        }
    }

    /**
     * Loop body of the worker thread; it exits only through the shutdown path, and any Throwable
     * from a round is logged and the loop continues.
     */
    @Override
    public void run()
    {
        boolean shutdown = false;
        Selector selector = this.selector;
        for (;;)
        {
            // Cleared before select so that any request arriving during select sets the flag again
            // and triggers a fresh wakeup.
            wakeupPending.set(false);
            if (lockStrategy != 0)
            {
                // Taking and dropping the write lock makes the loop wait here while another thread
                // holds the read lock in updateInterestOps, so select is not entered in the middle
                // of that thread's interest change.
                selectorLock.writeLock().lock();
                selectorLock.writeLock().unlock();
            }
            try
            {
                SelectorHelper.selectWithTimeout(selector);

                /* ---------
                *  check again to make sure the wake up signal was not set during selector fetching
                *  */
                if(wakeupPending.get())
                {
                    selector.wakeup();
                }

                operationCount = 0;
                // Registrations run first so newly added channels have keys before queued key
                // updates look them up, and both run before the selected keys are handled.
                runPendingRegistrations();
                runPendingKeyUpdates();
                processSelectedKeys(selector.selectedKeys());

                // An idle round only marks shutdown; a second consecutive idle round, or an idle
                // round after the executor has been shut down, stops the loop.
                if(selector.keys().isEmpty())
                {
                    // The worker stops after a second idle round or when the executor is shut down
                    if(shutdown || (executor instanceof ExecutorService && ((ExecutorService) executor).isShutdown()))
                    {
                        synchronized (startLock)
                        {
                            // Rechecked under startLock: a register call that raced with shutdown
                            // has already queued its task, so the loop keeps running instead of
                            // closing the selector under it.
                            if(pendingRegistrations.isEmpty() && selector.keys().isEmpty())
                            {
                                // Clearing started makes the next register call open a new
                                // selector and resubmit this object to the executor.
                                this.started = false;
                                try
                                {
                                    selector.close();
                                }
                                catch (IOException e)
                                {
                                    LoggingUtils.warning(logger, "Failed to close a selector. "
                                            + e);
                                }
                                finally
                                {
                                    this.selector = null;
                                }
                                break;
                            }
                            else
                            {
                                shutdown = false;
                            }
                        }
                    }
                    else
                    {
                        shutdown = true;
                    }
                }
                else
                {
                    shutdown = false;
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
                LoggingUtils.warning(logger, "Network selection exception, due to a failed network operation. " + t);
                try
                {
                    // Sleeping one second keeps a selector that fails repeatedly from spinning the
                    // thread.
                    Thread.sleep(1000);
                }
                catch(InterruptedException ignored)
                {
                }
            }
        }
    }

    /**
     * Drains until poll returns null, so tasks queued while draining also run in this round.
     */
    private void runPendingRegistrations() throws IOException
    {

        for(;;)
        {
            Runnable task = pendingRegistrations.poll();
            if(task == null)
            {
                break;
            }
            task.run();
            selectNowIfThresholdReached();
        }
    }

    private void runPendingKeyUpdates() throws IOException
    {
        for(;;)
        {
            Runnable task = pendingKeyUpdates.poll();
            if(task == null)
            {
                break;
            }
            task.run();
            selectNowIfThresholdReached();
        }
    }

    /**
     * Reads are handled before writes; when readChannel returns false the channel has been closed
     * and its write step is skipped.
     */
    private void processSelectedKeys(Set<SelectionKey> selectedKeys) throws IOException
    {
        for (Iterator<SelectionKey> iterator = selectedKeys.iterator();iterator.hasNext();)
        {
            SelectionKey key = iterator.next();
            // Removed before handling so the key is not seen again unless the next select selects
            // it again.
            iterator.remove();

            try
            {
                int readyOps = key.readyOps();
                // A key with no ready ops is treated as readable as well.
                if(
                    ((readyOps & SelectionKey.OP_READ) != 0) ||
                    readyOps == 0)
                {
                    if(!readChannel(key))
                    {
                        continue;
                    }
                }

                if((readyOps & SelectionKey.OP_WRITE) != 0)
                {
                    handleWritable(key);
                }
            }
            catch (CancelledKeyException e)
            {
                closeKey(key);
            }

            // Iteration stops once selectNow runs, because that call adds to the selected-key set
            // this iterator walks; remaining keys stay in the set for the next round.
            if(selectNowIfThresholdReached())
            {
                break;
            }
        }
    }

    /**
     * Returns true only when it actually polled the selector, which tells processSelectedKeys to
     * stop iterating.
     */
    private boolean selectNowIfThresholdReached() throws IOException
    {
        if(operationCount >= selectNowThreshold)
        {
            operationCount = 0;
            selector.selectNow();
            return true;
        }
        return false;
    }

    /**
     * Returns false when the channel was closed because of end of stream or a read failure, true
     * otherwise, including when nothing was read.
     */
    private boolean readChannel(SelectionKey key)
    {
        TransportChannel channel = (TransportChannel) key.attachment();
        Counter readSizePredictor = channel.getReadSizePredictor();
        int readSize = readSizePredictor.getOffset();
        int read = 0;
        int totalRead = 0;
        boolean closed = false;

        byte[] rawBytes = channel.takeRawBytes();
        if(rawBytes != null)
        {
            // Bytes kept back from an earlier read go first in the buffer, so the request grows by
            // their length: a predicted 1024 plus 100 raw bytes asks for 1124.
            readSize = readSize + rawBytes.length;
        }

        ByteBuffer readBuffer = readBufferPool.acquire(readSize);

        if(rawBytes != null)
        {
            readBuffer.put(rawBytes);
        }

        try
        {
            // Reads until the channel has nothing more (0), reports end of stream (-1), or the
            // buffer is full.
            while((read = channel.read(readBuffer)) > 0)
            {
                totalRead += read;
                if(!readBuffer.hasRemaining())
                {
                    break;
                }
            }
        }
        catch(ClosedChannelException e)
        {
            //set closed
            closed = true;
        }
        catch (Throwable t)
        {
            //set closed
            closed = true;
        }

        // End of stream and any exception during reading are handled alike: the buffer is released
        // and both the peer's transport and the channel are closed.
        if(read < 0 || closed)
        {
            readBufferPool.release(readBuffer);
            TransportHelper.closeTransport(channel.getConnection());
            channel.close();
            return false;
        }
        else if (totalRead > 0)
        {
            readBuffer.flip();
            // Example: 100 raw bytes and 500 newly read bytes give 600; the flipped scratch buffer
            // holds those 600 bytes and is copied into a new buffer of exactly that size, so the
            // scratch buffer can go back to the pool.
            int dataLength = totalRead;
            if(rawBytes != null)
            {
                dataLength += rawBytes.length;
            }
            ByteBuffer buffer = ByteBuffer.allocate(dataLength);
            buffer.put(readBuffer);
            ByteBufferWrapper dataBlock = new ByteBufferWrapper(buffer, 0L, true);

            //let channel dispatch
            ChannelPeer peer = channel.getConnection();
            if(peer == null)
            {
                //no connection yet: hand the data to the connections thread
                if(!connectionsThread.handleIdentifiedMessage(dataBlock, channel, (InetSocketAddress) channel.getRemoteSocketAddress()))
                {
                    // A false result from the connections thread causes a rejection notice for the
                    // remote address in its peer table.
                    TransportHelper.notifyConnectionRejected(connectionsThread.peerTable, channel.getRemoteSocketAddress());
                }
            }
            else
            {
                peer.receive(dataBlock, channel, false);
            }

            //release all buffers
            readBufferPool.release(readBuffer);

            // remember the size of this read
            readSizePredictor.setOffset(totalRead);
        }
        else //release all buffers
        {
            readBufferPool.release(readBuffer);
        }

        return true;
    }

    private void closeKey(SelectionKey key)
    {
        TransportChannel channel = (TransportChannel) key.attachment();
        closeChannel(channel);
    }

    /**
     * Callers on other threads only queue the channel's readyTask and wake the selector; on the
     * loop thread the flush is skipped while a write is pending or in progress.
     */
    public void requestWrite(TransportChannel channel)
    {
        if(!channel.isConnected())
        {
            // A write request should fail immediately if the socket is not connected
            failPendingWrites(channel);
            return;
        }

        if(queueKeyUpdate(channel))
        {
            return;
        }

        if(channel.isWritePending())
        {
            return;
        }

        if(channel.isWriting())
        {
            return;
        }

        //let write buffer push
        channel.flushWrites();
    }

    /**
     * Flushes from the calling thread without the connected check or queueing done by
     * requestWrite.
     */
    public void requestWriteIfIdle(TransportChannel channel)
    {
        if (!channel.isWritePending())
        {
            channel.flushWrites();
        }
    }

    void handleWritable(SelectionKey key)
    {
        TransportChannel channel = (TransportChannel) key.attachment();

        // The pending flag is cleared before flushing, whether or not the flush then writes
        // anything.
        channel.setWritePending(false);

        //cycle write buffer queue
        channel.flushWrites();
    }

    /**
     * Returns true for any thread other than the loop thread, even when no selector exists yet;
     * the scheduled flag keeps readyTask from being queued again while it stays set.
     */
    private boolean queueKeyUpdate(TransportChannel channel)
    {
        if(Thread.currentThread() != selectorThread)
        {
            if(channel.scheduled.compareAndSet(false, true))
            {
                boolean offered = pendingKeyUpdates.offer(channel.readyTask);
                assert offered;
            }
            Selector selector = this.selector;
            if(selector != null)
            {
                if(wakeupPending.compareAndSet(false, true))
                {
                    selector.wakeup();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A null key means the channel has no key in this selector, so nothing changes; an invalid key
     * closes the channel.
     */
    void enableWriteInterest(TransportChannel channel)
    {
        SelectionKey key = channel.keyFor(selector);
        if(key == null)
        {
            return;
        }
        if(!key.isValid())
        {
            closeKey(key);
            return;
        }

        int interestOps;
        boolean changed = false;
        synchronized (channel.writeLock)
        {
            interestOps = channel.getInterest();
            // Adds OP_WRITE only if missing: OP_READ (1) becomes 1 | 4 = 5; the recorded interest
            // is updated after the lock, and only when the key changed.
            if((interestOps & SelectionKey.OP_WRITE) == 0)
            {
                interestOps = interestOps | SelectionKey.OP_WRITE;
                key.interestOps(interestOps);
                changed = true;
            }
        }
        if(changed)
        {
            channel.setInterestOps(interestOps);
        }
    }

    void disableWriteInterest(TransportChannel channel)
    {
        SelectionKey key = channel.keyFor(selector);
        if(key == null)
        {
            return;
        }
        if(!key.isValid())
        {
            closeKey(key);
            return;
        }

        int interestOps;
        boolean changed = false;
        synchronized (channel.writeLock)
        {
            interestOps = channel.getInterest();
            // Mirror of enableWriteInterest: interest 5 becomes 5 & ~4 = 1, and nothing changes
            // when OP_WRITE is already clear.
            if((interestOps & SelectionKey.OP_WRITE) != 0)
            {
                interestOps = interestOps & ~SelectionKey.OP_WRITE;
                key.interestOps(interestOps);
                changed = true;
            }
        }
        if(changed)
        {
            channel.setInterestOps(interestOps);
        }
    }

    void closeChannel(TransportChannel channel)
    {
        channel.close();
    }

    /**
     * Under flushLock, releases the package being written, clears the current payload and empties
     * the write queue; a single fine log line is written if anything was dropped.
     */
    private void failPendingWrites(TransportChannel channel)
    {
        Frame frame = null;
        Exception cause = null;
        boolean fireExceptionCaught = false;
        synchronized (channel.flushLock)
        {
            if(channel.currentPayload != null)
            {
                if(channel.isOpen())
                {
                    cause = new NotYetConnectedException();
                }
                else
                {
                    cause = new ClosedChannelException();
                }

                channel.currentPackage.release();
                channel.currentPackage = null;
                channel.currentPayload = null;
                fireExceptionCaught = true;
            }

            Queue<Frame> writeQueue = channel.writeQueue;
            if(writeQueue != null && !writeQueue.isEmpty())
            {
                if(cause == null)
                {
                    if(channel.isOpen())
                    {
                        new NotYetConnectedException();
                    }
                    else
                    {
                        new ClosedChannelException();
                    }
                }

                // Drop all queued writes
                while((frame = writeQueue.poll()) != null)
                {
                    fireExceptionCaught = true;
                }
            }
        }

        if(fireExceptionCaught)
        {
            LoggingUtils.fine(logger, "Write Buffer Clean Up Failure.");
        }
    }

    /**
     * The requested ops replace everything except the write bit, which keeps the channel's current
     * value, so a read-only request does not cancel a write interest set by enableWriteInterest.
     */
    void updateInterestOps(TransportChannel channel, int rawInterestOps)
    {
        boolean keyUpdated = false;
        int interestOps;
        try
        {
            Selector selector;
            synchronized (channel.writeLock)
            {
                selector = this.selector;
                SelectionKey key = channel.keyFor(selector);
                // Without a selector or key the ops are only recorded, and RegisterTask later
                // registers with the recorded value.
                if(key == null || selector == null)
                {
                    //No selector registration yet: only record the requested ops
                    channel.setInterestOps(rawInterestOps);
                    return;
                }

                // Keep the channel's current write interest, take the rest from the request
                interestOps = rawInterestOps & ~InterestOps.OP_WRITE;
                interestOps |= channel.getInterest() & InterestOps.OP_WRITE;

                switch (lockStrategy)
                {
                    // Changes the key directly and wakes the selector when called from another
                    // thread, so a blocked select sees the new ops.
                    case 0:
                        if (channel.getInterest() != interestOps)
                        {
                            key.interestOps(interestOps);
                            if (Thread.currentThread() != selectorThread)
                            {
                                if (wakeupPending.compareAndSet(false, true))
                                {
                                    selector.wakeup();
                                }
                            }
                            keyUpdated = true;
                        }
                        break;

                    case 1:
                    case 2:
                        if (channel.getInterest() == interestOps)
                        {
                            break;
                        }

                        // On the loop thread no select is in progress, so the key can be changed
                        // directly.
                        if (Thread.currentThread() == selectorThread)
                        {
                            key.interestOps(interestOps);
                            keyUpdated = true;
                        }
                        else
                        {
                            // Holding the read lock makes the loop wait at its write-lock step
                            // until this change is done, so it does not enter select again in
                            // between; the wakeup comes first so a select already blocked returns.
                            selectorLock.readLock().lock();
                            try
                            {
                                if (wakeupPending.compareAndSet(false, true))
                                {
                                    selector.wakeup();
                                }
                                key.interestOps(interestOps);
                                keyUpdated = true;
                            }
                            finally
                            {
                                selectorLock.readLock().unlock();
                            }
                        }
                        break;

                    default:
                        throw new Error();
                }
            }

            // The recorded interest is updated outside writeLock and only when the key was
            // changed.
            if (keyUpdated)
            {
                channel.setInterestOps(interestOps);
            }
        }
        catch (CancelledKeyException e)
        {
            // Setting the interestOps of a canceled SelectionKey has no
            // effect.
            LoggingUtils.finest(logger, "setInterestOps() was called on a closed channel");
        }
    }

    /**
     * Queued by register and run on the loop thread; the channel is attached to its own key, which
     * is why the loop casts key.attachment() to TransportChannel.
     */
    private static final class RegisterTask implements Runnable
    {
        private final TransportChannel channel;
        private final boolean server;
        private Selector selector;

        public RegisterTask(TransportChannel channel, boolean server, Selector selector)
        {
            this.channel = channel;
            this.server = server;
            this.selector = selector;
        }

        @Override
        public void run()
        {
            // A channel with no remote address is closed instead of registered.
            if(channel.getRemoteSocketAddress() == null)
            {
                channel.close();
                return;
            }

            try
            {
                if(this.server)
                {
                    // Only server-side channels are switched to non-blocking here before
                    // registering.
                    channel.setChannelBlocking(false);
                }
                synchronized (channel.writeLock)
                {
                    // Registered with the interest recorded so far, so ops requested through
                    // updateInterestOps before registration take effect.
                    channel.register(selector, channel.getInterest(), channel);
                }
            }
            catch (IOException e)
            {
                channel.close();
                // A closed channel is only closed quietly; any other IOException is rethrown and
                // reaches the catch in run, which logs it.
                if(!(e instanceof ClosedChannelException))
                {
                    throw new RuntimeException("Failed to register a socket to the selector.",e);
                }
            }
        }
    }
}
