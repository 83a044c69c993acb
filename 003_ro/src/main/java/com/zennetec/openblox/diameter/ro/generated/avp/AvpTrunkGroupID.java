/*
 * Wraps a grouped AVP with code 851 and vendor 10415 whose children are the incoming (852) and
 * outgoing (853) trunk group identifiers, both UTF-8 strings. One constructor views an encoding
 * already in a buffer at an offset, and the other writes a new header into the buffer. The add
 * methods create children in that same buffer and attach them, and the get methods find a child by
 * code and vendor. validate runs the base checks and then applies the static rule set to the child
 * list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorTrunkGroupID;

import java.nio.ByteBuffer;

/**
 * <pre>
 * The Trunk-Group-ID AVP (AVP code 851, vendor 10415) is of type Grouped.
 * It contains the following AVPs:
 * Incoming-Trunk-Group-ID (AVP code 852, vendor 10415), of type UTF8String
 * Outgoing-Trunk-Group-ID (AVP code 853, vendor 10415), of type UTF8String
 * </pre>
 */
public class AvpTrunkGroupID extends DiameterGroupedAvp {
	public static final String name = "TrunkGroupID";
	public static final int code = 851;
	public static final long vendorId = 10415L;

	/**
	 * A single rule set instance serves every Trunk-Group-ID, so it is held statically and is
	 * handed the child list in validate.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorTrunkGroupID();

	/**
	 * Decoding path: wraps the AVP already encoded at offset in buffer and writes nothing.
	 */
	public AvpTrunkGroupID(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Encoding path: writes a fresh header with code 851 and vendor 10415 into buffer, and mbit
	 * sets the mandatory flag.
	 */
	public AvpTrunkGroupID(ByteBuffer buffer, boolean mbit)
			throws AbstractDiameterException {
		super(buffer, 851, mbit, vendorId);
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

	public AvpIncomingTrunkGroupID addIncomingTrunkGroupID(String utfString)
			throws ValidationException {
		// The child is created with the mandatory flag set and written into this AVP's own buffer
		// before addAvp attaches it.
		AvpIncomingTrunkGroupID result = new AvpIncomingTrunkGroupID(buffer, true, utfString);
		addAvp(result);
		return result;
	}

	public String getIncomingTrunkGroupID()
			throws ValidationException {
		// Only a child with code 852 and vendor 10415 matches. When none is present this throws MissingAvpException
		// instead of returning null.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(852, 10415L);
		if (avp == null) {
			throw new MissingAvpException("Missing IncomingTrunkGroupID AVP", 852);
		}
		return avp.getUTF8String();
	}

	public AvpOutgoingTrunkGroupID addOutgoingTrunkGroupID(String utfString)
			throws ValidationException {
		AvpOutgoingTrunkGroupID result = new AvpOutgoingTrunkGroupID(buffer, true, utfString);
		addAvp(result);
		return result;
	}

	public String getOutgoingTrunkGroupID()
			throws ValidationException {
		// Same lookup as the incoming getter but for code 853, and the cast expects a UTF8String
		// AVP.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(853, 10415L);
		if (avp == null) {
			throw new MissingAvpException("Missing OutgoingTrunkGroupID AVP", 853);
		}
		return avp.getUTF8String();
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpTrunkGroupID(buffer, offset);
	}

	@Override
	protected void validate()
			throws AbstractDiameterException {
		// Base validation runs first, so when both checks would fail, its exception is the one
		// that propagates.
		super.validate();
		validator.validate(getAvpList());
	}

	/**
	 * M and V flags must be set and P may be set, which fits the non-zero vendor id.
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

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
