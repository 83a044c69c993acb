/*
 * OctetString AVP named 3GPP2MEID, with code 1471 and vendor id 0, for the Ro application. It can
 * wrap an AVP already in a buffer, or be built from either a string or a byte array. The M bit is
 * required and P is optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class Avp3GPP2MEID extends DiameterOctetStringAvp {
  public static final String name = "3GPP2MEID";
  public static final int code = 1471;
  public static final long vendorId = 0;

  public Avp3GPP2MEID(ByteBuffer buffer, int offset) {
    super(buffer, offset);
  }

  public Avp3GPP2MEID(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException {
    super(buffer, 1471, mandatory, 0L, value);
  }

  /**
   * Raw-byte version of the String constructor; both pass 1471 and 0L, which must stay equal to
   * code and vendorId.
   */
  public Avp3GPP2MEID(ByteBuffer buffer, boolean mandatory, byte[] value) throws AbstractDiameterException {
    super(buffer, 1471, mandatory, 0L, value);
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
    return new Avp3GPP2MEID(buffer, offset);
  }

  @Override
  public FlagRule getMRule() {
    return FlagRule.Must;
  }

  /**
   * MustNot matches the vendor id of 0 passed to the superclass; in Diameter the V bit signals
   * that a Vendor-ID field is present.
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
