/*
 * Describes the Unsigned32 AVP with code 262 and vendor id 0, and supplies its name, code, vendor
 * id, flag rules and key code to the DiameterUnsigned32Avp base class, which stores and encodes
 * the number.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/*
<Unsigned32> ::= < AVP Header: 262 >
*/

public class AvpRedirectMaxCacheTime extends DiameterUnsigned32Avp {

  public static final String name = "RedirectMaxCacheTime";

  public static final int code = 262;

  public static final long vendorId = 0L;


  /**
   * Wraps an encoded AVP at offset start; parse uses this form.
   */
  public AvpRedirectMaxCacheTime(final ByteBuffer buffer, final int start) {

    super(buffer, start);
  }


  /**
   * value is a long because the Unsigned32 range, 0 to 4294967295, exceeds what a Java int can
   * hold.
   */
  public AvpRedirectMaxCacheTime(final ByteBuffer buffer, final boolean mandatory, final long value)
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
    return new AvpRedirectMaxCacheTime(buffer, start);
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

    return false;
  }


  @Override
  protected long getKeyCode() {

    // The key code is the Ro application id, the same as for the other AVP classes here.
    return Standard.Ro.getApplicationId();
  }

}
