package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.OutOfResourcesException;

import java.nio.ByteBuffer;

/**
 * <code> Float32</code> format class. Base class for all Float32 Avps.
 * 
 *         Assumes byte buffer has header and data in place and length field of
 *         the header get updated immediately
 */
public abstract class DiameterFloat32Avp extends DiameterAvp {

  /** Size of Float32 AVP data section */
  static final int size = 4;

  /**
   * Shared format constant returned by getAvpFormat for every Float32 Avp.
   */
  private final static AvpFormat format = AvpFormat.Float32;

  /**
   * Default constructor used by subclasses.
   */
  protected DiameterFloat32Avp() {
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
  protected DiameterFloat32Avp(ByteBuffer buffer, int offset) {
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
   * @param data
   *          value to store
   */
  protected DiameterFloat32Avp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, float data)
      throws ValidationException {
    super(buffer, code, mandatory, vendorId);

    // Relative put, so it writes at the buffer's current position. The superclass constructor must
    // leave that position at the start of the data section.
    buffer.putFloat(data);
    // The length covers the header plus 4 data bytes. For example, an 8 byte header gives 12.
    setLength(getHeaderLength() + size);
  }

  /**
   * Returns string representation of format specific data
   */
  @Override
  public String getData() {
    return String.valueOf(getFloat32());
  }

  /** {@inheritDoc} */
  @Override
  public AvpFormat getAvpFormat() {
    return format;
  }

  /**
   * Same text as getData, wrapped by the common format helper.
   */
  @Override
  public String toString() {
    return format(String.valueOf(getFloat32()));
  }

  /**
   * A method returns user data content.
   * @return 32 bit Float value, or -1 if no buffer is attached
   */
  public final float getFloat32() {
    // A stored value of -1 reads the same as "no buffer", so callers cannot tell the two apart by
    // value alone.
    if (buffer == null) {
      // no buffer attached
      return -1;
    }

    // Absolute get: it reads at the data offset and leaves the buffer position unchanged.
    return buffer.getFloat(getDataOffset());
  }

  /** {@inheritDoc} */
  @Override
  protected void validate() throws AbstractDiameterException {
    super.validate();

    // The length must be exactly header plus 4. Shorter or longer data both fail.
    if (getLength() != getHeaderLength() + size) {
      throw new OutOfResourcesException(this);
    }
  }

}
