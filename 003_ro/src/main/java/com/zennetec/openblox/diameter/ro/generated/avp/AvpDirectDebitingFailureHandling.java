/*
 * Models the Diameter AVP with code 428 and vendor 0, whose payload is a 32-bit integer
 * interpreted through EnumDirectDebitingFailureHandling. The two-argument constructor wraps bytes
 * already in a buffer at an offset, and parse uses it while decoding. The three-argument
 * constructor writes a new AVP with this class's fixed code and vendor, plus the caller's
 * mandatory flag and value. Validity, the enum name and the printed form all come from reading the
 * stored integer with getInteger32 and looking it up in the enum.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumDirectDebitingFailureHandling;

import java.nio.ByteBuffer;

/**
 * &lt;AVP Code=&quot;428&quot; Vendor=&quot;0&quot; Name=&quot;DirectDebitingFailureHandling&quot; Desc=&quot;&quot; Must=&quot;M&quot; May=&quot;P&quot; MustNot=&quot;V&quot;&gt;
 *   &lt;Data&gt;
 *     see {@link EnumDirectDebitingFailureHandling}
 *   &lt;/Data&gt;
 * &lt;/AVP&gt;
 */
public class AvpDirectDebitingFailureHandling extends DiameterEnumeratedAvp {

    /**
     * These constants are static so other code can match this AVP by name, code and vendor without
     * an instance, and the instance getters below return the same values.
     */
    public final static String name = "DirectDebitingFailureHandling";
    public final static int code = 428;
    public final static long vendorId = 0;

    /**
     * This is the decoding constructor: it reads an AVP that already starts at offset instead of
     * writing one.
     */
    public AvpDirectDebitingFailureHandling(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

	/**
	 * Constructor of {@code AvpDirectDebitingFailureHandling}.
	 *
	 * @param buffer buffer of AVP
     * @param mandatory {@code true} if the AVP is mandatory
	 * @param val value of enum, see {@link EnumDirectDebitingFailureHandling}
	 * @throws AbstractDiameterException if AVP is not valid
	 */
    public AvpDirectDebitingFailureHandling(ByteBuffer buffer, boolean mandatory, int val) throws AbstractDiameterException {
        // The class constants supply the code and vendor, so the caller chooses only the M flag
        // and the enum value.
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

    /**
     * The check passes only when the stored integer is a code the enum recognises.
     */
    @Override
    public boolean isValid() {
        return EnumDirectDebitingFailureHandling.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumDirectDebitingFailureHandling.getName(getInteger32());
    }

    @Override
    public int getValue(String name) throws IllegalArgumentException {
        // This maps an enum constant name back to its wire integer, and a name the enum lacks ends
        // in IllegalArgumentException.
        return EnumDirectDebitingFailureHandling.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        int code = getInteger32();
        // fromCode throws for an integer the enum does not list, so the catch prints the raw
        // number instead of letting toString fail.
        try {
            String name = EnumDirectDebitingFailureHandling.fromCode(code).name();
            return format(name);
        } catch (RuntimeException e) {
            return format(String.valueOf(code));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // The decoder calls this to build this concrete type for the bytes found at offset.
        return new AvpDirectDebitingFailureHandling(buffer, offset);
    }

    /**
     * The flag rules are that M must be set, V must not be set, and P may be either.
     */
    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule() {
        return FlagRule.MustNot;
    }

    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return true;
    }

    /**
     * The Ro application ID is returned as this AVP's key code.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
