/*
 * Offers the same value-based vendor-specific AVP builders and lookups as
 * DiameterVendorSpecificAvpSet, but never throws ValidationException. Each add wraps construction
 * and registration in a try block and logs any ValidationException as a warning naming the AVP
 * code. In that case it returns null. There are no typed-object overloads here. Grouped adds
 * return a new NE wrapper over the child set on the same buffer, so a chain of nested adds must
 * check for null at every level.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.IPFilter;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public final class DiameterVendorSpecificAvpSetNE {
    static final Logger logger = Logger.getLogger(DiameterVendorSpecificAvpSetNE.class.getName());

    /**
     * Shared with each AVP created here and each nested wrapper, so the whole tree builds into one
     * buffer.
     */
    private final ByteBuffer buffer;
    /**
     * Where successful adds are registered; a nested wrapper holds the grouped AVP's own set.
     */
    private final AvpSet avpSet;

    public DiameterVendorSpecificAvpSetNE(ByteBuffer buffer, AvpSet avpSet) {
        this.buffer = buffer;
        this.avpSet = avpSet;
    }

    /**
     * Null comes back whether the constructor or avpSet.addAvp threw, so the caller cannot tell
     * which step failed. In the second case the grouped AVP was built but is not in the set.
     */
    public DiameterVendorSpecificAvpSetNE addGroupedAvp(int avpCode, long vendorId, boolean mandatory) {
        try {
            DiameterGroupedAvp avpItem = new DiameterVendorSpecificGroupedAvp(buffer, avpCode, mandatory, vendorId);
            avpSet.addAvp(avpItem);
            return new DiameterVendorSpecificAvpSetNE(buffer, avpItem.avpSet);
        } catch (ValidationException e) {
            LoggingUtils.warning(logger, "Failed to create grouped AVP for code " + avpCode, e);
            return null;
        }
    }

    /**
     * Failures never reach the caller: a ValidationException from building or registering becomes
     * a logged warning and a null return, so every result must be null-checked.
     */
    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, byte[] data, AvpFormat format) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer,avpCode, mandatory, vendorId, data, format);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            LoggingUtils.warning(logger, "Failed to create raw AVP for code " + avpCode, e);
            return null;
        }
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, int value, AvpFormat format) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value, format);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            LoggingUtils.warning(logger, "Failed to create Integer32 AVP for code " + avpCode, e);
            return null;
        }
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, float value) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            LoggingUtils.warning(logger, "Failed to create Float32 AVP for code " + avpCode, e);
            return null;
        }
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, double value) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            LoggingUtils.warning(logger, "Failed to create Float64 AVP for code " + avpCode, e);
            return null;
        }
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, long value, AvpFormat format) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value, format);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            // If this catch runs with a null format, format.name() throws NullPointerException,
            // which escapes in place of the null return.
            LoggingUtils.warning(logger, "Failed to create " + format.name() + " AVP for code " + avpCode, e);
            return null;
        }
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, URI value) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            LoggingUtils.warning(logger, "Failed to create URI AVP for code " + avpCode, e);
            return null;
        }
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, InetAddress value) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            LoggingUtils.warning(logger, "Failed to create Address AVP for code " + avpCode, e);
            return null;
        }
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, Date value) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            LoggingUtils.warning(logger, "Failed to create Time AVP for code " + avpCode, e);
            return null;
        }
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, IPFilter value) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            LoggingUtils.warning(logger, "Failed to create IPFilter AVP for code " + avpCode, e);
            return null;
        }
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, String data, AvpFormat format) {
        try {
            DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, data, format);
            avpSet.addAvp(avpItem);
            return avpItem;
        } catch (ValidationException e) {
            // Concatenation prints a null format as "null", so here the warning is still logged
            // and null returned.
            LoggingUtils.warning(logger, "Failed to create " + format + " AVP for code " + avpCode, e);
            return null;
        }
    }

    /**
     * Lookups delegate unchanged and catch nothing, matching the strict class.
     */
    public DiameterAvp getAvp(int avpCode) {
        return avpSet.getAvp(avpCode);
    }

    public List<DiameterAvp> getAvpList(int avpCode) {
        return avpSet.getAvpList(avpCode);
    }

    public List<DiameterAvp> getAvpListOrNull(int avpCode) {
        return avpSet.getAvpListOrNull(avpCode);
    }

    /**
     * Returns the core Avp type, so Diameter-specific use needs a cast.
     */
    public Avp getAvp(int avpCode, long vendorId) {
        return avpSet.getAvp(avpCode, vendorId);
    }

    public List<DiameterAvp> getAvpList(int avpCode, long vendorId) {
        return avpSet.getAvpList(avpCode, vendorId);
    }

    public List<DiameterAvp> getAvpListOrNull(int avpCode, long vendorId) {
        return avpSet.getAvpListOrNull(avpCode, vendorId);
    }

}
