/*
 * Enumerated AVP named 3GPPPDPType, code 3 under vendor id 10415, for the Ro application, whose
 * integer value is read through Enum3GPPPDPType. Validity, the enum name, the reverse lookup from
 * a name, and the text form all use the stored Integer32 or the enum table. The flag rules are M
 * and V Must, P May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.Enum3GPPPDPType;

import java.nio.ByteBuffer;

public class Avp3GPPPDPType extends DiameterEnumeratedAvp {
  public static final String name = "3GPPPDPType";
  public static final int code = 3;
  public static final long vendorId = 10415;

  public Avp3GPPPDPType(ByteBuffer buffer, int offset) {
    super(buffer, offset);
  }

  public Avp3GPPPDPType(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
    super(buffer, 3, mandatory, 10415L, value);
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
    return Enum3GPPPDPType.isValid(getInteger32());
  }

  @Override
  public String getEnumName() {
    return Enum3GPPPDPType.getName(getInteger32());
  }

  /**
   * Reverse lookup from a constant name to its code; an unknown name ends in
   * IllegalArgumentException, as the throws clause declares.
   */
  @Override
  public int getValue(String name) throws IllegalArgumentException {
    return Enum3GPPPDPType.valueOf(name).getCode();
  }

  @Override
  public String toString() {
    int value = getInteger32();
    // If fromCode throws for a value, for example 99 with no matching constant, the text falls
    // back to format("99") instead of failing.
    try {
      Enum3GPPPDPType enumValue = Enum3GPPPDPType.fromCode(value);
      return format(enumValue.name());
    } catch (RuntimeException e) {
      return format(String.valueOf(value));
    }
  }

  @Override
  protected DiameterAvp parse(ByteBuffer buffer, int offset) {
    return new Avp3GPPPDPType(buffer, offset);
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
  protected boolean isGrouped() {
    return true;
  }

  @Override
  protected long getKeyCode() {
    return Standard.Ro.getApplicationId();
  }
}
