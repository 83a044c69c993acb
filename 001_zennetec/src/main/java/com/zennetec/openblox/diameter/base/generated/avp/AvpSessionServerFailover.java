/*
 * Represents the SessionServerFailover AVP, code 271 with vendor id 0, as an enumerated AVP whose
 * stored Integer32 is interpreted by EnumSessionServerFailover. Reading a name, checking validity
 * and printing each go back to getInteger32 and the enum. getValue runs the mapping the other way,
 * from a constant name to the code the int constructor takes.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.base.generated.enums.EnumSessionServerFailover;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Avp Avp Diameter SessionServerFailover.
 * 
 * Avp code: 271
 * 
 */
public class AvpSessionServerFailover extends DiameterEnumeratedAvp {

  public static final String name = "SessionServerFailover";
  public static final int code = 271;
  public static final long vendorId = 0l;

  public AvpSessionServerFailover(ByteBuffer buf, int offset) {
    super(buf, offset);
  }

  public AvpSessionServerFailover(ByteBuffer buffer, boolean isMandatory, int value)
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


  @Override
  public boolean isValid() {
    // Depends only on the stored integer and the enum's static check, so it can be called on a
    // freshly wrapped AVP without any other accessor first.
    return EnumSessionServerFailover.isValid(getInteger32());
  }


  @Override
  public String getEnumName() {
    return EnumSessionServerFailover.getName(getInteger32());
  }


  @Override
  public int getValue(String name) throws IllegalArgumentException {
    return EnumSessionServerFailover.valueOf(name).getCode();
  }


  @Override
  public String toString() {
    int value = this.getInteger32();
    // A code the enum cannot resolve makes fromCode throw. The catch then prints the plain number,
    // so a stored value with no constant is shown as its decimal digits.
    try {
      return format(EnumSessionServerFailover.fromCode(value).name());
    } catch (RuntimeException e) {
      return format(String.valueOf(value));
    }
  }


  @Override
  protected DiameterAvp parse(ByteBuffer buf, int offset) {
    return new AvpSessionServerFailover(buf, offset);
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
    return true;
  }



  @Override
  protected long getKeyCode() {
    return Standard.Base.getApplicationId();
  }

}
