/*
 * Represents the ProxyState AVP, code 33 with vendor id 0, as an octet-string AVP. It is either
 * wrapped in place over an encoded buffer or built from a String or byte[] value. The ProxyInfo
 * grouped AVP in this document builds it with the mandatory flag set and finds it again by code 33
 * and vendor 0, so changing these constants would make those lookups miss.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Avp Avp Diameter ProxyState.
 * 
 * Avp code: 33
 * 
 */
public class AvpProxyState extends DiameterOctetStringAvp {

  public static final String name = "ProxyState";
  public static final int code = 33;
  public static final long vendorId = 0l;

  /**
   * Reads an AVP already encoded in buf at offset; parse returns instances made this way.
   */
  public AvpProxyState(ByteBuffer buf, int offset) {
    super(buf, offset);
  }

  public AvpProxyState(ByteBuffer buffer, boolean isMandatory, String value)
      throws AbstractDiameterException {
    super(buffer, code, isMandatory, vendorId, value);
  }
  
  /**
   * Raw-bytes form of the String constructor, for a state value that is not text.
   */
  public AvpProxyState(ByteBuffer buffer, boolean isMandatory, byte[] value)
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
    return new AvpProxyState(buf, offset);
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
