package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.OutOfResourcesException;

import java.nio.ByteBuffer;

/**
 * <code> Integer32</code> format class. Base class for all Integer32 Avps.
 * 
 *         Assumes byte buffer has header and data in place and length field of
 *         the header get updated immediately
 */
public abstract class DiameterInteger32Avp extends DiameterAvp {

  /** Size of Integer32 AVP data section, bytes */
  static final int size = 4;

  /**
   * Shared format constant returned by getAvpFormat for every Integer32 Avp.
   */
  private final static AvpFormat format = AvpFormat.Integer32;

  /**
   * Default constructor used by subclasses.
   */
  protected DiameterInteger32Avp() {
  }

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
  protected DiameterInteger32Avp(ByteBuffer buffer, int offset) {
    // Used when parsing: the header and the 4 data bytes are expected to be in the buffer already.
    super(buffer, offset);
  }

  /**
   * Initializes this instance with the given parameters, writes the value into
   * the buffer and updates the length field of the header.
   * 
   * @param buffer
   *          byte buffer containing Avp
   * @param code
   *          AVP code
   * @param mandatory
   *          mandatory flag value
   * @param vendorId
   *          vendor id field or 0.
   * @param v value
   */
  protected DiameterInteger32Avp(ByteBuffer buffer, int code,
      boolean mandatory, long vendorId, int v) throws AbstractDiameterException {
    super(buffer, code, mandatory, vendorId);

    // Relative put, so it writes at the current position. The superclass constructor must leave
    // the position at the start of the data section.
    buffer.putInt(v);

    // Header plus 4 data bytes. For example, an 8 byte header gives 12.
    setLength(getHeaderLength() + size);
  }

  /**
   * Returns string representation of format specific data
   */
  @Override
  public String getData() {
    return String.valueOf(getInteger32());
  }

  /**
   * Gets formatted string of the int value
   */
  @Override
  public String toString() {
    return format(String.valueOf(getInteger32()));
  }

  /**
   * A method returns user data content.
   * @return 32 bit Integer value, or -1 if no buffer is attached
   */
  public final int getInteger32() {
    // A stored value of -1 reads the same as "no buffer", so callers cannot tell the two apart by
    // value alone.
    if (buffer == null) {
      // no buffer attached
      return -1;
    }

    // Absolute get: it reads at the data offset without moving the buffer position.
    return buffer.getInt(getDataOffset());
  }

  /** {@inheritDoc} */
  @Override
  public AvpFormat getAvpFormat() {
    return format;
  }

  /** {@inheritDoc} */
  @Override
  protected void validate() throws AbstractDiameterException {
    super.validate();

    // Any length other than header plus 4 is rejected.
    if (getLength() != getHeaderLength() + size) {
      throw new OutOfResourcesException(this);
    }
  }
}
