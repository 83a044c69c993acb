/*
 * Represents the SessionId AVP, code 263 with vendor id 0, as a UTF8String AVP whose value is a
 * Java String. New instances take the String and a mandatory flag, while wrapped ones read the
 * encoding at an offset. parse returns the wrapped form, so each decoded position yields an
 * AvpSessionId.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Avp Avp Diameter SessionId.
 * 
 * Avp code: 263
 * 
 */
public class AvpSessionId extends DiameterUTF8StringAvp {

  public static final String name = "SessionId";
  public static final int code = 263;
  public static final long vendorId = 0l;

  public AvpSessionId(ByteBuffer buf, int offset) {
    super(buf, offset);
  }

  /**
   * value is the whole session identifier as text; the M rule is Must and the V rule MustNot for
   * this AVP.
   */
  public AvpSessionId(ByteBuffer buffer, boolean isMandatory, String value)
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
    return new AvpSessionId(buf, offset);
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
