/*
 * Represents the ServiceGenericInformation AVP (code 1256, vendor 10415) as a grouped Diameter AVP
 * whose children are added and read by code and vendor. Add methods build each child on the shared
 * buffer with isMandatory true, append it and return it. Get methods throw MissingAvpException
 * when the key has no child. ApplicationServiceType is stored as the integer code of an enum
 * constant and can be read back either raw or mapped to the enum. parse and validate work as in
 * the other grouped AVPs: decode through the buffer-only constructor, then apply the base checks
 * before a static rule set.
 */
package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorServiceGenericInformation;

import java.nio.ByteBuffer;

public class AvpServiceGenericInformation extends DiameterGroupedAvp {
 public AvpServiceGenericInformation(ByteBuffer buffer, int startPos) {
        super(buffer, startPos);
    }

    public AvpServiceGenericInformation(ByteBuffer buffer, boolean isMandatory) 
            throws AbstractDiameterException {
        // Encoding constructor; the literals 1256 and 10415 must stay equal to the code and
        // vendorId constants.
        super(buffer, 1256, isMandatory, 10415);
    }

    public static final String name="ServiceGenericInformation";

    public static final int code=1256;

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
    protected boolean isGrouped() { return true; }

    @Override
    protected long getKeyCode() {
        return Standard.Rf.getApplicationId();
    }

    // ---- Add and get methods for contained AVPs ------
    
public com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationServerID addApplicationServerID(String value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationServerID avpApplicationServerId = new com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationServerID(buffer, true, value);
	addAvp(avpApplicationServerId);
	return avpApplicationServerId;
}

public String getApplicationServerID()
		throws ValidationException{
	DiameterUTF8StringAvp avpApplicationServerId;
	avpApplicationServerId = (DiameterUTF8StringAvp) getAvp(2101, 10415L);
	if(avpApplicationServerId == null)
		throw new MissingAvpException("Missing ApplicationServerID AVP", 2101);
	return avpApplicationServerId.getUTF8String();
}

public com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationServiceType addApplicationServiceType(com.zennetec.openblox.diameter.rf.generated.enums.EnumApplicationServiceType value) 
		throws ValidationException {
	// Only the enum's code is stored, and a null value throws NullPointerException at getCode
	// before any child is created.
	com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationServiceType avpApplicationServiceType = new com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationServiceType(buffer, true, value.getCode());
	addAvp(avpApplicationServiceType);
	return avpApplicationServiceType;
}

public int getApplicationServiceType()
		throws ValidationException{
	DiameterEnumeratedAvp avpApplicationServiceType;
	avpApplicationServiceType = (DiameterEnumeratedAvp) getAvp(2102, 10415L);
	if(avpApplicationServiceType == null)
		throw new MissingAvpException("Missing ApplicationServiceType AVP", 2102);
	// Returns the stored integer unchecked, so codes the enum does not define come back as they
	// are; getEnumApplicationServiceType is the checked path.
	return avpApplicationServiceType.getInteger32();
}

/**
 * Calls isValid before fromCode. An unknown code throws InvalidAvpValueException carrying 2102 and the offending value,
 * and never reaches fromCode.
 */
public com.zennetec.openblox.diameter.rf.generated.enums.EnumApplicationServiceType getEnumApplicationServiceType()
		throws ValidationException{
	// Goes through getApplicationServiceType, so a missing child throws MissingAvpException before
	// the isValid check runs.
	int val = getApplicationServiceType();
	if(!com.zennetec.openblox.diameter.rf.generated.enums.EnumApplicationServiceType.isValid(val))
		throw new InvalidAvpValueException(2102, val);
	else
		return com.zennetec.openblox.diameter.rf.generated.enums.EnumApplicationServiceType.fromCode(val);
}

public com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationSessionID addApplicationSessionID(long value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationSessionID avpApplicationSessionId = new com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationSessionID(buffer, true, value);
	addAvp(avpApplicationSessionId);
	return avpApplicationSessionId;
}

public long getApplicationSessionID()
		throws ValidationException{
	DiameterUnsigned32Avp avpApplicationSessionId;
	avpApplicationSessionId = (DiameterUnsigned32Avp) getAvp(2103, 10415L);
	if(avpApplicationSessionId == null)
		throw new MissingAvpException("Missing ApplicationSessionID AVP", 2103);
	return avpApplicationSessionId.getUnsigned32();
}

public com.zennetec.openblox.diameter.rf.generated.avp.AvpDeliveryStatus addDeliveryStatus(String value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.rf.generated.avp.AvpDeliveryStatus avpDeliveryStatus = new com.zennetec.openblox.diameter.rf.generated.avp.AvpDeliveryStatus(buffer, true, value);
	addAvp(avpDeliveryStatus);
	return avpDeliveryStatus;
}

public String getDeliveryStatus()
		throws ValidationException{
	DiameterUTF8StringAvp avpDeliveryStatus;
	avpDeliveryStatus = (DiameterUTF8StringAvp) getAvp(2104, 10415L);
	if(avpDeliveryStatus == null)
		throw new MissingAvpException("Missing DeliveryStatus AVP", 2104);
	return avpDeliveryStatus.getUTF8String();
}

// ---- Validation and AVP creation methods ------
    @Override
    protected DiameterAvp parse(java.nio.ByteBuffer buffer, int startPos) {
        // Decoded instances are built through the buffer-only constructor, so they keep the typed
        // getters.
        return new AvpServiceGenericInformation(buffer, startPos);
    }
	
	private static final AbstractRuleSet validator = new GroupedAvpValidatorServiceGenericInformation();

	@Override
	protected void validate() throws AbstractDiameterException {
		// The base checks run before the shared rule set examines the child list.
		super.validate();
		validator.validate(getAvpList());
	}
}
