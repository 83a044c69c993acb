package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.base.generated.validator.GroupedAvpValidatorVendorSpecificApplicationId;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * AVP Definition for VendorSpecificApplicationId.
 * # Base AVP
 * 260 VendorSpecificApplicationId Grouped Must Must not May No
 */
//CHECKSTYLE:OFF
public class AvpVendorSpecificApplicationId extends DiameterGroupedAvp {


    public static final String name = "VendorSpecificApplicationId";


    public static final int code = 260;


    public static final long vendorId = 0L;


    /**
     * Static, so one validator instance is shared by every AvpVendorSpecificApplicationId.
     */
    private static final AbstractRuleSet validator  = new GroupedAvpValidatorVendorSpecificApplicationId();

    public AvpVendorSpecificApplicationId(ByteBuffer message, int position) {
        super(message, position);

    }

    /**
     * Builds an empty group with no children. The add methods append the children afterwards.
     */
    public AvpVendorSpecificApplicationId(ByteBuffer message, boolean mandatoryFlag) throws AbstractDiameterException {
        super(message, AvpVendorSpecificApplicationId.code, mandatoryFlag, AvpVendorSpecificApplicationId.vendorId);

    }

    /**
     * Method getName - Getter for name
     *
     * @return String - name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Method getCode - Getter for code
     *
     * @return int - code
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Method getVendorId - Getter for vendorId
     *
     * @return long - vendorId
     */
    @Override
    public long getVendorId() {
        return vendorId;
    }


    /**
     * Method addVendorId - Adds a new VendorId AVP to this grouped AVP.
     *
     * @return AvpVendorId - The VendorId AVP.
     * */
    public AvpVendorId addVendorId(long value) throws ValidationException {
        // Children are always created with the mandatory flag set, in this AVP's own buffer.
        AvpVendorId newAvp = new AvpVendorId(buffer, true, value);
         this.addAvp(newAvp);
         return newAvp;
    }

    /**
     * Method getVendorIds - Get VendorId AVP(s) from this grouped AVP.
     *
     * @return long[] - The values of all VendorId AVP(s) that were found.
     * */
    public long[] getVendorIds() throws ValidationException {
        List<DiameterAvp> avpList = this.getAvpList(AvpVendorId.code, AvpSupportedVendorId.vendorId);

        // Zero matches throws MissingAvpException, so a caller never receives an empty array.
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing VendorId AVP", AvpVendorId.code);
        }
        // The array is sized to the match count, so every slot is filled exactly once.
        long[] avps = new long[avpList.size()];
        int index = 0;
        for(DiameterAvp avp: avpList){
            // The cast holds for VendorId, which extends DiameterUnsigned32Avp. A long keeps the
            // full unsigned range, so 4294967295 stays positive.
            avps[index] = ((DiameterUnsigned32Avp) avp).getUnsigned32();
            index = index + 1;
        }
        return avps;
    }

    /**
     * Method addAuthApplicationId - Adds a new AuthApplicationId AVP to this grouped AVP.
     *
     * @return AvpAuthApplicationId - The AuthApplicationId AVP.
     * */
    public AvpAuthApplicationId addAuthApplicationId(long value) throws ValidationException {
        AvpAuthApplicationId newAvp = new AvpAuthApplicationId(buffer, true, value);
         this.addAvp(newAvp);
         return newAvp;
    }

    /**
     * Method getAuthApplicationId - Get AuthApplicationId AVP from this grouped AVP.
     *
     *
     * @return long - The AuthApplicationId value; throws if the AVP is missing.
     * */
    public long getAuthApplicationId() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)this.getAvp(AvpAuthApplicationId.code, AvpSupportedVendorId.vendorId);
        // An absent child is reported as MissingAvpException rather than returned as null or 0.
        if (avp == null) {
            throw new MissingAvpException("Missing AuthApplicationId AVP", AvpAuthApplicationId.code);
        }
        return avp.getUnsigned32();
    }

    /**
     * Method addAccountingApplicationId - Adds a new AccountingApplicationId AVP to this grouped AVP.
     *
     * @return AvpAccountingApplicationId - The AccountingApplicationId AVP.
     * */
    public AvpAccountingApplicationId addAccountingApplicationId(long value) throws ValidationException {
        AvpAccountingApplicationId newAvp = new AvpAccountingApplicationId(buffer, true, value);
         this.addAvp(newAvp);
         return newAvp;
    }

    /**
     * Method getAccountingApplicationId - Get AccountingApplicationId AVP from this grouped AVP.
     *
     *
     * @return long - The AccountingApplicationId value; throws if the AVP is missing.
     * */
    public long getAccountingApplicationId() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)this.getAvp(AvpAccountingApplicationId.code, AvpSupportedVendorId.vendorId);
        // An absent child is reported as MissingAvpException rather than returned as null or 0.
        if (avp == null) {
            throw new MissingAvpException("Missing AccountingApplicationId AVP", AvpAccountingApplicationId.code);
        }
        return avp.getUnsigned32();
    }

    @Override
    protected DiameterAvp parse(ByteBuffer message, int position) {
        return new AvpVendorSpecificApplicationId(message, position);
    }

    @Override
    protected void validate() throws AbstractDiameterException{
        // The inherited checks run first, then the group's own child rules. A failure in either
        // step throws and ends validation.
        super.validate();
        validator.validate(getAvpList());
    }


    @Override
    protected long getKeyCode() {
        return Standard.Base.getApplicationId();
    }

    /**
     * Method getMRule - Rule definition for M.
     *
     * @return FlagRule
     */
    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * Method getVRule - Rule definition for V.
     *
     * @return FlagRule
     */
    @Override
    public FlagRule getVRule() {
        return FlagRule.MustNot;
    }

    /**
     * Method getPRule - Rule definition for P.
     *
     * @return FlagRule
     */
    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }


    @Override
    protected boolean isGrouped() {
        return false;
    }
}
//CHECKSTYLE:ON
