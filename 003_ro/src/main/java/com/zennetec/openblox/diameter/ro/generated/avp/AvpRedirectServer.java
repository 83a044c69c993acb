/*
 * Represents grouped AVP 434 with vendor id 0, whose grammar above requires both a
 * Redirect-Address-Type and a Redirect-Server-Address. The add methods build each child in this
 * group's buffer with the mandatory flag set, append it and return it. The get methods find
 * children by the child classes' code constants and this group's vendor id, and throw
 * MissingAvpException when getAvp returns null. validate runs the superclass checks and then the
 * static rule set for this group.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumRedirectAddressType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorRedirectServer;

import java.nio.ByteBuffer;

/*
<Redirect-Server> ::= < AVP Header: 434 >
    { Redirect-Address-Type }
    { Redirect-Server-Address }
*/

public class AvpRedirectServer extends DiameterGroupedAvp {

  public static final String name = "RedirectServer";

  public static final int code = 434;

  public static final long vendorId = 0L;

  /**
   * One rule-set instance is shared by all objects of this class and used only by validate.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorRedirectServer();


  /**
   * Wraps an encoded group at offset start; parse uses this form.
   */
  public AvpRedirectServer(final ByteBuffer buffer, final int start) {

    super(buffer, start);
  }


  /**
   * Starts a new, empty group with code 434 and vendor id 0; both required children must be added
   * afterwards.
   */
  public AvpRedirectServer(final ByteBuffer buffer, final boolean mandatory)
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


  public AvpRedirectAddressType addRedirectAddressType(EnumRedirectAddressType value)
      throws ValidationException {
    // Stores the enum's integer code, and the child is always marked mandatory regardless of this
    // group's own flag.
    AvpRedirectAddressType avp = new AvpRedirectAddressType(this.buffer, true, value.getCode());
    this.addAvp(avp);
    return avp;
  }


  public int getRedirectAddressType() throws ValidationException {
    // Uses the child class's code constant and this group's vendor id 0, which is also the child's
    // own vendor id, so the lookup key matches what addRedirectAddressType stores.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)this.getAvp(AvpRedirectAddressType.code,
      vendorId);
    if (avp == null) {
      throw new MissingAvpException("Missing RedirectAddressType AVP", AvpRedirectAddressType.code);
    } else {
      return avp.getInteger32();
    }
  }


  /**
   * An absent child gives MissingAvpException through getRedirectAddressType, and an unknown
   * integer gives InvalidAvpValueException, both before fromCode is called.
   */
  public EnumRedirectAddressType getEnumRedirectAddressType() throws ValidationException {
    int intValue = getRedirectAddressType();
    if (!EnumRedirectAddressType.isValid(intValue)) {
      throw new InvalidAvpValueException(AvpRedirectAddressType.code, intValue);
    }
    EnumRedirectAddressType value = EnumRedirectAddressType.fromCode(intValue);
    return value;
  }


  public AvpRedirectServerAddress addRedirectServerAddress(String value)
      throws ValidationException {
    // The string is stored as a UTF8String child with mandatory set to true.
    AvpRedirectServerAddress avp = new AvpRedirectServerAddress(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }


  public String getRedirectServerAddress() throws ValidationException {
    // Cast to DiameterUTF8StringAvp, the base type of AvpRedirectServerAddress, and the decoded
    // text is returned.
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)this.getAvp(AvpRedirectServerAddress.code,
      vendorId);
    if (avp == null) {
      throw new MissingAvpException("Missing RedirectServerAddress AVP",
        AvpRedirectServerAddress.code);
    } else {
      return avp.getUTF8String();
    }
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

    return new AvpRedirectServer(buffer, start);
  }


  @Override
  protected void validate() throws AbstractDiameterException {

    super.validate();

    // Reached only when super.validate returns normally; it checks the child list against this
    // group's rules.
    validator.validate(getAvpList());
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
