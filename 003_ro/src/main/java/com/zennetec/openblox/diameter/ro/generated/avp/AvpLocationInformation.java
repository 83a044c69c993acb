package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * UTF8String AVP. The value is handled as a Java String, and encoding is left to
 * DiameterUTF8StringAvp.
 */
public class AvpLocationInformation extends DiameterUTF8StringAvp {
  public static final String name = "LocationInformation";

  public static final int code = 9991;

  public static final long vendorId = 10415L;

  /**
   * Decoding constructor, reached through parse() when an AVP of this code and vendor is rebuilt.
   */
  public AvpLocationInformation(ByteBuffer avpBuffer, int offset) {
    super(avpBuffer,offset);
  }

  /**
   * Encoding constructor. mFlag decides the M bit, while code and vendor come from the constants
   * above.
   */
  public AvpLocationInformation(ByteBuffer buffer, boolean mFlag, String value) throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
    super(buffer, code, mFlag, vendorId, value);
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
 

  /* Creates a new instance of this AVP from the given buffer. */
  protected DiameterAvp parse(ByteBuffer buffer, int offset) {
    return new AvpLocationInformation(buffer, offset);
  }

  public FlagRule getMRule() {
    return FlagRule.Must;
  }
  
  public FlagRule getVRule() {
    return FlagRule.Must;
  }

  public FlagRule getPRule() {
    return FlagRule.May;
  }

  /* Not an extended AVP. */
  protected boolean isGrouped() {
    return false;
  }

  /* Application id of the Ro standard. */
  protected long getKeyCode() {
    return Standard.Ro.getApplicationId();
  }
}
