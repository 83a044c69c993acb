/*
 * Represents the RedirectHost AVP, code 292 with vendor id 0, whose value is the project's
 * core.utils URI type rather than java.net.URI. Instances are either built from such a URI with a
 * chosen mandatory flag or wrapped in place over an encoded buffer, which is the form parse
 * returns.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterURIAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Avp Avp Diameter RedirectHost.
 * 
 * Avp code: 292
 * 
 */
public class AvpRedirectHost extends DiameterURIAvp {

  public static final String name = "RedirectHost";
  public static final int code = 292;
  public static final long vendorId = 0l;

  public AvpRedirectHost(ByteBuffer buf, int offset) {
    super(buf, offset);
  }

  /**
   * Takes com.zennetec.openblox.core.utils.URI, so a java.net.URI must be converted before it can
   * be passed.
   */
  public AvpRedirectHost(ByteBuffer buffer, boolean isMandatory, URI value)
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
    return new AvpRedirectHost(buf, offset);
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
   * Unlike RouteRecord in this document, the P bit rule here is May rather than MustNot.
   */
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
    return Standard.Base.getApplicationId();
  }

}
