/*
 * Wraps a UTF8String AVP, code 836, keyed to the Ro application id. Instances either sit over
 * encoded bytes at an offset, which is also what parse() returns, or are written fresh with
 * decCode as the string value. The M and V flag rules are Must, and P is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * ApplicationServer AVP, code 836, vendor-id 10415, data type UTF8String.
 */
public class AvpApplicationServer extends DiameterUTF8StringAvp {

  public static final String name = "ApplicationServer";

  public static final int code = 836;

  public static final long vendorId = 10415L;
  

  public AvpApplicationServer(final ByteBuffer data, final int offset) {
    super(data, offset);
  }
  
  public AvpApplicationServer(final ByteBuffer buffer, final boolean mandatory, final String decCode) 
  throws AbstractDiameterException {
    // The fixed code 836 and vendor id go with the caller's text, so every AVP this constructor
    // writes carries code 836.
    super(buffer, code, mandatory, vendorId, decCode);
  }
  
  public String getName() {
    return name;
  }
  
  public int getCode() {
    return code;
  }

  public long getVendorId() {
    return vendorId;
  }

  @Override
  protected DiameterAvp parse(final ByteBuffer data, final int offset) {
    return new AvpApplicationServer(data, offset);
  }
  
  @Override
  protected boolean isGrouped() {
    return false;
  }

  @Override
  protected long getKeyCode() {
    return Standard.Ro.getApplicationId();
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
  
}
