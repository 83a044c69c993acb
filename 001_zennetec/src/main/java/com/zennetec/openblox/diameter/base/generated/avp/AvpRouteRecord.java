/*
 * Represents the RouteRecord AVP, code 282 with vendor id 0, as a DiameterIdentity AVP carrying a
 * String value. It is created from that String with a chosen mandatory flag, or wrapped over an
 * existing encoding at an offset. parse supplies the wrapped form for a given buffer position.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Avp Avp Diameter RouteRecord.
 * 
 * Avp code: 282
 * 
 */
public class AvpRouteRecord extends DiameterIdentityAvp {

  public static final String name = "RouteRecord";
  public static final int code = 282;
  public static final long vendorId = 0l;

  public AvpRouteRecord(ByteBuffer buf, int offset) {
    super(buf, offset);
  }

  /**
   * Takes the identity as a String, the same value type that ProxyInfo's getProxyHost in this
   * document reads back from an identity AVP through getOctetString.
   */
  public AvpRouteRecord(ByteBuffer buffer, boolean isMandatory, String value)
      throws AbstractDiameterException {
    super(buffer, code, isMandatory, vendorId, value);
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


  @Override
  protected DiameterAvp parse(ByteBuffer buf, int offset) {
    return new AvpRouteRecord(buf, offset);
  }


  @Override
  public FlagRule getMRule() {
    return FlagRule.Must;
  }


  @Override
  public FlagRule getVRule() {
    return FlagRule.MustNot;
  }


  /**
   * P rule MustNot, the same as ProxyState in this document.
   */
  @Override
  public FlagRule getPRule() {
    return FlagRule.MustNot;
  }


  @Override
  protected boolean isGrouped() {
    return false;
  }



  @Override
  protected long getKeyCode() {
    return Standard.Base.getApplicationId();
  }

}
