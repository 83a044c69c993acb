package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCNIPMulticastDistribution;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumFileRepairSupported;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMBMS2G3GIndicator;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMBMSServiceType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMBMSUserServiceType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorMBMSInformation;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * MBMSInformation grouped AVP.
 */
public class AvpMBMSInformation extends DiameterGroupedAvp {

  public static final String name = "MBMSInformation";
  public static final int code = 880;
  public static final long vendorId = 10415;
  /**
   * Shared by every AvpMBMSInformation instance, so the validator must not hold state between
   * calls.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorMBMSInformation();

  /**
   * Constructs the AVP from a given ByteBuffer
   * 
   * @param buffer
   * @param offset
   */
  public AvpMBMSInformation(final ByteBuffer buffer, final int offset) {
    // Wraps an AVP already encoded in buffer at offset. The children are checked only when
    // validate() runs.
    super(buffer, offset);
  }

  /**
   * Constructs the AVP with the mandatory flag
   * 
   * @param buffer
   * @param isMandatory
   * @throws AbstractDiameterException
   */
  public AvpMBMSInformation(final ByteBuffer buffer, final boolean isMandatory) throws AbstractDiameterException {
    // Supplies code 880 and vendor 10415 to the base constructor; the caller chooses only the
    // mandatory flag.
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
   * Adds TMGI AVP
   * 
   * @param value TMGI AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpTMGI addTMGI(String value) throws ValidationException {
    // Always added as mandatory. The byte[] overload below adds the same TMGI child from raw
    // bytes.
    AvpTMGI avp = new AvpTMGI(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves TMGI value as primitive type
   * 
   * @return TMGI AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public String getTMGI() throws ValidationException {
    // TMGI is read as an octet string under code 900. This returns the String form; getRawTMGI
    // returns the bytes of the same child.
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(900, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing TMGI AVP", 900);
    }

    return avp.getOctetString();
  }

  /**
   * Adds TMGI AVP
   * 
   * @param value TMGI AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpTMGI addTMGI(byte[] value) throws ValidationException {
    AvpTMGI avp = new AvpTMGI(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves TMGI value
   * 
   * @return TMGI AVP value
   * @throws ValidationException the exception is thrown when avp could not be found or
   *         when it could not be retrieved
   */
  public byte[] getRawTMGI() throws ValidationException {
    // Same lookup as getTMGI, but it returns the bytes instead of a String.
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(900, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing TMGI AVP", 900);
    }

    return avp.getRaw();
  }

  /**
   * Adds MBMS-Service-Type AVP
   * 
   * @param value MBMS-Service-Type AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpMBMSServiceType addMBMSServiceType(EnumMBMSServiceType value) throws ValidationException {
    // The enum's wire code is stored, not its ordinal. A null value throws NullPointerException at
    // getCode().
    AvpMBMSServiceType avp =new AvpMBMSServiceType(buffer, true, value.getCode());
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves MBMS-Service-Type value as primitive type
   * 
   * @return MBMS-Service-Type AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public int getMBMSServiceType() throws ValidationException {
    // Code 906 under vendor 10415. A missing child throws MissingAvpException and never yields a default value.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(906, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing MBMSServiceType AVP", 906);
    }

    return avp.getInteger32();
  }

  /**
   * Retrieves MBMS-Service-Type value
   * 
   * @return MBMS-Service-Type AVP value
   * @throws ValidationException the exception is thrown either if avp could not be found,
   *         could not be retrieved, or if value is not in range of the enumerator
   */
  public EnumMBMSServiceType getEnumMBMSServiceType() throws ValidationException {
    int value = getMBMSServiceType();

    // Checked before fromCode, so an unlisted integer surfaces as InvalidAvpValueException carrying code 906 and the
    // value.
    if (!EnumMBMSServiceType.isValid(value)) {
      throw new InvalidAvpValueException(906, value);
    }

    EnumMBMSServiceType enumProperty = EnumMBMSServiceType.fromCode(value);
    return enumProperty;
  }

  /**
   * Adds MBMS-User-Service-Type AVP
   * 
   * @param value MBMS-User-Service-Type AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpMBMSUserServiceType addMBMSUserServiceType(EnumMBMSUserServiceType value) throws ValidationException {
    // Stores the enum's wire code. A null argument fails at getCode() before anything is added.
    AvpMBMSUserServiceType avp =new AvpMBMSUserServiceType(buffer, true, value.getCode());
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves MBMS-User-Service-Type value as primitive type
   * 
   * @return MBMS-User-Service-Type AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public int getMBMSUserServiceType() throws ValidationException {
    // Code 1225. Absence is reported as MissingAvpException, not as a null or a zero value.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1225, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing MBMSUserServiceType AVP", 1225);
    }

    return avp.getInteger32();
  }

  /**
   * Retrieves MBMS-User-Service-Type value
   * 
   * @return MBMS-User-Service-Type AVP value
   * @throws ValidationException the exception is thrown either if avp could not be found,
   *         could not be retrieved, or if value is not in range of the enumerator
   */
  public EnumMBMSUserServiceType getEnumMBMSUserServiceType() throws ValidationException {
    int value = getMBMSUserServiceType();

    // An unlisted value throws InvalidAvpValueException(1225, value) before fromCode is reached.
    if (!EnumMBMSUserServiceType.isValid(value)) {
      throw new InvalidAvpValueException(1225, value);
    }

    EnumMBMSUserServiceType enumProperty = EnumMBMSUserServiceType.fromCode(value);
    return enumProperty;
  }

  /**
   * Adds File-Repair-Supported AVP
   * 
   * @param value File-Repair-Supported AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpFileRepairSupported addFileRepairSupported(EnumFileRepairSupported value) throws ValidationException {
    // Stores getCode() of the enum, so reordering EnumFileRepairSupported does not change what is
    // written.
    AvpFileRepairSupported avp =new AvpFileRepairSupported(buffer, true, value.getCode());
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves File-Repair-Supported value as primitive type
   * 
   * @return File-Repair-Supported AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public int getFileRepairSupported() throws ValidationException {
    // Code 1224 under vendor 10415. A missing child throws MissingAvpException.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1224, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing FileRepairSupported AVP", 1224);
    }

    return avp.getInteger32();
  }

  /**
   * Retrieves File-Repair-Supported value
   * 
   * @return File-Repair-Supported AVP value
   * @throws ValidationException the exception is thrown either if avp could not be found,
   *         could not be retrieved, or if value is not in range of the enumerator
   */
  public EnumFileRepairSupported getEnumFileRepairSupported() throws ValidationException {
    int value = getFileRepairSupported();

    // The range check runs before fromCode, so only listed codes reach the conversion.
    if (!EnumFileRepairSupported.isValid(value)) {
      throw new InvalidAvpValueException(1224, value);
    }

    EnumFileRepairSupported enumProperty = EnumFileRepairSupported.fromCode(value);
    return enumProperty;
  }

  /**
   * Adds Required-MBMS-Bearer-Capabilities AVP
   * 
   * @param value Required-MBMS-Bearer-Capabilities AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpRequiredMBMSBearerCapabilities addRequiredMBMSBearerCapabilities(String value) throws ValidationException {
    // Always mandatory. The string is stored as a UTF8String child with code 901, and
    // getRequiredMBMSBearerCapabilities reads it back.
    AvpRequiredMBMSBearerCapabilities avp = new AvpRequiredMBMSBearerCapabilities(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves Required-MBMS-Bearer-Capabilities value as primitive type
   * 
   * @return Required-MBMS-Bearer-Capabilities AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public String getRequiredMBMSBearerCapabilities() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(901, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing RequiredMBMSBearerCapabilities AVP", 901);
    }

    return avp.getUTF8String();
  }

  /**
   * Adds MBMS2G-3G-Indicator AVP
   * 
   * @param value MBMS2G-3G-Indicator AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpMBMS2G3GIndicator addMBMS2G3GIndicator(EnumMBMS2G3GIndicator value) throws ValidationException {
    // Stores the enum's wire code; a null value throws NullPointerException before the child is
    // added.
    AvpMBMS2G3GIndicator avp =new AvpMBMS2G3GIndicator(buffer, true, value.getCode());
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves MBMS2G-3G-Indicator value as primitive type
   * 
   * @return MBMS2G-3G-Indicator AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public int getMBMS2G3GIndicator() throws ValidationException {
    // Uses AvpMBMS2G3GIndicator's own constants instead of literals, so this lookup follows that
    // class if its code or vendor changes.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(AvpMBMS2G3GIndicator.code, AvpMBMS2G3GIndicator.vendorId);
    if (avp == null) {
      throw new MissingAvpException("Missing MBMS2G3GIndicator AVP", AvpMBMS2G3GIndicator.code);
    }

    return avp.getInteger32();
  }

  /**
   * Retrieves MBMS2G-3G-Indicator value
   * 
   * @return MBMS2G-3G-Indicator AVP value
   * @throws ValidationException the exception is thrown either if avp could not be found,
   *         could not be retrieved, or if value is not in range of the enumerator
   */
  public EnumMBMS2G3GIndicator getEnumMBMS2G3GIndicator() throws ValidationException {
    int value = getMBMS2G3GIndicator();

    if (!EnumMBMS2G3GIndicator.isValid(value)) {
      // An unlisted integer throws InvalidAvpValueException with AvpMBMS2G3GIndicator.code and the value, before fromCode
      // runs.
      throw new InvalidAvpValueException(AvpMBMS2G3GIndicator.code, value);
    }

    EnumMBMS2G3GIndicator enumProperty = EnumMBMS2G3GIndicator.fromCode(value);
    return enumProperty;
  }

  /**
   * Adds RAI AVP
   * 
   * @param value RAI AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpRAI addRAI(String value) throws ValidationException {
    // RAI is added here and read back in getRAI as a UTF8 string under code 909.
    AvpRAI avp = new AvpRAI(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves RAI value as primitive type
   * 
   * @return RAI AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public String getRAI() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(909, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing RAI AVP", 909);
    }

    return avp.getUTF8String();
  }

  /**
   * Adds MBMS-Service-Area AVP
   * 
   * @param value MBMS-Service-Area AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpMBMSServiceArea addMBMSServiceArea(String value) throws ValidationException {
    // Each call adds one MBMS-Service-Area child; getMBMSServiceAreas reads them back as a list.
    AvpMBMSServiceArea avp = new AvpMBMSServiceArea(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  /**
   * Adds MBMS-Service-Area AVP
   * 
   * @param value MBMS-Service-Area AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpMBMSServiceArea addMBMSServiceArea(byte[] value) throws ValidationException {
    AvpMBMSServiceArea avp = new AvpMBMSServiceArea(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves MBMS-Service-Area values
   * 
   * @return MBMS-Service-Area AVP values
   * @throws ValidationException the exception is thrown when avp could not be found or
   *         when it could not be retrieved
   */
  public String[] getMBMSServiceAreas() throws ValidationException {
    // An empty list throws MissingAvpException instead of returning an empty array, so callers never receive length
    // 0.
    List<DiameterAvp> avpList = getAvpList(903, 10415L);
    if (avpList.isEmpty()) {
      throw new MissingAvpException("Missing MBMSServiceArea AVP", 903);
    }

    // The array follows getAvpList order: with three MBMS-Service-Area children, values[0] to
    // values[2] hold them in that order.
    String[] values = new String[avpList.size()];
    int avpNumber = 0;
    for (DiameterAvp avp : avpList) {
      // Each child is cast to DiameterOctetStringAvp and read in String form; there is no
      // raw-bytes variant of this getter.
      values[avpNumber] = ((DiameterOctetStringAvp) avp).getOctetString();
      avpNumber++;
    }
    
    return values;
  }
  
  /**
   * Adds MBMS-Session-Identity AVP
   * 
   * @param value MBMS-Session-Identity AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpMBMSSessionIdentity addMBMSSessionIdentity(String value) throws ValidationException {
    // Always mandatory. The byte[] overload below adds the same child from raw bytes.
    AvpMBMSSessionIdentity avp = new AvpMBMSSessionIdentity(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  /**
   * Adds MBMS-Session-Identity AVP
   * 
   * @param value MBMS-Session-Identity AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpMBMSSessionIdentity addMBMSSessionIdentity(byte[] value) throws ValidationException {
    AvpMBMSSessionIdentity avp = new AvpMBMSSessionIdentity(buffer, true, value);
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves MBMS-Session-Identity value as primitive type
   * 
   * @return MBMS-Session-Identity AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public String getMBMSSessionIdentity() throws ValidationException {
    // Code 908 read as an octet string. getRawMBMSSessionIdentity returns the bytes of this same
    // child.
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(908, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing MBMSSessionIdentity AVP", 908);
    }

    return avp.getOctetString();
  }

  /**
   * Retrieves MBMS-Session-Identity value
   * 
   * @return MBMS-Session-Identity AVP value
   * @throws ValidationException the exception is thrown when avp could not be found or
   *         when it could not be retrieved
   */
  public byte[] getRawMBMSSessionIdentity() throws ValidationException {
    // Same lookup as getMBMSSessionIdentity; only the return form differs.
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(908, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing MBMSSessionIdentity AVP", 908);
    }

    return avp.getRaw();
  }
  
  /**
   * Adds CNIPMulticastDistribution AVP
   * 
   * @param value CNIPMulticastDistribution AVP value
   * @throws ValidationException the exception is thrown when avp could not be added
   */
  public AvpCNIPMulticastDistribution addCNIPMulticastDistribution(EnumCNIPMulticastDistribution value) throws ValidationException {
    // Stores the enum's wire code. A null value throws at getCode() and nothing is added.
    AvpCNIPMulticastDistribution avp =new AvpCNIPMulticastDistribution(buffer, true, value.getCode());
    addAvp(avp);
    return avp;
  }

  /**
   * Retrieves CNIPMulticastDistribution value as primitive type
   * 
   * @return CNIPMulticastDistribution AVP value as primitive type
   * @throws ValidationException the exception is thrown either when avp could not be found
   *         or when it could not be retrieved
   */
  public int getCNIPMulticastDistribution() throws ValidationException {
    // Code 921 under vendor 10415. A missing child throws MissingAvpException.
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(921, 10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing CNIPMulticastDistribution AVP", 921);
    }

    return avp.getInteger32();
  }

  /**
   * Retrieves CNIPMulticastDistribution value
   * 
   * @return CNIPMulticastDistribution AVP value
   * @throws ValidationException the exception is thrown either if avp could not be found,
   *         could not be retrieved, or if value is not in range of the enumerator
   */
  public EnumCNIPMulticastDistribution getEnumCNIPMulticastDistribution() throws ValidationException {
    int value = getCNIPMulticastDistribution();

    // Checked first so an unlisted value is reported as InvalidAvpValueException(921, value) and never reaches fromCode.
    if (!EnumCNIPMulticastDistribution.isValid(value)) {
      throw new InvalidAvpValueException(921, value);
    }

    EnumCNIPMulticastDistribution enumProperty = EnumCNIPMulticastDistribution.fromCode(value);
    return enumProperty;
  }

  @Override
  protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
    return new AvpMBMSInformation(buffer, offset);
  }

  /**
   * Validates the MBMSInformation AVP
   * 
   * @throws AbstractDiameterException
   */
  @Override
  protected void validate() throws AbstractDiameterException {
    // The base-class checks run before the grouped rules, which then see the complete child list.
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
