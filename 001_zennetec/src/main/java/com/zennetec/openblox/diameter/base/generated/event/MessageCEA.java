/*
 * Wraps a Diameter Capabilities-Exchange-Answer (command 257, application 0) held in a ByteBuffer,
 * either decoded from received bytes or built as the reply to a MessageCER. Each add method
 * creates a typed AVP over the message's own buffer and appends it through addAvp. Each get method
 * looks that AVP back up by its code and throws MissingAvpException when none is present, rather
 * than returning a default. validate runs the generic DiameterAnswer checks first, and only if
 * they pass applies the CEA-specific MessageValidatorCEA rules, reporting the first failure as a
 * ValidationRecord.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpErrorMessage;
import com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP;
import com.zennetec.openblox.diameter.base.generated.avp.AvpFirmwareRevision;
import com.zennetec.openblox.diameter.base.generated.avp.AvpHostIPAddress;
import com.zennetec.openblox.diameter.base.generated.avp.AvpInbandSecurityId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProductName;
import com.zennetec.openblox.diameter.base.generated.avp.AvpSupportedVendorId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorSpecificApplicationId;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorCEA;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Defines the Capabilities-Exchange-Answer message.
 *
 */
public class MessageCEA extends DiameterAnswer {

  /**
   * Both the request and the answer carry command code 257; the two classes are told apart by
   * their base types, DiameterRequest versus DiameterAnswer.
   */
  public static final int code = 257;
  public static final String name = "CEA";
  public static final Standard standard = Standard.Base;


  /**
   * Passed to the superclass when an answer is built from a request, and returned unchanged by
   * getApplicationId.
   */
  public static final long applicationId = 0;


  /**
   * A single validator instance is created when the class loads and shared by every CEA; in this
   * class it is used only by validate.
   */
  private static final DiameterCommand validator = new MessageValidatorCEA();


  /**
   * Creates an empty Message CEA GENERATED TYPE instance attached to the provided Buffer .
   *
   * @param buffer     The buffer to be attached to the new instance.
   * @param dataOffset Pointer within buffer to the raw byte data of this message.
   */
  public MessageCEA(ByteBuffer buffer, int dataOffset) {
    super(buffer, dataOffset);
    // The check calls super.getCommandCode because this class overrides getCommandCode to return
    // the constant 257, which would make the test pass for any buffer. A buffer whose header holds
    // another command, say 280, is rejected here with IllegalArgumentException.
    if (super.getCommandCode() != 257) {
      throw new IllegalArgumentException("Must have command code 257");
    }

  }

  /**
   * Creates an Message CEA based on the given message.
   *
   * @param toMirror The message we want to copy AVPs for.
   * @param status   The result code we want the answer to show
   */
  MessageCEA(MessageCER toMirror, long status) throws ValidationException {
    // Package-private, so code outside this package gets a plain-status answer only through
    // MessageCER.createAnswer(long); the superclass builds the answer from the request using this
    // class's code and application id before the result is attached.
    super(toMirror, code, applicationId);
    // The status is stored as a Result-Code AVP, which getResultCode later reads back under code
    // 268.
    addResultCode(status);
  }


  /**
   * Creates an Message CEA for vendor errors.
   *
   * @param toMirror The message we want to copy AVPs for.
   * @param vendorId The vendor the result belongs to.
   * @param status   The status we want the answer to show
   */
  public MessageCEA(MessageCER toMirror, long vendorId, long status) throws ValidationException  {
    super(toMirror, code, applicationId);
    // Here the status is attached together with vendorId through addExperimentalResult instead of
    // addResultCode.
    addExperimentalResult(vendorId, status);
  }


  /**
   * Returns the constant rather than reading the header; the constructor's check is what
   * guarantees that a decoded buffer agrees with it.
   */
  @Override
  public int getCommandCode() {
    return code;
  }

  @Override
  public long getApplicationId() {
    return applicationId;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Standard getStandard() {
    return standard;
  }

  @Override
  public ValidationRecord validate() {
    // Problems found by the generic DiameterAnswer checks are reported first and end validation; a
    // null record means that part passed.
    ValidationRecord validationRecord = super.validate();
    if (validationRecord != null) {
      return validationRecord;
    }

    try {
      // The validator checks the full AVP list against the CEA rules; any
      // AbstractDiameterException it throws is returned as the ValidationRecord instead of
      // propagating, and null means the message is valid.
      validator.validate(getAvpList());
      return null;
    } catch (AbstractDiameterException e) {
      return e;
    }
  }


  /**
   * Reads the single Result-Code AVP, code 268, as an unsigned 32-bit value in a long. An answer
   * carrying its status only as an experimental result gets no Result-Code from the constructors
   * shown here, so this getter throws for it unless one is added separately.
   */
  public long getResultCode() throws ValidationException {
    DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(268, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing ResultCode AVP", 268);
    }
    return avp.getUnsigned32();
  }


  /**
   * Origin-Host (264) and Origin-Realm (296) are read as identity AVPs and returned as their
   * octet-string text; both override the superclass getters and throw MissingAvpException when the
   * AVP is absent.
   */
  @Override
  public String getOriginHost() throws ValidationException {
    DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(264, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing OriginHost AVP", 264);
    }
    return avp.getOctetString();
  }


  @Override
  public String getOriginRealm() throws ValidationException {
    DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(296, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing OriginRealm AVP", 296);
    }
    return avp.getOctetString();
  }


  public AvpHostIPAddress addHostIPAddress(InetAddress value) throws ValidationException {
    // The AVP is created over this message's own buffer before addAvp links it into the message,
    // and it is returned so the caller keeps a handle on it.
    AvpHostIPAddress avp = new AvpHostIPAddress(buffer, true, value);
    addAvp(avp);
    return avp;
  }


  public InetAddress[] getHostIPAddresss() throws ValidationException {
    // Here 257 is the Host-IP-Address AVP code; it only coincides with the command code. Every
    // instance is collected, so two Host-IP-Address AVPs yield an array of length 2 in the order
    // getAvpList returns them. When there are none, MissingAvpException is thrown instead of
    // returning an empty array.
    List list = getAvpList(257, 0L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing HostIPAddress AVP", 257);
    } else {
      InetAddress[] ret = new InetAddress[list.size()];
      int i = 0;
      for (Object anList : list) {
        ret[i++] = ((DiameterAddressAvp) anList).getAddress();
      }
      return ret;
    }
  }


  public AvpVendorId addVendorId(long value) throws ValidationException {
    AvpVendorId avp = new AvpVendorId(buffer, true, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Reads the Vendor-Id AVP (266). The long return type leaves room for the full unsigned 32-bit
   * range, 0 to 4294967295.
   */
  public long getVendorIdAvpValue() throws ValidationException {
    DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(266, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing VendorId AVP", 266);
    }
    return avp.getUnsigned32();
  }


  public AvpProductName addProductName(String value) throws ValidationException {
    // Product-Name, Error-Message and Firmware-Revision pass false as the second constructor
    // argument, where the other adders pass true.
    AvpProductName avp = new AvpProductName(buffer, false, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Returns the Product-Name AVP (269) decoded as UTF-8 text.
   */
  public String getProductName() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(269, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing ProductName AVP", 269);
    }
    return avp.getUTF8String();
  }


  public AvpOriginStateId addOriginStateId(long value) throws ValidationException {
    AvpOriginStateId avp = new AvpOriginStateId(buffer, true, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Reads the Origin-State-Id AVP (278) and throws MissingAvpException when it is absent.
   */
  public long getOriginStateId() throws ValidationException {
    DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(278, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing OriginStateId AVP", 278);
    }
    return avp.getUnsigned32();
  }


  public AvpErrorMessage addErrorMessage(String value) throws ValidationException {
    AvpErrorMessage avp = new AvpErrorMessage(buffer, false, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Returns the Error-Message AVP (281) as UTF-8 text and throws MissingAvpException when it is
   * absent.
   */
  public String getErrorMessage() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(281, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing ErrorMessage AVP", 281);
    }
    return avp.getUTF8String();
  }




  /**
   * A grouped AVP takes no value. An empty Failed-AVP is appended and returned, and the caller
   * populates it through the returned object.
   */
  public AvpFailedAVP addGroupedFailedAVP() throws ValidationException {
    AvpFailedAVP avp = new AvpFailedAVP(buffer, true);
    addAvp(avp);
    return avp;
  }


  /**
   * The objects held in the AVP list for code 279 are cast and returned directly, not copied into
   * new objects; if none exist, MissingAvpException is thrown.
   */
  public AvpFailedAVP[] getGroupedFailedAVPs() throws ValidationException {
    List list = getAvpList(279, 0L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing FailedAVP AVP", 279);
    } else {
      AvpFailedAVP[] ret = new AvpFailedAVP[list.size()];
      int i = 0;
      for (Object anList : list) {
        ret[i++] = (AvpFailedAVP) anList;
      }
      return ret;
    }
  }


  public AvpSupportedVendorId addSupportedVendorId(long value) throws ValidationException {
    AvpSupportedVendorId avp = new AvpSupportedVendorId(buffer, true, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Repeatable unsigned AVPs are returned as every value in a long array. For example, two
   * Supported-Vendor-Id AVPs (265) carrying 7 and 9 give {7, 9}, while none at all throws.
   */
  public long[] getSupportedVendorIds() throws ValidationException {
    List list = getAvpList(265, 0L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing SupportedVendorId AVP", 265);
    } else {
      long[] ret = new long[list.size()];
      int i = 0;
      for (Object anList : list) {
        ret[i++] = ((DiameterUnsigned32Avp) anList).getUnsigned32();
      }
      return ret;
    }
  }


  public AvpAuthApplicationId addAuthApplicationId(long value) throws ValidationException {
    AvpAuthApplicationId avp = new AvpAuthApplicationId(buffer, true, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Same pattern for Auth-Application-Id, code 258.
   */
  public long[] getAuthApplicationIds() throws ValidationException {
    List list = getAvpList(258, 0L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing AuthApplicationId AVP", 258);
    } else {
      long[] ret = new long[list.size()];
      int i = 0;
      for (Object anList : list) {
        ret[i++] = ((DiameterUnsigned32Avp) anList).getUnsigned32();
      }
      return ret;
    }
  }


  public AvpInbandSecurityId addInbandSecurityId(long value) throws ValidationException {
    AvpInbandSecurityId avp = new AvpInbandSecurityId(buffer, true, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Same pattern for Inband-Security-Id, code 299.
   */
  public long[] getInbandSecurityIds() throws ValidationException {
    List list = getAvpList(299, 0L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing InbandSecurityId AVP", 299);
    } else {
      long[] ret = new long[list.size()];
      int i = 0;
      for (Object anList : list) {
        ret[i++] = ((DiameterUnsigned32Avp) anList).getUnsigned32();
      }
      return ret;
    }
  }


  public AvpAccountingApplicationId addAccountingApplicationId(long value) throws ValidationException {
    AvpAccountingApplicationId avp = new AvpAccountingApplicationId(buffer, true, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Same pattern for Acct-Application-Id, code 259.
   */
  public long[] getAccountingApplicationIds() throws ValidationException {
    List list = getAvpList(259, 0L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing AccountingApplicationId AVP", 259);
    } else {
      long[] ret = new long[list.size()];
      int i = 0;
      for (Object anList : list) {
        ret[i++] = ((DiameterUnsigned32Avp) anList).getUnsigned32();
      }
      return ret;
    }
  }




  /**
   * Appends an empty grouped Vendor-Specific-Application-Id and returns it, so the caller can add
   * its member AVPs.
   */
  public AvpVendorSpecificApplicationId addGroupedVendorSpecificApplicationId() throws ValidationException {
    AvpVendorSpecificApplicationId avp = new AvpVendorSpecificApplicationId(buffer, true);
    addAvp(avp);
    return avp;
  }


  /**
   * The grouped AVP objects for code 260 are returned as they sit in the list, without copying; if
   * there are none, MissingAvpException is thrown.
   */
  public AvpVendorSpecificApplicationId[] getGroupedVendorSpecificApplicationIds() throws ValidationException {
    List list = getAvpList(260, 0L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing VendorSpecificApplicationId AVP", 260);
    } else {
      AvpVendorSpecificApplicationId[] ret = new AvpVendorSpecificApplicationId[list.size()];
      int i = 0;
      for (Object anList : list) {
        ret[i++] = (AvpVendorSpecificApplicationId) anList;
      }
      return ret;
    }
  }


  public AvpFirmwareRevision addFirmwareRevision(long value) throws ValidationException {
    AvpFirmwareRevision avp = new AvpFirmwareRevision(buffer, false, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Reads the Firmware-Revision AVP (267) as an unsigned 32-bit value and throws
   * MissingAvpException when it is absent.
   */
  public long getFirmwareRevision() throws ValidationException {
    DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(267, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing FirmwareRevision AVP", 267);
    }
    return avp.getUnsigned32();
  }

}
