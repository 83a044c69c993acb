/*
 * Describes the Address-typed AVP with code 2010 and vendor id 10415, and supplies its name, code,
 * vendor id, flag rules and key code to the DiameterAddressAvp base class, which holds and encodes
 * the value.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/*
<Address> ::= < AVP Header: 2010 >
*/

public class AvpRecipientSCCPAddress extends DiameterAddressAvp {

  public static final String name = "RecipientSCCPAddress";

  public static final int code = 2010;

  public static final long vendorId = 10415L;


  /**
   * Wraps an already encoded AVP at offset start; parse uses this form.
   */
  public AvpRecipientSCCPAddress(final ByteBuffer buffer, final int start) {

    super(buffer, start);
  }


  /**
   * Encodes a new AVP from an InetAddress value.
   */
  public AvpRecipientSCCPAddress(final ByteBuffer buffer, final boolean mandatory, final InetAddress value)
    throws AbstractDiameterException {

    super(buffer, code, mandatory, vendorId, value);
  }


  /**
   * Overload for callers that already hold the address as raw bytes rather than an InetAddress.
   */
  public AvpRecipientSCCPAddress(final ByteBuffer buffer, final boolean mandatory,
                                 final byte[] value) throws AbstractDiameterException {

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

    // Factory hook that rebuilds an object of this exact class over the encoded bytes at start.
    return new AvpRecipientSCCPAddress(buffer, start);
  }


  @Override
  public FlagRule getMRule() {

    // The M and V rules are both Must here, consistent with the non-zero vendor id.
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

    // The key code is the Ro application id, the same value every AVP class in this package
    // returns.
    return Standard.Ro.getApplicationId();
  }

}
