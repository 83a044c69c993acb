/*
 * Represents grouped AVP 2028 with vendor id 10415, whose grammar above requires one Address-Type
 * and allows Address-Data and Address-Domain. Each add method builds a child AVP in this AVP's own
 * buffer with the mandatory flag set, appends it through addAvp and returns it. Each get method
 * looks a child up by code and vendor id and throws MissingAvpException if getAvp returns null.
 * validate runs the superclass checks first and then the shared rule set for this group, while the
 * flag-rule and key-code methods return fixed metadata.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAddressType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorRecipientReceivedAddress;

import java.nio.ByteBuffer;

/*
<Recipient-Received-Address> ::= < AVP Header: 2028 >
    { Address-Type }
  [ Address-Data ]
    [ Address-Domain ]
  *[ AVP ]
*/

public class AvpRecipientReceivedAddress extends DiameterGroupedAvp {

  public static final String name = "RecipientReceivedAddress";

  public static final int code = 2028;

  public static final long vendorId = 10415L;

  /**
   * One rule-set instance is shared by every object of this class; validate hands it the list of
   * child AVPs.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorRecipientReceivedAddress();


  /**
   * Wraps an AVP already encoded in buffer at offset start; parse creates objects through this
   * form.
   */
  public AvpRecipientReceivedAddress(final ByteBuffer buffer, final int start) {

    super(buffer, start);
  }


  /**
   * Writes a new group header with this class's code and vendor id; children are appended
   * afterwards through the add methods.
   */
  public AvpRecipientReceivedAddress(final ByteBuffer buffer, final boolean mandatory)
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


  public AvpAddressType addAddressType(EnumAddressType value)
      throws ValidationException {
    // The enum is reduced to its integer code here, and the child is always created with mandatory
    // set to true, whatever flag this group carries.
    AvpAddressType avp = new AvpAddressType(this.buffer, true, value.getCode());
    this.addAvp(avp);
    return avp;
  }


  public int getAddressType() throws ValidationException {
    // Looks up code 899 under this group's vendor id, and the cast assumes that whatever is stored
    // under that key is an enumerated AVP.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)this.getAvp(899, vendorId);
    if (avp == null) {
      throw new MissingAvpException("Missing AddressType AVP", 899);
    } else {
      return avp.getInteger32();
    }
  }


  /**
   * Builds on getAddressType, so an absent child raises MissingAvpException, while a present child
   * whose code the enum does not know raises InvalidAvpValueException before fromCode is reached.
   */
  public EnumAddressType getEnumAddressType() throws ValidationException {
    int intValue = getAddressType();
    if (!EnumAddressType.isValid(intValue)) {
      throw new InvalidAvpValueException(899, intValue);
    }
    EnumAddressType value = EnumAddressType.fromCode(intValue);
    return value;
  }


  public AvpAddressData addAddressData(String value) throws ValidationException {
    // The string becomes a UTF8String child with mandatory set to true, in the same buffer as this
    // group.
    AvpAddressData avp = new AvpAddressData(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }


  public String getAddressData() throws ValidationException {
    // Looks up code 897 and returns its value decoded as a UTF-8 string.
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)this.getAvp(897, vendorId);
    if (avp == null) {
      throw new MissingAvpException("Missing AddressData AVP", 897);
    } else {
      return avp.getUTF8String();
    }
  }


  public AvpAddressDomain addGroupedAddressDomain()
      throws ValidationException {
    // The new child is empty but already attached to this group, so the caller fills it through
    // the returned object.
    AvpAddressDomain avp = new AvpAddressDomain(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }


  public AvpAddressDomain getGroupedAddressDomain() throws ValidationException {
    // Looks up code 898 and returns the child object itself, so changes made through it act on the
    // child held by this group.
    AvpAddressDomain avp = (AvpAddressDomain)this.getAvp(898, vendorId);
    if (avp == null) {
      throw new MissingAvpException("Missing AddressDomain AVP", 898);
    } else {
      return avp;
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

    return new AvpRecipientReceivedAddress(buffer, start);
  }


  @Override
  protected void validate() throws AbstractDiameterException {

    super.validate();

    // Runs only when super.validate returns normally, because any exception thrown there ends the
    // method first.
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
