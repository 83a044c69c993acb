package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.logging.Logger;

/**
 * <code> Grouped</code> format class. Base class for all Grouped Avps.
 * 
 *         Assumes byte buffer has header and data in place and length field of
 *         the header get updated immediately
 */
public abstract class DiameterGroupedAvp extends DiameterAvp {

  /** Logger for the entire class */
  private static final Logger logger = Logger
      .getLogger(DiameterGroupedAvp.class.getName());

  /**
   * Shared format constant returned by getAvpFormat for every Grouped Avp.
   */
  private final static AvpFormat format = AvpFormat.Grouped;

  /** Child Avps of this grouped Avp */
  protected final AvpSet avpSet = new AvpSet();

  /**
   * Default constructor used by subclasses.
   */
  protected DiameterGroupedAvp() {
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
  protected DiameterGroupedAvp(ByteBuffer buffer, int offset) {
    // Used when parsing: the header and child data are expected to be in the buffer already.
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
   */
  protected DiameterGroupedAvp(ByteBuffer buffer, int code,
      boolean mandatory, long vendorId) throws AbstractDiameterException {
    // Only the header is written here. The length is filled in lazily by getLength once children
    // are known.
    super(buffer, code, mandatory, vendorId);
  }

  /**
   * Method for internal use only. Adds new Avp into internal AvpSet
   * collection
   */
  protected void addAvp(DiameterAvp avp) {
    this.avpSet.addAvp(avp);
  }

  /**
   * Method for internal usage only.
   * 
   * @return current instance of a child Avps collection
   */
  protected AvpSet getAvpSet() {
    return this.avpSet;
  }

  /**
   * Returns null, grouped format has no plain data
   */
  @Override
  public String getData() {
    return null;
  }

  /**
   * Gets string of the child Avps
   */
  @Override
  public String toString() {
    // Each child contributes its own toString. The result is wrapped in "<Avps:" ... ">" before
    // the common formatting.
    StringBuilder sb = new StringBuilder("<Avps:");

    if (this.avpSet != null) {
      for (DiameterAvp avp : this.avpSet.getAvps()) {
        sb.append(avp);
      }
    }

    sb.append(">");
    return format(sb.toString());
  }

  /**
   * Checks validation of an instance
   * 
   * @return true if this Avp and its child Avps are valid
   */
  @Override
  public boolean isValid() {
    try {
      // A ValidationException from this Avp or from any child is logged as a warning and reported
      // as false rather than thrown.
      validate();
    } catch (ValidationException ve) {
      LoggingUtils.warning(logger, null, ve);
      return false;
    }

    return true;
  }

  /**
   * Returns number of avps in this grouped avp
   */
  public int getAvpCount() {
    return avpSet.size();
  }

  /**
   * Appends XML representation of this Avp and its child Avps.
   */
  @Override
  public void toXML(StringBuilder sb, String indent) {
    String avpName = getName();
    sb.append(indent).append('<').append(avpName).append(' ');
    sb.append("code=\"").append(getCode()).append("\" ");
    sb.append("mandatory=\"").append(isMandatory()).append("\" ");
    sb.append("vendorId=\"").append(getVendorId()).append("\">\n");

    // Children are nested one tab deeper than this element. The same name is used for the opening
    // and the closing tag.
    String vIndent = indent + "\t";
    if (avpSet != null) {
      for (DiameterAvp avp : avpSet.getAvps()) {
        avp.toXML(sb, vIndent);
      }
    }

    sb.append(indent).append("</").append(avpName).append(">\n");
  }

  /** {@inheritDoc} */
  @Override
  public AvpFormat getAvpFormat() {
    return format;
  }

  /** {@inheritDoc} */
  @Override
  public void write(ByteBuffer buffer) {
    // computes and stores the length from the child avps before the header is written
    getLength();

    // The header goes first, using the length computed above. Children follow directly behind it.
    writeHeader(buffer);

    // Children are written in the order they are held in avpSet. Each child writes its own header
    // and data.
    for (DiameterAvp avp : this.avpSet.getAvps()) {
      avp.write(buffer);
    }
  }

  /**
   * Looks up a child by code in avpSet.
   */
  public DiameterAvp getAvp(int avpCode) {
    return avpSet.getAvp(avpCode);
  }

  /**
   * Same lookup, also matching the vendor id.
   */
  public DiameterAvp getAvp(int avpCode, long vendorId) {
    return avpSet.getAvp(avpCode, vendorId);
  }

  public List<DiameterAvp> getAvpList() {
    return avpSet.getAvps();
  }

  /**
   * A new wrapper is built on every call. It shares this Avp's buffer and child set.
   */
  public DiameterVendorSpecificAvpSet getVendorSpecificAvpSet() {
    return new DiameterVendorSpecificAvpSet(buffer, getAvpSet());
  }

  public DiameterVendorSpecificAvpSetNE getVendorSpecificAvpSetNe() {
    return new DiameterVendorSpecificAvpSetNE(buffer, getAvpSet());
  }

  /** {@inheritDoc} */
  @Override
  protected int getLength() {
    // Zero means the length has not been set yet. It is then computed from the children and
    // stored. With an 8 byte header and children padded to 12 and 16 bytes, the length is 36.
    int rc = super.getLength();
    // Once a non-zero length is stored it is returned as is, so children added afterwards are not
    // counted.
    if (rc == 0) {
      rc = getHeaderLength() + DiameterCodecUtils.getTotalPaddedLength(avpSet.getAvps());
      setLength(rc);
    }
    return rc;
  }

  protected DiameterAvp getLastAvp(int avpCode) {
    return avpSet.getLastAvp(avpCode);
  }

  protected DiameterAvp getLastAvp(int avpCode, long vendorId) {
    return avpSet.getLastAvp(avpCode, vendorId);
  }

  protected List<DiameterAvp> getAvpList(int avpCode, long vendorId) {
    return avpSet.getAvpList(avpCode, vendorId);
  }

  protected List<DiameterAvp> getAvpListOrNull(int avpCode, long vendorId) {
    return avpSet.getAvpListOrNull(avpCode, vendorId);
  }

  protected List<DiameterAvp> getAvpList(int avpCode) {
    return avpSet.getAvpList(avpCode);
  }

  protected List<DiameterAvp> getAvpListOrNull(int avpCode) {
    return avpSet.getAvpListOrNull(avpCode);
  }

  /** {@inheritDoc} */
  @Override
  protected void validate() throws AbstractDiameterException {
    // The own header is checked first, then each child in order. The first failing child ends
    // validation with its exception.
    super.validate();

    for (DiameterAvp avp : avpSet.getAvps()) {
      avp.validate();
    }
  }
}
