/*
 * Models the MBMSGWAddress address AVP, code 2307 under vendor 10415, over a shared ByteBuffer. It
 * is either parsed in place at an offset or written from an InetAddress or a raw byte array, and
 * encoding and decoding are left to DiameterAddressAvp. Unlike the enumerated AVPs, it has no
 * value check of its own.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * <p>
 * {@link DiameterAddressAvp} implementation.
 * </p>
 * 
 */
public class AvpMBMSGWAddress extends DiameterAddressAvp {

  public static final String name = "MBMSGWAddress";
  public static final int code = 2307;
  public static final long vendorId = 10415;

  /**
   * Decoding constructor: the AVP already lies in the buffer at offset, and parse builds instances
   * through it.
   */
  public AvpMBMSGWAddress(final ByteBuffer buffer, final int offset) {
    super(buffer, offset);
  }

  /**
   * Builds a new AVP from an InetAddress with this class's fixed code and vendorId.
   */
  public AvpMBMSGWAddress(final ByteBuffer buffer, final boolean isMandatory,
      final InetAddress value) throws AbstractDiameterException {
    super(buffer, code, isMandatory, vendorId, value);
  }

  /**
   * Same as the InetAddress form, but the address is given as bytes and handed to
   * DiameterAddressAvp unchanged.
   */
  public AvpMBMSGWAddress(final ByteBuffer buffer, final boolean isMandatory, final byte[] value)
      throws AbstractDiameterException {
    super(buffer, code, isMandatory, vendorId, value);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public int getCode() {
    return code;
  }

  @Override
  public long getVendorId() {
    return vendorId;
  }

  /**
   * Factory used while decoding, returning a view of this AVP type positioned at offset in the
   * given buffer.
   */
  @Override
  protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
    return new AvpMBMSGWAddress(buffer, offset);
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

  @Override
  protected boolean isGrouped() {
    return false;
  }

  @Override
  protected long getKeyCode() {
    return Standard.Ro.getApplicationId();
  }
}
