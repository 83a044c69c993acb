package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;

import java.nio.ByteBuffer;

/**
 * Base class for vendor specific Avps in Float64 format. Code, vendor id and name come from the
 * subclass's getAvp* values.
 */
public abstract class DiameterFloat64VSAvp extends DiameterFloat64Avp
    implements DiameterVSAvp {

  /**
   * Default constructor used by subclasses.
   */
  protected DiameterFloat64VSAvp() {
  }

  /**
   * Creates the Avp instance that parsed data gets attached to.
   */
  protected abstract DiameterAvp createBaseAvp();

  /** {@inheritDoc} */
  @Override
  public int getCode() {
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
    // Parsing returns a new instance from createBaseAvp with the buffer attached at offset. This
    // instance is left unchanged.
    DiameterAvp rc = createBaseAvp();
    MessageHelper.attachBuffer(rc, buffer, offset);
    return rc;
  }
}
