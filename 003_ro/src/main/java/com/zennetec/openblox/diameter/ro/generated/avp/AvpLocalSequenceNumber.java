/*
 * Defines the Unsigned32 AVP with code 2063 under vendor 10415. It is built either by decoding an
 * AVP already in a buffer or by encoding a new long value with this class's code and vendor. Value
 * handling comes from DiameterUnsigned32Avp; this class adds only the identity, the flag rules and
 * parse.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpLocalSequenceNumber extends DiameterUnsigned32Avp {
  public static final String name = "LocalSequenceNumber";

  public static final int code = 2063;

  public static final long vendorId = 10415L;

  public AvpLocalSequenceNumber(ByteBuffer avpBuffer, int offset) {
    super(avpBuffer,offset);
  }

  /**
   * Takes a long because Java has no unsigned int; only 0 to 4294967295 fits in the 32-bit field.
   */
  public AvpLocalSequenceNumber(ByteBuffer buffer, boolean mFlag, long value) throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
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
    // Lets the framework rebuild decoded AVPs as this class, keeping its code, vendor and flag
    // rules.
    return new AvpLocalSequenceNumber(buffer, offset);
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
