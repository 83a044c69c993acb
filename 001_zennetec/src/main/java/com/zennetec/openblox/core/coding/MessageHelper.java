/*
 * Static gateway that lets code outside Message and Avp reach their protected and package-private
 * members (hop identifier, buffer, offset, callback, timestamp, write, external serialization),
 * plus numeric and byte conversions and charset-based string coding. init must run first: it fills
 * the shared static charset name, the two string codecs and the two checking flags, and until then
 * the string methods hit null codecs. When the configuration passed to init is mutable, the nested
 * listeners later rewrite those static fields as settings change, so every caller sees the new
 * values at once.
 */
package com.zennetec.openblox.core.coding;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.CodingException;
import com.zennetec.openblox.core.exceptions.InetAddressValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.threads.Finishable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MessageHelper {
    private static final Logger logger = Logger.getLogger(MessageHelper.class.getName());

    /**
     * Set by init and by CharsetNameListener; read as a static field by other code.
     */
    public static String charsetName;
    public static boolean checkProtocolErrors;
    static boolean checkOutgoingMessages;

    /**
     * Largest value an unsigned 32-bit field can hold, 2^32 - 1.
     */
    private static final long MAX_UNSIGNED32 = 4294967295L;

    /**
     * "UTF8" is an alias Java's charset lookup accepts for UTF-8.
     */
    private static final String UTF8_CHARSET_NAME = "UTF8"; 

    private static StringCodec utf8Codec;
    private static StringCodec charsetCodec;

    public static void setHopIdentifier(Message message, long identifier) {
        message.setHopIdentifier(identifier);
    }

    public static void reset(Message message) {
        message.reset();
    }

    public static void setOriginPeer(Message message, Peer peer) {
        message.setOriginPeer(peer);
    }

    public static Peer getOriginPeer(Message message) {
        return message.getOriginPeer();
    }

    public static void setDestinationPeer(Message message, Peer peer) {
        message.setDestinationPeer(peer);
    }

    public static Peer getDestinationPeer(Message message) {
        return message.getDestinationPeer();
    }

    public static void write(Message message, ByteBuffer buffer) {
        message.write(buffer);
    }

    /**
     * Returns null when outgoing checking is off, so callers must treat null as "not validated"
     * rather than as a passing record.
     */
    public static ValidationRecord validateMessage(Message message) {

        if (checkOutgoingMessages) {
            return message.validate();
        }

        return null;
    }

    public static ByteBuffer getBuffer(Message message) {
        return message.buffer;
    }

    public static int getOffset(Message message) {
        return message.offset;
    }

    public static void setCallback(Message message, Finishable callback) {
        message.setCallback(callback);
    }

    public static Finishable getCallback(Message message) {
        return message.getCallback();
    }

    public static Finishable takeCallback(Message message) {
        return message.takeCallback();
    }

    /**
     * Adds 0x100 to negative bytes to get the unsigned value, then left-pads to two digits: -1
     * gives 255 and "FF", 10 gives "A" and then "0A".
     */
    public static String toHex(byte b) {

        int i = b;
        if (b < 0) {
            i = 0x100 + b;
        }
        String hexString;
        hexString = Integer.toHexString(i).toUpperCase();
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        return hexString;

    }

    public static void writeExternal(Message message, ObjectOutput oo) throws IOException {
        message.writeExternal(oo);
    }

    public static void readExternal(Message message, ObjectInput oi) {
        message.readExternal(oi);
    }

    public static void init(Configuration parameters) {

        // retrieve the default charset name
        charsetName = parameters.getStringValue(Parameter.CharsetName);
        // A missing setting falls back to the platform default charset.
        if (charsetName == null) {
            charsetName = Charset.defaultCharset().toString();
        }

        // Both codecs are built here, before the name check below, from the name as read at this
        // point.
        charsetCodec = CoreFactory.createStringCodec(charsetName);
        utf8Codec = CoreFactory.createStringCodec(UTF8_CHARSET_NAME);

        checkProtocolErrors = parameters.getBooleanValue(Parameter.CheckProtocolErrors);
        checkOutgoingMessages = parameters.getBooleanValue(Parameter.CheckOutgoingMessages);


        // make sure the charset is valid
        try {
            // A name Charset.forName rejects is logged as a warning and replaced by the default
            // charset's name.
            Charset.forName(charsetName);
        } catch (RuntimeException re) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_CHARSET, charsetName, null);
            charsetName = Charset.defaultCharset().name();

        }
        StringBuilder builder = new StringBuilder("CheckProtocolErrors:");
        builder.append(checkProtocolErrors)
               .append(" CheckOutgoingMessages:")
               .append(checkOutgoingMessages)
               .append(" DefaultCharsetName:")
               .append(charsetName);
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, builder.toString(), null);

        // Listeners are attached only for mutable configurations; otherwise the values read above
        // stay until init is called again.
        if (MutableConfiguration.class.isInstance(parameters) == true) {
            MutableConfiguration config = (MutableConfiguration) parameters;
            config.addConfigurationChangedListener(Parameter.CheckProtocolErrors, new CheckProtocolErrorsListener());
            config.addConfigurationChangedListener(Parameter.CheckOutgoingMessages, new CheckOutgoingListener());
            config.addConfigurationChangedListener(Parameter.CharsetName, new CharsetNameListener());
        }

    }

    public static void addAvpDefinition(AvpRegistry registry, Standard standard, RegistryLoader loader) {
        registry.register(standard, loader);
    }

    public static void addCommandDefinition(ProtocolStack stack, Standard standard, StandardLoader loader) {
        stack.registerStandard(standard, loader);
    }

    public static void addAvp(AvpRegistry registry, Avp avp) {
        registry.handleAvp(avp);
    }

    public static AvpRegistry getAvpRegistry(ProtocolStack stack) {
        return stack.dictionary;
    }

    public static Standard getStandard(ProtocolStack stack, long appId) {
        return stack.getStandardById(appId);
    }

    /**
     * InetAddress.getByAddress accepts only 4-byte (IPv4) or 16-byte (IPv6) arrays; any other
     * length raises UnknownHostException, which is rethrown as the validation exception.
     */
    public static InetAddress toInetAddress(byte[] data) throws InetAddressValidationException {
        try {
            return InetAddress.getByAddress(data);
        } catch (UnknownHostException e) {
           throw new InetAddressValidationException(e);
        }
    }

    /**
     * Big-endian: the most significant byte goes to index 0, so 0x0102 becomes seven leading zero
     * bytes except the last two, 0x01 then 0x02.
     */
    public static byte[] toBytes(long value) {
        byte[] result = new byte[8];
        result[0] = (byte) ((value >> 56) & 0xFF);
        result[1] = (byte) ((value >> 48) & 0xFF);
        result[2] = (byte) ((value >> 40) & 0xFF);
        result[3] = (byte) ((value >> 32) & 0xFF);
        result[4] = (byte) ((value >> 24) & 0xFF);
        result[5] = (byte) ((value >> 16) & 0xFF);
        result[6] = (byte) ((value >> 8) & 0xFF);
        result[7] = (byte) ((value) & 0xFF);
        return result;
    }

    public static long fromBytes(byte[] data) {
        // The assert runs only with assertions enabled; otherwise a shorter array fails with
        // ArrayIndexOutOfBoundsException and bytes after index 7 are ignored.
        assert data.length == 8;
        // Each byte is masked with 0xFF before widening so a negative byte such as 0x80 does not
        // sign-extend and set all the higher bits.
        return (((long) (data[0] & 0xFF)) << 56) |
               (((long) (data[1] & 0xFF)) << 48) |
               (((long) (data[2] & 0xFF)) << 40) |
               (((long) (data[3] & 0xFF)) << 32) |
               (((long) (data[4] & 0xFF)) << 24) |
               (((long) (data[5] & 0xFF)) << 16) |
               (((long) (data[6] & 0xFF)) << 8) |
               (((long) (data[7] & 0xFF)));
    }

    public static long toUnsigned32(int value) {
        // Negative ints get 2^32 added. Because value is cast to long first, the sum is done in
        // long and does not overflow: -1 becomes 4294967295.
        return (value >= 0) ? value : (long) value + Integer.MAX_VALUE + Integer.MAX_VALUE + 2L; 
    }
    
    public static int fromUnsigned32(long unsigned32Value) throws CodingException {
        // Accepts only 0 through 2^32 - 1 and throws CodingException for anything else.
        if (unsigned32Value > MAX_UNSIGNED32 || unsigned32Value < 0) {
            throw new CodingException("Expecting Unsigned32, value is " + unsigned32Value);
        }
        // Values above Integer.MAX_VALUE have 2^32 subtracted to get the same bit pattern as a
        // negative int: 4294967295 gives -1 and 2147483648 gives Integer.MIN_VALUE.
        return (unsigned32Value <= Integer.MAX_VALUE) ? (int) unsigned32Value : (int)(unsigned32Value - Integer.MAX_VALUE - Integer.MAX_VALUE - 2); 
    }
    
    /**
     * Null in gives null out. The codec comes from init, so a call before init throws
     * NullPointerException for non-null input.
     */
    public static String decodeString(byte[] arr) {
        if (arr == null) {
            return null;
        }
        return charsetCodec.decode(arr);
    }
    
    public static ByteBuffer encodeString(String str) {
        if (str == null) {
            return null;
        }
        return charsetCodec.encode(str);
    }
    
    /**
     * Same null handling as decodeString, but always uses the UTF-8 codec whatever the configured
     * charset is.
     */
    public static String decodeUtf8String(byte[] arr) {
        if (arr == null) {
            return null;
        }
        return utf8Codec.decode(arr);
    }
    
    public static ByteBuffer encodeUtf8String(String str) {
        if (str == null) {
            return null;
        }
        return utf8Codec.encode(str);        
    }
    
    /**
     * An offset of -1 means "use the buffer's current position", matching what Avp's buffer-only
     * constructor does.
     */
    public static void attachBuffer(Avp avp, ByteBuffer buffer, int offset) {
        avp.setBuffer(buffer);
        avp.setOffset((offset == -1) ? buffer.position() : offset);        
    }

    public static void setTimestampNow(Message message) {
        message.setTimestamp(System.currentTimeMillis());        
    }

    public static void setTimestamp(Message message, long timestamp) {
        message.setTimestamp(timestamp);        
    }

    public static long getTimestamp(Message message) {
        return message.getTimestamp();        
    }

    public static int getAvpLength(Avp avp) {
        return avp.getLength();
    }
    
    static class CheckProtocolErrorsListener implements ConfigurationChangedListener {

        @Override
        public boolean elementChanged(String oldValue, String newValue) {
            // Boolean.parseBoolean yields true only for "true" in any case; null or any other text
            // turns checking off.
            checkProtocolErrors = Boolean.parseBoolean(newValue);
            return true;
        }
    }

    static class CheckOutgoingListener implements ConfigurationChangedListener {

        @Override
        public boolean elementChanged(String oldValue, String newValue) {
            checkOutgoingMessages = Boolean.parseBoolean(newValue);
            return true;
        }

    }
    

    static class CharsetNameListener implements ConfigurationChangedListener {

        @Override
        public boolean elementChanged(String oldValue, String newValue) {
            // A null new value keeps the current name; only the name field changes here.
            if (newValue != null) {
                charsetName = newValue;
            }
            return true;
        }
    }

}
