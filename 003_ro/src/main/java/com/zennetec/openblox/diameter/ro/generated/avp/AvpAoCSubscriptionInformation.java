/*
 * Builds and reads a grouped AVP, code 2314, with three kinds of child: repeatable grouped
 * AoCService entries (2311), an enumerated AoCFormat (2310) and an Unsigned32 PreferredAoCCurrency
 * (2315). Add methods write a mandatory child over the shared buffer and return it. Getters look
 * children up by code and vendor id and throw MissingAvpException when none exist. AoCService is
 * read as an array of all matches and the others as single values, and the format also has an enum
 * getter that rejects unknown codes; validate() runs the superclass checks and then the static
 * rule set.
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
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAoCFormat;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorAoCSubscriptionInformation;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * AoCSubscriptionInformation AVP, code 2314, vendor-id 10415, data type Grouped.
 */
public class AvpAoCSubscriptionInformation extends DiameterGroupedAvp {

  public static final String name = "AoCSubscriptionInformation";

  public static final int code = 2314;

  public static final long vendorId = 10415L;
  
  /**
   * One rule set serves every instance and is applied in validate() to the child list.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorAoCSubscriptionInformation();

  public AvpAoCSubscriptionInformation(final ByteBuffer data, final int offset) {
    super(data, offset);
  }
  
  public AvpAoCSubscriptionInformation(final ByteBuffer buffer, final boolean mandatory) throws AbstractDiameterException {
    super(buffer, code, mandatory, vendorId);
  }
  
  public String getName() {
    return name;
  }
  
  public int getCode() {
    return code;
  }

  public long getVendorId() {
    return vendorId;
  }

  public AvpAoCService addGroupedAoCService() throws ValidationException {

    // Each call adds one more AoCService child, so calling it twice yields two entries in
    // getGroupedAoCServices().
    AvpAoCService avp = new AvpAoCService(buffer, true);
    addAvp(avp);
    return avp;
  }

  public AvpAoCService[] getGroupedAoCServices() throws ValidationException {

    // Returns every AoCService child in list order, so three children give an array of length 3.
    // An empty list throws MissingAvpException with 2311 instead of returning an empty array.
    List<DiameterAvp> avps = getAvpList(2311, 10415L);
    if (avps.isEmpty()) {
      throw new MissingAvpException("Missing AoCService AVP", 2311);
    }
    AvpAoCService[] array = new AvpAoCService[avps.size()];
    int index = 0;
    for (DiameterAvp element : avps) {
      // A 2311 child that is not an AvpAoCService makes this cast throw ClassCastException.
      array[index] = (AvpAoCService) element;
      index++;
    }
    return array;
  }

  public AvpAoCFormat addAoCFormat(EnumAoCFormat value) throws ValidationException {

    // A null value throws NullPointerException on getCode() before any child is added.
    AvpAoCFormat avp = new AvpAoCFormat(buffer, true, value.getCode());
    addAvp(avp);
    return avp;
  }

  public int getAoCFormat() throws ValidationException {

    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(2310, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing AoCFormat AVP", 2310);
    }
    // Gives the raw int even if EnumAoCFormat has no constant for it; getEnumAoCFormat() adds that
    // check.
    return avp.getInteger32();
  }

  public EnumAoCFormat getEnumAoCFormat() throws ValidationException {

    // A missing child throws from getAoCFormat(); an unknown code throws InvalidAvpValueException with 2310 and the
    // value, so fromCode() is only reached with valid codes.
    int iCode = getAoCFormat();
    if (!EnumAoCFormat.isValid(iCode)) {
      throw new InvalidAvpValueException(2310, iCode);
    }
    return EnumAoCFormat.fromCode(iCode);
  }

  public AvpPreferredAoCCurrency addPreferredAoCCurrency(long value)
      throws ValidationException {

    // The long is handed to the AVP constructor unchanged, and the type leaves room for the whole
    // unsigned 32-bit range, 0 to 4294967295.
    AvpPreferredAoCCurrency avp = new AvpPreferredAoCCurrency(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  public long getPreferredAoCCurrency() throws ValidationException {

    DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(2315, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing PreferredAoCCurrency AVP", 2315);
    }
    return avp.getUnsigned32();
  }

  @Override
  protected DiameterAvp parse(final ByteBuffer data, final int offset) {
    return new AvpAoCSubscriptionInformation(data, offset);
  }

  @Override
  protected void validate() throws AbstractDiameterException {
    super.validate();
    // The rule set sees the child list only after the superclass checks pass.
    validator.validate(getAvpList());
  }
  
  @Override
  protected boolean isGrouped() {
    return false;
  }

  @Override
  protected long getKeyCode() {
    return Standard.Ro.getApplicationId();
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
  
}
