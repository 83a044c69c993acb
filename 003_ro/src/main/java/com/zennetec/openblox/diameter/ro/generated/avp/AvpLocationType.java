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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLocationEstimateType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorLocationType;

import java.nio.ByteBuffer;

/**
 * LocationType grouped AVP.
 */
public class AvpLocationType extends DiameterGroupedAvp {

  public static final String name = "LocationType";
  public static final int code = 1244;
  /**
   * 10415 is the 3GPP vendor id; the getters below look up children under this same vendor id.
   */
  public static final long vendorId = 10415;
  /**
   * One validator instance serves every AvpLocationType, so it must not carry state from one AVP
   * to the next.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorLocationType();

  /**
   * Constructs the AVP from a given ByteBuffer
   * 
   * @param buffer
   * @param offset
   */
  public AvpLocationType(final ByteBuffer buffer, final int offset) {
    // Wraps an AVP already encoded in buffer at offset; the child list is not checked here.
    super(buffer, offset);
  }

  /**
   * Constructs the AVP with the mandatory flag
   * 
   * @param buffer
   * @param isMandatory
   * @throws AbstractDiameterException
   */
  public AvpLocationType(final ByteBuffer buffer, final boolean isMandatory) throws AbstractDiameterException {
    // Passes this class's own code and vendor id to the base constructor, so callers choose only
    // the mandatory flag.
    super(buffer, code, isMandatory, vendorId);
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
   * Adds LocationEstimateType AVP
   * 
   * @param value LocationEstimateType AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpLocationEstimateType addLocationEstimateType(EnumLocationEstimateType value) throws ValidationException {
    // Children are always created with the mandatory flag set. A null value throws
    // NullPointerException at getCode(). The new child is returned to the caller.
    AvpLocationEstimateType avp =new AvpLocationEstimateType(buffer, true, value.getCode());
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves LocationEstimateType value as primitive type
   * 
   * @return LocationEstimateType AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public int getLocationEstimateType() throws ValidationException {
    // A null result means there is no child with code 1243 under vendor 10415. A value added
    // through addLocationEstimateType is found here only if AvpLocationEstimateType uses that same
    // pair.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1243, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing LocationEstimateType AVP", 1243);
    }

    return avp.getInteger32();
  }

  /**
   * Retrieves LocationEstimateType value
   * 
   * @return LocationEstimateType AVP value
   * @throws ValidationException the exception is thrown either if avp could not be found,
   *         could not be retrieved, or if value is not in range of the enumerator
   */
  public EnumLocationEstimateType getEnumLocationEstimateType() throws ValidationException {
    int value = getLocationEstimateType();

    // The range check runs before fromCode, so an unlisted wire value is reported as InvalidAvpValueException carrying
    // code 1243 and the value itself.
    if (!EnumLocationEstimateType.isValid(value)) {
      throw new InvalidAvpValueException(1243, value);
    }

    EnumLocationEstimateType enumProperty = EnumLocationEstimateType.fromCode(value);
    return enumProperty;
  }

  /**
   * Adds DeferredLocationEventType AVP
   * 
   * @param value DeferredLocationEventType AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpDeferredLocationEventType addDeferredLocationEventType(String value) throws ValidationException {
    AvpDeferredLocationEventType avp = new AvpDeferredLocationEventType(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves DeferredLocationEventType value as primitive type
   * 
   * @return DeferredLocationEventType AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public String getDeferredLocationEventType() throws ValidationException {
    // Looks up code 1230 under vendor 10415. A missing child throws MissingAvpException instead of returning null.
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1230, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing DeferredLocationEventType AVP", 1230);
    }

    return avp.getUTF8String();
  }

  @Override
  protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
    // Returns a new AvpLocationType over buffer at offset, so the result keeps this concrete type
    // and not a bare grouped AVP.
    return new AvpLocationType(buffer, offset);
  }

  /**
   * Validates the LocationType AVP
   * 
   * @throws AbstractDiameterException
   */
  @Override
  protected void validate() throws AbstractDiameterException {
    // Base-class checks run first, and the grouped rules then see the whole child list.
    super.validate();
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
