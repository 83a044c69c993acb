/*
 * Describes enumerated AVP 261 with vendor id 0, whose 32-bit integer value is mapped through
 * EnumRedirectHostUsage. The mapping is used to report validity, to give a constant name for
 * display and to turn a name back into its code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumRedirectHostUsage;

import java.nio.ByteBuffer;

/*
<Enumerated> ::= < AVP Header: 261 >
*/

public class AvpRedirectHostUsage extends DiameterEnumeratedAvp {

  public static final String name = "RedirectHostUsage";

  public static final int code = 261;

  public static final long vendorId = 0L;


  /**
   * Wraps an encoded AVP at offset start; parse uses this form.
   */
  public AvpRedirectHostUsage(final ByteBuffer buffer, final int start) {

    super(buffer, start);
  }


  /**
   * Takes the raw integer code, so any int is accepted here, and isValid tells afterwards whether
   * the enum knows it.
   */
  public AvpRedirectHostUsage(final ByteBuffer buffer, final boolean mandatory, final int value)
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

    // The stored value is not changed; this only reports whether EnumRedirectHostUsage recognises
    // the code.
    return EnumRedirectHostUsage.isValid(getInteger32());
  }


  /**
   * @return text representation of attribute value
   */
  @Override
  public String getEnumName() {

    // Returns whatever EnumRedirectHostUsage.getName gives for the stored integer.
    return EnumRedirectHostUsage.getName(getInteger32());
  }


  @Override
  public int getValue(String name) throws IllegalArgumentException {

    // Name-to-code lookup; the enum's valueOf throws IllegalArgumentException for an undefined
    // name.
    return EnumRedirectHostUsage.valueOf(name).getCode();
  }


  @Override
  public String toString() {

    int value = getInteger32();
    String retValue;

    // A RuntimeException from fromCode or name() is caught, and the raw number is formatted in its
    // place, so printing never fails for codes the enum rejects.
    try {
      retValue = this.format(EnumRedirectHostUsage.fromCode(value).name());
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

    return new AvpRedirectHostUsage(buffer, start);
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

    return Standard.Ro.getApplicationId();
  }

}
