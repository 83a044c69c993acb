/*
 * Defines every statistic the program collects as an enum constant carrying a StatisticType, a
 * StatisticUnit, an optional display description and, for derived statistics, an array of source
 * constants. Counter and Maximum constants hold raw values that producers report. Sum and Average
 * constants name the constants they are built from. StatisticSnapShot adds up a Sum's sources
 * across all producers, and StatisticNormalizer fills the two sources of an Average with a
 * weighted level sum and a total time. appendFormatted renders one value as producer name,
 * description, number and unit, and can scale the number by thousands to a larger unit label.
 */
package com.zennetec.openblox.core.utils.statistic;

import com.zennetec.openblox.core.utils.logging.StringUtils;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

/**
 * This <tt>enum</tt> contains all the statistic entities.
 */
public enum StatisticEnum {

    /**
     * Time is built with a null StatisticType, so it has no type; in this enum it appears only as
     * a source, always the second one, of the per-second Average constants.
     */
    Time                                            (null,StatisticUnit.Miliseconds),


    /**
     * These eight heap and non-heap constants, with the two peak constants below, are exactly the
     * ten that isMemoryUsage answers true for; a new memory constant must also be added to that
     * switch.
     */
    MemoryHeapUsage                                 (StatisticType.Counter,     StatisticUnit.Bytes,    "Heap Memory Usage"),
    MemoryCommittedHeapUsage                        (StatisticType.Counter,     StatisticUnit.Bytes,    "Committed Heap Memory Usage"),
    MemoryMaxHeapUsage                              (StatisticType.Counter,     StatisticUnit.Bytes,    "Max Heap Memory Usage"),
    MemoryInitHeapUsage                             (StatisticType.Counter,     StatisticUnit.Bytes,    "Init Heap Memory Usage"),
    MemoryNonHeapUsage                              (StatisticType.Counter,     StatisticUnit.Bytes,    "Non Heap Memory Usage"),
    MemoryCommittedNonHeapUsage                     (StatisticType.Counter,     StatisticUnit.Bytes,    "Committed Non Heap Memory Usage"),
    MemoryMaxNonHeapUsage                           (StatisticType.Counter,     StatisticUnit.Bytes,    "Max Non Heap Memory Usage"),
    MemoryInitNonHeapUsage                          (StatisticType.Counter,     StatisticUnit.Bytes,    "Init Non Heap Memory Usage"),

    MemoryHeapPeakUsage                             (StatisticType.Counter,     StatisticUnit.Bytes,    "Heap Memory Peak Usage"),
    MemoryNonHeapPeakUsage                          (StatisticType.Counter,     StatisticUnit.Bytes,    "Non Heap Memory Peak Usage"),

    /**
     * A constant given a description string shows it as written; a constant without one gets a
     * description generated from its name in getDescription.
     */
    ParsedMessages                                  (StatisticType.Counter,     StatisticUnit.Messages, "Message Factory: parsed messages"),
    ParsedAnswers                                   (StatisticType.Counter,     StatisticUnit.Messages, "Message Factory: parsed answers"),
    ParsedRequests                                  (StatisticType.Counter,     StatisticUnit.Messages, "Message Factory: parsed requests"),
    /**
     * A source array may only name constants declared above it, because referring to a later enum
     * constant by simple name inside a constant's arguments is an illegal forward reference and
     * does not compile; here ParsedMessages and Time both come earlier.
     */
    ParsedMessagesAverage                           (StatisticType.Average,     StatisticUnit.MessagePerSecond,     new StatisticEnum[]{ ParsedMessages, Time }),

    CreatedSessions                                 (StatisticType.Counter,     StatisticUnit.Sessions),
    OpenedSessions                                  (StatisticType.Counter,     StatisticUnit.Sessions),
    OpenedSessionsUnNormalized                      (StatisticType.Counter,     StatisticUnit.Sessions),
    OpenSessionsTotalTime                           (StatisticType.Counter,     StatisticUnit.Sessions),
    /**
     * This shape, type Average with exactly two sources, is what StatisticNormalizer asserts; it
     * reports the time-weighted level sum under the first source and the elapsed milliseconds
     * under the second, so 300 ms at level 0 plus 700 ms at level 2 gives 1400 and 1000.
     */
    OpenedSessionsAverage                           (StatisticType.Average,     StatisticUnit.Sessions,             new StatisticEnum[]{ OpenedSessionsUnNormalized, OpenSessionsTotalTime }),
    /**
     * A Maximum constant like this one can be handed to StatisticNormalizer, which reports under
     * it the highest level seen since the last collection and then resets that level to 0.
     */
    OpenedSessionsMaximum                           (StatisticType.Maximum,     StatisticUnit.Sessions),
    SessionTimeouts                                 (StatisticType.Counter,     StatisticUnit.Occurrences),
    TotalReceivedSessionsDelay                      (StatisticType.Counter,     StatisticUnit.Miliseconds),
    SessionAnswerReceivedCounter                    (StatisticType.Counter,     StatisticUnit.Messages),
    SessionDelayAverage                             (StatisticType.Average,     StatisticUnit.Miliseconds,          new StatisticEnum[]{ TotalReceivedSessionsDelay, SessionAnswerReceivedCounter }),
    LongestSessionDelay                             (StatisticType.Maximum,     StatisticUnit.Miliseconds),

    ConnectionThreadReadBytes                       (StatisticType.Counter,     StatisticUnit.Bytes,    "Bytes Read by ConnectionThread"),

    /**
     * Counter and Maximum constants carry no sources, so getFirstSource and getSecondSource return
     * null for them.
     */
    ExecutorLargestPoolSize                         (StatisticType.Maximum,     StatisticUnit.Threads,  "Executor Largest Pool Size"),
    ExecutorTaskCount                               (StatisticType.Counter,     StatisticUnit.Tasks,    "Executor tasks count"),
    ExecutorCompletedTaskCount                      (StatisticType.Counter,     StatisticUnit.Tasks,    "Executor completed tasks count"),
    ExecutorLargestQueueSize                        (StatisticType.Maximum,     StatisticUnit.Tasks,    "Executor Largest Queue Size"),

    // router
    RouteMessages                                   (StatisticType.Counter,     StatisticUnit.Messages, "Router: Routed Messages"),
    ForwardMessages                                 (StatisticType.Counter,     StatisticUnit.Messages, "Router: Forwarded Messages"),
    RedirectMessages                                (StatisticType.Counter,     StatisticUnit.Messages, "Router: Redirected Messages"),
    /**
     * Four-argument form: type, unit, description and sources; the three-argument form with a
     * StatisticEnum[] as its third argument leaves the description null instead.
     */
    RouteMessagesPerSecond                          (StatisticType.Average,     StatisticUnit.MessagePerSecond,     "Router: Routed Messages per second",       new StatisticEnum[]{ RouteMessages, Time }),
    ForwardMessagesPerSecond                        (StatisticType.Average,     StatisticUnit.MessagePerSecond,     "Router: Forwarded Messages per second",    new StatisticEnum[]{ ForwardMessages, Time }),
    RedirectMessagesPerSecond                       (StatisticType.Average,     StatisticUnit.MessagePerSecond,     "Router: Redirected Messages per second",   new StatisticEnum[]{ RedirectMessages, Time }),    

    CreatedWriteBuffers                             (StatisticType.Counter,     StatisticUnit.ByteBuffers,  "Total Created Write Buffers"),
    CreatedReadBuffers                              (StatisticType.Counter,     StatisticUnit.ByteBuffers,  "Total Created Read Buffers"),

    /**
     * The RunningThreads, EventHandlerBlockingQueueSize, PeerBlockingQueueSize and application
     * queue groups share one pattern: an UnNormalized counter and a Total counter as the two
     * sources of an Average, plus a separate Maximum.
     */
    RunningThreadsUnNormalized                      (StatisticType.Counter,     StatisticUnit.Threads),
    RunningThreadsTotal                             (StatisticType.Counter,     StatisticUnit.Threads),
    RunningThreadsMaximum                           (StatisticType.Maximum,     StatisticUnit.Threads),
    RunningThreadsAverage                           (StatisticType.Average,     StatisticUnit.Threads,              new StatisticEnum[]{ RunningThreadsUnNormalized, RunningThreadsTotal }),

    EventHandlerBlockingQueueSizeMaximum            (StatisticType.Maximum,     StatisticUnit.Tasks,    "Queue size Maximum"),
    EventHandlerBlockingQueueSizeUnNormalized       (StatisticType.Counter,     StatisticUnit.Tasks),
    EventHandlerBlockingQueueSizeTotal              (StatisticType.Counter,     StatisticUnit.Tasks),
    EventHandlerBlockingQueueSizeAverage            (StatisticType.Average,     StatisticUnit.Tasks,    "Queue Size Average",       new StatisticEnum[]{ EventHandlerBlockingQueueSizeUnNormalized, EventHandlerBlockingQueueSizeTotal }),


    // Session Peer statistics
    PeerReceivedBuffers                             (StatisticType.Counter,     StatisticUnit.ByteBuffers),
    PeerDividedMessages                             (StatisticType.Counter,     StatisticUnit.Messages, "Divided Messages on peer channel"),
    PeerSlippedBytes                                (StatisticType.Counter,     StatisticUnit.Bytes,    "Slipped Bytes on peer channel"),
    PeerSentMessages                                (StatisticType.Counter,     StatisticUnit.Messages),
    PeerReceivedMessages                            (StatisticType.Counter,     StatisticUnit.Messages),
    PeerReceivedBytes                               (StatisticType.Counter,     StatisticUnit.Bytes),
    PeerSentBytes                                   (StatisticType.Counter,     StatisticUnit.Bytes),
    ReceivedBytesMaximum                            (StatisticType.Maximum,     StatisticUnit.Bytes),
    PeerPendingRequests                             (StatisticType.Counter,     StatisticUnit.Messages),
    PendingRequestsMaximum                          (StatisticType.Maximum,     StatisticUnit.Messages),
    PeerProcessedEvents                             (StatisticType.Counter,     StatisticUnit.Occurrences),

    /**
     * The only Sum constant. StatisticSnapShot.computeSum adds the value of every record of each
     * source across all producers, so this totals PeerReceivedMessages over every producer in a
     * snapshot.
     */
    TotalReceivedMessages                           (StatisticType.Sum,         StatisticUnit.Messages,             new StatisticEnum[] { PeerReceivedMessages }),

    /**
     * These averages share sources: PeerReceivedMessages, PeerReceivedBytes and
     * PeerReceivedBuffers each feed more than one Average.
     */
    MessageBufferAverage                            (StatisticType.Average,     StatisticUnit.MessagePerByteBuffer, new StatisticEnum[] { PeerReceivedMessages, PeerReceivedBuffers } ),
    ReceivedMessagesAverage                         (StatisticType.Average,     StatisticUnit.MessagePerSecond,     new StatisticEnum[] { PeerReceivedMessages, Time } ),
    SentMessagesAverage                             (StatisticType.Average,     StatisticUnit.MessagePerSecond,     new StatisticEnum[] { PeerSentMessages, Time } ),
    BytesBufferAverage                              (StatisticType.Average,     StatisticUnit.BytesPerBuffer,       new StatisticEnum[] { PeerReceivedBytes, PeerReceivedBuffers } ),
    ReceivedBytesAverage                            (StatisticType.Average,     StatisticUnit.BytesPerSecond,       new StatisticEnum[] { PeerReceivedBytes, Time } ),
    SentBytesAverage                                (StatisticType.Average,     StatisticUnit.BytesPerSecond,       new StatisticEnum[] { PeerSentBytes, Time } ),
    BytesMessageAverage                             (StatisticType.Average,     StatisticUnit.BytesPerMessage,      new StatisticEnum[] { PeerReceivedBytes, PeerReceivedMessages } ),

    PeerHandledRequests                             (StatisticType.Counter,     StatisticUnit.Messages, "Number of handled requests"),
    PeerRequestHandleTime                           (StatisticType.Counter,     StatisticUnit.Miliseconds),
    PeerRequestHandleAverage                        (StatisticType.Average,     StatisticUnit.Miliseconds,  "Average request handling time", new StatisticEnum[] { PeerRequestHandleTime, PeerHandledRequests }),
    PeerMaxRequestHandleTime                        (StatisticType.Maximum,     StatisticUnit.Miliseconds,  "Longest request handling time"),    

    PeerHandledAnswers                              (StatisticType.Counter,     StatisticUnit.Messages, "Number of handled answers"),
    PeerAnswerHandleTime                            (StatisticType.Counter,     StatisticUnit.Miliseconds),
    PeerAnswerHandleAverage                         (StatisticType.Average,     StatisticUnit.Miliseconds,  "Average answer handling time", new StatisticEnum[] { PeerAnswerHandleTime, PeerHandledAnswers }),
    PeerMaxAnswerHandleTime                         (StatisticType.Maximum,     StatisticUnit.Miliseconds,  "Longest answer handling time"),

    PeerBlockingQueueSizeMaximum                    (StatisticType.Maximum,     StatisticUnit.Messages,"Peer Outgoing Message Queue size maximum"),
    PeerBlockingQueueSizeUnNormalized               (StatisticType.Counter,     StatisticUnit.Messages),
    PeerBlockingQueueSizeTotal                      (StatisticType.Counter,     StatisticUnit.Messages),
    PeerBlockingQueueSizeAverage                    (StatisticType.Average,     StatisticUnit.Messages,"Peer Outgoing Message Queue Average size",
                                                                                                      new StatisticEnum[] { PeerBlockingQueueSizeUnNormalized, PeerBlockingQueueSizeTotal }),


    TLSInBytesConsumed                              (StatisticType.Counter,     StatisticUnit.Bytes, "TLS: Incoming Bytes Consumed by TLS engine"),
    TLSInBytesProduced                              (StatisticType.Counter,     StatisticUnit.Bytes, "TLS: Incoming Bytes Produced by TLS engine"),

    TLSOutBytesConsumed                             (StatisticType.Counter,     StatisticUnit.Bytes, "TLS: Outgoing Bytes Consumed by TLS engine"),
    TLSOutBytesProduced                             (StatisticType.Counter,     StatisticUnit.Bytes, "TLS: Outgoing Bytes Produced by TLS engine"),

    TLSBufferUnderflow                              (StatisticType.Counter,     StatisticUnit.Occurrences, "TLS: Buffer Underflow occurrences"),
    TLSCompact                                      (StatisticType.Counter,     StatisticUnit.Occurrences, "TLS: Compact occurrences"),

    // application scheduler
    ApplicationBlockingQueueSizeMaximum             (StatisticType.Maximum,     StatisticUnit.Messages, "Application Queue size maximum"),
    /**
     * ApplicationBQSUN and ApplicationBQST appear in this enum only as the first and second source
     * of ApplicationBlockingQueueSizeAverage.
     */
    ApplicationBQSUN                                (StatisticType.Counter,     StatisticUnit.Messages),
    ApplicationBQST                                 (StatisticType.Counter,     StatisticUnit.Messages),
    ApplicationBlockingQueueSizeAverage             (StatisticType.Average,     StatisticUnit.Messages,"Application Queue Average size",
                                                                                                      new StatisticEnum[] { ApplicationBQSUN, ApplicationBQST }),

    // generic 
    ScheduledTasks                                  (StatisticType.Counter,     StatisticUnit.Tasks),
    ScheduledTasksPerSecond                         (StatisticType.Average,     StatisticUnit.TaskPerSecond,        new StatisticEnum[] { ScheduledTasks, Time }),
   
    // response time
    appRTT                                          (StatisticType.Counter,     StatisticUnit.Miliseconds,  "Round Trip Time for message"),
    netRTT                                          (StatisticType.Counter,     StatisticUnit.Miliseconds,  "Network Round Trip Time for message"),    
    ResponseTime                                    (StatisticType.Counter,     StatisticUnit.Miliseconds,  "Handle time for message"),

    /**
     * The lone semicolon ends the constant list so that fields, constructors and methods can
     * follow; the trailing comma before it is allowed.
     */
    ;

    /**
     * Shared by every constant and created for the default locale, so the digit grouping and
     * decimal mark in appendFormatted follow that locale.
     */
    private static NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Null only for Time, the one constant built with a null type.
     */
    private final StatisticType type;
    
    private final StatisticUnit unit;

    private final String description;

    /**
     * Null when the constant was built without a source array; otherwise it holds the constants
     * this one is derived from, in the order written.
     */
    private final StatisticEnum[] sources;

    /**
     * Constructor
     *
     * @param type
     * @param unit
     * @param description
     */
    private StatisticEnum(StatisticType type, StatisticUnit unit, String description) {
        // The four constructors cover every combination of optional description and optional
        // sources, and store null for whichever is omitted.
        this.type = type;
        this.unit = unit;
        this.description = description;
        this.sources = null;
    }

    /**
     * Constructor
     *
     * @param type
     * @param unit
     */
    private StatisticEnum(StatisticType type, StatisticUnit unit) {
        this.type = type;
        this.unit = unit;
        this.description = null;
        this.sources = null;
    }

    /**
     * Constructor
     *
     * @param type
     * @param unit
     * @param description
     * @param sources
     */
    private StatisticEnum(StatisticType type, StatisticUnit unit, String description, StatisticEnum[] sources) {
        this.type = type;
        this.unit = unit;
        this.description = description;
        this.sources = sources;
    }

    /**
     * Constructor
     *
     * @param type
     * @param unit
     * @param sources
     */
    private StatisticEnum(StatisticType type, StatisticUnit unit, StatisticEnum[] sources) {
        this.type = type;
        this.unit = unit;
        this.description = null;
        this.sources = sources;
    }

    public StatisticType getType() {
        return type;
    }

    public StatisticUnit getUnit() {
        return unit;
    }

    public String getDescription() {
        // With no description given, text is derived from name() through
        // StringUtils.addSpacesBeforeUpperCase, so every constant yields some description.
        if (description == null) {
            return StringUtils.addSpacesBeforeUpperCase(name());
        }
        return description;
    }

    StatisticEnum getFirstSource() {
        if (sources == null) {
            return null;
        }
        // Requires at least one source; every source array written above has one or two entries.
        assert sources.length > 0;
        return sources[0];
    }

    StatisticEnum getSecondSource() {
        if (sources == null) {
            return null;
        }
        // Requires at least two sources; every Average constant has exactly two, while the Sum
        // constant TotalReceivedMessages has only one.
        assert sources.length > 1;
        return sources[1];
    }

    List<StatisticEnum> getSources() {
        // Returns a fixed-size list view backed by this constant's own array rather than a copy;
        // StatisticSnapShot iterates it for Sum constants and StatisticNormalizer reads entries 0
        // and 1 for Average constants.
        return Arrays.asList(sources);
    }

    boolean isMemoryUsage() {
        // True for exactly the ten Memory constants; every other constant falls out of the switch,
        // which has no default, and reaches return false.
        switch(this) {
            case MemoryCommittedHeapUsage :
            case MemoryCommittedNonHeapUsage :
            case MemoryHeapPeakUsage :
            case MemoryHeapUsage :
            case MemoryInitHeapUsage :
            case MemoryInitNonHeapUsage:
            case MemoryMaxHeapUsage :
            case MemoryMaxNonHeapUsage:
            case MemoryNonHeapPeakUsage:
            case MemoryNonHeapUsage:
                return true;
        }
        return false;
    }

    void appendFormatted(StringBuffer buffer, StatisticProducer producer, double value, String separator, String valueSeparator, boolean normalize) {
        // Writes producer name, separator, description, valueSeparator, formatted value, separator
        // and unit text; with a null producer only the name is dropped, and the leading separator
        // is still written.
        if (producer != null) {
            buffer.append(producer.getName());
        }
        buffer.append(separator);
        buffer.append( getDescription() );
        double dval = value;
        String desc = unit.getDescription();
        // Scaling runs only when normalize is true and the unit has a description array. Each step
        // divides by 1000 and takes the next label, stopping once the magnitude is at most 1000 or
        // the labels run out; 2,500,000 becomes 2500 with descs[0], then 2.5 with descs[1], while
        // exactly 1000 stays unscaled because the test is strict.
        if (normalize && unit.getDescriptionArray() != null) {
            String[] descs = unit.getDescriptionArray();
            for (int i = 0; i < descs.length; ++i) {
                if (dval > 1000 || dval < -1000) {
                    dval = dval / 1000;
                    desc = descs[i];
                } else {
                    break;
                }
            }
        }
        buffer.append(valueSeparator).append( numberFormat.format(dval) ).append(separator).append(desc);
    }
}
