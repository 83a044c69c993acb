package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.OutOfResourcesException;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * Time Avp data format
 *
 */
public abstract class DiameterTimeAvp extends DiameterOctetStringAvp {

    private static final AvpFormat format = AvpFormat.Time;
    /**
     * Time data is always 4 bytes.
     */
    private static final int size = 4;


    protected DiameterTimeAvp() {

    }

    /**
     * @param buff   the byte buffer containing the binary representation of the AVP
     * @param offset the offset in the byte buffer where to start reading data
     * @see DiameterAvp#parse(java.nio.ByteBuffer, int)
     */
    protected DiameterTimeAvp(ByteBuffer buff, int offset) {
        super(buff, offset);
    }


    /**
     * @param buff      the byte buffer where to write the binary representation of the AVP
     * @param code      the AVP code
     * @param mandatory the value of the 'm' bit
     * @param vendorId  the AVP vendorId ID
     * @param object    the time value of the AVP bytes
     * @throws AbstractDiameterException
     */
    protected DiameterTimeAvp(ByteBuffer buff, int code, boolean mandatory, long vendorId, Date object)
            throws AbstractDiameterException {
        super(buff, code, mandatory, vendorId);
        super.setData(DiameterCodecUtils.encodeTime(object));
    }

    public String toString() {

        try {
            // A null from getTime causes a NullPointerException, caught below so the AVP prints
            // with a null value.
            return format(getTime().toString());
        } catch (Exception e) {
            return format(null);
        }
    }

    /**
     * Reads the AVP data format value
     *
     * @return the value of the Time format AVP
     */
    public Date getTime() {
        return DiameterCodecUtils.decodeTime(getRaw());
    }

    /**
     * @see com.zennetec.openblox.diameter.coding.DiameterAvp#getAvpFormat()
     */
    public AvpFormat getAvpFormat() {
        return format;
    }


    protected void validate() throws AbstractDiameterException {

        super.validate();
        // Data must be exactly 4 bytes, e.g. an 8-byte AVP header requires a total length of 12.
        if (getLength() != getHeaderLength() + size) {
            throw new OutOfResourcesException(this);
        }
    }

}
