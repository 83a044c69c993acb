/*
 * Represents the ServiceIdentifier AVP (code 439, vendor 0) as an Unsigned32 AVP. It can be
 * decoded from a buffer position or encoded from a long value. AvpServiceDataContainer builds its
 * getServiceIdentifier lookup key from this class's code and vendorId constants, so changing them
 * changes that lookup.
 */
package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;

import java.nio.ByteBuffer;

public class AvpServiceIdentifier extends DiameterUnsigned32Avp {
 public AvpServiceIdentifier(ByteBuffer buffer, int startPos) {
        super(buffer, startPos);
    }

    public AvpServiceIdentifier(ByteBuffer buffer, boolean isMandatory,
                        long value) throws AbstractDiameterException {
        // Vendor 0 is passed as a literal and must stay equal to vendorId, which
        // AvpServiceDataContainer uses in its lookup key.
        super(buffer, 439, isMandatory, 0, value);
    }

    public static final String name="ServiceIdentifier";

    public static final int code=439;

    public static final long vendorId=0;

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
        // The V rule is MustNot, consistent with the vendor ID of 0 that the constructor passes.
        return com.zennetec.openblox.diameter.enums.FlagRule.MustNot;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getPRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.May;
    }

    @Override
    protected boolean isGrouped() { return true; }

    @Override
    protected long getKeyCode() {
        return Standard.Rf.getApplicationId();
    }


// ---- Validation and AVP creation methods ------
    @Override
    protected DiameterAvp parse(java.nio.ByteBuffer buffer, int startPos) {
        // parse wraps decoded bytes with the buffer-only constructor, so they are read as this
        // typed AVP.
        return new AvpServiceIdentifier(buffer, startPos);
    }
	
}
