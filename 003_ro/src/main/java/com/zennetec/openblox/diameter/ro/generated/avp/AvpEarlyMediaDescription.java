/*
 * Builds and reads a grouped AVP (code 1272, vendor 10415) whose children are SDP timestamps, SDP
 * media components and SDP session description strings. Each adder creates its child with the M
 * flag set, in the same buffer as the parent, and attaches it through addAvp. Each getter looks
 * children up by code and vendor and throws MissingAvpException when none is found, so a getter
 * never returns null or an empty array. validate runs the inherited checks and then this group's
 * shared rule set over the child list.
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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorEarlyMediaDescription;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * <pre>
 * &lt;AVP Code=&quot;1272&quot; Vendor=&quot;10415&quot; Name=&quot;EarlyMediaDescription&quot; Desc=&quot;&quot; Must=&quot;M,V&quot; May=&quot;P&quot; MustNot=&quot;&quot;&gt;
 *   &lt;Data&gt;
 *     &lt;GroupedAvp&gt;
 *       &lt;Avp AvpCode=&quot;1273&quot;
 *            Presence=&quot;M&quot;
 *            Max=&quot;&quot;
 *            Name=&quot;SDPTimeStamps&quot;
 *            VendorId=&quot;10415&quot;
 *            MspLen=&quot;&quot;
 *            Param=&quot;&quot;/&gt;
 *       &lt;Avp AvpCode=&quot;843&quot;
 *            Presence=&quot;M&quot;
 *            Max=&quot;&quot;
 *            Name=&quot;SDPMediaComponent&quot;
 *            VendorId=&quot;10415&quot;
 *            MspLen=&quot;&quot;
 *            Param=&quot;&quot;/&gt;
 *       &lt;Avp AvpCode=&quot;842&quot;
 *            Presence=&quot;M&quot;
 *            Max=&quot;&quot;
 *            Name=&quot;SDPSessionDescription&quot;
 *            VendorId=&quot;10415&quot;
 *            MspLen=&quot;&quot;
 *            Param=&quot;&quot;/&gt;
 *     &lt;/GroupedAvp&gt;
 *   &lt;/Data&gt;
 * &lt;/AVP&gt;
 * </pre>
 */
public class AvpEarlyMediaDescription extends DiameterGroupedAvp {

    /**
     * These are the static identity values, which the instance getters return unchanged.
     */
    public final static String name = "EarlyMediaDescription";
    public final static int code = 1272;
    public final static long vendorId = 10415;

    /**
     * A single rule-set object is shared by every instance and applied to the child list in
     * validate.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorEarlyMediaDescription();

    /**
     * This is the decoding constructor over bytes already in the buffer; parse uses it.
     */
    public AvpEarlyMediaDescription(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

	/**
	 * Constructor of {@code AvpEarlyMediaDescription}.
	 *
	 * @param buffer buffer of AVP
     * @param mandatory {@code true} if the AVP is mandatory
     *
	 * @throws AbstractDiameterException if AVP is not valid
	 */
    public AvpEarlyMediaDescription(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        // Only the group header is written here, and children are attached afterwards through the
        // add methods.
        super(buffer, code, mandatory, vendorId);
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
     * AVP SDPTimeStamps
     */
    public AvpSDPTimeStamps addGroupedSDPTimeStamps() throws ValidationException {
        // The child is always marked mandatory and written into this parent's buffer. It is
        // returned so the caller can go on to fill in its own sub-AVPs.
        AvpSDPTimeStamps avp = new AvpSDPTimeStamps(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * AVP SDPTimeStamps
     */
    public AvpSDPTimeStamps getGroupedSDPTimeStamps() throws ValidationException {
        // The lookup uses code 1273 and vendor 10415. A null result means the child is absent and
        // is turned into MissingAvpException.
        AvpSDPTimeStamps avp = (AvpSDPTimeStamps) getAvp(1273, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing SDPTimeStamps AVP", 1273);
        }
        return avp;
    }

    /**
     * AVP SDPMediaComponent
     */
    public AvpSDPMediaComponent addGroupedSDPMediaComponent() throws ValidationException {
        // Each call appends another SDPMediaComponent child, so the group can hold several of
        // them.
        AvpSDPMediaComponent avp = new AvpSDPMediaComponent(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * AVP SDPMediaComponent
     */
    public AvpSDPMediaComponent[] getGroupedSDPMediaComponents() throws ValidationException {
        // This collects every child with code 843 and vendor 10415. An empty list throws, so the
        // returned array always holds at least one element, in list order.
        List<DiameterAvp> avpList = getAvpList(843, 10415L);
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing SDPMediaComponent AVP", 843);
        }
        AvpSDPMediaComponent[] result = new AvpSDPMediaComponent[avpList.size()];
        int index = 0;
        for (DiameterAvp a: avpList) {
            result[index] = (AvpSDPMediaComponent) a;
            index++;
        }
        return result;
    }

    /**
     * AVP SDPSessionDescription
     */
    public AvpSDPSessionDescription addSDPSessionDescription(String value) throws ValidationException {
        // The text is stored as a mandatory UTF8String child of this group.
        AvpSDPSessionDescription avp = new AvpSDPSessionDescription(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * AVP SDPSessionDescription
     */
    public String[] getSDPSessionDescriptions() throws ValidationException {
        // Every child with code 842 is read through the UTF8String base type. For example, two
        // such children yield a two-element array of their texts in list order, and zero children
        // throws instead.
        List<DiameterAvp> avpList = getAvpList(842, 10415L);
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing SDPSessionDescription AVP", 842);
        }
        String[] result = new String[avpList.size()];
        int index = 0;
        for (DiameterAvp a: avpList) {
            result[index] = ((DiameterUTF8StringAvp) a).getUTF8String();
            index++;
        }
        return result;
    }


    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpEarlyMediaDescription(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // The inherited checks run first, and if they throw, the group rule set is never applied.
        super.validate();
        validator.validate(getAvpList());
    }

    /**
     * M and V must both be set, while P may be either.
     */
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

    /**
     * This ties the AVP to the Ro application ID as its key code.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
