/*
 * Defines the Enumerated AVP with code 1237 under vendor 10415. The AVP comes either from a buffer
 * that already holds it or from a new integer value, which is written with this class's code and
 * vendor. Its integer payload, read through getInteger32, is checked, named and printed by looking
 * it up in EnumLCSFormatIndicator. parse rebuilds this same type, so AVPs decoded by the framework
 * keep these lookups.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLCSFormatIndicator;

import java.nio.ByteBuffer;

public class AvpLCSFormatIndicator extends DiameterEnumeratedAvp {
  public static final String name = "LCSFormatIndicator";

  public static final int code = 1237;

  public static final long vendorId = 10415L;

  public AvpLCSFormatIndicator(ByteBuffer avpBuffer, int offset) {
    super(avpBuffer,offset);
  }

  public AvpLCSFormatIndicator(ByteBuffer buffer, boolean mFlag, int value) throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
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
   * Looks at the stored integer each time it is called, so the answer reflects whichever
   * constructor built the AVP.
   */
  public boolean isValid() {
    return EnumLCSFormatIndicator.isValid(getInteger32());
  }

  public String getEnumName() {
    return EnumLCSFormatIndicator.getName(getInteger32());
  }

  /**
   * Maps an enum constant name to its wire code and ignores this AVP's own value, so it works as a
   * helper for callers building a new AVP.
   */
  public int getValue(String name) throws IllegalArgumentException {
    return EnumLCSFormatIndicator.valueOf(name).getCode();
  }

  @Override
  public String toString() {
        // If fromCode throws for this code, or returns null so that name() fails, the catch prints
        // the bare number instead of the enum name.
        int intValue = getInteger32();
        try {
            return format(EnumLCSFormatIndicator.fromCode(intValue).name());
        } catch (RuntimeException existing) {
            return format(String.valueOf(intValue));
        }
    }

  /* Creates a new instance of this AVP from the given buffer. */
  protected DiameterAvp parse(ByteBuffer buffer, int offset) {
    return new AvpLCSFormatIndicator(buffer, offset);
  }

  /**
   * M and V are both required and P is optional, which fits the non-zero vendorId above.
   */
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
