/*
 * Models a grouped AVP with code 850 and vendor id 10415 whose children are ApplicationServer and
 * ApplicationProvidedCalledPartyAddress AVPs from the ro package. Callers build one with the
 * (buffer, m) constructor and then attach children through the add methods, which write each child
 * into the same buffer. The getters read children back by code 836 or 837 with vendor 10415 and
 * throw instead of returning null when nothing is found. validate runs the base checks first and
 * then the shared rule set over the child list.
 */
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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorApplicationServerInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpApplicationProvidedCalledPartyAddress;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpApplicationServer;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * AVP definition</br>
 */

public class AvpApplicationServerInformation extends DiameterGroupedAvp
{
	public static final String name = "ApplicationServerInformation";
	public static final int code = 850;
	public static final long vendorId = 10415;
	/**
	 * A single rule set instance, shared by every AvpApplicationServerInformation, is used by
	 * validate to check the children.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorApplicationServerInformation();

	/**
	 * Wraps an AVP already present in buffer at startIndex; parse creates instances through this
	 * form.
	 */
	public AvpApplicationServerInformation(final ByteBuffer buffer, final int startIndex)
	{
		super(buffer, startIndex);
	}

	/**
	 * Starts a new AVP in buffer with the fixed code 850 and vendor id 10415, passing m on to the
	 * base class.
	 */
	public AvpApplicationServerInformation(final ByteBuffer buffer, boolean m) throws AbstractDiameterException
	{
		super(buffer, code, m, vendorId);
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

	public AvpApplicationServer addApplicationServer(String applicationServer) throws ValidationException
	{
		// The child is created with true for its m argument whatever the parent was built with,
		// and it is written into the parent's buffer before addAvp attaches it.
		final AvpApplicationServer avp = new AvpApplicationServer(buffer, true, applicationServer);
		addAvp(avp);
		return avp;
	}

	public String getApplicationServer() throws ValidationException
	{
		// Looks up the child by code 836 and vendor 10415; the cast throws ClassCastException if
		// the child found is not a UTF-8 string AVP.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(836,  
				10415L);
		if (avp == null)
		{
			// An absent child is reported as MissingAvpException carrying code 836, so callers
			// never receive null here.
			throw new MissingAvpException("Missing ApplicationServer AVP",
							836);
		}
		return avp.getUTF8String();
	}

	public AvpApplicationProvidedCalledPartyAddress addApplicationProvidedCalledPartyAddress(String applicationProvidedCalledPartyAddress) throws ValidationException
	{
		final AvpApplicationProvidedCalledPartyAddress avp = new AvpApplicationProvidedCalledPartyAddress(buffer, true, applicationProvidedCalledPartyAddress);
		addAvp(avp);
		return avp;
	}

	public String[] getApplicationProvidedCalledPartyAddresss() throws ValidationException
	{
		// Collects every child with code 837 and vendor 10415, so repeated addresses all reach the
		// array in list order.
		List<DiameterAvp> avps = getAvpList(837,  
				10415L);
		// An empty list throws MissingAvpException with code 837 instead of returning a
		// zero-length array.
		if (avps.isEmpty())
		{
			throw new MissingAvpException("Missing ApplicationProvidedCalledPartyAddress AVP",
							837);
		}
		int index = 0;
		String[] array = new String[avps.size()];
		for (DiameterAvp avp : avps)
		{
			// Each entry is cast to a UTF-8 string AVP; with three matching children, index runs
			// 0, 1, 2 and fills the array exactly.
			array[index++] = ((DiameterUTF8StringAvp) avp).getUTF8String();
		}
		return array;
	}

	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int startIndex) {
		return new AvpApplicationServerInformation(buffer, startIndex);
	}

	@Override
	protected void validate() throws AbstractDiameterException {
		super.validate();
		// The child rules are checked only after super.validate returns without throwing.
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
	protected boolean isGrouped() {
		return false;
	}
	@Override
	protected long getKeyCode() {
		return Standard.Rf.getApplicationId();
	}
}
