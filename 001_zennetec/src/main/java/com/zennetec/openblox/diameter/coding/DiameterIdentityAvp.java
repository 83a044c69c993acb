package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * <code> DiameterIdentity</code> format class. Base class for all
 * DiameterIdentity Avps.
 * 
 *         Assumes byte buffer has header and data in place and length field of
 *         the header get updated immediately
 */
public abstract class DiameterIdentityAvp extends DiameterOctetStringAvp {

  /**
   * Replaces the OctetString format reported by the parent class.
   */
  private final static AvpFormat format = AvpFormat.DiameterIdentity;

  /**
   * Initializes this instance with the given parameters. Assumes buffer has
   * header and data in place and length field of the header get updated
   * immediately
   * 
   * @param buffer
   *          byte buffer containing Avp
   * @param offset
   *          offset where Avp begins
   */
  protected DiameterIdentityAvp(ByteBuffer buffer, int offset) {
    // Used when parsing: the header and the identity bytes are expected to be in the buffer
    // already.
    super(buffer, offset);
  }

  /**
   * Initializes this instance with the given parameters.
   * 
   * @param buffer
   *          byte buffer containing Avp
   * @param code
   *          AVP code
   * @param mandatory
   *          mandatory flag value
   * @param vendorId
   *          vendor id field or 0.
   * @param v
   *          identity string
   */
  protected DiameterIdentityAvp(ByteBuffer buffer, int code,
      boolean mandatory, long vendorId, String v)
      throws AbstractDiameterException {
    // The identity is stored exactly like an octet string, so its length and padding follow the
    // parent class.
    super(buffer, code, mandatory, vendorId, v);
  }

  /**
   * Returns string representation of the identity.
   */
  public final String getDiameterIdentity() {
    // The same value as getOctetString. No identity specific check or conversion is applied.
    return getOctetString();
  }

  /**
   * Returns format of this instance, <b>DiameterIdentity</b>
   */
  @Override
  public AvpFormat getAvpFormat() {
    return format;
  }
}
