/*
 * Wraps an enumerated AVP, code 2313, the service-type child of AvpAoCService. The stored
 * Integer32 is validated, named and printed through EnumAoCServiceType, and getValue maps a
 * constant name back to its code. toString prints the number when no constant matches.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAoCServiceType;

import java.nio.ByteBuffer;

/**
 * AoCServiceType AVP, code 2313, vendor-id 10415, data type Enumerated.
 */
public class AvpAoCServiceType extends DiameterEnumeratedAvp {

  public static final String name = "AoCServiceType";

  public static final int code = 2313;

  public static final long vendorId = 10415L;
  

  public AvpAoCServiceType(final ByteBuffer data, final int offset) {
    super(data, offset);
  }
  
  public AvpAoCServiceType(final ByteBuffer buffer, final boolean mandatory, final int decCode) 
  throws AbstractDiameterException {
    // decCode is stored as the AVP value. AvpAoCService.addAoCServiceType passes the code of an
    // EnumAoCServiceType constant, while other callers may pass any int.
    super(buffer, code, mandatory, vendorId, decCode);
  }
  
  public String getName() {
    return name;
  }
  
  public int getCode() {
    return code;
  }

  public long getVendorId() {
    return vendorId;
  }

  @Override
  public boolean isValid() {
    return EnumAoCServiceType.isValid(getInteger32());
  }
  
  @Override
  public String getEnumName() {
    return EnumAoCServiceType.getName(getInteger32());
  }
	
  @Override
  public int getValue(final String enumName) throws IllegalArgumentException {
    // Looks the constant up by its exact Java name, so an unknown name throws
    // IllegalArgumentException from valueOf.
    return EnumAoCServiceType.valueOf(enumName).getCode();
	}
	
  @Override
  public String toString() {
    // Read once, so the number printed in the fallback is the same value that fromCode was given.
    final int iCode = getInteger32();
    try {
      return format(EnumAoCServiceType.fromCode(iCode).name());
    } catch (RuntimeException ex) {
      return format(String.valueOf(iCode));
    }
  }
  
  @Override
  protected DiameterAvp parse(final ByteBuffer data, final int offset) {
    return new AvpAoCServiceType(data, offset);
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
  
}
