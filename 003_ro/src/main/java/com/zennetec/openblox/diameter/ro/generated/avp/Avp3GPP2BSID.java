/*
 * Vendor-specific UTF8String AVP named 3GPP2BSID for the Ro application. One constructor wraps an
 * existing buffer position, and the other builds a new AVP from a string. Its static name, code
 * and vendorId back the getters, and its flag rules require the M and V bits while leaving P
 * optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class Avp3GPP2BSID extends DiameterUTF8StringAvp {
  public static final String name = "3GPP2BSID";
  public static final int code = 9010;
  public static final long vendorId = 5535;

  public Avp3GPP2BSID(ByteBuffer buffer, int offset) {
    super(buffer, offset);
  }

  public Avp3GPP2BSID(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException {
    // The literals 9010 and 5535L repeat code and vendorId; change them together, or the values
    // given to the superclass and the getters will disagree.
    super(buffer, 9010, mandatory, 5535L, value);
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
  protected DiameterAvp parse(ByteBuffer buffer, int offset) {
    return new Avp3GPP2BSID(buffer, offset);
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
