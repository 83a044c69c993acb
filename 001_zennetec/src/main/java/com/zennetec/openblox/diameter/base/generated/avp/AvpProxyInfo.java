package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.base.generated.validator.GroupedAvpValidatorProxyInfo;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;

/**
 * Grouped Avp Avp Diameter ProxyInfo.
 *
 * Avp code: 284
 *
 */
public class AvpProxyInfo extends DiameterGroupedAvp {

  /** The Constant name. */
  public static final String name = "ProxyInfo";

  /** The Constant code. */
  public static final int code = 284;

  /** The Constant vendorId. */
  public static final long vendorId = 0l;

  /**
   * One rule set is shared by every AvpProxyInfo. validate() hands it the child list of whichever
   * instance is being checked.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorProxyInfo();

  /**
   * Instantiates a {@link com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo} (of
   * type Grouped).
   *
   * @param buf the ByteBuffer used as the Avp buffer.
   * @param offset the start offset in the buffer.
   */
  public AvpProxyInfo(ByteBuffer buf, int offset) {
    // Wraps an AVP that already sits in buf at offset. Nothing is encoded here.
    super(buf, offset);
  }

  /**
   * Instantiates a new {@link com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo} Avp.
   *
   * @param buffer the dictionary Avp buffer.
   * @param isMandatory mandatory flag.
   * @throws AbstractDiameterException the diameter exception
   */
  public AvpProxyInfo(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException {
    // Builds a new AVP from this class's code and vendorId, so its header always agrees with
    // getCode() and getVendorId().
    super(buffer, code, isMandatory, vendorId);
  }

  /**
   * Gets the name of the Avp.
   *
   * @return the name
   */
  @Override
  public String getName() {
    return name;
  }

  /**
   * Gets the code of the Avp.
   *
   * @return the code
   */
  @Override
  public int getCode() {
    return code;
  }

  /**
   * Gets the vendorId of the Avp.
   *
   * @return the vendor id
   */
  @Override
  public long getVendorId() {
    return vendorId;
  }

  /**
   * Adds the {@link AvpProxyHost} for the current {@link AvpProxyInfo} grouped Avp.
   *
   * @param value the String representing the value of the {@link AvpProxyHost}
   * @return the added {@link AvpProxyHost}
   * @throws ValidationException the validation exception
   */
  public AvpProxyHost addProxyHost(String value) throws ValidationException {
    // The child shares this AVP's buffer and is always created with the mandatory flag set. Each
    // call appends another ProxyHost, but getProxyHost() still returns only the first.
    AvpProxyHost avp = new AvpProxyHost(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }


  /**
   * Gets the {@link AvpProxyHost} Avp of the current {@link AvpProxyInfo} grouped Avp.
   * 
   * WARNING: In case there are multiple {@link AvpProxyHost} Avps, only the first will be
   * returned.
   * 
   * @return the value of the first occurrence of the {@link AvpProxyHost}.
   * @throws ValidationException if the {@link AvpProxyHost} is missing.
   */
  public String getProxyHost() throws ValidationException {
    // 280 is written out here rather than read from AvpProxyHost, so it has to be kept equal to
    // that class's code by hand. A child with this code but a different type fails the cast with
    // ClassCastException.
    DiameterIdentityAvp avp = (DiameterIdentityAvp)this.getAvp(280, 0l);
    if (avp == null) throw new MissingAvpException("Missing " + "ProxyHost" + " AVP", 280);
    return avp.getOctetString();
  }

  /**
   * Adds the {@link AvpProxyState} for the current {@link AvpProxyInfo} grouped Avp.
   *
   * @param value the String representing the value of the {@link AvpProxyState}
   * @return the added {@link AvpProxyState}
   * @throws ValidationException the validation exception
   */
  public AvpProxyState addProxyState(String value) throws ValidationException {
    AvpProxyState avp = new AvpProxyState(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  /**
   * Adds the {@link AvpProxyState} for the current {@link AvpProxyInfo} grouped Avp.
   *
   * @param value the byte[] representing the value of the {@link AvpProxyState}
   * @return the added {@link AvpProxyState}
   * @throws ValidationException the validation exception
   */
  public AvpProxyState addProxyState(byte[] value) throws ValidationException {
    AvpProxyState avp = new AvpProxyState(this.buffer, true, value);
    this.addAvp(avp);
    return avp;
  }

  /**
   * Gets the {@link AvpProxyState} Avp of the current {@link AvpProxyInfo} grouped Avp.
   * 
   * WARNING: In case there are multiple {@link AvpProxyState} Avps, only the first will be
   * returned.
   * 
   * @return the value of the first occurrence of the {@link AvpProxyState}.
   * @throws ValidationException if the {@link AvpProxyState} is missing.
   */
  public String getProxyState() throws ValidationException {
    // 33 must stay equal to AvpProxyState.code and to the literal in getRawProxyState.
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp)this.getAvp(33, 0l);
    if (avp == null) throw new MissingAvpException("Missing " + "ProxyState" + " AVP", 33);
    return avp.getOctetString();
  }

  /**
   * Gets the {@link AvpProxyState} Avp of the current {@link AvpProxyInfo} grouped Avp.
   * 
   * WARNING: In case there are multiple {@link AvpProxyState} Avps, only the first will be
   * returned.
   * 
   * @return the raw bytes of the first occurrence of the {@link AvpProxyState}.
   * @throws ValidationException if the {@link AvpProxyState} is missing.
   */
  public byte[] getRawProxyState() throws ValidationException {
    // Returns the stored bytes without going through getOctetString. Use this for state added
    // through addProxyState(byte[]).
    DiameterOctetStringAvp avp = (DiameterOctetStringAvp)this.getAvp(33, 0l);
    if (avp == null) throw new MissingAvpException("Missing " + "ProxyState" + " AVP", 33);
    return avp.getRaw();
  }


  @Override
  protected DiameterAvp parse(ByteBuffer buf, int offset) {
    // Must build this class and not the base type, so a parsed AVP keeps the name, code and rules
    // overridden here.
    return new AvpProxyInfo(buf, offset);
  }

  @Override
  protected void validate() throws AbstractDiameterException {
    // Base checks run first. If they throw, the child rule set is never consulted.
    super.validate();
    validator.validate(getAvpList());
  }

  @Override
  public FlagRule getMRule() {
    return FlagRule.Must;
  }

  @Override
  public FlagRule getVRule() {
    return FlagRule.MustNot;
  }


  @Override
  public FlagRule getPRule() {
    // MustNot here, while several other AVPs in this package return May.
    return FlagRule.MustNot;
  }

  @Override
  protected boolean isGrouped() {
    return false;
  }



  @Override
  protected long getKeyCode() {
    // Same key as every AVP in this package: the Base standard's application id.
    return Standard.Base.getApplicationId();
  }

}
