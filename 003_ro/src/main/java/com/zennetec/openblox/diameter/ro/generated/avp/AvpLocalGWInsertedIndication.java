/*
 * Defines the Enumerated AVP with code 2604. Unlike most AVPs of this module it uses vendorId 0
 * and requires the V bit to stay clear. Buffer decoding and new-value encoding both go through
 * DiameterEnumeratedAvp. Validity checks, name lookups and printing all come from
 * EnumLocalGWInsertedIndication, keyed by the integer that getInteger32 returns.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLocalGWInsertedIndication;

import java.nio.ByteBuffer;

public class AvpLocalGWInsertedIndication extends DiameterEnumeratedAvp {
  public static final String name = "LocalGWInsertedIndication";

  public static final int code = 2604;

  /**
   * Zero marks an AVP outside any vendor's space, which is why getVRule returns MustNot here
   * instead of Must.
   */
  public static final long vendorId = 0L;

  public AvpLocalGWInsertedIndication(ByteBuffer avpBuffer, int offset) {
    super(avpBuffer,offset);
  }

  public AvpLocalGWInsertedIndication(ByteBuffer buffer, boolean mFlag, int value) throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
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
   * True only when the enum accepts the stored integer.
   */
  public boolean isValid() {
    return EnumLocalGWInsertedIndication.isValid(getInteger32());
  }

  public String getEnumName() {
    return EnumLocalGWInsertedIndication.getName(getInteger32());
  }

  /**
   * Resolves a constant name to its code without reading this AVP; the exception it declares is
   * what callers get for a name the enum does not define.
   */
  public int getValue(String name) throws IllegalArgumentException {
    return EnumLocalGWInsertedIndication.valueOf(name).getCode();
  }

   @Override
   public String toString() {
        // Printing does not depend on the value being known: if the lookup throws or yields null,
        // the raw integer is formatted instead.
        int intValue = getInteger32();
        try {
            return format(EnumLocalGWInsertedIndication.fromCode(intValue).name());
        } catch (RuntimeException existing) {
            return format(String.valueOf(intValue));
        }
    }

  /* Creates a new instance of this AVP from the given buffer. */
  protected DiameterAvp parse(ByteBuffer buffer, int offset) {
    return new AvpLocalGWInsertedIndication(buffer, offset);
  }

  public FlagRule getMRule() {
    return FlagRule.Must;
  }
  
  /**
   * Must stay consistent with the vendorId of 0 above; changing one without the other makes the
   * header disagree with this rule.
   */
  public FlagRule getVRule() {
    return FlagRule.MustNot;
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
