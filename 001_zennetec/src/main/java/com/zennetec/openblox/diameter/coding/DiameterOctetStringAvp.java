package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;

import java.nio.ByteBuffer;

public abstract class DiameterOctetStringAvp extends DiameterAvp {

    /**
     * Subclasses hide this with their own format field and getAvpFormat override.
     */
    private static final AvpFormat format = AvpFormat.OctetString;


    protected DiameterOctetStringAvp() {
    }

    /**
     * Parses a AVP of type 'Octet String' from a byte buffer
     *
     * @param buffer  a byte buffer containing the binary representation of the AVP
     * @param offset  the offset in the byte buffer
     */
    protected DiameterOctetStringAvp(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Creates and encodes a AVP of type 'Octet String' into a byte buffer
     *
     * @param buffer    a byte buffer where to write the binary representation of the AVP
     * @param code      the AVP code
     * @param mandatory the value of the 'm' bit
     * @param vendorId  the AVP vendorId
     * @param value     the AVP data as a string
     *
     * @throws AbstractDiameterException if value is null
     */
    protected DiameterOctetStringAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, String value)
            throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
        // A null value is rejected before any data is set.
        if (value == null) {
            throw new InvalidAvpValueException(StringUtils.getString(
                    LoggingEnum.MISSING_VALUE, getClass().getSimpleName()));
        }
        // The string goes through encodeString and setRawData; the byte[] constructor instead uses
        // setData unchanged.
        super.appendData(MessageHelper.encodeString(value));
    }

    protected DiameterOctetStringAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, byte[] value) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
        if (value == null) {
            throw new InvalidAvpValueException(StringUtils.getString(
                    LoggingEnum.MISSING_VALUE, getClass().getSimpleName()));
        }
        super.setData(value);
    }

    /**
     * Leaves the data unset; the subclass is expected to supply it.
     */
    protected DiameterOctetStringAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
    }

    /**
     * @see com.zennetec.openblox.diameter.coding.DiameterAvp#getData()
     */
    public String getData() {
        return getOctetString();
    }

    public String toString() {
        try {
            // If decoding throws a RuntimeException, the AVP prints with a null value instead of
            // failing.
            return format(getOctetString());
        } catch (RuntimeException e) {
            return format(null);
        }
    }

    /**
     * Gets the value of the AVP of type Octet String
     *
     * @return the decoded value, or null if the AVP has no buffer
     */
    public final String getOctetString() {
        // returns null if the object was not yet initialized
        if (buffer == null)
            return null;

        // Decoded with encodeString's counterpart, not UTF-8; see DiameterUTF8StringAvp.
        return MessageHelper.decodeString(getRaw());
    }

    /**
     * @return the octet payload as a byte array
     */
    public byte[] getRawOctetString() {
        return getRaw();
    }


    /*
	 * @see
	 * com.zennetec.openblox.diameter.coding.DiameterAvp#getAvpFormat()
	 */
    public AvpFormat getAvpFormat() {
        return format;
    }


}
