/*
 * Represents one octet-string AVP with code 908 under vendor 10415. It supplies the base coding
 * class with the fixed code, vendor, name and flag rules used when this AVP is decoded from a
 * buffer or encoded into one.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpMBMSSessionIdentity extends DiameterOctetStringAvp {
    public static final String name = "MBMSSessionIdentity";
    public static final int code = 908;
    public static final long vendorId = 10415L;

    /**
     * Decoding path: the body only points the base class at the AVP starting at pos in the buffer.
     */
    public AvpMBMSSessionIdentity(ByteBuffer buffer, int pos) {
        super(buffer, pos);
    }

    public AvpMBMSSessionIdentity(ByteBuffer buffer, boolean mandatoryFlag, String value) throws AbstractDiameterException {
        super(buffer, 908, mandatoryFlag, 10415L, value);
    }

    public AvpMBMSSessionIdentity(ByteBuffer buffer, boolean mandatoryFlag, byte[] bytes) throws AbstractDiameterException {
        super(buffer, 908, mandatoryFlag, 10415L, bytes);
    }

    public String getName() {
        return "MBMSSessionIdentity";
    }

    public int getCode() {
        return 908;
    }

    public long getVendorId() {
        return 10415L;
    }

    /**
     * Factory the base class calls to build a typed instance for an AVP found at pos. It returns
     * this class so that decoded values keep their name and flag rules.
     */
    protected DiameterAvp parse(ByteBuffer buffer, int pos) {
        return new AvpMBMSSessionIdentity(buffer, pos);
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    public FlagRule getPRule() {
        return FlagRule.May;
    }

    protected boolean isGrouped() {
        return true;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
