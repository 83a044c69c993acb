/*
 * Turns raw Diameter messages into typed requests and answers. The application id is resolved to a
 * standard first. When no standard matches, router stacks get a pass-through DestinationRequest or
 * RouterAnswer, and other stacks throw ApplicationIdException. For a known standard the command is
 * looked up and parsed, and then the dictionary's message rules are applied. Failed requests
 * throw, while failed answers after the standard check log and return null. Only messages that
 * parse successfully are counted in the shared ParserStatistics.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.diameter.exceptions.ApplicationIdException;
import com.zennetec.openblox.diameter.exceptions.BaseDiameterException;
import com.zennetec.openblox.diameter.exceptions.CommandCodeValidationException;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DiameterParser extends ProtocolStack {
    private static final Logger logger = Logger.getLogger(DiameterParser.class.getName());
    /**
     * Counters for this parser instance; getStatisticRecords returns a snapshot of them.
     */
    private final ParserStatistics statistics;

    public DiameterParser(MetaData metaData, DiameterAvpFactory factory) {
        super(metaData, factory);
        statistics = new ParserStatistics(this);
    }

    public Set<StatisticRecord> getStatisticRecords() {
        return statistics.buildStatisticRecords(this);
    }

    /**
     * The stack metadata is cast to CapabilitiesExchange, so the stack must be configured with
     * one. The true passed to findEntry asks for the request form of the command.
     */
    public DiameterRequest parseRequest(ByteBuffer buffer, int offset, int commandCode, long applicationId, BufferPool bufferPool) throws ValidationException {
        Standard standard = getStandardById(applicationId);
        CapabilitiesExchange ce = (CapabilitiesExchange) stackMetadata;
        if (standard == null) {
            if (ce.isRouter()) {
                return new DestinationRequest(buffer, offset, commandCode, applicationId, bufferPool, ce);
            } else {
                throw new ApplicationIdException(applicationId);
            }
        }

        DiameterCommand messageType = (DiameterCommand) findEntry(commandCode, true, standard);
        if (messageType == null) {
            throw new CommandCodeValidationException(commandCode);
        }

        DiameterRequest request = (DiameterRequest) messageType.parseMessage(buffer, offset, bufferPool, ce);
        DiameterCodecUtils.applyMessageRules((DiameterAvpFactory) dictionary, request);
        // Full protocol validation runs only when the global checkProtocolErrors switch is on. A
        // non-null record is itself the exception that is thrown.
        if (MessageHelper.checkProtocolErrors) {
            ValidationRecord validationRecord = request.validate();
            if (validationRecord != null) {
                throw (ValidationException) validationRecord;
            }
        }
        LoggingUtils.log(logger, Level.FINER, LoggingEnum.MESSAGE_PARSED, request, null);
        statistics.countParsedMessage();
        statistics.countParsedRequest();
        assert request.isRequest();
        return request;
    }

    /**
     * Unlike parseRequest, an unknown command, or a rule failure on a known one, returns null
     * instead of throwing. Callers must check for null.
     */
    public DiameterAnswer parseAnswer(ByteBuffer buffer, int offset, int commandCode, long applicationId) throws BaseDiameterException {
        Standard standard = getStandardById(applicationId);
        if (standard == null) {
            if (((CapabilitiesExchange) stackMetadata).isRouter()) {
                return new RouterAnswer(buffer, offset, commandCode, applicationId);
            } else {
                throw new ApplicationIdException(applicationId);
            }
        }

        DiameterCommand messageType = (DiameterCommand) findEntry(commandCode, false, standard);
        if (messageType == null) {
            LoggingUtils.warning(logger, "Cannot parse Answer, No message validator for command code " + commandCode);
            return null;
        }

        // Answers are parsed with no buffer pool and no capabilities exchange.
        DiameterAnswer answer = (DiameterAnswer) messageType.parseMessage(buffer, offset, null, null);
        try {
            DiameterCodecUtils.applyMessageRules((DiameterAvpFactory) dictionary, answer);
        } catch (ValidationException e) {
            LoggingUtils.log(logger, Level.FINE, LoggingEnum.FAILED_TO_PARSE_AVP_LIST, answer, e);
            return null;
        }
        LoggingUtils.log(logger, Level.FINER, LoggingEnum.MESSAGE_PARSED, answer, null);
        statistics.countParsedMessage();
        statistics.countParsedAnswer();
        assert !answer.isRequest();
        return answer;
    }

    /**
     * The counters are AtomicLongs, so parsing threads can share them. parsedMessages equals
     * parsedAnswers plus parsedRequests for messages counted by this parser.
     */
    static class ParserStatistics {
        AtomicLong parsedMessages = new AtomicLong(0L);
        AtomicLong parsedAnswers = new AtomicLong(0L);
        AtomicLong parsedRequests = new AtomicLong(0L);

        private DiameterParser parser;

        public ParserStatistics(DiameterParser parser) {
            this.parser = parser;
        }

        public Set<StatisticRecord> buildStatisticRecords(ProtocolStack stack) {
            // LinkedHashSet keeps the records in the order messages, answers, requests.
            Set<StatisticRecord> statistics = new LinkedHashSet<StatisticRecord>(0);
            statistics.add(new StatisticRecord(StatisticEnum.ParsedMessages, parsedMessages.get(), stack));
            statistics.add(new StatisticRecord(StatisticEnum.ParsedAnswers, parsedAnswers.get(), stack));
            statistics.add(new StatisticRecord(StatisticEnum.ParsedRequests, parsedRequests.get(), stack));
            return statistics;
        }

        public long getParsedMessages() {
            return this.parsedMessages.get();
        }

        /**
         * Increments only while Stack.statisticCounting is on, and otherwise returns 0 without
         * counting. The same holds for the other count methods.
         */
        public long countParsedMessage() {
            long ret = 0;
            if (true == Stack.statisticCounting) {
                ret = this.parsedMessages.incrementAndGet();
            }
            return ret;
        }

        public long getParsedAnswers() {
            return this.parsedAnswers.get();
        }

        public long countParsedAnswer() {
            long ret = 0;
            if (true == Stack.statisticCounting) {
                ret = this.parsedAnswers.incrementAndGet();
            }
            return ret;
        }

        public long getParsedRequests() {
            return this.parsedRequests.get();
        }

        public long countParsedRequest() {
            long ret = 0;
            if (true == Stack.statisticCounting) {
                ret = this.parsedRequests.incrementAndGet();
            }
            return ret;
        }
    }
}
