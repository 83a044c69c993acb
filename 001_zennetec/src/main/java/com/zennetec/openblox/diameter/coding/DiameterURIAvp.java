package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;

public abstract class DiameterURIAvp extends DiameterOctetStringAvp {

    private static final AvpFormat format = AvpFormat.DiameterURI;


    protected DiameterURIAvp() {}

    /**
     * @param buffer the byte buffer containing the binary representation of the AVP
     * @param offset the offset in the byte buffer
     * @see DiameterAvp#parse(java.nio.ByteBuffer, int)
     */
    protected DiameterURIAvp(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }


    /**
     * Creates and encodes a AVP of type DiameterURI into a byte buffer
     *
     * @param buffer    the byte buffer where to write the binary representation of the AVP
     * @param code      the AVP code
     * @param mandatory the value of the 'm' bit
     * @param vendorId  the AVP vendorId
     * @param uri       the uri value of the AVP
     *
     * @throws AbstractDiameterException
     *          if URI is null
     */
    protected DiameterURIAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, URI uri)
            throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
        // Stored as the URI's string form; a null uri throws nullValueError and sets no data.
        if (uri != null)
            super.appendData(MessageHelper.encodeString(uri.toString()));
        else
            throw nullValueError;
    }

    /*
        * @see
        * com.zennetec.openblox.diameter.coding.DiameterAvp#getAvpFormat()
        */
    public AvpFormat getAvpFormat() {
        return format;
    }


    public URI getDiameterURI() throws InvalidAvpValueException {
        // Re-parsed on every call; a syntax error comes back as InvalidAvpValueException with the
        // text.
        String val = getOctetString();
        try {
            return new URI(val);
        } catch (URISyntaxException e) {
            throw new InvalidAvpValueException("Failed to create URI from " + val, e);
        }
    }
}
