/*
 * Represents the ReAuthRequestType AVP, code 285 with vendor id 0, as an enumerated AVP holding a
 * raw Integer32. Each enum-facing method reads that integer with getInteger32 and asks
 * EnumReAuthRequestType about it. The class stores only the integer, so it can hold and report a
 * code the enum does not list.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.base.generated.enums.EnumReAuthRequestType;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Avp Avp Diameter ReAuthRequestType.
 * 
 * Avp code: 285
 * 
 */
public class AvpReAuthRequestType extends DiameterEnumeratedAvp {

  public static final String name = "ReAuthRequestType";
  public static final int code = 285;
  public static final long vendorId = 0l;

  public AvpReAuthRequestType(ByteBuffer buf, int offset) {
    super(buf, offset);
  }

  /**
   * value is the wire code itself; getValue turns a constant name into such a code.
   */
  public AvpReAuthRequestType(ByteBuffer buffer, boolean isMandatory, int value)
      throws AbstractDiameterException {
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


  /**
   * Delegates entirely to the enum's static check on the stored integer; no other part of the AVP
   * is considered.
   */
  @Override
  public boolean isValid() {
    return EnumReAuthRequestType.isValid(getInteger32());
  }


  @Override
  public String getEnumName() {
    return EnumReAuthRequestType.getName(getInteger32());
  }


  @Override
  public int getValue(String name) throws IllegalArgumentException {
    // For a name with no constant, Java's enum valueOf throws the IllegalArgumentException
    // declared here.
    return EnumReAuthRequestType.valueOf(name).getCode();
  }


  @Override
  public String toString() {
    int value = this.getInteger32();
    // Tries the constant name first. When fromCode throws for a code without a constant, the catch
    // formats the decimal number instead, so an unknown code still yields a readable string.
    try {
      return format(EnumReAuthRequestType.fromCode(value).name());
    } catch (RuntimeException e) {
      return format(String.valueOf(value));
    }
  }


  @Override
  protected DiameterAvp parse(ByteBuffer buf, int offset) {
    return new AvpReAuthRequestType(buf, offset);
  }


  @Override
  public FlagRule getMRule() {
    return FlagRule.Must;
  }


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
    return Standard.Base.getApplicationId();
  }

}
