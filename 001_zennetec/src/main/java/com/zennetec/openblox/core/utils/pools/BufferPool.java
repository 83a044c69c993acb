/*
 * Base for pools that hand out ByteBufferWrapper objects for reading and writing; subclasses
 * decide how buffers are kept and reused through getBufferWrapper and releaseBufferWrapper.
 * createBufferWrapper does the actual allocation, using the read or write size that init takes
 * from the configuration. It counts created buffers and bytes in a lazily built PoolStatistics,
 * which getStatisticRecords exposes. The pool also owns the shared hop-by-hop and end-to-end
 * sequence counters and a random byte source, so callers obtain identifiers through it.
 */
package com.zennetec.openblox.core.utils.pools;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class BufferPool
        implements StatisticProducer {
    private static final Logger logger =
            Logger.getLogger(BufferPool.class.getName());

    /**
     * Both sizes are zero until init runs and can change later through the configuration
     * listeners; only buffers created after a change get the new size.
     */
    int readBufferSize;
    int writeBufferSize;

    /**
     * Each counter yields values from zero to Integer.MAX_VALUE - 1 and then wraps, starting from
     * a random point.
     */
    final HopByHopCounter hopByHopCounter =
            new HopByHopCounter(Integer.MAX_VALUE);
    final CyclicCounter endToEndCounter =
            new CyclicCounter(Integer.MAX_VALUE);
    /**
     * Backs nextBytes, which draws from this counter's SecureRandom under its lock.
     */
    final RandomGapCounter randomGenerator =
            new RandomGapCounter(Long.MAX_VALUE, 2);
    private PoolStatistics statistics;

    public abstract ByteBufferWrapper getBufferWrapper(boolean read);

    public abstract void releaseBufferWrapper(ByteBufferWrapper buffer);

    protected BufferPool() {
    }

    public long nextEndToEnd() {
        return endToEndCounter.next();
    }

    public long nextHopByHop() {
        return hopByHopCounter.next();
    }

    public void nextBytes(final byte[] bytes)
    {
        randomGenerator.nextBytes(bytes);
    }

    /**
     * Drops the counters; the next call that needs statistics starts them again from zero.
     */
    public void destroy() {
        statistics = null;
    }

    private void ensureStatistics() {
        if (statistics == null) {
            statistics = new PoolStatistics();
        }
    }

    /**
     * Each buffer's index is the running count of its kind, so the first read buffer gets 1 and
     * the third write buffer gets 3. A heap buffer of the configured size is allocated in
     * big-endian order, and allocatedBytes grows by that size: two read buffers of 4096 add 8192.
     */
    protected ByteBufferWrapper createBufferWrapper(final boolean read) {
        int bufferSize;
        long bufferIndex;
        ensureStatistics();
        if (read) {
            bufferSize = readBufferSize;
            statistics.createdReadBuffers++;
            bufferIndex = statistics.createdReadBuffers;
        } else {
            bufferSize = writeBufferSize;
            statistics.createdWriteBuffers++;
            bufferIndex = statistics.createdWriteBuffers;
        }
        statistics.allocatedBytes += bufferSize;

        final ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        buffer.order(ByteOrder.BIG_ENDIAN);
        final ByteBufferWrapper result =
                new ByteBufferWrapper(buffer, bufferIndex, read);
        return result;
    }

    /**
     * Counts attempts to release a buffer that was already released; this count is not among the
     * records that getStatisticRecords returns.
     */
    public void messageAlreadyReleased() {
        ensureStatistics();
        statistics.alreadyReleasedCount++;
    }

    /**
     * Reads both sizes and, for a MutableConfiguration, registers listeners so that later changes
     * to either size reach this pool; with a plain Configuration the sizes stay as read here.
     */
    public void init(final Configuration configuration) {
        readBufferSize = configuration.getIntValue(Parameter.ReadBufferSize);
        writeBufferSize = configuration.getIntValue(Parameter.WriteBufferSize);
        if (MutableConfiguration.class.isInstance(configuration)) {
            final MutableConfiguration mutableConfiguration =
                    (MutableConfiguration) configuration;
            mutableConfiguration.addConfigurationChangedListener(
                    Parameter.ReadBufferSize,
                    new ReadSizeListener(this));
            mutableConfiguration.addConfigurationChangedListener(
                    Parameter.WriteBufferSize,
                    new WriteSizeListener(this));
        }
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this,
                null);

    }

    @Override
    public String toString() {
        final StringBuilder builder =
                new StringBuilder(getClass().getSimpleName());
        builder.append(" R:").append(readBufferSize).append(" W:")
                .append(writeBufferSize);
        return builder.toString();
    }

    public Set<StatisticRecord> getStatisticRecords() {
        // Creates empty statistics when needed, so this call never finds them null.
        ensureStatistics();
        return statistics.buildRecords(this);
    }

    public String getName() {
        // The name is the toString text, so it changes whenever a buffer size changes.
        return toString();
    }

    static class WriteSizeListener implements ConfigurationChangedListener {

        private final BufferPool bufferPool;

        public WriteSizeListener(final BufferPool pool) {
            bufferPool = pool;
        }

        public boolean elementChanged(final String oldValue,
                                      final String newValue) {
            // Integer.parseInt throws NumberFormatException for a non-numeric value, and the old
            // size stays in place.
            bufferPool.writeBufferSize = Integer.parseInt(newValue);
            return true;
        }
    }

    static class ReadSizeListener implements ConfigurationChangedListener {

        private final BufferPool bufferPool;

        public ReadSizeListener(final BufferPool pool) {
            bufferPool = pool;
        }

        public boolean elementChanged(final String oldValue,
                                      final String newValue) {
            bufferPool.readBufferSize = Integer.parseInt(newValue);
            return true;
        }
    }

    class PoolStatistics {
        long createdReadBuffers = 0;
        long createdWriteBuffers = 0;
        long alreadyReleasedCount = 0;
        long allocatedBytes = 0;

        /**
         * Only the two creation counts are reported, write first; LinkedHashSet keeps that order.
         */
        public Set<StatisticRecord> buildRecords(final BufferPool pool) {
            final Set<StatisticRecord> result =
                    new LinkedHashSet<StatisticRecord>();
            result.add(new StatisticRecord(StatisticEnum.CreatedWriteBuffers,
                    createdWriteBuffers, pool));
            result.add(new StatisticRecord(StatisticEnum.CreatedReadBuffers,
                    createdReadBuffers, pool));
            return result;
        }
    }
}
