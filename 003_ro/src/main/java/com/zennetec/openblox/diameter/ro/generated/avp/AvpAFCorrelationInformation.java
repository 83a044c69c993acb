/*
 * Builds and reads the grouped AVP with code 1276 under vendor 10415. Children are created on the
 * same buffer as the parent and are attached with addAvp. Reads go through getAvp and getAvpList,
 * filtered by code and vendor. validate runs the base-class checks first and then a rule set over
 * the child list. A caller normally adds the AFChargingIdentifier and one or more Flows children
 * before validating, because validation and the getters look at the children present at that
 * moment. The getters throw MissingAvpException, carrying the child's code, when a child is
 * absent.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorAFCorrelationInformation;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * Grouped 3GPP AVP whose children are AFChargingIdentifier and Flows. The getters treat both as
 * required: each throws MissingAvpException when its child is absent rather than returning null or an empty array.
 */
public class AvpAFCorrelationInformation extends DiameterGroupedAvp
{
    public static final String name = "AFCorrelationInformation";
    public static final int code = 1276;
    public static final long vendorId = 10415L;

    /**
     * Decoding path: the grouped AVP is taken from buffer at offset, and parse calls this
     * constructor.
     */
    public AvpAFCorrelationInformation(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Starts a new, empty grouped AVP in buffer. The add methods below then fill in its children.
     */
    public AvpAFCorrelationInformation(ByteBuffer buffer, boolean mandatory)
            throws AbstractDiameterException
    {
        super(buffer, 1276, mandatory, 10415L);
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public int getCode()
    {
        return code;
    }

    @Override
    public long getVendorId()
    {
        return vendorId;
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAFCorrelationInformation(buffer, offset);
    }

    @Override
    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getPRule()
    {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped()
    {
        return false;
    }

    @Override
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }

    /**
     * Built once and shared by every instance, so the rule set must hold no per-message state.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorAFCorrelationInformation();

    /**
     * The base checks run first, then the group-specific rules are applied to whatever children
     * getAvpList returns at this point.
     */
    @Override
    protected void validate() throws AbstractDiameterException
    {
        super.validate();
        validator.validate(getAvpList());
    }

    // Inner AVP : AFChargingIdentifier
    public AvpAFChargingIdentifier addAFChargingIdentifier(String s) throws ValidationException
    {
        // The child is created on the parent's buffer with the mandatory flag set to true, then
        // added. The return value lets the caller keep a handle to it.
        AvpAFChargingIdentifier avp = new AvpAFChargingIdentifier(buffer, true, s);
        addAvp(avp);
        return avp;
    }

    public AvpAFChargingIdentifier addAFChargingIdentifier(byte[] raw) throws ValidationException
    {
        AvpAFChargingIdentifier avp = new AvpAFChargingIdentifier(buffer, true, raw);
        addAvp(avp);
        return avp;
    }

    /**
     * Finds the child by code 505 and vendor 10415, the values of AvpAFChargingIdentifier.code and
     * vendorId, and returns its content as a String. If no such child exists, MissingAvpException
     * is thrown instead of returning null.
     */
    public String getAFChargingIdentifier() throws ValidationException
    {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(505, 10415L);
        if (avp == null) throw new MissingAvpException("Missing AFChargingIdentifier AVP", 505);
        return avp.getOctetString();
    }

    /**
     * Same lookup and same missing-child rule as getAFChargingIdentifier, but returns the bytes
     * from getRaw.
     */
    public byte[] getRawAFChargingIdentifier() throws ValidationException
    {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(505, 10415L);
        if (avp == null) throw new MissingAvpException("Missing AFChargingIdentifier AVP", 505);
        return avp.getRaw();
    }

    // Inner AVP : Flows
    public AvpFlows addGroupedFlows() throws ValidationException
    {
        // Adds an empty Flows group, marked mandatory, on the shared buffer. The caller fills the
        // returned child afterwards.
        AvpFlows avp = new AvpFlows(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpFlows[] getGroupedFlowss() throws ValidationException
    {
        // Returns every Flows child in list order. An empty list throws MissingAvpException, so the array never has
        // length zero.
        List avps = getAvpList(510, 10415L);
        if (avps.isEmpty()) throw new MissingAvpException("Missing Flows AVP", 510);
        AvpFlows[] avpArray = new AvpFlows[avps.size()];
        int index = 0;
        for (Iterator iter = avps.iterator(); iter.hasNext();) avpArray[(index++)] = (AvpFlows) iter.next();
        return avpArray;
    }
}
