/*
 * Wraps an enumerated AVP, code 2312, the obligatory-type child that AvpAoCService adds and reads.
 * Its Integer32 value is checked, named and printed through EnumAoCServiceObligatoryType, and
 * getValue maps a constant name back to its code. toString falls back to the plain number when the
 * lookup fails.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAoCServiceObligatoryType;

import java.nio.ByteBuffer;

/**
 * AoCServiceObligatoryType AVP, code 2312, vendor-id 10415, data type Enumerated.
 */
public class AvpAoCServiceObligatoryType extends DiameterEnumeratedAvp {

  public static final String name = "AoCServiceObligatoryType";

  public static final int code = 2312;

  public static final long vendorId = 10415L;
  

  public AvpAoCServiceObligatoryType(final ByteBuffer data, final int offset) {
    super(data, offset);
  }
  
  public AvpAoCServiceObligatoryType(final ByteBuffer buffer, final boolean mandatory, final int decCode) 
  throws AbstractDiameterException {
    // AvpAoCService calls this with mandatory set to true and the code of an enum constant, but
    // this constructor passes decCode on without checking it against the enum.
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
    // Asks the same question that AvpAoCService.getEnumAoCServiceObligatoryType() asks before it
    // converts, but answers with a boolean instead of an exception.
    return EnumAoCServiceObligatoryType.isValid(getInteger32());
  }
  
  @Override
  public String getEnumName() {
    return EnumAoCServiceObligatoryType.getName(getInteger32());
  }
	
  @Override
  public int getValue(final String enumName) throws IllegalArgumentException {
    return EnumAoCServiceObligatoryType.valueOf(enumName).getCode();
	}
	
  @Override
  public String toString() {
    final int iCode = getInteger32();
    try {
      return format(EnumAoCServiceObligatoryType.fromCode(iCode).name());
    } catch (RuntimeException ex) {
      // A RuntimeException from fromCode for a code with no constant is caught, so printing shows
      // the number instead of failing.
      return format(String.valueOf(iCode));
    }
  }
  
  @Override
  protected DiameterAvp parse(final ByteBuffer data, final int offset) {
    return new AvpAoCServiceObligatoryType(data, offset);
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
