/*
 * Defines the Grouped AVP with code 878 under vendor 10415, whose children hold a client id, a
 * location type, an estimate, positioning data, an IMSI and an MSISDN. Builders call the add
 * methods, and each one writes a child into the inherited buffer with its M flag set. Readers call
 * the get methods, which look the child up by code and vendor and cast it to the expected AVP
 * class. validate runs the base checks first and then the shared rule set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorLCSInformation;

import java.nio.ByteBuffer;

/**
 * Grouped AVP. The add methods append a child and return it. The get methods find a child by code
 * and vendor and throw MissingAvpException instead of returning null when it is absent.
 */
public class AvpLCSInformation extends DiameterGroupedAvp {

  public static final String name = "LCSInformation";
  public static final int code = 878;
  public static final long vendorId = 10415L;       
  /**
   * One rule-set instance is static and shared by every LCSInformation; validate passes it the
   * child list and nothing else, so it must hold no per-message state.
   */
  private static final AbstractRuleSet validator = new GroupedAvpValidatorLCSInformation();

  public AvpLCSInformation(ByteBuffer avpBuffer, int offset) {
    super(avpBuffer, offset);
  }
  
  public AvpLCSInformation(ByteBuffer buffer, boolean mFlag) throws AbstractDiameterException {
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
   * The child is itself grouped, so it is returned empty and the caller fills it through its own
   * add methods; anything added later goes inside it.
   */
  public AvpLCSClientID addGroupedLCSClientID() throws ValidationException {
        AvpLCSClientID avpLCSClientID = new AvpLCSClientID(buffer, true);
        addAvp(avpLCSClientID);
        return avpLCSClientID;
    }

    public AvpLCSClientID getGroupedLCSClientID() throws ValidationException {
        AvpLCSClientID resAVP;
        // The cast assumes that whatever is stored under 1232/10415 was parsed as AvpLCSClientID;
        // a child of another class there would throw ClassCastException rather than
        // MissingAvpException.
        resAVP = (AvpLCSClientID) this.getAvp(1232, 10415L);
        if (resAVP == null) {
            throw new MissingAvpException("Missing LCSClientID AVP", 1232);
        }
        return resAVP;
    }

    public AvpLocationType addGroupedLocationType() throws ValidationException {
        AvpLocationType avpLocationType = new AvpLocationType(buffer, true);
        addAvp(avpLocationType);
        return avpLocationType;
    }

    public AvpLocationType getGroupedLocationType() throws ValidationException {
        AvpLocationType resAVP;
        resAVP = (AvpLocationType) this.getAvp(1244, 10415L);
        if (resAVP == null) {
            throw new MissingAvpException("Missing LocationType AVP", 1244);
        }
        return resAVP;
    }

    /**
     * The string is handed to the child constructor, and each add call appends another child, so
     * calling it twice leaves two LocationEstimate AVPs in the group.
     */
    public AvpLocationEstimate addLocationEstimate(String value) throws ValidationException {
        AvpLocationEstimate avpLocationEstimate = new AvpLocationEstimate(buffer, true, value);
        addAvp(avpLocationEstimate);
        return avpLocationEstimate;
    }

    public String getLocationEstimate() throws ValidationException {
        DiameterUTF8StringAvp resAVP;
        // Uses the child class's code and vendor constants, while the other getters hardcode
        // numbers such as 1245 and 1; both forms must stay in step with the child classes.
        resAVP = (DiameterUTF8StringAvp) this.getAvp(AvpLocationEstimate.code, AvpLocationEstimate.vendorId);
        if (resAVP == null) {
            throw new MissingAvpException("Missing LocationEstimate AVP", AvpLocationEstimate.code);
        }
        return resAVP.getUTF8String();
    }

    public AvpPositioningData addPositioningData(String value) throws ValidationException {
        AvpPositioningData avpPositioningData = new AvpPositioningData(buffer, true, value);
        addAvp(avpPositioningData);
        return avpPositioningData;
    }

    public String getPositioningData() throws ValidationException {
        DiameterUTF8StringAvp resAVP;
        resAVP = (DiameterUTF8StringAvp) this.getAvp(1245, 10415L);
        if (resAVP == null) {
            throw new MissingAvpException("Missing PositioningData AVP", 1245);
        }
        return resAVP.getUTF8String();
    }

    public Avp3GPPIMSI add3GPPIMSI(String value) throws ValidationException {
        Avp3GPPIMSI avp3GPPIMSI = new Avp3GPPIMSI(buffer, true, value);
        addAvp(avp3GPPIMSI);
        return avp3GPPIMSI;
    }

    public String get3GPPIMSI() throws ValidationException {
        DiameterUTF8StringAvp resAVP;
        // Code 1 is looked up under vendor 10415, so a code-1 AVP carried under any other vendor
        // is not found here.
        resAVP = (DiameterUTF8StringAvp) this.getAvp(1, 10415L);
        if (resAVP == null) {
            throw new MissingAvpException("Missing 3GPPIMSI AVP", 1);
        }
        return resAVP.getUTF8String();
    }

    public AvpMSISDN addMSISDN(String value) throws ValidationException {
        AvpMSISDN avpMSISDN = new AvpMSISDN(buffer, true, value);
        addAvp(avpMSISDN);
        return avpMSISDN;
    }

    /**
     * Overload for a value that is already bytes; the String overload above builds the same AVP
     * from text.
     */
    public AvpMSISDN addMSISDN(byte[] value) throws ValidationException {
        AvpMSISDN avpMSISDN = new AvpMSISDN(buffer, true, value);
        addAvp(avpMSISDN);
        return avpMSISDN;
    }

    /**
     * Reads the child as an octet string but returns it as a String through getOctetString; use
     * getRawMSISDN below when the exact bytes are needed.
     */
    public String getMSISDN() throws ValidationException {
        DiameterOctetStringAvp resAVP;
        resAVP = (DiameterOctetStringAvp) this.getAvp(701, 10415L);
        if (resAVP == null) {
            throw new MissingAvpException("Missing MSISDN AVP", 701);
        }
        return resAVP.getOctetString();
    }

    /**
     * Throws MissingAvpException, like getMSISDN, when no child with code 701 is present.
     */
    public byte[] getRawMSISDN() throws ValidationException {
        DiameterOctetStringAvp resAVP;
        resAVP = (DiameterOctetStringAvp) this.getAvp(701, 10415L);
        if (resAVP == null) {
            throw new MissingAvpException("Missing MSISDN AVP", 701);
        }
        return resAVP.getRaw();
    }


  /* Creates a new instance of this AVP from the given buffer. */
  protected DiameterAvp parse(ByteBuffer buffer, int offset) {
    return new AvpLCSInformation(buffer, offset);
  }
  
 
  /**
   * The base validation runs before the rule set, so the rule set only sees a child list the base
   * checks have already passed.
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
