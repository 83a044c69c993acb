/*
 * Models the MBMS2G3GIndicator enumerated AVP, code 907 under vendor 10415, over a shared
 * ByteBuffer. AvpMBMSInformation creates it through addMBMS2G3GIndicator by passing an
 * EnumMBMS2G3GIndicator's code, and finds it again through this class's code and vendorId
 * constants. Its stored integer is read with getInteger32, then checked, named or printed through
 * EnumMBMS2G3GIndicator.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMBMS2G3GIndicator;

import java.nio.ByteBuffer;

/**
 * <p>
 * {@link DiameterEnumeratedAvp} implementation.
 * </p>
 * 
 */
public class AvpMBMS2G3GIndicator extends DiameterEnumeratedAvp {

  public static final String name = "MBMS2G3GIndicator";
  public static final int code = 907;
  public static final long vendorId = 10415;

  /**
   * Decoding constructor used by parse for an AVP already present in the buffer at offset.
   */
  public AvpMBMS2G3GIndicator(final ByteBuffer buffer, final int offset) {
    super(buffer, offset);
  }

  /**
   * Builds a new AVP from the fixed code and vendorId and an integer that is not range-checked
   * here.
   */
  public AvpMBMS2G3GIndicator(final ByteBuffer buffer, final boolean isMandatory,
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

    return EnumMBMS2G3GIndicator.isValid(value);
  }

  @Override
  public String getEnumName() {
    int value = getInteger32();

    return EnumMBMS2G3GIndicator.getName(value);
  }

  /**
   * Turns a constant name into its code; an unknown name makes valueOf throw
   * IllegalArgumentException.
   */
  @Override
  public int getValue(String name) throws IllegalArgumentException {
    return EnumMBMS2G3GIndicator.valueOf(name).getCode();
  }

  /**
   * An unlisted integer makes fromCode throw, and the catch falls back to formatting the raw
   * number, so toString does not fail.
   */
  @Override
  public String toString() {
    int value = getInteger32();
    try {
      EnumMBMS2G3GIndicator enumProperty = EnumMBMS2G3GIndicator.fromCode(value);
      return format(enumProperty.name());
    } catch (RuntimeException e) {
      return format(String.valueOf(value));
    }
  }

  @Override
  protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
    return new AvpMBMS2G3GIndicator(buffer, offset);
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
