/*
 * Models the grouped AVP with code 1256 under vendor id 10415, whose typed children here are
 * TypeNumber values. addTypeNumber appends one per call, and getTypeNumbers reads them all back as
 * ints. Decoding goes through parse, and validate applies a static per-class rule set after the
 * base checks.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.EnumOmna;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorServiceGenericInformation;

import java.nio.ByteBuffer;
import java.util.List;

public class AvpServiceGenericInformation extends DiameterGroupedAvp {

	public static final String name = "ServiceGenericInformation";
	public static final int code = 1256;
	public static final long vendorId = 10415L;

	public AvpServiceGenericInformation(ByteBuffer buffer, int index) {
		super(buffer, index);
	}

	public AvpServiceGenericInformation(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId);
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
	 * Stores typeNumber.getCode() rather than the enum, with mandatory true; a null typeNumber
	 * fails with NullPointerException before anything is added.
	 */
	public AvpTypeNumber addTypeNumber(EnumOmna typeNumber) throws ValidationException {
		AvpTypeNumber avpTypeNumber = new AvpTypeNumber(buffer, true, typeNumber.getCode());
		this.addAvp(avpTypeNumber);
		return avpTypeNumber;
	}

	/**
	 * Returns every TypeNumber code in list order. With none present it throws MissingAvpException with code 1204,
	 * so a returned array is never empty.
	 */
	public int[] getTypeNumbers() throws ValidationException {
		List<DiameterAvp> avps = getAvpList(1204, 10415L);
		if (avps.isEmpty()) throw new MissingAvpException("Missing TypeNumber AVP", 1204);
		int[] results = new int[avps.size()];
		int counter = 0;
		for (DiameterAvp avp : avps) {
			// Each child is read through DiameterEnumeratedAvp.getInteger32; for example, children
			// holding 1 and 2 give {1, 2}.
			DiameterEnumeratedAvp enumerated = (DiameterEnumeratedAvp)avp;
			results[counter++] = enumerated.getInteger32();
		}
		return results;
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int index) {
		return new AvpServiceGenericInformation(buffer, index);
	}

	private static final AbstractRuleSet validator = new GroupedAvpValidatorServiceGenericInformation();

	/**
	 * Base validation runs first, and the rule set sees getAvpList() only if that passes.
	 */
	@Override
	protected void validate() throws AbstractDiameterException {
		super.validate();
		validator.validate(getAvpList());
	}

	/**
	 * M and V must be set and P may be, as in AvpServiceDataContainer; the key code below is the
	 * Ro application id.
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
