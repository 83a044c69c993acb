/*
 * Defines the Grouped AVP with code 1239 under vendor 10415, which carries a data coding scheme
 * child and a requestor id string child. Each add method writes a UTF8String child into the
 * inherited buffer with its M flag set and appends it to the group. Each get method finds the
 * child by code and vendor and returns its decoded text. validate checks the group against a
 * shared rule set after the base checks have run.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorLCSRequestorID;

import java.nio.ByteBuffer;

/**
 * Grouped AVP holding coding-scheme and requestor-string children. Its getters throw MissingAvpException when the
 * child is missing instead of returning null.
 */
public class AvpLCSRequestorID extends DiameterGroupedAvp {

  public static final String name = "LCSRequestorID";
  public static final int code = 1239;
  public static final long vendorId = 10415L;       
  /**
   * A static instance shared by all LCSRequestorID objects; it receives only the child list, so it
   * cannot see this AVP's own flags.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorLCSRequestorID();

  public AvpLCSRequestorID(ByteBuffer avpBuffer, int offset) {
    super(avpBuffer, offset);
  }
  
  public AvpLCSRequestorID(ByteBuffer buffer, boolean mFlag) throws AbstractDiameterException {
    super(buffer,code,mFlag,vendorId);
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

  /**
   * The scheme is passed as a String to the child constructor, and repeated calls append more
   * children rather than replacing the first.
   */
  public AvpLCSDataCodingScheme addLCSDataCodingScheme(String value) throws ValidationException {
        AvpLCSDataCodingScheme avpLCSDataCodingScheme = new AvpLCSDataCodingScheme(buffer, true, value);
        addAvp(avpLCSDataCodingScheme);
        return avpLCSDataCodingScheme;
    }

    public String getLCSDataCodingScheme() throws ValidationException {
        DiameterUTF8StringAvp resAVP;
        // The literal 1236/10415 must match the coding scheme child's code, while the requestor
        // string getter below reads the same values from the child class constants instead.
        resAVP = (DiameterUTF8StringAvp) this.getAvp(1236, 10415L);
        if (resAVP == null) {
            throw new MissingAvpException("Missing LCSDataCodingScheme AVP", 1236);
        }
        return resAVP.getUTF8String();
    }

    public AvpLCSRequestorIDString addLCSRequestorIDString(String value) throws ValidationException {
        AvpLCSRequestorIDString avpLCSRequestorIDString = new AvpLCSRequestorIDString(buffer, true, value);
        addAvp(avpLCSRequestorIDString);
        return avpLCSRequestorIDString;
    }

    /**
     * Casts to the UTF8String base type rather than AvpLCSRequestorIDString, so any UTF8String AVP
     * stored under that code and vendor is accepted.
     */
    public String getLCSRequestorIDString() throws ValidationException {
        DiameterUTF8StringAvp resAVP;
        resAVP = (DiameterUTF8StringAvp) this.getAvp(AvpLCSRequestorIDString.code, AvpLCSRequestorIDString.vendorId);
        if (resAVP == null) {
            throw new MissingAvpException("Missing LCSRequestorIDString AVP", AvpLCSRequestorIDString.code);
        }
        return resAVP.getUTF8String();
    }



  /* Creates a new instance of this AVP from the given buffer. */
  protected DiameterAvp parse(ByteBuffer buffer, int offset) {
    return new AvpLCSRequestorID(buffer, offset);
  }
  
 
  /**
   * super.validate() runs first, then the rule set, so an error from the base checks stops
   * validation before the child-list rules are applied.
   */
  @Override
  protected void validate() throws AbstractDiameterException {
      super.validate();
      validator.validate(getAvpList());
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
