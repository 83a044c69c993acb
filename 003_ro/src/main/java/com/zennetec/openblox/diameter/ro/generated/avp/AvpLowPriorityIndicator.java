/*
 * Models the LowPriorityIndicator enumerated AVP, code 2602 with vendorId 0, over a shared
 * ByteBuffer: either parsed in place at an offset or newly written from an integer. Its integer
 * comes from getInteger32 and is checked, named and printed through EnumLowPriorityIndicator, and
 * it is the only AVP in this set whose V flag rule is MustNot, which goes with the zero vendor ID.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLowPriorityIndicator;

import java.nio.ByteBuffer;

/**
 * <p>
 * {@link DiameterEnumeratedAvp} implementation.
 * </p>
 * 
 */
public class AvpLowPriorityIndicator extends DiameterEnumeratedAvp {

  public static final String name = "LowPriorityIndicator";
  public static final int code = 2602;
  public static final long vendorId = 0;

  /**
   * Decoding constructor, reached through parse when the AVP already lies in the buffer at offset.
   */
  public AvpLowPriorityIndicator(final ByteBuffer buffer, final int offset) {
    super(buffer, offset);
  }

  /**
   * Writes a new AVP from the fixed code and vendorId 0 and the given integer, with no enumeration
   * check at this point.
   */
  public AvpLowPriorityIndicator(final ByteBuffer buffer, final boolean isMandatory,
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

    return EnumLowPriorityIndicator.isValid(value);
  }

  @Override
  public String getEnumName() {
    int value = getInteger32();

    return EnumLowPriorityIndicator.getName(value);
  }

  /**
   * Reverse lookup from constant name to code; a name that is not a constant makes valueOf throw
   * IllegalArgumentException.
   */
  @Override
  public int getValue(String name) throws IllegalArgumentException {
    return EnumLowPriorityIndicator.valueOf(name).getCode();
  }

  /**
   * For an integer fromCode rejects, the RuntimeException is caught and the bare number is
   * formatted, so logging an unlisted value still works.
   */
  @Override
  public String toString() {
    int value = getInteger32();
    try {
      EnumLowPriorityIndicator enumProperty = EnumLowPriorityIndicator.fromCode(value);
      return format(enumProperty.name());
    } catch (RuntimeException e) {
      return format(String.valueOf(value));
    }
  }

  @Override
  protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
    return new AvpLowPriorityIndicator(buffer, offset);
  }

  @Override
  public FlagRule getMRule() {
    return FlagRule.Must;
  }

  /**
   * In Diameter a vendor ID of 0 means no Vendor-Id field, so the V flag is not to be set.
   */
  @Override
  public FlagRule getVRule() {
    return FlagRule.MustNot;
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
