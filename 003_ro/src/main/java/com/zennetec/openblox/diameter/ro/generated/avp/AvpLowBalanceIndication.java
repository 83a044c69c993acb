/*
 * Models the LowBalanceIndication enumerated AVP, code 2020 under vendor 10415, over a shared
 * ByteBuffer: either an AVP already in the buffer at an offset during decoding, or a new one built
 * from an integer. The stored integer is read with getInteger32 and then checked, named or printed
 * through EnumLowBalanceIndication, while the flag-rule and key-code overrides tell the framework
 * how the AVP is flagged and keyed.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLowBalanceIndication;

import java.nio.ByteBuffer;

/**
 * <p>
 * {@link DiameterEnumeratedAvp} implementation.
 * </p>
 * 
 */
public class AvpLowBalanceIndication extends DiameterEnumeratedAvp {

  public static final String name = "LowBalanceIndication";
  public static final int code = 2020;
  public static final long vendorId = 10415;

  /**
   * Decoding constructor: the AVP already sits in the buffer at offset, and parse creates
   * instances through it.
   */
  public AvpLowBalanceIndication(final ByteBuffer buffer, final int offset) {
    super(buffer, offset);
  }

  /**
   * Builds a new AVP with this class's fixed code and vendorId plus the caller's integer, which is
   * not checked against the enumeration here; isValid reports an unlisted value later.
   */
  public AvpLowBalanceIndication(final ByteBuffer buffer, final boolean isMandatory,
      final int value) throws AbstractDiameterException {
    super(buffer, code, isMandatory, vendorId, value);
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
    int value = getInteger32();

    return EnumLowBalanceIndication.isValid(value);
  }

  @Override
  public String getEnumName() {
    int value = getInteger32();

    return EnumLowBalanceIndication.getName(value);
  }

  /**
   * Maps an enumeration constant name back to its integer code; an unknown name makes valueOf
   * throw IllegalArgumentException.
   */
  @Override
  public int getValue(String name) throws IllegalArgumentException {
    return EnumLowBalanceIndication.valueOf(name).getCode();
  }

  /**
   * A value that fromCode rejects with a RuntimeException is printed as the raw number instead, so
   * toString does not throw for unlisted integers.
   */
  @Override
  public String toString() {
    int value = getInteger32();
    try {
      EnumLowBalanceIndication enumProperty = EnumLowBalanceIndication.fromCode(value);
      return format(enumProperty.name());
    } catch (RuntimeException e) {
      return format(String.valueOf(value));
    }
  }

  @Override
  protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
    return new AvpLowBalanceIndication(buffer, offset);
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
    return false;
  }

  @Override
  protected long getKeyCode() {
    return Standard.Ro.getApplicationId();
  }
}
