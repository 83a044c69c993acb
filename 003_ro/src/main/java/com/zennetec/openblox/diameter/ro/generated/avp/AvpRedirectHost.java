/*
 * Describes the Diameter-URI AVP with code 292 and vendor id 0, and gives the DiameterURIAvp base
 * class its name, code, vendor id, flag rules and key code. The base class holds the URI value and
 * does the encoding and decoding.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterURIAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/*
<Diameter-URI> ::= < AVP Header: 292 >
*/

public class AvpRedirectHost extends DiameterURIAvp {

  public static final String name = "RedirectHost";

  public static final int code = 292;

  public static final long vendorId = 0L;


  /**
   * Wraps an already encoded AVP at offset start; parse uses this form.
   */
  public AvpRedirectHost(final ByteBuffer buffer, final int start) {

    super(buffer, start);
  }


  /**
   * value is the library's own URI type from core.utils, not java.net.URI.
   */
  public AvpRedirectHost(final ByteBuffer buffer, final boolean mandatory, final URI value)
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
    return new AvpRedirectHost(buffer, start);
  }


  @Override
  public FlagRule getMRule() {

    // M is Must and V is MustNot, which matches a vendor id of 0.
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

    // The key code is the Ro application id, shared by every AVP class here.
    return Standard.Ro.getApplicationId();
  }

}
