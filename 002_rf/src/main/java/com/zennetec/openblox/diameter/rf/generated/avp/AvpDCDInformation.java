package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorDCDInformation;

import java.nio.ByteBuffer;

/**
 * Auto-generated implementation of the DCDInformation AVP.
 *
 * @see DiameterGroupedAvp
 */
public class AvpDCDInformation extends DiameterGroupedAvp {

    /** The name of the AVP. */
    public static final String name = "DCDInformation";

    /** The AVP code. */
    public static final int code = 2115;

    /** The vendor ID associated with the AVP. */
    public static final long vendorId = 10415L;

    /** The group validator. */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorDCDInformation();

    /**
     * Wraps a grouped AVP already encoded in buffer at offset. The children are read from it on
     * demand.
     */
    public AvpDCDInformation(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Creates an empty group with code 2115 and vendor 10415. Children are added afterwards with
     * the add methods.
     */
    public AvpDCDInformation (ByteBuffer buffer, boolean flag) throws AbstractDiameterException {
        super(buffer, code, flag, vendorId);
    }
    
    /**
     * Gets the standard assigned name of the attribute represented by this
     * object.
     *
     * @return The string representation of the standard assigned name.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the code assigned to the attribute represented by this object.
     *
     * @return The AVP code.
     */
    public int getCode() {
        return code;
    }

    /**
     * Gets the vendor ID assigned to the attribute represented by this object.
     * If no vendor ID was set, then 0 is returned.
     *
     * @return The vendor ID if present; 0 otherwise.
     */
    public long getVendorId() {
        return vendorId;
    }

    /**
     * Adds a child AVP of type ContentID to the grouped AVP.
     * 
     * @param val The value to assign to the AVP.
     * @return The inserted AVP.
     * @throws ValidationException Thrown when errors are detected in the AVP or
     * assigned values.
     */
    public AvpContentID addContentID(String val)
                                throws ValidationException {
        // This method does not check for an existing ContentID, so repeated calls add more
        // children. getContentID reads the first.
        AvpContentID avp = new AvpContentID (buffer, true, val);
        addAvp(avp);
        return avp;
    }

    /**
     * Retrieves the value of the first instance of the ContentID AVP.
     * 
     * @return The value of the ContentID AVP.
     * @throws ValidationException Thrown if the AVP was not found.
     */
    public String getContentID() throws ValidationException {
        // The lookup uses vendor 10415, which matches AvpContentID.vendorId. A child carrying any
        // other vendor is not picked up by this lookup.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)
                                    getAvp(AvpContentID.code, 10415L);

        // A missing child throws with code 2116 instead of returning null or an empty string.
        if (avp == null)
            throw new MissingAvpException("Missing ContentID" +
                                            " AVP", AvpContentID.code);

        return avp.getUTF8String();
    }

    /**
     * Adds a child AVP of type ContentProviderID to the grouped AVP.
     * 
     * @param val The value to assign to the AVP.
     * @return The inserted AVP.
     * @throws ValidationException Thrown when errors are detected in the AVP or
     * assigned values.
     */
    public AvpContentProviderID addContentProviderID(String val)
                                throws ValidationException {
        // As with addContentID, nothing here prevents a second ContentProviderID.
        AvpContentProviderID avp = new AvpContentProviderID (buffer, true, val);
        addAvp(avp);
        return avp;
    }

    /**
     * Retrieves the value of the first instance of the ContentProviderID AVP.
     * 
     * @return The value of the ContentProviderID AVP.
     * @throws ValidationException Thrown if the AVP was not found.
     */
    public String getContentProviderID() throws ValidationException {
        // Uses code 2117 and vendor 10415, the values defined in AvpContentProviderID.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)
                                    getAvp(AvpContentProviderID.code, 10415L);

        // A missing child throws with code 2117, so the return value is never null for that
        // reason.
        if (avp == null)
            throw new MissingAvpException("Missing ContentProviderID" +
                                            " AVP", AvpContentProviderID.code);

        return avp.getUTF8String();
    }

    /**
     * Instantiates a new grouped AVP class.
     */
    @Override protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpDCDInformation (buffer, offset);
    }

    /**
     * Validates that the grouped AVP is valid. 
     *
     * @throws AbstractDiameterException Thrown when validation errors are detected.
     */
    @Override protected void validate() throws AbstractDiameterException {
        // The base checks run first, and the group validator runs only if they pass.
        super.validate();
        // The shared static validator receives the whole child list, including any repeated
        // ContentID children.
        validator.validate(getAvpList());
    }
    
   /**
     * {@inheritDoc}
     */
    @Override public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getVRule() {
        // The V rule Must matches the non-zero vendorId. Change both together.
        return FlagRule.Must;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override protected boolean isGrouped() {
        // Returns true here, as for both of its children, ContentID and ContentProviderID.
        return true;
    }
    
    @Override protected long getKeyCode() {    
       // Returns the Rf application ID, as every AVP in this package does.
       return Standard.Rf.getApplicationId();        
    }
}
