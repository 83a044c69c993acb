/*
 * Represents an Enumerated AVP with code 1221 and vendor id 10415 whose int payload is read
 * through EnumDRMContent. isValid, getEnumName and toString each fetch the stored value with
 * getInteger32 and look it up in that enum. getValue works the other way, from a constant name to
 * its code. The flag rules mark M and V as Must and P as May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumDRMContent;

import java.nio.ByteBuffer;

/**
 * AVP Data Type: Enumerated<br>
 * Code: 1221<br>
 * 
 */
public class AvpDRMContent extends DiameterEnumeratedAvp {
	
	public static final String name = "DRMContent";
	public static final int code = 1221;
	public static final long vendorId = 10415L;
	
	public AvpDRMContent(final ByteBuffer byteBuff, final int offset) {
		super(byteBuff, offset);
	}
	
	public AvpDRMContent(final ByteBuffer byteBuff, final boolean mandatory, final int value) throws AbstractDiameterException {
		super(byteBuff, 1221, mandatory, 10415L, value);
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
		return EnumDRMContent.isValid(this.getInteger32());
	}
	
	@Override
	public String getEnumName() {
		return EnumDRMContent.getName(this.getInteger32());
	}
	
	@Override
	public int getValue(final String name) throws IllegalArgumentException {
		// Maps a constant name to its wire code, the reverse of getEnumName. The instance's own
		// value plays no part, and an unknown name ends in the IllegalArgumentException the
		// signature declares.
		return EnumDRMContent.valueOf(name).getCode();
	}
	
	@Override
	protected boolean isGrouped() {
		return false;
	}
	
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
	
	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpDRMContent(buffer, offset);
	}
	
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
	public String toString() {
		// This local code shadows the static AVP code 1221: it holds the payload value, not the
		// AVP code.
		final int code = this.getInteger32();
		// Any RuntimeException during the lookup or formatting falls back to printing the number.
		// A stored 99 that the enum cannot map comes out as format("99"), so toString does not
		// fail.
		try {
			return this.format(EnumDRMContent.fromCode(code).name());
		} catch (final RuntimeException e) {
			return this.format(String.valueOf(code));
		}
	}
	
}
