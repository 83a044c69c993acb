/*
 * Wraps one grouped Diameter AVP, code 876 with vendor id 10415, and gives typed add and get
 * access to its child AVPs. Each add method builds a child AVP over this instance's buffer,
 * appends it with addAvp and returns it. Each get method looks the child up by code and vendor id
 * through getAvp or getAvpList, casts it to a base coding type and reads its value, throwing
 * MissingAvpException when nothing matches. Enumerated children have a raw int getter and an enum
 * getter that checks the code before converting it. validate runs the superclass checks first,
 * then a shared static rule set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumNodeFunctionality;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumOnlineChargingFlag;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumRoleOfNode;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSessionPriority;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorIMSInformation;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Typed view of the grouped AVP: identity constants, two constructors (parse or build), per-child
 * accessors, validation, and the M, V and P flag rules that the coding layer reads.
 */
public class AvpIMSInformation
    extends DiameterGroupedAvp {

  /**
   * Name, code and vendor id are static so that getName, getCode and getVendorId return the same
   * values for every instance; the build constructor also passes code and vendorId to the
   * superclass header.
   */
  public static final String name = "IMSInformation";
  public static final int code = 876;
  public static final long vendorId = 10415L;

  /**
   * One rule set instance is shared by all AvpIMSInformation objects and is only used from
   * validate, where it receives the full child list of the instance being checked.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorIMSInformation();

  /* Constructors*/
  public AvpIMSInformation(ByteBuffer avpBuffer, int avpIndex) {
    // Decoding constructor: wraps an AVP already present in avpBuffer at avpIndex; parse uses it
    // when the coding layer meets code 876 in incoming data.
    super(avpBuffer, avpIndex);
  }

  public AvpIMSInformation(ByteBuffer avpBuffer, boolean mandatory) throws AbstractDiameterException {
    // Building constructor: writes a fresh header with this class's code and vendorId; the
    // mandatory argument is passed through so the caller decides the M flag of this outer AVP.
    super(avpBuffer, code, mandatory, vendorId);
  }

  /**
   * These three overrides expose the static constants through the instance API, so code holding a
   * plain DiameterAvp can still identify this AVP.
   */
  public String getName() {
    return name;
  }

  public int getCode() {
    return code;
  }

  public long getVendorId() {
    return vendorId;
  }

  /*Grouped Avp's Accessors*/

  public AvpEventType addGroupedEventType() throws ValidationException {
    // The child is created with the mandatory flag set and returned, so the caller can go on to
    // add the grouped child's own members through its accessors.
    AvpEventType avp = new AvpEventType(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpEventType getGroupedEventType() throws ValidationException {
    // Single-instance lookup: the result of getAvp is cast straight to AvpEventType, and a null
    // result becomes MissingAvpException, so callers never get null back.
    AvpEventType avp = (AvpEventType) this.getAvp(823,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing EventType AVP", 823);
    }
    return avp;
  }

  /*Ordinary Avp's Accessors*/
  public AvpRoleOfNode addRoleOfNode(EnumRoleOfNode roleofnode) throws ValidationException {
    // The enum is stored by its numeric code from getCode(); passing a null roleofnode fails here
    // before anything is added to the group.
    AvpRoleOfNode avp = new AvpRoleOfNode(this.buffer, true, roleofnode.getCode());
    this.addAvp(avp);
    return avp;
  }

  public int getRoleOfNode() throws ValidationException {
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) this
        .getAvp(829,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing RoleOfNode AVP", 829);
    }
    // Returns the stored integer without checking it against EnumRoleOfNode, so values that enum
    // does not know still come back from this method.
    return avp.getInteger32();
  }

  public EnumRoleOfNode getEnumRoleOfNode() throws ValidationException {
    // Missing AVP surfaces as MissingAvpException from getRoleOfNode; a present but unknown code,
    // e.g. one for which isValid returns false, gives InvalidAvpValueException(829, code) instead
    // of reaching fromCode.
    int code = this.getRoleOfNode();
    if (!EnumRoleOfNode.isValid(code)) {
      throw new InvalidAvpValueException(829, code);
    }
    return EnumRoleOfNode.fromCode(code);
  }

  /*Ordinary Avp's Accessors*/
  public AvpNodeFunctionality addNodeFunctionality(EnumNodeFunctionality nodefunctionality) throws
      ValidationException {
    // Same pattern as addRoleOfNode: the enum's numeric code becomes the Enumerated payload and
    // the child is marked mandatory.
    AvpNodeFunctionality avp = new AvpNodeFunctionality(this.buffer, true,
        nodefunctionality.getCode());
    this.addAvp(avp);
    return avp;
  }

  public int getNodeFunctionality() throws ValidationException {
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) this
        .getAvp(862,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing NodeFunctionality AVP",
          862);
    }
    // Raw Enumerated value read through getInteger32; getEnumNodeFunctionality layers the range
    // check on top of this call.
    return avp.getInteger32();
  }

  public EnumNodeFunctionality getEnumNodeFunctionality() throws ValidationException {
    // Two failure modes in order: MissingAvpException when AVP 862 is absent, then
    // InvalidAvpValueException when the code is outside EnumNodeFunctionality.
    int code = this.getNodeFunctionality();
    if (!EnumNodeFunctionality.isValid(code)) {
      throw new InvalidAvpValueException(862,
          code);
    }
    return EnumNodeFunctionality.fromCode(code);
  }

  /*Ordinary Avp's Accessors*/

  //add UTF8String avp
  public AvpUserSessionID addUserSessionID(String value) throws ValidationException {
    // The UTF8String child is marked mandatory and appended after any children already added;
    // addAvp is called once per add, so calling this twice adds two instances.
    AvpUserSessionID avp = new AvpUserSessionID(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getUserSessionID() throws ValidationException {
    // The found child is cast to DiameterUTF8StringAvp; the string is decoded by that base type,
    // and this method adds only the missing check.
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(830,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing UserSessionID AVP",
          830);
    }
    return avp.getUTF8String();
  }

  //add UTF8String avp
  public AvpOutgoingSessionId addOutgoingSessionId(String value) throws ValidationException {
    // Appends a mandatory OutgoingSessionId child; the getter below reads it back by code 2320.
    AvpOutgoingSessionId avp = new AvpOutgoingSessionId(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getOutgoingSessionId() throws ValidationException {
    // Returns the value of the AVP with code 2320 found by getAvp, or throws MissingAvpException
    // when there is none.
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(2320,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing OutgoingSessionId AVP",
          2320);
    }
    return avp.getUTF8String();
  }

  public AvpSessionPriority addSessionPriority(EnumSessionPriority sessionpriority) throws
      ValidationException {
    // SessionPriority is the only child in this class built with the mandatory flag cleared; every
    // other add method here passes true.
    AvpSessionPriority avp = new AvpSessionPriority(this.buffer, false,
        sessionpriority.getCode());
    this.addAvp(avp);
    return avp;
  }

  public int getSessionPriority() throws ValidationException {
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) this
        .getAvp(650,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing SessionPriority AVP",
          650);
    }
    // Returns the raw Enumerated code of AVP 650; use getEnumSessionPriority when only known
    // priorities are acceptable.
    return avp.getInteger32();
  }

  public EnumSessionPriority getEnumSessionPriority() throws ValidationException {
    // As with the other enum getters, an absent AVP and an unknown code are reported as two
    // different exception types, so callers can tell them apart.
    int code = this.getSessionPriority();
    if (!EnumSessionPriority.isValid(code)) {
      throw new InvalidAvpValueException(650,
          code);
    }
    return EnumSessionPriority.fromCode(code);
  }

  //add UTF8String avp
  public AvpCallingPartyAddress addCallingPartyAddress(String value) throws ValidationException {
    // Each call appends another CallingPartyAddress child; getCallingPartyAddresss returns all of
    // them, not just the first.
    AvpCallingPartyAddress avp = new AvpCallingPartyAddress(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String[] getCallingPartyAddresss() throws ValidationException {
    // Multi-instance lookup: getAvpList collects every child with code 831 and the vendor id, and
    // an empty list is turned into MissingAvpException rather than an empty array.
    List<DiameterAvp> list = this.getAvpList(831,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing CallingPartyAddress AVP",
          831);
    }

    // The array is sized to the list and filled in list order, so with two CallingPartyAddress
    // children the result has length 2 and index 0 holds the first one in the list.
    String[] arr = new String[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      // Each element is cast to DiameterUTF8StringAvp before decoding; the index i advances once
      // per list entry, keeping array and list aligned.
      arr[i++] = ((DiameterUTF8StringAvp) avp).getUTF8String();
    }

    return arr;
  }

  //add UTF8String avp
  public AvpCalledPartyAddress addCalledPartyAddress(String value) throws ValidationException {
    AvpCalledPartyAddress avp = new AvpCalledPartyAddress(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getCalledPartyAddress() throws ValidationException {
    // Unlike the calling-party getter, this reads a single instance through getAvp, so only one
    // value is returned even if more were added.
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(832,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing CalledPartyAddress AVP",
          832);
    }
    return avp.getUTF8String();
  }

  //add UTF8String avp
  public AvpCalledAssertedIdentity addCalledAssertedIdentity(String value) throws ValidationException {
    AvpCalledAssertedIdentity avp = new AvpCalledAssertedIdentity(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String[] getCalledAssertedIdentitys() throws ValidationException {
    // Same collect-then-copy pattern as getCallingPartyAddresss, here for code 1250; at least one
    // element is guaranteed when no exception is thrown.
    List<DiameterAvp> list = this.getAvpList(1250,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing CalledAssertedIdentity AVP",
          1250);
    }

    String[] arr = new String[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      arr[i++] = ((DiameterUTF8StringAvp) avp).getUTF8String();
    }

    return arr;
  }

  //add UTF8String avp
  public AvpNumberPortabilityRoutingInformation addNumberPortabilityRoutingInformation(String value) throws ValidationException {
    // Appends a mandatory NumberPortabilityRoutingInformation child holding the given string.
    AvpNumberPortabilityRoutingInformation avp = new AvpNumberPortabilityRoutingInformation(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getNumberPortabilityRoutingInformation() throws ValidationException {
    // Single-value read of code 2024; absence is an exception rather than a null result.
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(2024,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing NumberPortabilityRoutingInformation AVP",
          2024);
    }
    return avp.getUTF8String();
  }

  //add UTF8String avp
  public AvpCarrierSelectRoutingInformation addCarrierSelectRoutingInformation(String value) throws ValidationException {
    // Appends a mandatory CarrierSelectRoutingInformation child; its getter reads code 2023.
    AvpCarrierSelectRoutingInformation avp = new AvpCarrierSelectRoutingInformation(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getCarrierSelectRoutingInformation() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(2023,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing CarrierSelectRoutingInformation AVP",
          2023);
    }
    return avp.getUTF8String();
  }

  //add UTF8String avp
  public AvpAlternateChargedPartyAddress addAlternateChargedPartyAddress(String value) throws ValidationException {
    // Appends a mandatory AlternateChargedPartyAddress child; read back through code 1280.
    AvpAlternateChargedPartyAddress avp = new AvpAlternateChargedPartyAddress(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getAlternateChargedPartyAddress() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(1280,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing AlternateChargedPartyAddress AVP",
          1280);
    }
    return avp.getUTF8String();
  }

  //add UTF8String avp
  public AvpRequestedPartyAddress addRequestedPartyAddress(String value) throws ValidationException {
    // Appends a mandatory RequestedPartyAddress child; read back through code 1251.
    AvpRequestedPartyAddress avp = new AvpRequestedPartyAddress(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getRequestedPartyAddress() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(1251,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing RequestedPartyAddress AVP",
          1251);
    }
    return avp.getUTF8String();
  }

  //add UTF8String avp
  public AvpAssociatedURI addAssociatedURI(String value) throws ValidationException {
    AvpAssociatedURI avp = new AvpAssociatedURI(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String[] getAssociatedURIs() throws ValidationException {
    // AssociatedURI may occur several times; all matches with code 856 are copied into the
    // returned array in list order.
    List<DiameterAvp> list = this.getAvpList(856,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing AssociatedURI AVP",
          856);
    }

    String[] arr = new String[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      arr[i++] = ((DiameterUTF8StringAvp) avp).getUTF8String();
    }

    return arr;
  }

  /*Grouped Avp's Accessors*/

  public AvpTimeStamps addGroupedTimeStamps() throws ValidationException {
    // Adds an empty grouped TimeStamps child; its contents are filled through the returned object.
    AvpTimeStamps avp = new AvpTimeStamps(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpTimeStamps getGroupedTimeStamps() throws ValidationException {
    // A grouped child is returned as the typed wrapper itself, so the caller reads its members
    // through that object's own getters.
    AvpTimeStamps avp = (AvpTimeStamps) this.getAvp(833,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing TimeStamps AVP", 833);
    }
    return avp;
  }

  /*Grouped Avp's Accessors*/

  public AvpApplicationServerInformation addGroupedApplicationServerInformation() throws
      ValidationException {
    AvpApplicationServerInformation avp = new AvpApplicationServerInformation(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpApplicationServerInformation[] getGroupedApplicationServerInformations() throws
      ValidationException {
    // Grouped children that may repeat are returned as a typed array; each list entry is cast to
    // AvpApplicationServerInformation, so a child of code 850 built as another type would fail the
    // cast.
    List<DiameterAvp> list = this.getAvpList(850,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing ApplicationServerInformation AVP",
          850);
    }

    // Array length equals the number of matching children, and the order follows getAvpList.
    AvpApplicationServerInformation[] arr = new AvpApplicationServerInformation[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      arr[i++] = (AvpApplicationServerInformation) avp;
    }

    return arr;
  }

  /*Grouped Avp's Accessors*/

  public AvpInterOperatorIdentifier addGroupedInterOperatorIdentifier() throws ValidationException {
    // Each call adds a separate InterOperatorIdentifier group; the getter below returns all of
    // them.
    AvpInterOperatorIdentifier avp = new AvpInterOperatorIdentifier(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpInterOperatorIdentifier[] getGroupedInterOperatorIdentifiers() throws
      ValidationException {
    // Collects all code 838 children and throws MissingAvpException when there are none.
    List<DiameterAvp> list = this.getAvpList(838,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing InterOperatorIdentifier AVP",
          838);
    }

    AvpInterOperatorIdentifier[] arr = new AvpInterOperatorIdentifier[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      arr[i++] = (AvpInterOperatorIdentifier) avp;
    }

    return arr;
  }

  //add UTF8String avp
  public AvpIMSChargingIdentifier addIMSChargingIdentifier(String value) throws ValidationException {
    // Appends a mandatory IMSChargingIdentifier child; its getter reads code 841.
    AvpIMSChargingIdentifier avp = new AvpIMSChargingIdentifier(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getIMSChargingIdentifier() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(841,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing IMSChargingIdentifier AVP",
          841);
    }
    return avp.getUTF8String();
  }

  //add UTF8String avp
  public AvpSDPSessionDescription addSDPSessionDescription(String value) throws ValidationException {
    AvpSDPSessionDescription avp = new AvpSDPSessionDescription(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String[] getSDPSessionDescriptions() throws ValidationException {
    // SDPSessionDescription may repeat; all code 842 values are returned as strings in list order.
    List<DiameterAvp> list = this.getAvpList(842,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing SDPSessionDescription AVP",
          842);
    }

    String[] arr = new String[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      arr[i++] = ((DiameterUTF8StringAvp) avp).getUTF8String();
    }

    return arr;
  }

  /*Grouped Avp's Accessors*/

  public AvpSDPMediaComponent addGroupedSDPMediaComponent() throws ValidationException {
    // Adds an empty SDPMediaComponent group; several may be added and read back as an array.
    AvpSDPMediaComponent avp = new AvpSDPMediaComponent(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpSDPMediaComponent[] getGroupedSDPMediaComponents() throws ValidationException {
    // Same multi-instance pattern as the other grouped array getters, keyed on code 843.
    List<DiameterAvp> list = this.getAvpList(843,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing SDPMediaComponent AVP",
          843);
    }

    AvpSDPMediaComponent[] arr = new AvpSDPMediaComponent[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      arr[i++] = (AvpSDPMediaComponent) avp;
    }

    return arr;
  }

  public AvpServedPartyIPAddress addServedPartyIPAddress(InetAddress address) throws
      ValidationException {
    // Two overloads build the same ServedPartyIPAddress child: this one from an InetAddress, the
    // next from raw bytes.
    AvpServedPartyIPAddress avp = new AvpServedPartyIPAddress(this.buffer, true, address);
    this.addAvp(avp);
    return avp;
  }

  public AvpServedPartyIPAddress addServedPartyIPAddress(byte[] data) throws ValidationException {
    // The byte[] overload passes the data to the AvpServedPartyIPAddress constructor as-is for
    // address encoding.
    AvpServedPartyIPAddress avp = new AvpServedPartyIPAddress(this.buffer, true, data);
    this.addAvp(avp);
    return avp;
  }

  public InetAddress getServedPartyIPAddress() throws ValidationException {
    // The child is read through the DiameterAddressAvp base type; this getter returns the decoded
    // InetAddress.
    DiameterAddressAvp avp = (DiameterAddressAvp) this.getAvp(848,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing ServedPartyIPAddress AVP",
          848);
    }
    return avp.getAddress();
  }

  public byte[] getRawServedPartyIPAddress() throws ValidationException {
    // Same lookup as getServedPartyIPAddress but returns getRaw() instead of a decoded address,
    // for callers that need the stored bytes.
    DiameterAddressAvp avp = (DiameterAddressAvp) this.getAvp(848,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing ServedPartyIPAddress AVP",
          848);
    }
    return avp.getRaw();
  }

  /*Grouped Avp's Accessors*/

  public AvpServerCapabilities addGroupedServerCapabilities() throws ValidationException {
    // Adds an empty ServerCapabilities group, marked mandatory.
    AvpServerCapabilities avp = new AvpServerCapabilities(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpServerCapabilities getGroupedServerCapabilities() throws ValidationException {
    // Single grouped child lookup on code 603; callers get the typed wrapper or an exception,
    // never null.
    AvpServerCapabilities avp = (AvpServerCapabilities) this.getAvp(603,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing ServerCapabilities AVP",
          603);
    }
    return avp;
  }

  /*Grouped Avp's Accessors*/

  public AvpTrunkGroupID addGroupedTrunkGroupID() throws ValidationException {
    // Adds an empty TrunkGroupID group; read back through code 851.
    AvpTrunkGroupID avp = new AvpTrunkGroupID(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpTrunkGroupID getGroupedTrunkGroupID() throws ValidationException {
    AvpTrunkGroupID avp = (AvpTrunkGroupID) this.getAvp(851,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing TrunkGroupID AVP", 851);
    }
    return avp;
  }

  public AvpBearerService addBearerService(String utf8String) throws ValidationException {
    // BearerService can be built from a String or from raw octets; both overloads produce the same
    // AVP type and differ only in the constructor used.
    AvpBearerService avp = new AvpBearerService(this.buffer, true, utf8String);
    this.addAvp(avp);
    return avp;
  }

  public AvpBearerService addBearerService(byte[] octetString) throws ValidationException {
    AvpBearerService avp = new AvpBearerService(this.buffer, true, octetString);
    this.addAvp(avp);
    return avp;
  }

  public String getBearerService() throws ValidationException {
    // The child is treated as an OctetString: getOctetString returns a String view and
    // getRawBearerService returns the bytes.
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp) this.getAvp(854,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing BearerService AVP",
          854);
    }
    return avp.getOctetString();
  }

  public byte[] getRawBearerService() throws ValidationException {
    // Same lookup as getBearerService; getRaw() returns the bytes instead of a String view.
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp) this.getAvp(854,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing BearerService AVP",
          854);
    }
    return avp.getRaw();
  }

  //add UTF8String avp
  public AvpServiceId addServiceId(String value) throws ValidationException {
    // Appends a mandatory ServiceId child; read back through code 855.
    AvpServiceId avp = new AvpServiceId(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getServiceId() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(855,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing ServiceId AVP",
          855);
    }
    return avp.getUTF8String();
  }

  /*Grouped Avp's Accessors*/

  public AvpServiceSpecificInfo addGroupedServiceSpecificInfo() throws ValidationException {
    AvpServiceSpecificInfo avp = new AvpServiceSpecificInfo(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpServiceSpecificInfo[] getGroupedServiceSpecificInfos() throws ValidationException {
    // ServiceSpecificInfo groups may repeat; all code 1249 matches are returned as typed wrappers.
    List<DiameterAvp> list = this.getAvpList(1249,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing ServiceSpecificInfo AVP",
          1249);
    }

    AvpServiceSpecificInfo[] arr = new AvpServiceSpecificInfo[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      arr[i++] = (AvpServiceSpecificInfo) avp;
    }

    return arr;
  }

  /*Grouped Avp's Accessors*/

  public AvpMessageBody addGroupedMessageBody() throws ValidationException {
    // Adds one MessageBody group per call; getGroupedMessageBodys returns every one of them.
    AvpMessageBody avp = new AvpMessageBody(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpMessageBody[] getGroupedMessageBodys() throws ValidationException {
    List<DiameterAvp> list = this.getAvpList(889,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing MessageBody AVP", 889);
    }

    AvpMessageBody[] arr = new AvpMessageBody[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      arr[i++] = (AvpMessageBody) avp;
    }

    return arr;
  }

  //add Integer32 avp
  public AvpCauseCode addCauseCode(int value) throws ValidationException {
    // The int is stored as a signed Integer32, so negative values are accepted here, unlike the
    // enum-based adders, which take only enum constants.
    AvpCauseCode avp = new AvpCauseCode(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public int getCauseCode() throws ValidationException {
    DiameterInteger32Avp avp = (DiameterInteger32Avp) this
        .getAvp(861,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing CauseCode AVP",
          861);
    }
    // Returns the Integer32 value as stored; no range or enum check is applied to CauseCode.
    return avp.getInteger32();
  }

  public AvpAccessNetworkInformation addAccessNetworkInformation(String utf8String) throws
      ValidationException {
    // String and byte[] overloads build the same AccessNetworkInformation child, as with
    // BearerService.
    AvpAccessNetworkInformation avp = new AvpAccessNetworkInformation(this.buffer, true, utf8String);
    this.addAvp(avp);
    return avp;
  }

  public AvpAccessNetworkInformation addAccessNetworkInformation(byte[] octetString) throws
      ValidationException {
    AvpAccessNetworkInformation avp = new AvpAccessNetworkInformation(this.buffer, true, octetString);
    this.addAvp(avp);
    return avp;
  }

  public String getAccessNetworkInformation() throws ValidationException {
    // Read as an OctetString: getOctetString gives a String view, and
    // getRawAccessNetworkInformation below gives the bytes.
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp) this.getAvp(1263,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing AccessNetworkInformation AVP",
          1263);
    }
    return avp.getOctetString();
  }

  public byte[] getRawAccessNetworkInformation() throws ValidationException {
    // Same lookup on code 1263 as getAccessNetworkInformation, returning getRaw() rather than the
    // String view.
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp) this.getAvp(1263,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing AccessNetworkInformation AVP",
          1263);
    }
    return avp.getRaw();
  }

  /*Grouped Avp's Accessors*/

  public AvpEarlyMediaDescription addGroupedEarlyMediaDescription() throws ValidationException {
    // Adds one EarlyMediaDescription group per call; all are returned by the array getter.
    AvpEarlyMediaDescription avp = new AvpEarlyMediaDescription(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpEarlyMediaDescription[] getGroupedEarlyMediaDescriptions() throws ValidationException {
    // Collects every code 1272 child as a typed array, throwing when none exist.
    List<DiameterAvp> list = this.getAvpList(1272,
        10415L);
    if (list.isEmpty()) {
      throw new MissingAvpException("Missing EarlyMediaDescription AVP",
          1272);
    }

    AvpEarlyMediaDescription[] arr = new AvpEarlyMediaDescription[list.size()];
    int i = 0;
    for (DiameterAvp avp : list) {
      arr[i++] = (AvpEarlyMediaDescription) avp;
    }

    return arr;
  }

  //add UTF8String avp
  public AvpIMSCommunicationServiceIdentifier addIMSCommunicationServiceIdentifier(String value) throws ValidationException {
    // Appends a mandatory IMSCommunicationServiceIdentifier child; read back through code 1281.
    AvpIMSCommunicationServiceIdentifier avp = new AvpIMSCommunicationServiceIdentifier(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getIMSCommunicationServiceIdentifier() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(1281,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing IMSCommunicationServiceIdentifier AVP",
          1281);
    }
    return avp.getUTF8String();
  }

  //add UTF8String avp
  public AvpIMSApplicationReferenceIdentifier addIMSApplicationReferenceIdentifier(String value) throws ValidationException {
    AvpIMSApplicationReferenceIdentifier avp = new AvpIMSApplicationReferenceIdentifier(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getIMSApplicationReferenceIdentifier() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(2601,
        0L);
    if (avp == null) {
      throw new MissingAvpException("Missing IMSApplicationReferenceIdentifier AVP",
          2601);
    }
    return avp.getUTF8String();
  }

  public AvpOnlineChargingFlag addOnlineChargingFlag(EnumOnlineChargingFlag onlinechargingflag) throws
      ValidationException {
    // Stores the numeric code of the OnlineChargingFlag enum as a mandatory Enumerated child.
    AvpOnlineChargingFlag avp = new AvpOnlineChargingFlag(this.buffer, true,
        onlinechargingflag.getCode());
    this.addAvp(avp);
    return avp;
  }

  public int getOnlineChargingFlag() throws ValidationException {
    DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) this
        .getAvp(2303,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing OnlineChargingFlag AVP",
          2303);
    }
    return avp.getInteger32();
  }

  public EnumOnlineChargingFlag getEnumOnlineChargingFlag() throws ValidationException {
    // Missing AVP 2303 raises MissingAvpException; a present code that EnumOnlineChargingFlag
    // rejects raises InvalidAvpValueException.
    int code = this.getOnlineChargingFlag();
    if (!EnumOnlineChargingFlag.isValid(code)) {
      throw new InvalidAvpValueException(2303,
          code);
    }
    return EnumOnlineChargingFlag.fromCode(code);
  }

  /*Grouped Avp's Accessors*/

  public AvpRealTimeTariffInformation addGroupedRealTimeTariffInformation() throws
      ValidationException {
    // Adds a single RealTimeTariffInformation group; the getter expects at most one and returns
    // the one getAvp finds.
    AvpRealTimeTariffInformation avp = new AvpRealTimeTariffInformation(this.buffer, true);
    this.addAvp(avp);
    return avp;
  }

  public AvpRealTimeTariffInformation getGroupedRealTimeTariffInformation() throws
      ValidationException {
    AvpRealTimeTariffInformation avp = (AvpRealTimeTariffInformation) this.getAvp(2305,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing RealTimeTariffInformation AVP",
          2305);
    }
    return avp;
  }

  //add Time avp
  public AvpAccountExpiration addAccountExpiration(Date value) throws ValidationException {
    // The Date is handed to the Time AVP constructor, which encodes it as the AVP payload.
    AvpAccountExpiration avp = new AvpAccountExpiration(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public Date getAccountExpiration() throws ValidationException {
    // Read through the DiameterTimeAvp base type; getTime converts the stored value back to a
    // Date.
    DiameterTimeAvp avp = (DiameterTimeAvp) this
        .getAvp(2309,
        10415L);
    if (avp == null) {
      throw new MissingAvpException("Missing AccountExpiration AVP",
          2309);
    }
    return avp.getTime();
  }

  //add UTF8String avp
  public AvpInitialIMSChargingIdentifier addInitialIMSChargingIdentifier(String value) throws ValidationException {
    // Appends a mandatory InitialIMSChargingIdentifier child holding the given string.
    AvpInitialIMSChargingIdentifier avp = new AvpInitialIMSChargingIdentifier(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  //getters
  public String getInitialIMSChargingIdentifier() throws ValidationException {
    DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this
        .getAvp(2321,
        0L);
    if (avp == null) {
      throw new MissingAvpException("Missing InitialIMSChargingIdentifier AVP",
          2321);
    }
    return avp.getUTF8String();
  }

  // creates an instance of this AVP over the given buffer position
  protected DiameterAvp parse(ByteBuffer avpBuffer, int avpIndex) {
    // Used by the coding layer to wrap code 876 data found during decoding; it delegates to the
    // index-based constructor.
    return new AvpIMSInformation(avpBuffer, avpIndex);
  }

  protected void validate() throws AbstractDiameterException {
    // Superclass checks run first, so a failure there stops validation before the grouped-AVP rule
    // set is applied.
    super.validate();
    // The shared rule set is applied to the full child list of this instance; any
    // AbstractDiameterException it throws propagates unchanged.
    validator.validate(this.getAvpList());
  }

  /*Avp's rule definitions*/

  public FlagRule getMRule() {
    // The M and V flags are both Must, so this AVP is expected to carry the mandatory and
    // vendor-specific bits; P is only May.
    return FlagRule.Must;
  }

  public FlagRule getVRule() {
    return FlagRule.Must;
  }

  public FlagRule getPRule() {
    return FlagRule.May;
  }

  protected boolean isGrouped() {
    return false;
  }

  // application id of the Ro standard
  protected long getKeyCode() {
    return Standard.Ro.getApplicationId();
  }
}
