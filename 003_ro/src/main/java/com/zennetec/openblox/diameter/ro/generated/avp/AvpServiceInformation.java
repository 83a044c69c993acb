/*
 * Wraps the grouped ServiceInformation AVP (code 873) so a charging message can be built and read
 * through typed child accessors. Each addGrouped call builds a new child on this AVP's shared
 * buffer with the M bit set, attaches it with addAvp and returns it so the caller can fill in that
 * child's own children. addIMInformation works the same way for a string leaf. Each getter finds a
 * child by AVP code and vendor id and throws MissingAvpException instead of returning null.
 * validate runs the base checks first and then the class-wide rule set over the child list.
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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorServiceInformation;

import java.nio.ByteBuffer;
import java.util.List;

public class AvpServiceInformation extends DiameterGroupedAvp 
{
	/**
	 * Name, code and vendor id are the fixed identity of this AVP: the getters below return them,
	 * and the building constructor writes code 873 and this vendor id.
	 */
	public final static String name = "ServiceInformation";
	public final static int code = 873;
	public final static long vendorId = 10415L;
	
	/**
	 * One rule set is shared by every instance; validate applies it to the child list only after
	 * the base checks have passed.
	 */
	private final static AbstractRuleSet validator = new GroupedAvpValidatorServiceInformation();
	
	/**
	 * Decoding constructor: it reads an AVP that already sits in the buffer at the given offset,
	 * which is how parse creates instances.
	 */
	public AvpServiceInformation(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Building constructor: it starts a new AVP in the buffer with code 873 and this class's
	 * vendor id, and sets the M bit as the caller asks.
	 */
	public AvpServiceInformation(ByteBuffer buffer, boolean isM_BitOn) throws AbstractDiameterException
	{
		super(buffer, 873, isM_BitOn, vendorId);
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


	/**
	 * Children share this AVP's buffer and are always created with the M bit on. The returned
	 * child is the one now attached, so further grandchildren must be added to it and not to a
	 * fresh instance.
	 */
	public AvpSubscriptionId addGroupedSubscriptionId() throws ValidationException
	{
		AvpSubscriptionId avpSubscriptionId = new AvpSubscriptionId(buffer, true);
		this.addAvp(avpSubscriptionId);
		return avpSubscriptionId;
	}

	public AvpSubscriptionId[] getGroupedSubscriptionIds() throws ValidationException
	{
		// SubscriptionId is looked up with vendor id 0, unlike the other getters here, which pass
		// this class's vendor id.
		List<DiameterAvp> list = this.getAvpList(443, 0);
		// An empty list throws instead of yielding an empty array, so callers get either at least
		// one element or a MissingAvpException carrying code 443.
		if (list.isEmpty()) throw new MissingAvpException("Missing SubscriptionId AVP", 443);
		// The array keeps list order; for example, two SubscriptionId children give a two-element
		// array whose element 0 is the first child the list holds.
		AvpSubscriptionId[] result = new AvpSubscriptionId[list.size()];
		int i = 0;
		for (DiameterAvp item : list)
		{
			// The cast assumes that every match was decoded as an AvpSubscriptionId.
			result[i] = (AvpSubscriptionId)item; ++i;
		}
		return result;
	}

	public AvpAoCInformation addGroupedAoCInformation() throws ValidationException
	{
		AvpAoCInformation avpAoCInformation = new AvpAoCInformation(buffer, true);
		this.addAvp(avpAoCInformation);
		return avpAoCInformation;
	}

	public AvpAoCInformation getGroupedAoCInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(2054, vendorId);
		// Every single-child getter follows this pattern: a missing AVP throws MissingAvpException carrying the AVP
		// code, so callers never see null. If several are present, only the one getAvp returns is
		// seen.
		if (avp == null) throw new MissingAvpException("Missing AoCInformation AVP", 2054);
		return (AvpAoCInformation)avp;
	}

	public AvpPSInformation addGroupedPSInformation() throws ValidationException
	{
		AvpPSInformation avpPSInformation = new AvpPSInformation(buffer, true);
		this.addAvp(avpPSInformation);
		return avpPSInformation;
	}

	public AvpPSInformation getGroupedPSInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(874, vendorId);
		if (avp == null) throw new MissingAvpException("Missing PSInformation AVP", 874);
		return (AvpPSInformation)avp;
	}

	public AvpWLANInformation addGroupedWLANInformation() throws ValidationException
	{
		AvpWLANInformation avpWLANInformation = new AvpWLANInformation(buffer, true);
		this.addAvp(avpWLANInformation);
		return avpWLANInformation;
	}

	public AvpWLANInformation getGroupedWLANInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(875, vendorId);
		if (avp == null) throw new MissingAvpException("Missing WLANInformation AVP", 875);
		return (AvpWLANInformation)avp;
	}

	public AvpIMSInformation addGroupedIMSInformation() throws ValidationException
	{
		AvpIMSInformation avpIMSInformation = new AvpIMSInformation(buffer, true);
		this.addAvp(avpIMSInformation);
		return avpIMSInformation;
	}

	public AvpIMSInformation getGroupedIMSInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(876, vendorId);
		if (avp == null) throw new MissingAvpException("Missing IMSInformation AVP", 876);
		return (AvpIMSInformation)avp;
	}

	public AvpMMSInformation addGroupedMMSInformation() throws ValidationException
	{
		AvpMMSInformation avpMMSInformation = new AvpMMSInformation(buffer, true);
		this.addAvp(avpMMSInformation);
		return avpMMSInformation;
	}

	public AvpMMSInformation getGroupedMMSInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(877, vendorId);
		if (avp == null) throw new MissingAvpException("Missing MMSInformation AVP", 877);
		return (AvpMMSInformation)avp;
	}

	public AvpLCSInformation addGroupedLCSInformation() throws ValidationException
	{
		AvpLCSInformation avpLCSInformation = new AvpLCSInformation(buffer, true);
		this.addAvp(avpLCSInformation);
		return avpLCSInformation;
	}

	public AvpLCSInformation getGroupedLCSInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(878, vendorId);
		if (avp == null) throw new MissingAvpException("Missing LCSInformation AVP", 878);
		return (AvpLCSInformation)avp;
	}

	public AvpPoCInformation addGroupedPoCInformation() throws ValidationException
	{
		AvpPoCInformation avpPoCInformation = new AvpPoCInformation(buffer, true);
		this.addAvp(avpPoCInformation);
		return avpPoCInformation;
	}

	public AvpPoCInformation getGroupedPoCInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(879, vendorId);
		if (avp == null) throw new MissingAvpException("Missing PoCInformation AVP", 879);
		return (AvpPoCInformation)avp;
	}

	public AvpMBMSInformation addGroupedMBMSInformation() throws ValidationException
	{
		AvpMBMSInformation avpMBMSInformation = new AvpMBMSInformation(buffer, true);
		this.addAvp(avpMBMSInformation);
		return avpMBMSInformation;
	}

	public AvpMBMSInformation getGroupedMBMSInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(880, vendorId);
		if (avp == null) throw new MissingAvpException("Missing MBMSInformation AVP", 880);
		return (AvpMBMSInformation)avp;
	}

	public AvpSMSInformation addGroupedSMSInformation() throws ValidationException
	{
		AvpSMSInformation avpSMSInformation = new AvpSMSInformation(buffer, true);
		this.addAvp(avpSMSInformation);
		return avpSMSInformation;
	}

	public AvpSMSInformation getGroupedSMSInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(2000, vendorId);
		if (avp == null) throw new MissingAvpException("Missing SMSInformation AVP", 2000);
		return (AvpSMSInformation)avp;
	}

	public AvpMMTelInformation addGroupedMMTelInformation() throws ValidationException
	{
		AvpMMTelInformation avpMMTelInformation = new AvpMMTelInformation(buffer, true);
		this.addAvp(avpMMTelInformation);
		return avpMMTelInformation;
	}

	public AvpMMTelInformation getGroupedMMTelInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(2030, vendorId);
		if (avp == null) throw new MissingAvpException("Missing MMTelInformation AVP", 2030);
		return (AvpMMTelInformation)avp;
	}

	public AvpServiceGenericInformation addGroupedServiceGenericInformation() throws ValidationException
	{
		AvpServiceGenericInformation avpServiceGenericInformation = new AvpServiceGenericInformation(buffer, true);
		this.addAvp(avpServiceGenericInformation);
		return avpServiceGenericInformation;
	}

	public AvpServiceGenericInformation getGroupedServiceGenericInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(1256, vendorId);
		if (avp == null) throw new MissingAvpException("Missing ServiceGenericInformation AVP", 1256);
		return (AvpServiceGenericInformation)avp;
	}

	/**
	 * Unlike the grouped adders, this one takes its value up front because IMInformation is a
	 * UTF8String leaf with no children of its own.
	 */
	public AvpIMInformation addIMInformation(String value) throws ValidationException
	{
		AvpIMInformation avpIMInformation = new AvpIMInformation(buffer, true, value);
		this.addAvp(avpIMInformation);
		return avpIMInformation;
	}

	public String getIMInformation() throws ValidationException
	{
		// The cast comes before the null check. Casting null is legal in Java, so an absent child
		// still reaches the MissingAvpException; a present child of another type would fail the
		// cast instead.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)this.getAvp(2110, vendorId);
		if (avp == null) throw new MissingAvpException("Missing IMInformation AVP", 2110);
		return avp.getUTF8String();
	}

	public AvpDCDInformation addGroupedDCDInformation() throws ValidationException
	{
		AvpDCDInformation avpDCDInformation = new AvpDCDInformation(buffer, true);
		this.addAvp(avpDCDInformation);
		return avpDCDInformation;
	}

	public AvpDCDInformation getGroupedDCDInformation() throws ValidationException
	{
		DiameterAvp avp = this.getAvp(2115, vendorId);
		if (avp == null) throw new MissingAvpException("Missing DCDInformation AVP", 2115);
		return (AvpDCDInformation)avp;
	}

	/**
	 * Builds an instance of this class over the bytes at offset by calling the decoding
	 * constructor.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset)
	{
		return new AvpServiceInformation(buffer, offset);
	}

	/**
	 * Base validation runs first. The ServiceInformation rule set sees the children only if that
	 * call returns without throwing.
	 */
	@Override
	protected void validate() throws AbstractDiameterException
	{
		super.validate();
		
		validator.validate(this.getAvpList());
	}
	
	protected boolean isGrouped() { return false;}
	/**
	 * Ties this AVP to the Ro application id taken from Standard.
	 */
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
	
	/**
	 * These rules are fixed values and are not read from the encoded flags: M and V are Must, and
	 * P is May.
	 */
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
}
