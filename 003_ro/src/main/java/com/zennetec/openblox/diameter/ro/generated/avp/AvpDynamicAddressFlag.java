/*
 * Represents the 3GPP-vendor (10415) AVP with code 2051, an Enumerated value checked against
 * EnumDynamicAddressFlag. The offset constructor is used by parse to wrap an AVP already present
 * in a buffer. The value constructor encodes a fresh AVP from the class constants, the caller's
 * mandatory flag and an integer. isValid, getEnumName and toString each read the stored 32-bit
 * integer and resolve it through the enum, while getValue goes the other way, from a constant name
 * to its code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumDynamicAddressFlag;

import java.nio.ByteBuffer;

/**
 * &lt;AVP Code=&quot;2051&quot; Vendor=&quot;10415&quot; Name=&quot;DynamicAddressFlag&quot; Desc=&quot;&quot; Must=&quot;M,V&quot; May=&quot;P&quot; MustNot=&quot;&quot;&gt;
 *   &lt;Data&gt;
 *     see {@link EnumDynamicAddressFlag}
 *   &lt;/Data&gt;
 * &lt;/AVP&gt;
 */
public class AvpDynamicAddressFlag extends DiameterEnumeratedAvp {

    /**
     * Static identity of this AVP, shared by every instance and readable without one.
     */
    public final static String name = "DynamicAddressFlag";
    public final static int code = 2051;
    public final static long vendorId = 10415;

    /**
     * This wraps existing bytes at offset for decoding and writes nothing.
     */
    public AvpDynamicAddressFlag(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

	/**
	 * Constructor of {@code AvpDynamicAddressFlag}.
	 *
	 * @param buffer buffer of AVP
     * @param mandatory {@code true} if the AVP is mandatory
	 * @param val value of enum, see {@link EnumDynamicAddressFlag}
	 * @throws AbstractDiameterException if AVP is not valid
	 */
    public AvpDynamicAddressFlag(ByteBuffer buffer, boolean mandatory, int val) throws AbstractDiameterException {
        // The code 2051 and vendor 10415 are fixed here; only the M flag and value vary per call.
        super(buffer, code, mandatory, vendorId, val);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public long getVendorId() {
        return vendorId;
    }

    @Override
    public boolean isValid() {
        // The AVP counts as valid only if the enum knows the stored integer.
        return EnumDynamicAddressFlag.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumDynamicAddressFlag.getName(getInteger32());
    }

    @Override
    public int getValue(String name) throws IllegalArgumentException {
        // This turns a constant name into its code and throws IllegalArgumentException for an
        // unknown name.
        return EnumDynamicAddressFlag.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        // This reads the stored integer once, so both branches print the same value.
        int code = getInteger32();
        try {
            String name = EnumDynamicAddressFlag.fromCode(code).name();
            return format(name);
        } catch (RuntimeException e) {
            // This fallback is reached when fromCode throws for an unlisted integer, and it prints
            // the number itself.
            return format(String.valueOf(code));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // This is the factory hook the decoder uses to create this type at offset.
        return new AvpDynamicAddressFlag(buffer, offset);
    }

    /**
     * Both M and V must be set, and P is optional.
     */
    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    /**
     * This keys the AVP to the Ro application ID.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
