/*
 * Represents the SessionTimeout AVP, code 27 with vendor id 0, as an Unsigned32 AVP. Like the
 * other AVPs in this document, it has an in-place constructor used by parse and a value
 * constructor that takes the mandatory flag. It reports the Base standard's application id as its
 * key code.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Avp Avp Diameter SessionTimeout.
 * 
 * Avp code: 27
 * 
 */
public class AvpSessionTimeout extends DiameterUnsigned32Avp {

  public static final String name = "SessionTimeout";
  public static final int code = 27;
  public static final long vendorId = 0l;

  public AvpSessionTimeout(ByteBuffer buf, int offset) {
    super(buf, offset);
  }

  /**
   * value is a long because unsigned 32-bit values up to 4294967295 do not fit in Java's signed
   * int.
   */
  public AvpSessionTimeout(ByteBuffer buffer, boolean isMandatory, long value)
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
  protected DiameterAvp parse(ByteBuffer buf, int offset) {
    return new AvpSessionTimeout(buf, offset);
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
