/*
 * Represents the grouped RecipientInfo AVP, code 2026 under vendor id 10415, whose children are a
 * DestinationInterface group, repeatable RecipientAddress and RecipientReceivedAddress groups, an
 * address-typed RecipientSCCPAddress and an octet-string SMProtocolID. Add methods create each
 * child as mandatory in this AVP's buffer and append it; the address and octet-string children can
 * be given either as typed values or raw bytes, and read back either way. Single-child getters and
 * list getters alike throw MissingAvpException when nothing is present under the code. validate
 * runs the base checks and then a shared rule set over the children.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorRecipientInfo;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.List;

public class AvpRecipientInfo
extends DiameterGroupedAvp {
    public static final String name = "RecipientInfo";
    public static final int code = 2026;
    public static final long vendorId = 10415L;
    /**
     * One rule set, created once, is used by validate for every RecipientInfo.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorRecipientInfo();

    public AvpRecipientInfo(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpRecipientInfo(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        super(buffer, 2026, mandatory, 10415L);
    }

    @Override
    public String getName() {
        return "RecipientInfo";
    }

    @Override
    public int getCode() {
        return 2026;
    }

    @Override
    public long getVendorId() {
        return 10415L;
    }

    /**
     * DestinationInterface is grouped; the caller fills it through the returned child after it is
     * appended here.
     */
    public AvpDestinationInterface addGroupedDestinationInterface() throws ValidationException {
        AvpDestinationInterface avp = new AvpDestinationInterface(this.buffer, true);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Looks up code 2002 under vendor 10415 and casts the result to AvpDestinationInterface;
     * absence is reported as MissingAvpException, never as null.
     */
    public AvpDestinationInterface getGroupedDestinationInterface() throws ValidationException {
        AvpDestinationInterface avp = (AvpDestinationInterface)this.getAvp(2002, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing DestinationInterface AVP", 2002);
        }
        return avp;
    }

    /**
     * Can be called repeatedly, since the getter below collects every RecipientAddress, and each
     * call appends one more group.
     */
    public AvpRecipientAddress addGroupedRecipientAddress() throws ValidationException {
        AvpRecipientAddress avp = new AvpRecipientAddress(this.buffer, true);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Collects every child under code 1201, the code AvpRecipientAddress declares, and copies them
     * into a typed array in list order; an empty list throws, so a returned array always has at
     * least one element.
     */
    public AvpRecipientAddress[] getGroupedRecipientAddresss() throws ValidationException {
        List avps = this.getAvpList(1201, 10415L);
        if (avps.isEmpty()) {
            throw new MissingAvpException("Missing RecipientAddress AVP", 1201);
        }
        AvpRecipientAddress[] avpArr = new AvpRecipientAddress[avps.size()];
        int index = 0;
        // The list is untyped, so each element is cast one by one; with two RecipientAddress
        // children, index runs 0 then 1 and the array holds both.
        for (Object avp : avps) {
            avpArr[index] = (AvpRecipientAddress)avp;
            ++index;
        }
        return avpArr;
    }

    public AvpRecipientReceivedAddress addGroupedRecipientReceivedAddress() throws ValidationException {
        AvpRecipientReceivedAddress avp = new AvpRecipientReceivedAddress(this.buffer, true);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Same pattern for code 2028: every RecipientReceivedAddress child is returned in list order,
     * and none at all gives MissingAvpException.
     */
    public AvpRecipientReceivedAddress[] getGroupedRecipientReceivedAddresss() throws ValidationException {
        List avps = this.getAvpList(2028, 10415L);
        if (avps.isEmpty()) {
            throw new MissingAvpException("Missing RecipientReceivedAddress AVP", 2028);
        }
        AvpRecipientReceivedAddress[] avpArr = new AvpRecipientReceivedAddress[avps.size()];
        int index = 0;
        for (Object avp : avps) {
            avpArr[index] = (AvpRecipientReceivedAddress)avp;
            ++index;
        }
        return avpArr;
    }

    /**
     * Two overloads build the same code: this one from an InetAddress, the next from raw bytes, so
     * addresses that InetAddress cannot hold can still be added.
     */
    public AvpRecipientSCCPAddress addRecipientSCCPAddress(InetAddress addr) throws ValidationException {
        AvpRecipientSCCPAddress avp = new AvpRecipientSCCPAddress(this.buffer, true, addr);
        this.addAvp(avp);
        return avp;
    }

    public AvpRecipientSCCPAddress addRecipientSCCPAddress(byte[] raw) throws ValidationException {
        AvpRecipientSCCPAddress avp = new AvpRecipientSCCPAddress(this.buffer, true, raw);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Returns the decoded InetAddress for code 2010; getRawRecipientSCCPAddress reads the same
     * child as bytes.
     */
    public InetAddress getRecipientSCCPAddress() throws ValidationException {
        DiameterAddressAvp avp = (DiameterAddressAvp)this.getAvp(2010, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing RecipientSCCPAddress AVP", 2010);
        }
        return avp.getAddress();
    }

    /**
     * Byte form of the same lookup under code 2010; use it when the stored bytes may not decode to
     * an InetAddress.
     */
    public byte[] getRawRecipientSCCPAddress() throws ValidationException {
        DiameterAddressAvp avp = (DiameterAddressAvp)this.getAvp(2010, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing RecipientSCCPAddress AVP", 2010);
        }
        return avp.getRaw();
    }

    /**
     * SMProtocolID is an octet string, so it can be added from a String here or from raw bytes in
     * the next overload.
     */
    public AvpSMProtocolID addSMProtocolID(String value) throws ValidationException {
        AvpSMProtocolID avp = new AvpSMProtocolID(this.buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public AvpSMProtocolID addSMProtocolID(byte[] raw) throws ValidationException {
        AvpSMProtocolID avp = new AvpSMProtocolID(this.buffer, true, raw);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Reads code 2013 through the octet-string base type and returns its string form;
     * getRawSMProtocolID gives the bytes of the same child.
     */
    public String getSMProtocolID() throws ValidationException {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp)this.getAvp(2013, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing SMProtocolID AVP", 2013);
        }
        return avp.getOctetString();
    }

    /**
     * Byte view of code 2013; a missing child throws, as in the string getter.
     */
    public byte[] getRawSMProtocolID() throws ValidationException {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp)this.getAvp(2013, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing SMProtocolID AVP", 2013);
        }
        return avp.getRaw();
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpRecipientInfo(buffer, offset);
    }

    /**
     * The shared rule set is applied to the child list only after the base validate succeeds.
     */
    @Override
    protected void validate() throws AbstractDiameterException {
        super.validate();
        validator.validate(this.getAvpList());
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
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
