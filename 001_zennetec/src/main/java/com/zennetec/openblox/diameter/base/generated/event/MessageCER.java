/*
 * Wraps a Diameter Capabilities-Exchange-Request (command 257, application 0). The message is
 * either decoded from an existing buffer or freshly allocated from a BufferPool, and both
 * constructors hand a CapabilitiesExchange context to DiameterRequest. Callers fill it with the
 * add methods, each of which creates an AVP over the message's buffer and appends it. They read it
 * back with getters that throw MissingAvpException when an AVP is absent. validate layers the
 * MessageValidatorCER rules on top of the generic request checks, and createAnswer turns this
 * request into a MessageCEA carrying either a Result-Code or a vendor-scoped experimental result.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpFirmwareRevision;
import com.zennetec.openblox.diameter.base.generated.avp.AvpHostIPAddress;
import com.zennetec.openblox.diameter.base.generated.avp.AvpInbandSecurityId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProductName;
import com.zennetec.openblox.diameter.base.generated.avp.AvpSupportedVendorId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorSpecificApplicationId;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorCER;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Defines the Capabilities-Exchange-Request message.
 *
 */
public class MessageCER extends DiameterRequest {

  /**
   * Shared with MessageCEA; the request is told apart from the answer by its DiameterRequest base
   * type, not by this code.
   */
  public static final int code = 257;
  public static final String name = "CER";
  public static final Standard standard = Standard.Base;


  /**
   * Passed to DiameterRequest when a new request is built and returned by getApplicationId.
   */
  public static final long applicationId = 0;


	/**
	 * A single validator instance is created at class load and shared by all CER instances; in
	 * this class it is used only by validate.
	 */
	private static final DiameterCommand validator = new MessageValidatorCER();




  /**
   * Creates an empty Message CER GENERATED TYPE instance attached to the provided Buffer .
   *
   * @param buffer     The buffer to be attached to the new instance.
   * @param dataOffset Pointer within buffer to the raw byte data of this message.
   */
  public MessageCER(ByteBuffer buffer, int dataOffset, BufferPool pool, CapabilitiesExchange cer) {
    super(buffer, dataOffset, pool, cer);
    // The check calls super.getCommandCode because the override below always returns 257; calling
    // it here would accept a buffer holding any other command.
    if (super.getCommandCode() != 257) {
      throw new IllegalArgumentException("Must have command code 257");
    }
  	}

  /**
   * Create a new Message CER.
   *
   * @param pool The pool used to allocate the buffer to hold this message.
   * @param cer  The capabilities exchange context for this request.
   */
  public MessageCER(BufferPool pool, CapabilitiesExchange cer) {
    // Builds a new request in a buffer taken from the pool, stamped with code 257 and application
    // 0.
    super(pool, cer, code, applicationId);
  }




  /**
   * Returns the constant, not the header value; for decoded messages the constructor check keeps
   * the two equal.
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
    // The generic request checks run first, and any record they return ends validation before the
    // CER rules run.
    ValidationRecord validationRecord = super.validate();
    if (validationRecord != null) {
      return validationRecord;
    }

    try {
      // Failures thrown by the CER validator are returned as the record rather than propagated;
      // null means the request passed both stages.
      validator.validate(getAvpList());
      return null;
    } catch (AbstractDiameterException e) {
      return e;
    }
  }


  /**
   * Builds the answer from this request with the status stored as a Result-Code; this is the only
   * route from outside the package, because that MessageCEA constructor is package-private.
   */
  public MessageCEA createAnswer(long status) throws ValidationException {
    return new MessageCEA(this, status);
  }


  /**
   * The vendor variant stores vendorId and status through MessageCEA's experimental-result
   * constructor instead of a Result-Code.
   */
  public MessageCEA createAnswer(long vendorId, long status) throws ValidationException {
    return new MessageCEA(this, vendorId, status);
  }




  /**
   * Reads Origin-Host (264) as identity text and throws MissingAvpException when it is absent.
   */
  @Override
  public String getOriginHost() throws ValidationException {
    DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(264, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing OriginHost AVP", 264);
    }
    return avp.getOctetString();
  }


  /**
   * Reads Origin-Realm (296) in the same way.
   */
  @Override
  public String getOriginRealm() throws ValidationException {
    DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(296, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing OriginRealm AVP", 296);
    }
    return avp.getOctetString();
  }


  /**
   * The AVP is created over this request's buffer, appended through addAvp, and returned to the
   * caller.
   */
  public AvpHostIPAddress addHostIPAddress(InetAddress value) throws ValidationException {
    AvpHostIPAddress avp = new AvpHostIPAddress(buffer, true, value);
    addAvp(avp);
    return avp;
  }


  public InetAddress[] getHostIPAddresss() throws ValidationException {
    // Here 257 is the Host-IP-Address AVP code, not the command code. Every address is returned in
    // list order, so three such AVPs give an array of length 3, and none at all throws
    // MissingAvpException.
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
   * Returns the Vendor-Id AVP (266) as a long, so the full unsigned 32-bit range fits.
   */
  public long getVendorIdAvpValue() throws ValidationException {
    DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(266, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing VendorId AVP", 266);
    }
    return avp.getUnsigned32();
  }


  public AvpProductName addProductName(String value) throws ValidationException {
    // Product-Name and Firmware-Revision pass false as the second constructor argument, unlike the
    // other adders.
    AvpProductName avp = new AvpProductName(buffer, false, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Returns Product-Name (269) as UTF-8 text.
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


  public long getOriginStateId() throws ValidationException {
    // Reads Origin-State-Id (278) and throws MissingAvpException when it is absent.
    DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(278, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing OriginStateId AVP", 278);
    }
    return avp.getUnsigned32();
  }




  public AvpSupportedVendorId addSupportedVendorId(long value) throws ValidationException {
    AvpSupportedVendorId avp = new AvpSupportedVendorId(buffer, true, value);
    addAvp(avp);
    return avp;
  }


  /**
   * Repeatable values are collected into a long array. Supported-Vendor-Id AVPs (265) carrying 7
   * and 9 give {7, 9}, and an empty list throws instead of returning an empty array.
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
   * Appends an empty grouped AVP and returns it, so the caller can fill in its members.
   */
  public AvpVendorSpecificApplicationId addGroupedVendorSpecificApplicationId() throws ValidationException {
    AvpVendorSpecificApplicationId avp = new AvpVendorSpecificApplicationId(buffer, true);
    addAvp(avp);
    return avp;
  }


  /**
   * The list objects for code 260 are cast and returned directly; with none present,
   * MissingAvpException is thrown.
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
   * Reads Firmware-Revision (267) as an unsigned 32-bit value and throws MissingAvpException when
   * it is absent.
   */
  public long getFirmwareRevision() throws ValidationException {
    DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(267, 0L);
    if (avp == null) {
      throw new MissingAvpException("Missing FirmwareRevision AVP", 267);
    }
    return avp.getUnsigned32();
  }

}
