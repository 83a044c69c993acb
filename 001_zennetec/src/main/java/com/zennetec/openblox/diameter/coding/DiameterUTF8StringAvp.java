package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

public abstract class DiameterUTF8StringAvp extends DiameterOctetStringAvp {




    private static final AvpFormat format = AvpFormat.UTF8String;


    protected DiameterUTF8StringAvp() {
    }


    protected DiameterUTF8StringAvp(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }


    /**
     * Creates and encodes a AVP of type UTF8 String into a byte buffer
     *
     * @param buffer    the buffer where to write the binary representation of the AVP
     * @param code      the AVP code
     * @param mandatory the value of the 'm' bit
     * @param vendorId  the AVP vendorId
     * @param value     the AVP data as a String
     *
     * @throws AbstractDiameterException
     */
    protected DiameterUTF8StringAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, String value) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
        // UTF-8 encoding, where the parent's String constructor uses encodeString; no null check
        // here.
        super.appendData(MessageHelper.encodeUtf8String(value));
    }

    /**
     * @see com.zennetec.openblox.diameter.coding.DiameterAvp#getData()
     */
    public String getData() {
        // Overridden so getData decodes as UTF-8, not as a plain octet string.
        return getUTF8String();
    }

    public String toString() {
        try {
            // If decoding throws a RuntimeException, the AVP prints with a null value instead of
            // failing.
            return format(getUTF8String());
        } catch (RuntimeException e) {
            return format(null);
        }
    }

    /**
     * Gets the value of an AVP of type UTF8 String
     */
    public final String getUTF8String() {
        return MessageHelper.decodeUtf8String(getRaw());
    }

    /*
        * @see
        * com.zennetec.openblox.diameter.coding.DiameterAvp#getAvpFormat()
        */
    public AvpFormat getAvpFormat() {
        return format;
    }


}
