/*
 * Static helpers for reading and building Diameter messages and AVPs. Header getters read fixed
 * offsets straight from a ByteBuffer, so a router can inspect a message it has no dictionary for;
 * findAvp walks the raw AVPs for the same reason. Other helpers convert AVP payloads (addresses,
 * times, padding, flags) and manage hop-by-hop identifiers. saveAndReplaceHopByHop on a forwarded
 * request pairs with restoreHopByHop on its answer, and the answer must already be linked to the
 * request through linkToRequest. Methods that add AVPs log a failure and keep going instead of
 * throwing.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.ApplicationType;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.InetAddressValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.transport.Realm;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.ApplicationId;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.collections.LongKeyMap;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpDestinationHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpDestinationRealm;
import com.zennetec.openblox.diameter.base.generated.avp.AvpExperimentalResult;
import com.zennetec.openblox.diameter.base.generated.avp.AvpExperimentalResultCode;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpResultCode;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpSessionId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorSpecificApplicationId;
import com.zennetec.openblox.diameter.base.generated.event.MessageCER;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.exceptions.ResourceExhaustedException;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DiameterCodecUtils {
    private static final Logger logger = Logger.getLogger(DiameterCodecUtils.class.getName());

    /**
     * Address-family codes written into the second byte of an encoded address by encodeAddress and
     * checked by decodeAddress.
     */
    protected static final byte IPV4_ADDRESS_TYPE = 0x01;
    protected static final byte IPV6_ADDRESS_TYPE = 0x02;

    /**
     * Milliseconds between the 1900 NTP epoch and the 1970 Java epoch. Diameter Time values count
     * seconds from 1900, so encodeTime adds this offset and decodeTime subtracts it.
     */
    protected static final long NTP_EPOCH_OFFSET_MILLIS =
        2208988800L * 1000L;

    /**
     * Bytes needed to round a length up to a multiple of four, indexed by the length modulo 4. For
     * example, length 13 gives index 1 and a pad of 3, so the padded length is 16.
     */
    private final static int[] PADDING_TABLE = new int[]{0, 3, 2, 1};
    /**
     * The largest unsigned 32-bit seconds value. This field must be declared before MAX_DATE,
     * because static initialisers run in source order and MAX_DATE decodes it.
     */
    private static final byte[] MAX_TIME_BYTES = {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff};
    /**
     * The latest Date that fits in a 4-byte Time field. encodeTime rejects anything later than
     * this instead of letting it wrap.
     */
    private static final Date MAX_DATE = decodeTime(MAX_TIME_BYTES);
    
    /**
     * The first header word holds the version in its top byte and the message length in the low 24
     * bits, so the mask keeps only the length.
     */
    public static int getMessageLength(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset) & 0x00ffffff;
    }

    /**
     * The second header word holds the flags byte and then a 24-bit command code. Masking drops
     * the flags.
     */
    public static int getCommandCode(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset + 4) & 0x00ffffff;
    }

    /**
     * Header words are read as signed ints and then widened to unsigned, so identifiers with the
     * top bit set don't come back negative.
     */
    public static long getApplicationId(ByteBuffer buffer, int offset) {
        return MessageHelper.toUnsigned32(buffer.getInt(offset + 8));
    }

    public static long getHopByHopId(ByteBuffer buffer, int offset) {
        return MessageHelper.toUnsigned32(buffer.getInt(offset + 12));
    }

    public static long getRequestHopByHopId(DiameterRequest request) {
        return request.getOriginalHopByHop();
    }

    public static long getEndToEndId(ByteBuffer buffer, int offset) {
        return MessageHelper.toUnsigned32(buffer.getInt(offset + 16));
    }

    public static void setHopByHopIdentifier(DiameterMessage message, long hopByHopId) {
        message.setHopByHopIdentifier(hopByHopId);
    }

    public static void saveOriginalHopByHop(DiameterRequest message, long hopByHopId) {
        message.setOriginalHopByHop(hopByHopId);
    }

    /**
     * The R bit (0x80) in the command flags byte at offset 4 marks a request.
     */
    public static boolean isRequest(ByteBuffer buffer, int offset) {
        return (buffer.get(offset + 4) & 0x80) != 0;
    }

    /**
     * Matches CER requests only; an answer carrying the same command code returns false.
     */
    public static boolean isCapabilitiesExchange(ByteBuffer buffer, int offset) {
        return isRequest(buffer, offset) &&
                getCommandCode(buffer, offset) == MessageCER.code;
    }

    public static String getSessionId(DiameterMessage message) {
        return readSessionId(message.getBuffer(), message.getOffset());
    }

    /**
     * Reads the Session-Id by scanning the raw AVPs rather than a parsed list, and returns null
     * when the AVP is absent or the header length is bad.
     */
    public static String readSessionId(ByteBuffer buffer, int offset) {
        int index = findAvp(buffer, offset, AvpSessionId.code);
        if (index == -1) {
            return null;
        }
        AvpSessionId sessionId = new AvpSessionId(buffer, index);
        return sessionId.getUTF8String();
    }

    /**
     * Always scans from offset 0, so the message must start at the beginning of the buffer.
     */
    public static String getOriginHost(ByteBuffer buffer) {
        int index = findAvp(buffer, 0, AvpOriginHost.code);
        if (index == -1) {
            return null;
        }
        AvpOriginHost originHost = new AvpOriginHost(buffer, index);
        return originHost.getDiameterIdentity();
    }

    public static String getDestinationHost(ByteBuffer buffer, int offset) {
        int index = findAvp(buffer, offset, AvpDestinationHost.code);
        if (index == -1) {
            return null;
        }
        AvpDestinationHost destinationHost = new AvpDestinationHost(buffer, index);
        return destinationHost.getDiameterIdentity();
    }

    public static String getDestinationRealm(ByteBuffer buffer, int offset) {
        int index = findAvp(buffer, offset, AvpDestinationRealm.code);
        if (index == -1) {
            return null;
        }
        AvpDestinationRealm destinationRealm = new AvpDestinationRealm(buffer, index);
        return destinationRealm.getDiameterIdentity();
    }

    /**
     * A RouterAnswer has no standard, so its AVPs are found by scanning its raw buffer; other
     * answers use their parsed AVPs. In both branches a top-level Result-Code takes priority, then
     * the Experimental-Result-Code inside Experimental-Result. If neither is found,
     * MissingAvpException is thrown.
     */
    public static long getResultCode(DiameterAnswer answer) throws MissingAvpException {
        if (RouterAnswer.class.isInstance(answer)) {
            ByteBuffer buffer = answer.getBuffer();
            int offset = answer.getOffset();
            int index = findAvp(buffer, offset, AvpResultCode.code);
            if (index != -1) {
                AvpResultCode resultCode = new AvpResultCode(buffer, index);
                return resultCode.getUnsigned32();
            }
            index = findAvp(buffer, offset, AvpExperimentalResult.code);
            if (index != -1) {
                AvpExperimentalResult experimentalResult = new AvpExperimentalResult(buffer, index);
                DiameterUnsigned32Avp resultCode = (DiameterUnsigned32Avp) experimentalResult.getAvp(AvpExperimentalResultCode.code);
                if (resultCode != null) {
                    return resultCode.getUnsigned32();
                }
            }
        } else {
            DiameterUnsigned32Avp resultCode32 = (DiameterUnsigned32Avp) answer.getAvp(AvpResultCode.code);
            if (resultCode32 != null) {
                return resultCode32.getUnsigned32();
            }
            DiameterGroupedAvp experimentalResult = (DiameterGroupedAvp) answer.getAvp(AvpExperimentalResult.code);
            if (experimentalResult != null) {
                DiameterUnsigned32Avp resultCode = (DiameterUnsigned32Avp) experimentalResult.getAvp(AvpExperimentalResultCode.code);
                if (resultCode != null) {
                    return resultCode.getUnsigned32();
                }
            }
        }
        throw new MissingAvpException(AvpResultCode.code);
    }

    /**
     * Returns the first User-Name in the parsed AVP list, or null. The cast assumes the dictionary
     * built that AVP as an octet-string type.
     */
    public static String getUserName(DiameterMessage message) {
        for (Avp avp : message.getAvpList()) {
            if (avp.getCode() == AvpUserName.code) {
                DiameterOctetStringAvp userName = (DiameterOctetStringAvp) avp;
                return userName.getOctetString();
            }
        }
        return null;
    }

    /**
     * A missing result code is logged at FINE and gives null instead of an exception, so callers
     * must handle null.
     */
    public static DiameterResultCodeType getResultCodeType(DiameterAnswer answer) {
        try {
            return DiameterResultCodeType.fromCode(getResultCode(answer));
        } catch (MissingAvpException e) {
            LoggingUtils.log(logger, Level.FINE, LoggingEnum.MISSING_AVP, "ResultCode", answer, null);
        }
        return null;
    }

    public static void addRouteRecord(DiameterMessage message, String routeRecord) {
        try {
            message.addAvp(new AvpRouteRecord(message.getBuffer(), true, routeRecord));
        } catch (ValidationException e) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "RouteRecord", routeRecord, message, e);
        }
    }

    /**
     * Adds one Redirect-Host per URI of the realm. A URI that fails validation is logged and
     * skipped, and the rest are still added.
     */
    public static void addRedirectHosts(Realm realm, AnswerWithResult answer) {
        for (URI uri : TransportHelper.getUris(realm)) {
            try {
                answer.addAvp(new AvpRedirectHost(answer.getBuffer(), true, uri));
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "RedirectHost", uri.getHost(), answer, e);
            }
        }
    }

    /**
     * Null arguments are skipped. Each AVP is added on its own so that one validation failure
     * doesn't stop the later ones. The capabilities-exchange local AVPs are appended last, and
     * only when ce is non-null.
     */
    public static void addRoutingAvps(DiameterMessage message, String sessionId, String destinationRealm, String destinationHost, CapabilitiesExchange ce) {
        if (sessionId != null) {
            try {
                message.addAvp(new AvpSessionId(message.getBuffer(), true, sessionId));
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "SessionId", sessionId, message, e);
            }
        }

        if (destinationRealm != null) {
            try {
                message.addAvp(new AvpDestinationRealm(message.getBuffer(), true, destinationRealm));
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "DestinationRealm", destinationRealm, message, e);
            }

        }

        if (destinationHost != null) {
            try {
                message.addAvp(new AvpDestinationHost(message.getBuffer(), true, destinationHost));
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "DestinationHost", destinationHost, message, e);
            }
        }

        if (ce != null) {
            ce.addLocalAvps(message.getAvpSet(), message.getBuffer(), message.getCommandCode());
        }
    }

    public static void linkToRequest(DiameterAnswer answer, DiameterRequest request) {
        answer.setRequest(request);
    }

    /**
     * Takes a fresh hop-by-hop id from the pool; the old value is not kept.
     */
    public static void setNextHopByHop(DiameterMessage message, BufferPool bufferPool) {
        message.setHopByHopIdentifier(bufferPool.nextHopByHop());
    }

    /**
     * The original id must be saved before it is overwritten, because restoreHopByHop later reads
     * it back from the request to put it into the answer.
     */
    public static void saveAndReplaceHopByHop(DiameterRequest message, BufferPool bufferPool) {
        LoggingUtils.fine(logger, "Saving request original Hop by Hop Id : " + message.getHopByHopIdentifier());
        saveOriginalHopByHop(message, message.getHopByHopIdentifier());
        long newHopByHopId = bufferPool.nextHopByHop();
        LoggingUtils.fine(logger, "Setting request newHop by Hop Id : " + newHopByHopId);
        setHopByHopIdentifier(message, newHopByHopId);
    }

    /**
     * Requires the answer to be linked to its request through linkToRequest; otherwise
     * getRequest() has nothing to read the saved id from.
     */
    public static void restoreHopByHop(DiameterAnswer answer) {
        long id = getRequestHopByHopId(answer.getRequest());
        LoggingUtils.fine(logger, "Restoring original hopId : " + id);
        setHopByHopIdentifier(answer, id);
    }

    public static void setNextEndToEnd(DiameterMessage message, BufferPool bufferPool) {
        message.setEndToEndIdentifier(bufferPool.nextEndToEnd());

    }

    public static long getOriginStateId(DiameterMessage message) {
        return message.originStateId;
    }

    public static LongKeyMap<Map<String, DiameterAvp>> getAvpMap(DiameterAvpFactory avpFactory) {
        return avpFactory.getNamedAvps();
    }

    public static void setHeaderFields(DiameterAvp avp, int code, boolean mandatory, boolean encrypted, long vendorId) throws ValidationException {
        avp.initHeader(code, mandatory, encrypted, vendorId);
    }

    /**
     * Only UTF8String uses the UTF-8 encoder; every other format goes through the plain string
     * encoder.
     */
    public static ByteBuffer encodeByFormat(AvpFormat format, String value) {
        switch (format) {
            case UTF8String:
                return MessageHelper.encodeUtf8String(value);
            default:
                return MessageHelper.encodeString(value);
        }
    }

    /**
     * Reads the command code, application id and R bit from the header at offset 0, then hands the
     * buffer to the stack's parser. Requests also get the stack's buffer pool. parseAnswer can
     * return null, so this method can too.
     */
    public static DiameterMessage decodeMessage(byte[] msgData, Stack stack) throws ValidationException {
        ByteBuffer buffer = ByteBuffer.wrap(msgData);
        int commandCode = getCommandCode(buffer, 0);
        long applicationID = getApplicationId(buffer, 0);
        boolean isRequest = isRequest(buffer, 0);

        DiameterParser codec = (DiameterParser) TransportHelper.getCodec(stack);
        if (isRequest) {
            return codec.parseRequest(buffer, 0, commandCode, applicationID, TransportHelper.getBufferPool(stack));
        } else {
            return codec.parseAnswer(buffer, 0, commandCode, applicationID);
        }
    }

    /**
     * Builds an answer in a pooled buffer. The command code, application id and both identifiers
     * are copied in as given. Then the session id and any local capabilities AVPs are added,
     * followed by the result code and an optional failed AVP.
     */
    public static AnswerWithResult createMessageFromBuffer(ByteBufferWrapper wrapper, CapabilitiesExchange ce, int commandCode, long applicationId, long hopByHopIdentifier, long endToEndIdentifier, String originalHost, String originalSessionId, long resultCode, DiameterAvp failedAvp) {
        AnswerWithResult answer = new AnswerWithResult(wrapper.getBuffer(), commandCode, applicationId, hopByHopIdentifier, endToEndIdentifier);
        addRoutingAvps(answer, originalSessionId, null, null, ce);
        answer.addResultCode(resultCode, failedAvp);
        return answer;
    }

    /**
     * Copies the request's command code, application id, hop-by-hop and end-to-end ids so that the
     * answer matches the request. No capabilities exchange is passed, so no local AVPs are added.
     */
    public static AnswerWithResult createAnswerMessage(DiameterRequest request, String sessionID, long resultCode, String logContext) {
        return DiameterCodecUtils.createMessageFromBuffer(request.bufferPool.getBufferWrapper(false), null, request.getCommandCode(), request.getApplicationId(), request.getHopIdentifier(), request.getEndToEndIdentifier(), logContext, sessionID, resultCode, null);
    }

    /**
     * Sums each AVP's length rounded up to four bytes, which is the space the AVPs take on the
     * wire.
     */
    static int getTotalPaddedLength(List<DiameterAvp> avpList) {
        int totalLength = 0;
        for (DiameterAvp avp : avpList) {
            totalLength += getPaddedLength(avp.getLength());
        }
        return totalLength;
    }

    /**
     * Subtracting (length >> 2) * 4 leaves length modulo 4 without a division. For example, 10 - 8
     * = 2, which gives a pad of 2.
     */
    public static int getPaddingLength(int dataLength) {
        return PADDING_TABLE[(dataLength - ((dataLength >> 2) * 4))];
    }

    static long getAvpCode(ByteBuffer buffer, int offset) {
        int avpCode = buffer.getInt(offset);
        return MessageHelper.toUnsigned32(avpCode);
    }

    /**
     * The AVP flags share the second word with the length, so the mask strips them.
     */
    static int getAvpLength(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset + 4) & DiameterAvp.lengthMask;
    }

    /**
     * The Vendor-Id field at offset 8 exists only when the V flag is set. Otherwise the AVP
     * belongs to the base standard's vendor.
     */
    static long getAvpVendorId(ByteBuffer buffer, int offset) {
        if (hasVendorId(buffer, offset)) {
            int vendorId = buffer.getInt(offset + 8);
            return MessageHelper.toUnsigned32(vendorId);
        } else {
            return Standard.Base.vendorId;
        }
    }

    /**
     * Packs the AVP flags with V=0x80, M=0x40, P=0x20 and rBit=0x10. For example, V and M set
     * gives 0xC0.
     */
    static byte buildAvpFlags(boolean vBit, boolean mBit, boolean pBit, boolean rBit) {
        byte flags = 0x00;
        if (vBit) {
            flags |= 0x80;
        }
        if (mBit) {
            flags |= 0x40;
        }
        if (pBit) {
            flags |= 0x20;
        }
        if (rBit) {
            flags |= 0x10;
        }
        return flags;
    }

    /**
     * The parameter order (p, r, e) differs from the bit order (R=0x80, P=0x40, E=0x20). For
     * example, pBit=true and rBit=true give 0xC0.
     */
    static byte buildCommandFlags(boolean pBit, boolean rBit, boolean eBit) {
        byte flags = 0x00;
        if(rBit) {
            flags |= 0x80;
        }
        if(pBit) {
            flags |= 0x40;
        }
        if (eBit) {
            flags |= 0x20;
        }
        return flags;
    }

    /**
     * A grouped Vendor-Specific-Application-Id must hold one or two children. It needs exactly one
     * of Auth- or Acct-Application-Id, and Vendor-Id is optional. None of the application ids
     * throws MissingAvpException, and both throw ResourceExhaustedException. For example,
     * Vendor-Id with Auth-Application-Id gives an Auth DiameterApplicationId that carries the
     * vendor.
     */
    static ApplicationId parseVendorSpecificAppId(DiameterGroupedAvp vendorAppId) throws AbstractDiameterException {
        int childCount = vendorAppId.getAvpCount();
        if (childCount > 2) {
            throw new ResourceExhaustedException("Too many AVPs in Vendor-Specific-Application-Id AVP in " + vendorAppId);
        } else if (childCount == 0) {
            throw new MissingAvpException("Missing AVPs in Vendor-Specific-Application-Id AVP in " + vendorAppId, AvpVendorSpecificApplicationId.code);
        }

        DiameterUnsigned32Avp vendorIdAvp = (DiameterUnsigned32Avp) vendorAppId.getAvp(AvpVendorId.code);
        DiameterUnsigned32Avp authAppIdAvp = (DiameterUnsigned32Avp) vendorAppId.getAvp(AvpAuthApplicationId.code);
        DiameterUnsigned32Avp acctAppIdAvp = (DiameterUnsigned32Avp) vendorAppId.getAvp(AvpAccountingApplicationId.code);
        long vendorId;
        long appId;
        if (vendorIdAvp == null) {
            if(authAppIdAvp == null) {
                if (acctAppIdAvp == null) {
                    throw new MissingAvpException("No application Id AVP found in " + vendorAppId);
                } else {
                    appId = acctAppIdAvp.getUnsigned32();
                    return new DiameterApplicationId(appId, ApplicationType.Acc);
                }
            } else {
                if (acctAppIdAvp == null) {
                    appId = authAppIdAvp.getUnsigned32();
                    return new DiameterApplicationId(appId, ApplicationType.Auth);
                } else {
                    throw new ResourceExhaustedException("Too many application Id AVPs found in " + vendorAppId);
                }
            }
        } else {
            vendorId = vendorIdAvp.getUnsigned32();
            if(authAppIdAvp == null) {
                if (acctAppIdAvp == null) {
                    throw new MissingAvpException("No application Id AVP found in " + vendorAppId);
                } else {
                    appId = acctAppIdAvp.getUnsigned32();
                    return new DiameterApplicationId(appId, vendorId, ApplicationType.Acc);
                }

            } else {
                if (acctAppIdAvp == null) {
                    appId = authAppIdAvp.getUnsigned32();
                    return new DiameterApplicationId(appId, vendorId, ApplicationType.Auth);
                } else {
                    throw new ResourceExhaustedException("Too many application Id AVPs found in " + vendorAppId);
                }
            }
        }
    }

    static int getPaddedLength(int dataLength) {
        return dataLength + getPaddingLength(dataLength);
    }

    /**
     * Builds a Diameter Address payload: two bytes for the address family followed by the raw
     * address. The first byte stays 0. A 16-byte address is tagged IPv6 and any other length IPv4.
     */
    static byte[] encodeAddress(InetAddress address) {
        byte[] addressBytes = address.getAddress();
        byte[] compoundAddress = new byte[addressBytes.length + 2];
        System.arraycopy(addressBytes, 0, compoundAddress, 2, addressBytes.length);
        if (addressBytes.length == 16) {
            compoundAddress[1] = IPV6_ADDRESS_TYPE;
        } else {
            compoundAddress[1] = IPV4_ADDRESS_TYPE;
        }
        return compoundAddress;
    }

    /**
     * Only the second byte is checked against the family codes. The remaining bytes are passed to
     * toInetAddress without comparing their count to the family.
     */
    static InetAddress decodeAddress(byte[] data) throws InetAddressValidationException {
        if (data == null || data.length < 2 || data[1] != IPV4_ADDRESS_TYPE && data[1] != IPV6_ADDRESS_TYPE) {
            throw new InetAddressValidationException("Not an IPv4 or IPv6 " + data);
        }
        byte[] addressBytes = new byte[data.length - 2];
        System.arraycopy(data, 2, addressBytes, 0, addressBytes.length);
        return MessageHelper.toInetAddress(addressBytes);
    }


    /**
     * Converts to whole seconds since 1900 using integer division, so sub-second precision is
     * dropped. It keeps the last four of the eight bytes that toBytes produces. Dates after
     * MAX_DATE throw instead of wrapping.
     */
    static byte[] encodeTime(Date date) throws InvalidAvpValueException {
        if (date.getTime() > MAX_DATE.getTime()) {
            throw new InvalidAvpValueException(StringUtils.getString(LoggingEnum.ILLEGAL_DATE_VALUE, date, MAX_DATE));
        }
        long secondsSinceEpoch = (date.getTime() + NTP_EPOCH_OFFSET_MILLIS) / 1000L;

        byte[] longBuffer = MessageHelper.toBytes(secondsSinceEpoch);

        byte[] timeBuffer = new byte[4];
        System.arraycopy(longBuffer, 4, timeBuffer, 0, 4);
        return timeBuffer;
    }

    /**
     * Only the first four bytes of data are read, and data must hold at least four. They go into
     * the last four slots of a zeroed eight-byte buffer, and the 1900-based seconds are then
     * shifted to Java milliseconds.
     */
    static Date decodeTime(byte[] data) {
        byte[] secBuffer = new byte[8];
        System.arraycopy(data, 0, secBuffer, 4, 4);
        long seconds = MessageHelper.fromBytes(secBuffer);
        return new Date(seconds * 1000L - NTP_EPOCH_OFFSET_MILLIS);
    }

    static void applyMessageRules(DiameterAvpFactory avpFactory, DiameterMessage message) throws ValidationException {
        avpFactory.handleMessage(message);
    }

    /**
     * Reads the flags byte at offset 4 of an AVP header.
     */
    public static boolean hasVendorId(ByteBuffer buffer, int offset) {
        return (buffer.get(offset + 4) & DiameterAvp.vendorFlagMask) != 0;    //First bit in the field indicate is avp has VendorId
    }

    /**
     * Tests 0x40 in the byte at offset 4. In a message header that byte is the command flags and
     * this bit is P.
     */
    public static boolean isProxiable(ByteBuffer buffer, int offset) {
        return (buffer.get(offset + 4) & 0x40) != 0;
    }

    /**
     * Returns the offset of the first top-level AVP whose code matches; the vendor id is not
     * compared. It returns -1 when no AVP matches, when the declared length runs past the buffer
     * limit, or when an AVP length is zero or negative. Without that last check the loop would
     * never advance.
     */
    private static int findAvp(ByteBuffer buffer, int offset, int code) {
        // Skip the 20 byte message header
        int position = offset + DiameterMessage.HEADER_LENGTH;
        int length = getMessageLength(buffer, offset);
        int maxOffset = offset + length;
        if (buffer.limit() < maxOffset) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.UNEXPECTED_COMMAND_LENGTH, length, null);
            return -1;
        }

        while (position < maxOffset) {
            if (getAvpCode(buffer, position) == code) {
                return position;
            }
            int avpLen = getAvpLength(buffer, position);
            if (avpLen <= 0) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.UNEXPECTED_AVP_LENGTH, avpLen, null);
                return -1;
            }
            // AVPs are padded to four-byte boundaries on the wire, so the step uses the padded
            // length. For example, a 13-byte AVP moves the position forward by 16.
            position += getPaddedLength(avpLen);    //Go to next Avp
        }
        return -1;
    }

    public static void finalizeMessage(DiameterMessage message) {
        message.expandBuffer();
    }

    public static long getAvpKeyCode(DiameterAvp avp) {
        return avp.getKeyCode();
    }

    public static AvpSet createAvpSet(DiameterAvpFactory factory, ByteBuffer buffer, int start, int length, long applicationId) {
        return factory.parseAvpSet(buffer, start, length, applicationId);
    }

    /**
     * Orders Session-Id ahead of every other AVP and sorts the rest by name.
     */
    static class SessionIdFirstComparator implements Comparator<Avp> {
        public int compare(Avp a, Avp a1) {
            if (a.getCode() == AvpSessionId.code) {
                return -1;
            } else if(a1.getCode() == AvpSessionId.code) {
                 return 1;
            } else {
                 return a.getName().compareTo(a1.getName());
            }
        }

        @Override
        public boolean equals(Object object) {
            throw new UnsupportedOperationException();
        }
    }
}
