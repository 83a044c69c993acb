/*
 * Builds and reads a grouped AVP, code 2311, with two enumerated children: obligatory type (2312)
 * and service type (2313). For each child, an add method writes the code of an enum constant, and
 * a plain getter returns the stored int whatever it is. An enum getter calls the plain getter and
 * then checks the code before converting it. validate() applies the superclass checks and then the
 * static rule set to the child list.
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
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAoCServiceObligatoryType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAoCServiceType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorAoCService;

import java.nio.ByteBuffer;

/**
 * AoCService AVP, code 2311, vendor-id 10415, data type Grouped.
 */
public class AvpAoCService extends DiameterGroupedAvp {

  public static final String name = "AoCService";

  public static final int code = 2311;

  public static final long vendorId = 10415L;
  
  /**
   * Shared by all instances and used only in validate().
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorAoCService();

  public AvpAoCService(final ByteBuffer data, final int offset) {
    super(data, offset);
  }
  
  public AvpAoCService(final ByteBuffer buffer, final boolean mandatory) throws AbstractDiameterException {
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

  public AvpAoCServiceObligatoryType addAoCServiceObligatoryType(EnumAoCServiceObligatoryType value)
      throws ValidationException {

    // value.getCode() is read before the child exists, so a null value throws NullPointerException
    // and nothing is added; the child is always mandatory.
    AvpAoCServiceObligatoryType avp = new AvpAoCServiceObligatoryType(buffer, true, value.getCode());
    addAvp(avp);
    return avp;
  }

  public int getAoCServiceObligatoryType() throws ValidationException {

    // Returns the raw int even when it lies outside EnumAoCServiceObligatoryType. A missing child
    // throws MissingAvpException with 2312; a child of code 2312 that is not enumerated fails the cast.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(2312, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing AoCServiceObligatoryType AVP", 2312);
    }
    return avp.getInteger32();
  }

  public EnumAoCServiceObligatoryType getEnumAoCServiceObligatoryType() throws ValidationException {

    // A missing child throws from getAoCServiceObligatoryType(); an unknown code throws InvalidAvpValueException with
    // 2312 and the value, so fromCode() is only reached with valid codes.
    int iCode = getAoCServiceObligatoryType();
    if (!EnumAoCServiceObligatoryType.isValid(iCode)) {
      throw new InvalidAvpValueException(2312, iCode);
    }
    return EnumAoCServiceObligatoryType.fromCode(iCode);
  }

  public AvpAoCServiceType addAoCServiceType(EnumAoCServiceType value)
      throws ValidationException {

    // Same pattern as addAoCServiceObligatoryType: the constant's code is written, and mandatory
    // is forced to true.
    AvpAoCServiceType avp = new AvpAoCServiceType(buffer, true, value.getCode());
    addAvp(avp);
    return avp;
  }

  public int getAoCServiceType() throws ValidationException {

    // Casting null is allowed in Java, so a missing child still reaches the check below and throws
    // MissingAvpException with 2313.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(2313, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing AoCServiceType AVP", 2313);
    }
    // Out-of-range codes come back unchanged; use getEnumAoCServiceType() to have them rejected.
    return avp.getInteger32();
  }

  public EnumAoCServiceType getEnumAoCServiceType() throws ValidationException {

    // Same two-step check as getEnumAoCServiceObligatoryType(): missing child first, then InvalidAvpValueException with
    // 2313 for an unknown code.
    int iCode = getAoCServiceType();
    if (!EnumAoCServiceType.isValid(iCode)) {
      throw new InvalidAvpValueException(2313, iCode);
    }
    return EnumAoCServiceType.fromCode(iCode);
  }

  @Override
  protected DiameterAvp parse(final ByteBuffer data, final int offset) {
    // parse() yields AvpAoCService, the type that
    // AvpAoCSubscriptionInformation.getGroupedAoCServices() casts each 2311 child to.
    return new AvpAoCService(data, offset);
  }

  @Override
  protected void validate() throws AbstractDiameterException {
    super.validate();
    // Checked after super.validate(), so a base failure throws first and these rules are skipped.
    validator.validate(getAvpList());
  }
  
  @Override
  protected boolean isGrouped() {
    return false;
  }

  @Override
  protected long getKeyCode() {
    // Returns the Ro application id, as the other AVP classes in this package do.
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
