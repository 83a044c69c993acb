/*
 * Represents the ServiceId AVP (code 855, vendor 10415) as a UTF8String AVP. The
 * buffer-and-position constructor wraps bytes that are already encoded and is what parse returns,
 * and the second constructor encodes a new string value with the given mandatory setting.
 */
package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;

import java.nio.ByteBuffer;

public class AvpServiceId extends DiameterUTF8StringAvp {
 public AvpServiceId(ByteBuffer buffer, int startPos) {
        super(buffer, startPos);
    }

    public AvpServiceId(ByteBuffer buffer, boolean isMandatory,
                        String value) throws AbstractDiameterException {
        // The literals 855 and 10415 here must match the code and vendorId constants that the
        // getters return.
        super(buffer, 855, isMandatory, 10415, value);
    }

    public static final String name="ServiceId";

    public static final int code=855;

    public static final long vendorId=10415;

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
    public com.zennetec.openblox.diameter.enums.FlagRule getMRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.Must;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getVRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.Must;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getPRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.May;
    }

    @Override
    protected boolean isGrouped() { return false; }

    @Override
    protected long getKeyCode() {
        return Standard.Rf.getApplicationId();
    }


// ---- Validation and AVP creation methods ------
    @Override
    protected DiameterAvp parse(java.nio.ByteBuffer buffer, int startPos) {
        // Returns a typed instance for the decoded bytes, keeping this class's name, code and flag
        // rules.
        return new AvpServiceId(buffer, startPos);
    }
	
}
