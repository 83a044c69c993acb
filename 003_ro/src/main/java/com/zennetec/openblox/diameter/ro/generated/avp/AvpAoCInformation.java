/*
 * Builds and reads a grouped AVP, code 2054, with accessors for three grouped children: cost
 * information (2053), tariff information (2060) and subscription information (2314). Each add
 * method constructs the child over the same inherited buffer, marks it mandatory, appends it with
 * addAvp and returns it so the caller can fill it in. Each get method looks the child up by code
 * and vendor id 10415, casts it, and throws MissingAvpException when none is found. validate()
 * runs the superclass checks and then the static rule set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorAoCInformation;

import java.nio.ByteBuffer;

/**
 * AoCInformation AVP, code 2054, vendor-id 10415, data type Grouped.
 */
public class AvpAoCInformation extends DiameterGroupedAvp {

  public static final String name = "AoCInformation";

  public static final int code = 2054;

  public static final long vendorId = 10415L;
  
  /**
   * One rule set instance is shared by every AvpAoCInformation, and validate() applies it to the
   * child list.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorAoCInformation();

  /**
   * Instance over an AVP already present in data at offset; parse() builds new instances of this type
   * the same way.
   */
  public AvpAoCInformation(final ByteBuffer data, final int offset) {
    super(data, offset);
  }
  
  public AvpAoCInformation(final ByteBuffer buffer, final boolean mandatory) throws AbstractDiameterException {
    // Writes a new AVP into buffer with the fixed code 2054 and vendor id, so the caller only
    // chooses the mandatory setting.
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

  public AvpAoCCostInformation addGroupedAoCCostInformation() throws ValidationException {

    // The child is always created mandatory, whatever this AVP's own setting is, and is returned
    // so its own children can be added to it.
    AvpAoCCostInformation avp = new AvpAoCCostInformation(buffer, true);
    addAvp(avp);
    return avp;
  }

  public AvpAoCCostInformation getGroupedAoCCostInformation() throws ValidationException {

    // A child with code 2053 that is not an AvpAoCCostInformation passes the null check and then
    // fails the cast with ClassCastException.
    DiameterAvp avp = getAvp(2053, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing AoCCostInformation AVP", 2053);
    }
    return (AvpAoCCostInformation) avp;
  }

  public AvpTariffInformation addGroupedTariffInformation() throws ValidationException {

    AvpTariffInformation avp = new AvpTariffInformation(buffer, true);
    addAvp(avp);
    return avp;
  }

  public AvpTariffInformation getGroupedTariffInformation() throws ValidationException {

    DiameterAvp avp = getAvp(2060, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing TariffInformation AVP", 2060);
    }
    return (AvpTariffInformation) avp;
  }

  public AvpAoCSubscriptionInformation addGroupedAoCSubscriptionInformation() throws ValidationException {

    AvpAoCSubscriptionInformation avp = new AvpAoCSubscriptionInformation(buffer, true);
    addAvp(avp);
    return avp;
  }

  public AvpAoCSubscriptionInformation getGroupedAoCSubscriptionInformation()
      throws ValidationException {

    DiameterAvp avp = getAvp(2314, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing AoCSubscriptionInformation AVP", 2314);
    }
    return (AvpAoCSubscriptionInformation) avp;
  }

  @Override
  protected DiameterAvp parse(final ByteBuffer data, final int offset) {
    return new AvpAoCInformation(data, offset);
  }

  @Override
  protected void validate() throws AbstractDiameterException {
    super.validate();
    // This runs only after super.validate() returns, so a failure there throws before the child
    // rules are checked.
    validator.validate(getAvpList());
  }
  
  @Override
  protected boolean isGrouped() {
    return false;
  }

  @Override
  protected long getKeyCode() {
    // Reports the Ro application id from Standard, the same key that every AVP class in this
    // package returns.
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
