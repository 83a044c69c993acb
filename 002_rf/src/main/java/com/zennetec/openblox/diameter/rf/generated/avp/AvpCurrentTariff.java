package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorCurrentTariff;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRateElement;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpScaleFactor;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Auto-generated implementation of the CurrentTariff AVP.
 *
 * @see DiameterGroupedAvp
 */
public class AvpCurrentTariff extends DiameterGroupedAvp {

    /** The name of the AVP. */
    public static final String name = "CurrentTariff";

    /** The AVP code. */
    public static final int code = 2056;

    /** The vendor ID associated with the AVP. */
    public static final long vendorId = 10415L;

    /** The group validator. */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorCurrentTariff();

    /**
     * Wraps a grouped AVP already encoded in buffer at offset. Its children are then available
     * through getAvp and getAvpList.
     */
    public AvpCurrentTariff(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Creates an empty group with code 2056 and vendor 10415. Children are added afterwards with
     * the add methods.
     */
    public AvpCurrentTariff (ByteBuffer buffer, boolean flag) throws AbstractDiameterException {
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
     * Adds a child AVP of type CurrencyCode to the grouped AVP.
     * 
     * @param val The value to assign to the AVP.
     * @return The inserted AVP.
     * @throws ValidationException Thrown when errors are detected in the AVP or
     * assigned values.
     */
    public AvpCurrencyCode addCurrencyCode(long val)
                                throws ValidationException {
        // This method does not check for an existing CurrencyCode child, so two calls add two
        // children. getCurrencyCode still reads only the first.
        AvpCurrencyCode avp = new AvpCurrencyCode (buffer, true, val);
        addAvp(avp);
        return avp;
    }

    /**
     * Retrieves the value of the first instance of the CurrencyCode AVP.
     * 
     * @return The value of the CurrencyCode AVP.
     * @throws ValidationException Thrown if the AVP was not found.
     */
    public long getCurrencyCode() throws ValidationException {
        // The vendor argument is 0L to match AvpCurrencyCode.vendorId. This is the only lookup in
        // the class that does not use 10415.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)
                                    getAvp(AvpCurrencyCode.code, 0L);

        // A missing child raises an exception carrying code 425, not a default value.
        if (avp == null)
            throw new MissingAvpException("Missing CurrencyCode" +
                                            " AVP", AvpCurrencyCode.code);

        return avp.getUnsigned32();
    }

    /**
     * Creates a new instance of the GroupedScaleFactor grouped AVP and inserts 
     * it as a child AVP into this grouped AVP.
     *
     * @return The new GroupedScaleFactor grouped AVP.
     * @throws ValidationException Thrown when errors are detected in the AVP or
     * assigned values.
     */
    public AvpScaleFactor addGroupedScaleFactor()
                                            throws ValidationException {
        // Each call adds a new ScaleFactor child. This method does not check whether one is
        // already present.
        AvpScaleFactor avp = new AvpScaleFactor(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Retrieves an instance of the GroupedScaleFactor grouped AVP from
     * this grouped AVP.
     *
     * @return An instance of the AVP.
     * @throws ValidationException Thrown if the AVP was not found.
     */
    public AvpScaleFactor getGroupedScaleFactor() 
                                                throws ValidationException {
        // The lookup uses the literal code 2059 and vendor 10415. The same 2059 goes into the
        // exception below, so keep the two in step.
        AvpScaleFactor res = (AvpScaleFactor)
                                    getAvp(2059, 10415L);

        // When there is no child, this throws instead of returning null, so callers never see null
        // from this method.
        if (res == null)
            throw new MissingAvpException("Missing ScaleFactor AVP", 2059);

        return res;
    }

    /**
     * Creates a new instance of the GroupedRateElement grouped AVP and inserts
     * it as a child AVP into this grouped AVP.
     *
     * @return The new GroupedRateElement grouped AVP.
     * @throws ValidationException Thrown when errors are detected in the AVP or
     * assigned values.
     */
    public AvpRateElement addGroupedRateElement()
                                            throws ValidationException {
        // Each call appends another RateElement child. getGroupedRateElements returns all of them.
        AvpRateElement avp = new AvpRateElement(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Retrieves all instances of the GroupedRateElement grouped AVP from
     * this grouped AVP.
     *
     * @return The instances of the AVP.
     * @throws ValidationException Thrown if the AVP was not found.
     */
    public AvpRateElement [] getGroupedRateElements() 
                                                throws ValidationException {
        // The cast below relies on every child under code 2058 and vendor 10415 being an
        // AvpRateElement.
        List<DiameterAvp> list = getAvpList(2058,
                                                            10415L);

        // An empty list throws, so a returned array always has at least one element.
        if (list.isEmpty())
             throw new MissingAvpException("Missing RateElement AVP",
                                            2058);

        AvpRateElement [] res =
            new AvpRateElement [list.size()];

        int index = 0;
        // The array keeps the order of getAvpList. For example, three children give a length-3
        // array in that order.
        for (DiameterAvp avp : list)
            res[index++] = (AvpRateElement) avp;

        return res;
    }

    /**
     * Instantiates a new grouped AVP class.
     */
    @Override protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpCurrentTariff (buffer, offset);
    }

    /**
     * Validates that the grouped AVP is valid. 
     *
     * @throws AbstractDiameterException Thrown when validation errors are detected.
     */
    @Override protected void validate() throws AbstractDiameterException {
        // The base checks run first, and if they throw, the group validator is never reached.
        super.validate();
        // One validator, created statically, is shared by every AvpCurrentTariff instance. It
        // receives the full child list.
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
        // The V rule Must matches vendor 10415, while the child CurrencyCode uses MustNot with
        // vendor 0.
        return FlagRule.Must;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override protected boolean isGrouped() {
        // Returns false here, while its child CurrencyCode returns true.
        return false;
    }
    
    @Override protected long getKeyCode() {    
       // Returns the Rf application ID, as every AVP in this package does.
       return Standard.Rf.getApplicationId();        
    }
}
