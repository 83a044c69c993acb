/*
 * Describes the OctetString AVP with code 2022 and vendor id 10415. Its value can be given either
 * as a String or as raw bytes, and the class supplies name, code, vendor id, flag rules and key
 * code to the DiameterOctetStringAvp base class.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/*
<OctetString> ::= < AVP Header: 2022 >
*/

public class AvpRefundInformation extends DiameterOctetStringAvp {

  public static final String name = "RefundInformation";

  public static final int code = 2022;

  public static final long vendorId = 10415L;


  /**
   * Wraps an encoded AVP at offset start; parse uses this form.
   */
  public AvpRefundInformation(final ByteBuffer buffer, final int start) {

    super(buffer, start);
  }


  /**
   * String overload; how the text becomes octets is left to the DiameterOctetStringAvp base
   * constructor.
   */
  public AvpRefundInformation(final ByteBuffer buffer, final boolean mandatory, final String value)
    throws AbstractDiameterException {

    super(buffer, code, mandatory, vendorId, value);
  }


  /**
   * Raw-bytes overload, for values that are not text.
   */
  public AvpRefundInformation(final ByteBuffer buffer, final boolean mandatory, final byte[] value)
    throws AbstractDiameterException {

    super(buffer, code, mandatory, vendorId, value);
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
   * @param buffer
   *     containing binary coded AVP.
   *     AVP value stored in buffer should be in network byte order.
   * @param start
   *     position value where AVP begins
   *
   * @return Diameter AVP object
   */
  @Override
  protected DiameterAvp parse(final ByteBuffer buffer, final int start) {

    // Factory hook that rebuilds this concrete class over the encoded bytes at start.
    return new AvpRefundInformation(buffer, start);
  }


  @Override
  public FlagRule getMRule() {

    // The M and V rules are both Must, consistent with the non-zero vendor id 10415.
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
