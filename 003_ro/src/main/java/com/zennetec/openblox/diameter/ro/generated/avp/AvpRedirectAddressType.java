/*
 * Describes enumerated AVP 433 with vendor id 0, whose value is a 32-bit integer. That integer is
 * matched against EnumRedirectAddressType to check validity, to give a constant name for display
 * and to turn a name back into its code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumRedirectAddressType;

import java.nio.ByteBuffer;

/*
<Enumerated> ::= < AVP Header: 433 >
*/

public class AvpRedirectAddressType extends DiameterEnumeratedAvp {

  public static final String name = "RedirectAddressType";

  public static final int code = 433;

  /**
   * Vendor id 0 goes with the MustNot V rule returned below.
   */
  public static final long vendorId = 0L;


  public AvpRedirectAddressType(final ByteBuffer buffer, final int start) {

    super(buffer, start);
  }


  /**
   * value is the raw integer code; callers holding an enum pass its getCode(), as
   * AvpRedirectServer does.
   */
  public AvpRedirectAddressType(final ByteBuffer buffer, final boolean mandatory, final int value)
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
   * @return true if the attribute value is a known enum code
   */
  @Override
  public boolean isValid() {

    // An unknown code is still stored and decoded; this method only reports whether the enum knows
    // that code.
    return EnumRedirectAddressType.isValid(getInteger32());
  }


  /**
   * @return text representation of attribute value
   */
  @Override
  public String getEnumName() {

    // Returns whatever EnumRedirectAddressType.getName gives for the stored integer.
    return EnumRedirectAddressType.getName(getInteger32());
  }


  @Override
  public int getValue(String name) throws IllegalArgumentException {

    // Reverse lookup from constant name to code; the enum's valueOf throws
    // IllegalArgumentException for a name it does not define.
    return EnumRedirectAddressType.valueOf(name).getCode();
  }


  @Override
  public String toString() {

    int value = getInteger32();
    String retValue;

    // If fromCode or name() throws any RuntimeException, the raw integer is formatted instead, so
    // toString still returns text for codes the enum rejects.
    try {
      retValue = this.format(EnumRedirectAddressType.fromCode(value).name());
    } catch (RuntimeException e) {
      retValue = this.format(String.valueOf(value));
    }

    return retValue;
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

    return new AvpRedirectAddressType(buffer, start);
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

    return Standard.Ro.getApplicationId();
  }

}
