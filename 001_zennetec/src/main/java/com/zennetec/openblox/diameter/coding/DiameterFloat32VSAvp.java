package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;

import java.nio.ByteBuffer;

/**
 * Base class for vendor specific AVPs having <code> Float32</code>
 * format.
 */
public abstract class DiameterFloat32VSAvp extends DiameterFloat32Avp
    implements DiameterVSAvp {

  /**
   * Default constructor used by subclasses.
   */
  protected DiameterFloat32VSAvp() {
  }

  /**
   * Creates the Avp instance that parsed data gets attached to.
   */
  protected abstract DiameterAvp createBaseAvp();

  /** {@inheritDoc} */
  @Override
  public int getCode() {
    // The code, vendor id and name come from the concrete subclass's getAvp* values, not from the
    // buffer.
    return getAvpCode();
  }

  /** {@inheritDoc} */
  @Override
  public long getVendorId() {
    return getAvpVendorId();
  }

  /** {@inheritDoc} */
  @Override
  public String getName() {
    return getAvpName();
  }

  /** {@inheritDoc} */
  @Override
  protected final DiameterAvp parse(ByteBuffer buffer, int offset) {
    // Parsing never fills this instance. A new instance from createBaseAvp gets the buffer at the
    // given offset, and that instance is returned.
    DiameterAvp rc = createBaseAvp();
    MessageHelper.attachBuffer(rc, buffer, offset);
    return rc;
  }
}
