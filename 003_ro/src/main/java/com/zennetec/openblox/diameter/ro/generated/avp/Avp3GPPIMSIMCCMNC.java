/*
 * UTF8String AVP named 3GPPIMSIMCCMNC, code 8 under vendor id 10415, for the Ro application. It
 * wraps an existing buffer position or encodes a new string value. Its M and V rules are Must and
 * its P rule is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class Avp3GPPIMSIMCCMNC extends DiameterUTF8StringAvp {
  public static final String name = "3GPPIMSIMCCMNC";
  public static final int code = 8;
  public static final long vendorId = 10415;

  public Avp3GPPIMSIMCCMNC(ByteBuffer buffer, int offset) {
    super(buffer, offset);
  }

  public Avp3GPPIMSIMCCMNC(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException {
    // The literals 8 and 10415L restate code and vendorId; if those constants change without
    // these, getCode and getVendorId would disagree with the values handed to the superclass.
    super(buffer, 8, mandatory, 10415L, value);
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
    return new Avp3GPPIMSIMCCMNC(buffer, offset);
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
