/*
 * Groups one or more TriggerType child AVPs (code 870) under grouped AVP 1264. addTriggerType
 * turns an EnumTriggerType into its code and appends a mandatory child built in the shared buffer.
 * getTriggerTypes returns the integer of every such child in list order and throws
 * MissingAvpException when there is none. validate runs the base checks and then the static rule
 * set.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTriggerType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorTrigger;

import java.nio.ByteBuffer;
import java.util.List;

public class AvpTrigger extends DiameterGroupedAvp {

    public final static String name = "Trigger";
    public final static int code = 1264;
    public static final long vendorId = 10415;

    /**
     * One rule set is shared by every AvpTrigger object.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorTrigger();

    public AvpTrigger(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpTrigger(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
    }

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

    public AvpTriggerType addTriggerType(EnumTriggerType value) throws ValidationException {
        // value.getCode() is evaluated before the child is built, so a null argument throws
        // NullPointerException and adds nothing.
        AvpTriggerType avp = new AvpTriggerType(buffer, true, value.getCode());
        this.addAvp(avp);
        return avp;
    }

    public int[] getTriggerTypes() throws ValidationException {
        // The raw List is cast to List<DiameterAvp> in the loop, and each item is cast to
        // DiameterEnumeratedAvp.
        List avpList = getAvpList(870, vendorId);
        // An empty list means no child has code 870 under this vendorId.
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing TriggerType AVP", 870);
        }
        // For example, children holding 1 then 3 give {1, 3}. The codes are copied as stored,
        // without being checked against EnumTriggerType.
        int[] result = new int[avpList.size()];
        int i = 0;
        for (DiameterAvp avp : (List<DiameterAvp>) avpList) {
            result[i++] = ((DiameterEnumeratedAvp) avp).getInteger32();
        }
        return result;
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpTrigger(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        super.validate();
        // Runs only after super.validate has passed.
        validator.validate(getAvpList());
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
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

}
