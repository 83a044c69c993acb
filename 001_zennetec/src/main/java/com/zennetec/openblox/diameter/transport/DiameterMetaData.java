/*
 * Holds the capabilities a Diameter peer advertised in its CER or CEA, on top of the inherited
 * MetaData state. validate is the entry point: it admits only the capabilities-exchange command
 * code and hands a request to processCER or an answer to processCEA. Each of these reads
 * Origin-Host, Origin-Realm, addresses, vendor, product and firmware, and passes the peer's
 * application and security ids, with the local side's, to inherited update methods. validate then
 * sets the encrypted flag from the common security ids. isSupportingApplicationId later reads the
 * router flag and the supported-id bits to admit traffic.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.enums.InbandSecurityId;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StandardType;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.utils.ApplicationId;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.generated.event.MessageCEA;
import com.zennetec.openblox.diameter.base.generated.event.MessageCER;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class DiameterMetaData represents capabilities of a particular Diameter
 * peer.
 */
public class DiameterMetaData extends MetaData {

  private static final Logger logger;
  static {
    logger = Logger.getLogger(DiameterMetaData.class.getName());
  }

  /** flag for router peers */
  protected boolean router;

  /**
   * When true, isSupportingApplicationId accepts any id; only supportEveryApplicationId sets it,
   * and neither processCER nor processCEA changes it.
   */
  private boolean supportAllApplicationIds = false;

  /**
   * Instantiates a new Diameter meta data.
   */
  public DiameterMetaData() {
    // Fixes the standard type to Diameter; the capability fields are filled later, when validate
    // processes a CER or CEA.
    super(StandardType.Diameter);
  }

  /**
   * Check whether is peer is a router.
   * @return true, if is router otherwise false.
   */
  public boolean isRouter() {
    return this.router;
  }

  /**
   * Checks if is application ID is supported.
   * @param appId the app id
   * @return true, if is supporting application id
   */
  public boolean isSupportingApplicationId(long appId) {
    // The checks run in order: a relay peer supports everything, the base application is always
    // accepted, then the blanket flag, and only then the per-id bits. For example, a non-router
    // with the flag off whose bits mark only id 4 accepts 4 and the base id but rejects 5.
    return router
        || appId == Standard.Base.applicationId
        || supportAllApplicationIds
        || supportedApplicationIdBits.isSet(appId);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // Builds a tag that starts with "<DiameterMetaData" and the URI, leaving out each optional
    // part that is null, zero or empty, so a peer seen before any exchange prints little beyond
    // its URI.
    StringBuffer sb = new StringBuffer("<");
    sb.append(DiameterMetaData.class.getSimpleName())
        .append(' ')
        .append(uri.toString());
    if (standardType != null) {
      sb.append(' ').append(standardType.toString());
    }
    if (stackType != null) {
      sb.append(' ').append(stackType.toString());
    }
    if (vendorId != 0) {
      sb.append(' ').append(vendorId);
    }
    if (productName != null) {
      sb.append(' ').append(productName.toString());
    }
    if (firmwareRevision != 0) {
      sb.append(' ').append(firmwareRevision);
    }
    // The version is printed when either part is positive, so major 1 and minor 0 render as "
    // 1.0", while 0.0 is left out.
    if (majorVersion > 0 || minorVersion > 0) {
      sb.append(' ').append(majorVersion).append('.').append(minorVersion);
    }
    if (commonApplicationIds != null) {
      sb.append(" Common ApplicationIds=")
        .append(commonApplicationIds.toString());
    }
    if (supportedApplicationIds != null
        && supportedApplicationIds.size() > 0) {
      sb.append(" Supported ApplicationIds=")
        .append(supportedApplicationIds.toString());
    }
    if (supportedSecurityIds != null
        && supportedSecurityIds.size() > 0) {
      sb.append(" Inband SecurityIds=")
        .append(supportedSecurityIds.toString());
    }
    if (supportedVendorIds != null
        && supportedVendorIds.length > 0) {
      sb.append(" Supported VendorIds=")
        .append(Arrays.toString(supportedVendorIds));
    }
    sb.append('>');
    return sb.toString();
  }

  /**
   * Process the CER or CEA and store metadata.
   *
   * @param message the message
   * @param localMetaData the local meta data
   * @return true, if successful
   */
  @Override
  protected boolean validate(DiameterMessage message,
      MetaData localMetaData) {
    // ok stays false when the command code matches but the object is neither a MessageCER nor a
    // MessageCEA; that case then fails below as unprocessable.
    boolean ok = false;
    // CER and CEA share one command code, so this single comparison admits both and rejects any
    // other command before any parsing.
    if (message.getCommandCode() != MessageCER.code) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_HANDLE,
          this, message);
      return false;
    }
    if (MessageCER.class.isInstance(message)) {
      ok = processCER((MessageCER) message, localMetaData);
    } else if (MessageCEA.class.isInstance(message)) {
      ok = processCEA((MessageCEA) message, localMetaData);
    }
    if (!ok) {
      LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_PROCESS,
          message, null);
      return false;
    }
    // An empty common set is only logged, and only when neither this peer is a relay nor the local
    // stack is a Relay; the exchange still succeeds.
    if (commonApplicationIds.isEmpty()
        && !router
        && localMetaData.getStackType() != StackType.Relay) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.PEER_NO_COMMON_APPLICATION,
          uri.getHost());
    }
    // Encryption is decided afresh on every exchange from the common security ids: TLS among them
    // marks the connection encrypted, and anything else clears the flag.
    if (commonSecurityIds.contains(InbandSecurityId.TLS)) {
      setEncrypted(true);
    } else {
      setEncrypted(false);
    }
    return true;
  }

  /**
   * Process CER message.
   * @param cer
   * @param local
   * @return true if successful.
   */
  protected boolean processCER(MessageCER cer, MetaData local) {
    // Origin-Host is required: a read failure returns false. A host that differs from the URI's
    // FQDN is only logged.
    String originHost = null;
    try {
      originHost = cer.getOriginHost();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "OriginHost", cer, ve);
      return false;
    }
    if (!originHost.equals(uri.getFQDN())) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.MISMATCH_IN_OBJECT, "OriginHost",
          originHost, uri.getFQDN(), null);
    }
    String originRealm = null;
    try {
      originRealm = cer.getOriginRealm();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "OriginHost", cer, ve);
      return false;
    }
    // Unlike processCEA, a realm that differs from one already known rejects the CER. On first
    // contact realm is null, so the advertised value is adopted.
    if (realm != null && !originRealm.equals(realm)) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.MISMATCH_IN_OBJECT, "OriginRealm",
          originRealm, realm, null);
      return false;
    }
    realm = originRealm;
    InetAddress[] addresses = null;
    try {
      addresses = cer.getHostIPAddresss();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "OriginHost", cer, ve);
    }
    // Addresses are added to the existing collection rather than replacing it, and a failed read
    // above leaves addresses null, which skips this step.
    if (addresses != null) {
      for (InetAddress address : addresses) {
        inetAddresses.add(address);
      }
    }
    try {
      vendorId = cer.getVendorIdAvpValue();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "OriginHost", cer, ve);
    }
    try {
      productName = cer.getProductName();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "OriginHost", cer, ve);
    }
    try {
      // Firmware revision is optional; a read failure leaves the previous value in place.
      firmwareRevision = cer.getFirmwareRevision();
    } catch (ValidationException ve) {
      // may be not present
    }
    // The local side's supported application and security ids go to the inherited update methods
    // together with the peer's advertised sets, before validate inspects the common sets.
    updateApplicationIds(local.getSupportedApplicationIds(),
        cer.getApplicationIdSet());
    updateSecurityIds(local.getSupportedSecurityIds(),
        cer.getInbandSecurityIdSet());
    long[] accountingIds = null;
    try {
      accountingIds = cer.getAccountingApplicationIds();
    } catch (ValidationException ve) {
      // may be not present
    }
    long[] authIds = null;
    try {
      authIds = cer.getAuthApplicationIds();
    } catch (ValidationException ve) {
      // may be not present
    }
    // The router flag is recomputed on each exchange from the accounting and auth id lists; either
    // list may be null when absent.
    router = hasRelayApplicationId(accountingIds, authIds);
    return true;
  }

  @Override
  protected Set<ApplicationId> filterApplicationIds(Set<ApplicationId> source) {
    // Rebuilds each id as a new DiameterApplicationId with the same id and type, so the returned
    // set holds none of the source's instances. Any element that is not a DiameterApplicationId
    // raises ClassCastException.
    Set<ApplicationId> res = new HashSet<ApplicationId>();
    for (ApplicationId appId : source) {
      DiameterApplicationId dAppId = (DiameterApplicationId) appId;
      res.add(new DiameterApplicationId(dAppId.getAppId(), dAppId.getType()));
    }
    return res;
  }

  /**
   * Process CEA message.
   * @param cea
   * @param local
   * @return true if successful.
   */
  protected boolean processCEA(MessageCEA cea, MetaData local) {
    // Stricter than processCER when reading: a failure to read Origin-Host, Origin-Realm, host
    // addresses, vendor id or product name each returns false.
    String originHost = null;
    try {
      originHost = cea.getOriginHost();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "OriginHost", cea, ve);
      return false;
    }
    if (!originHost.equals(uri.getFQDN())) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.MISMATCH_IN_OBJECT, "OriginHost",
          originHost, uri.getFQDN(), null);
    }
    String originRealm = null;
    try {
      originRealm = cea.getOriginRealm();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "OriginHost", cea, ve);
      return false;
    }
    // In a CEA a realm mismatch is only logged, and the next line overwrites realm with the peer's
    // value.
    if (realm != null && !originRealm.equals(realm)) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.MISMATCH_IN_OBJECT, "OriginRealm",
          originRealm, realm, null);
    }
    realm = originRealm;
    InetAddress[] addresses = null;
    try {
      addresses = cea.getHostIPAddresss();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "OriginHost", cea, ve);
      return false;
    }
    if (addresses != null) {
      for (InetAddress address : addresses) {
        inetAddresses.add(address);
      }
    }
    try {
      vendorId = cea.getVendorIdAvpValue();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "VendorId", cea, ve);
      return false;
    }
    try {
      productName = cea.getProductName();
    } catch (ValidationException ve) {
      LoggingUtils.log(logger, Level.WARNING,
          LoggingEnum.FAILED_TO_GET_AVP_VALUE, "VendorId", cea, ve);
      return false;
    }
    try {
      firmwareRevision = cea.getFirmwareRevision();
    } catch (ValidationException ve) {
      // may not be present
    }
    updateApplicationIds(local.getSupportedApplicationIds(),
        cea.getApplicationIdSet());
    updateSecurityIds(local.getSupportedSecurityIds(),
        cea.getInbandSecurityIdSet());
    long[] accountingIds = null;
    try {
      accountingIds = cea.getAccountingApplicationIds();
    } catch (ValidationException ve) {
      // may be not present
    }
    long[] authIds = null;
    try {
      authIds = cea.getAuthApplicationIds();
    } catch (ValidationException ve) {
      // may be not present
    }
    router = hasRelayApplicationId(accountingIds, authIds);
    return true;
  }
/**
 *
 * @param accountingIds
 * @param authIds
 * @return true if has relay application id.
 */
  private static boolean hasRelayApplicationId(long[] accountingIds,
      long[] authIds) {
    // Scans the accounting ids, then the auth ids, and returns on the first Relay id. For example,
    // accounting [3] and auth [4, Relay] gives true from the second loop, while both null gives
    // false.
    if (accountingIds != null) {
      for (long appId : accountingIds) {
        if (appId == Standard.Relay.applicationId) {
          return true;
        }
      }
    }
    if (authIds != null) {
      for (long appId : authIds) {
        if (appId == Standard.Relay.applicationId) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Sets the blanket flag read by isSupportingApplicationId. It only changes the outcome for a
   * non-router peer asked about a non-base id, because the earlier checks already return true in
   * the other cases.
   */
  public void supportEveryApplicationId(boolean supportAllApplicationIds) {
    this.supportAllApplicationIds = supportAllApplicationIds;
  }
}
