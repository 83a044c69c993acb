/*
 * Defines the Enumerated AVP with code 1243 under vendor 10415, with decoding and encoding
 * constructors that pass this class's code and vendor to DiameterEnumeratedAvp. The stored integer
 * is interpreted through EnumLocationEstimateType for validity, names and printing. The M and V
 * bits are required and the P bit is optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLocationEstimateType;

import java.nio.ByteBuffer;

public class AvpLocationEstimateType extends DiameterEnumeratedAvp {
  public static final String name = "LocationEstimateType";

  public static final int code = 1243;

  public static final long vendorId = 10415L;

  public AvpLocationEstimateType(ByteBuffer avpBuffer, int offset) {
    super(avpBuffer,offset);
  }

  public AvpLocationEstimateType(ByteBuffer buffer, boolean mFlag, int value) throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
    super(buffer, code, mFlag, vendorId, value);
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

  /**
   * Reads the integer fresh on each call, so it judges the current payload whichever constructor
   * built it.
   */
  public boolean isValid() {
    return EnumLocationEstimateType.isValid(getInteger32());
  }

  public String getEnumName() {
    return EnumLocationEstimateType.getName(getInteger32());
  }

  /**
   * Converts a constant name to its code and never reads this AVP's value.
   */
  public int getValue(String name) throws IllegalArgumentException {
    return EnumLocationEstimateType.valueOf(name).getCode();
  }

  @Override
  public String toString() {
        // The code is read once and reused by both branches. If fromCode fails with a
        // RuntimeException or returns null, the catch prints the number itself.
        int intValue = getInteger32();
        try {
            return format(EnumLocationEstimateType.fromCode(intValue).name());
        } catch (RuntimeException existing) {
            return format(String.valueOf(intValue));
        }
    }  

  /* Creates a new instance of this AVP from the given buffer. */
  protected DiameterAvp parse(ByteBuffer buffer, int offset) {
    // Returns this type so that an AVP decoded with code 1243 keeps its enum-aware toString and
    // isValid.
    return new AvpLocationEstimateType(buffer, offset);
  }

  public FlagRule getMRule() {
    return FlagRule.Must;
  }
  
  public FlagRule getVRule() {
    return FlagRule.Must;
  }

  public FlagRule getPRule() {
    return FlagRule.May;
  }

  /* Not an extended AVP. */
  protected boolean isGrouped() {
    return false;
  }

  /* Application id of the Ro standard. */
  protected long getKeyCode() {
    return Standard.Ro.getApplicationId();
  }
}
