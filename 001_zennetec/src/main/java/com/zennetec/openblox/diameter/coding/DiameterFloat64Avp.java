package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.OutOfResourcesException;

import java.nio.ByteBuffer;

/**
 * <code> Float64</code> format class. Base class for all Float64 Avps.
 * 
 *         Assumes byte buffer has header and data in place and length field of
 *         the header get updated immediately
 */
public abstract class DiameterFloat64Avp extends DiameterAvp {

  /**
   * Shared format constant returned by getAvpFormat for every Float64 Avp.
   */
  private final static AvpFormat format = AvpFormat.Float64;

  /** Size of Float64 AVP data section */
  static final int size = 8;

  /**
   * Default constructor used by subclasses.
   */
  protected DiameterFloat64Avp() {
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
  protected DiameterFloat64Avp(ByteBuffer buffer, int offset) {
    // Used when parsing: the header and the 8 data bytes are expected to be in the buffer already.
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
   * @param data
   *          value to store
   */
  protected DiameterFloat64Avp(ByteBuffer buffer, int code,
      boolean mandatory, long vendorId, double data) throws ValidationException {
    super(buffer, code, mandatory, vendorId);

    // Relative put of 8 bytes at the current position. The superclass constructor must leave the
    // position at the start of the data section.
    buffer.putDouble(data);

    // Header plus 8 data bytes. For example, an 8 byte header gives 16, and a 12 byte header gives
    // 20.
    setLength(getHeaderLength() + size);
  }

  /**
   * Returns string representation of format specific data
   */
  @Override
  public String getData() {
    return String.valueOf(getFloat64());
  }

  /**
   * Gets formatted string of the double value
   */
  @Override
  public String toString() {
    return format(String.valueOf(getFloat64()));
  }

  /**
   * A method returns user data content.
   * @return 64 bit Float value, or -1 if no buffer is attached
   */
  protected final double getFloat64() {
    // A stored -1.0 reads the same as "no buffer attached".
    if (buffer == null) {
      // no buffer attached
      return -1;
    }

    // Absolute get: it reads 8 bytes at the data offset without moving the buffer position.
    return buffer.getDouble(getDataOffset());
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

    // Any length other than header plus 8 is rejected, including one with extra trailing bytes.
    if (getLength() != getHeaderLength() + size) {
      throw new OutOfResourcesException(this);
    }
  }
}
