/*
 * Wraps the Enumerated AVP with code 452 and vendor 0, either over bytes already encoded at an
 * offset or as a newly encoded int value. It maps that integer onto EnumTariffChangeUsage
 * constants to check, name and print it. It also returns fixed flag rules and the Ro application
 * id as its key code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTariffChangeUsage;

import java.nio.ByteBuffer;

/**
Enumerated TariffChangeUsage AVP (code 452, vendor 0).
*/
public class AvpTariffChangeUsage extends DiameterEnumeratedAvp {
	public static final String name = "TariffChangeUsage"; //$NON-NLS-1$
	public static final int code = 452;
	/**
	 * Vendor 0 pairs with getVRule returning MustNot.
	 */
	public static final long vendorId = 0L;
	
	/**
	 * Wraps an AVP already encoded in b at offset. parse() builds instances this way.
	 */
	public AvpTariffChangeUsage(ByteBuffer b, int offset) {
		super(b, offset);
	}
	/**
	 * The value is not checked against EnumTariffChangeUsage here, so isValid can later return
	 * false for what was encoded.
	 */
	public AvpTariffChangeUsage(ByteBuffer b, boolean isMandatory, int value) throws AbstractDiameterException {
		super(b, AvpTariffChangeUsage.code, isMandatory, AvpTariffChangeUsage.vendorId, value);	
	}
	/**
	Get AVP name. 
	@return AVP name
	*/
	public String getName() {return AvpTariffChangeUsage.name;}
	/**
	Get AVP numeric code. 
	@return AVP code
	*/
	public int getCode() {return AvpTariffChangeUsage.code;}
	/**
	Get AVP vendor id. 
	@return AVP vendor id
	*/
	public long getVendorId() {return AvpTariffChangeUsage.vendorId;}
			 				
	public boolean isValid() {
		return EnumTariffChangeUsage.isValid(this.getInteger32());
	}
	public String getEnumName() {
		return EnumTariffChangeUsage.getName(this.getInteger32());
	}
	
	public int getValue(String name) throws IllegalArgumentException {
		return EnumTariffChangeUsage.valueOf(name).getCode();
	}
		 
	@Override
	public String toString() {
		 int value = this.getInteger32();
		 // An unknown code that makes fromCode throw a RuntimeException prints as its number
		 // instead, so code 7 with no constant gives format("7").
		 try {
			 EnumTariffChangeUsage e = EnumTariffChangeUsage.fromCode(value);
			 String type = e.name();
			 return format(type);
		 }
		 catch (RuntimeException e) {
			 return format(String.valueOf(value));
		 }
	 }
 	
	protected DiameterAvp parse(ByteBuffer byteBuffer, int offset) {
		return new AvpTariffChangeUsage(byteBuffer, offset);
	}
	
	public FlagRule getMRule() { return FlagRule.Must; }
	public FlagRule getVRule() { return FlagRule.MustNot; }
	public FlagRule getPRule() { return FlagRule.May; }
	protected boolean isGrouped() { return true; }
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId(); 
	}
	
}
