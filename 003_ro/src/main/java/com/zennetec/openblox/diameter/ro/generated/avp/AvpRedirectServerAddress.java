/*
 * Describes the UTF8String AVP with code 435 and vendor id 0, and supplies its name, code, vendor
 * id, flag rules and key code to the DiameterUTF8StringAvp base class, which holds the text.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/*
<UTF8String> ::= < AVP Header: 435 >
*/

public class AvpRedirectServerAddress extends DiameterUTF8StringAvp {

  public static final String name = "RedirectServerAddress";

  public static final int code = 435;

  public static final long vendorId = 0L;


  /**
   * Wraps an encoded AVP at offset start; parse uses this form.
   */
  public AvpRedirectServerAddress(final ByteBuffer buffer, final int start) {

    super(buffer, start);
  }


  /**
   * Encodes value as UTF8String data; AvpRedirectServer reads it back with getUTF8String.
   */
  public AvpRedirectServerAddress(final ByteBuffer buffer, final boolean mandatory, final String value)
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
    return new AvpRedirectServerAddress(buffer, start);
  }


  @Override
  public FlagRule getMRule() {

    // M is Must and V is MustNot, matching vendor id 0.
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

    // The key code is the Ro application id, shared with the other AVP classes here.
    return Standard.Ro.getApplicationId();
  }

}
