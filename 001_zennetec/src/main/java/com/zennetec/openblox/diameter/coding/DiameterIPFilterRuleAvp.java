package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.IPFilterValidationException;
import com.zennetec.openblox.core.utils.IPFilter;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Class for the <code>IPFilterRule</code> format AVP with defined internal
 * structure.
 * 
 *         Assumes byte buffer has header and data in place and length field of
 *         the header get updated immediately
 */
public abstract class DiameterIPFilterRuleAvp extends
    com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp {

  /**
   * Replaces the OctetString format reported by the parent class.
   */
  private final static AvpFormat format = AvpFormat.IPFilterRule;

  /** Default constructor used by subclasses. */
  protected DiameterIPFilterRuleAvp() {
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
  protected DiameterIPFilterRuleAvp(ByteBuffer buffer, int offset) {
    super(buffer, offset);
  }

  /**
   * Initializes this instance with the given parameters and stores the
   * encoded filter rule.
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
   *          IP filter rule
   */
  protected DiameterIPFilterRuleAvp(ByteBuffer buffer, int code,
      boolean mandatory, long vendorId, IPFilter v)
      throws AbstractDiameterException {
    super(buffer, code, mandatory, vendorId);

    // The rule is stored as the encoded text of v.toString() through the octet string writer. A
    // null v throws NullPointerException.
    super.appendData(MessageHelper.encodeString(v.toString()));
  }

  /**
   * Returns internal <b> IPFilter</b> representation of the AVP content.
   * 
   * @throws IPFilterValidationException
   *           if the content cannot be parsed as a filter rule
   */
  public IPFilter getDiameterIPFilter() throws IPFilterValidationException {
    // A new IPFilter is parsed from the stored octets on every call. Text that does not parse
    // raises IPFilterValidationException.
    IPFilter v = new IPFilter();
    v.parse(getOctetString());

    return v;
  }

  /**
   * Returns format of this instance, <b>IPFilterRule</b>
   */
  @Override
  public AvpFormat getAvpFormat() {
    return format;
  }
}
