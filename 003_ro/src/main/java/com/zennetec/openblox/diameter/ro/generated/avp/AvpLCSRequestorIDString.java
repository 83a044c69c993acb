package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * UTF8String AVP carried as a child of AvpLCSRequestorID. The value is passed as a Java String.
 */
public class AvpLCSRequestorIDString extends DiameterUTF8StringAvp {
  public static final String name = "LCSRequestorIDString";

  public static final int code = 1240;

  public static final long vendorId = 10415L;

  /**
   * Decoding constructor, called from parse() when this AVP is rebuilt from a buffer.
   */
  public AvpLCSRequestorIDString(ByteBuffer avpBuffer, int offset) {
    super(avpBuffer,offset);
  }

  /**
   * Encoding constructor. mFlag controls the M bit, and code and vendor come from the constants
   * above.
   */
  public AvpLCSRequestorIDString(ByteBuffer buffer, boolean mFlag, String value) throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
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
    return new AvpLCSRequestorIDString(buffer, offset);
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
