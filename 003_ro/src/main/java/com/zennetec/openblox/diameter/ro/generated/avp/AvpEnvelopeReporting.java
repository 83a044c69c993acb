/*
 * Represents the AVP with code 1268 and vendor 10415, whose 32-bit integer payload is resolved
 * through EnumEnvelopeReporting. parse uses the offset constructor to wrap an AVP already in a
 * buffer, and the value constructor encodes a new one from the class constants, the caller's M
 * flag and an integer. Validation, name lookup and printing all read the stored value with
 * getInteger32. getValue maps in the opposite direction, from a constant name to its code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumEnvelopeReporting;

import java.nio.ByteBuffer;

/**
 * &lt;AVP Code=&quot;1268&quot; Vendor=&quot;10415&quot; Name=&quot;EnvelopeReporting&quot; Desc=&quot;&quot; Must=&quot;M,V&quot; May=&quot;P&quot; MustNot=&quot;&quot;&gt;
 *   &lt;Data&gt;
 *     see {@link EnumEnvelopeReporting}
 *   &lt;/Data&gt;
 * &lt;/AVP&gt;
 */
public class AvpEnvelopeReporting extends DiameterEnumeratedAvp {

    /**
     * These static constants identify the AVP without an instance and back the instance getters.
     */
    public final static String name = "EnvelopeReporting";
    public final static int code = 1268;
    public final static long vendorId = 10415;

    /**
     * This wraps bytes already in the buffer at offset and writes nothing.
     */
    public AvpEnvelopeReporting(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

	/**
	 * Constructor of {@code AvpEnvelopeReporting}.
	 *
	 * @param buffer buffer of AVP
     * @param mandatory {@code true} if the AVP is mandatory
	 * @param val value of enum, see {@link EnumEnvelopeReporting}
	 * @throws AbstractDiameterException if AVP is not valid
	 */
    public AvpEnvelopeReporting(ByteBuffer buffer, boolean mandatory, int val) throws AbstractDiameterException {
        // The code and vendor come from the class constants, and the caller supplies the mandatory
        // flag and enum integer.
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
        // The check is true only for an integer the enum defines.
        return EnumEnvelopeReporting.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumEnvelopeReporting.getName(getInteger32());
    }

    @Override
    public int getValue(String name) throws IllegalArgumentException {
        // This converts a constant name to its wire code and throws IllegalArgumentException for a
        // name the enum does not have.
        return EnumEnvelopeReporting.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        // fromCode throws for an unlisted integer, and the catch then prints the raw number so
        // toString still returns text.
        int code = getInteger32();
        try {
            String name = EnumEnvelopeReporting.fromCode(code).name();
            return format(name);
        } catch (RuntimeException e) {
            return format(String.valueOf(code));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // The decoder calls this to create this concrete type at offset.
        return new AvpEnvelopeReporting(buffer, offset);
    }

    /**
     * M and V must be set, and P may be either.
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
     * This returns the Ro application ID as the key code.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
