/*
 * Describes grouped AVP 2026 with vendor id 10415. It has no typed add or get methods for
 * particular children, so members are handled only through the DiameterGroupedAvp base class.
 * validate applies the base checks and then the static rule set built for this group.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorRecipients;

import java.nio.ByteBuffer;

/*
<Recipients> ::= < AVP Header: 2026 >
*/

public class AvpRecipients extends DiameterGroupedAvp {

  public static final String name = "Recipients";

  public static final int code = 2026;

  public static final long vendorId = 10415L;

  /**
   * Shared by every instance and used only in validate, which passes it the current child list.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorRecipients();


  public AvpRecipients(final ByteBuffer buffer, final int start) {

    // Wraps an existing encoded group at offset start; parse uses this form.
    super(buffer, start);
  }


  /**
   * Starts a new, empty group in buffer with code 2026 and vendor id 10415.
   */
  public AvpRecipients(final ByteBuffer buffer, final boolean mandatory)
    throws AbstractDiameterException {

    super(buffer, code, mandatory, vendorId);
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

    return new AvpRecipients(buffer, start);
  }


  @Override
  protected void validate() throws AbstractDiameterException {

    super.validate();

    // Reached only if super.validate did not throw; it checks the children against this group's
    // rules.
    validator.validate(getAvpList());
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
