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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorApplicationServerInformation;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * Grouped AVP whose children are checked by one shared validator. The accessors below look
 * children up by the literal codes 836 and 837 with vendor 10415, so those literals must stay in
 * step with the child classes.
 */
public class AvpApplicationServerInformation extends DiameterGroupedAvp {
	public final static String name = "ApplicationServerInformation";
	public final static int code = 850;
	public final static long vendorId = 10415;

	/**
	 * This is static and shared by every instance, so it must not hold any per-message state.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorApplicationServerInformation();

	/**
	 * Constructs new instance of AvpApplicationServerInformation by wrapping
	 * exising buffer with offset.
	 * 
	 * @param buffer
	 *            buffer containing AVP data.
	 * @param offset
	 *            0-based offset for where AVP data is stored in buffer
	 */
	public AvpApplicationServerInformation(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Constructs new instance of AvpApplicationServerInformation.
	 * 
	 * @param buffer
	 *            buffer where AVP data is to be stored
	 * @param mBit
	 *            true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpApplicationServerInformation(ByteBuffer buffer, boolean mBit)
			throws AbstractDiameterException {
		super(buffer, code, mBit, vendorId);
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
	 * Adds one instance of AvpApplicationServer to ApplicationServerInformation
	 * AVP
	 * 
	 * @throws ValidationException
	 */
	public AvpApplicationServer addApplicationServer(String value)
			throws ValidationException {
		// Children are always added with the mandatory flag set to true, whatever mBit this
		// grouped AVP was built with.
		AvpApplicationServer avp = new AvpApplicationServer(buffer, true,
				value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Reads the first instance of AvpApplicationServer from
	 * ApplicationServerInformation AVP
	 * 
	 * @throws ValidationException
	 */
	public String getApplicationServer() throws ValidationException {
		// Only the first matching child is returned. The cast throws ClassCastException if a child
		// with this code is not a UTF8 string AVP.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				836, 10415L);
		// A missing child raises an exception; this method never returns null.
		if (null == avp) {
			throw new MissingAvpException("Missing ApplicationServer AVP",
					836);
		}
		return avp.getUTF8String();
	}

	/**
	 * Adds one instance of AvpApplicationProvidedCalledPartyAddress to
	 * ApplicationServerInformation AVP
	 * 
	 * @throws ValidationException
	 */
	public AvpApplicationProvidedCalledPartyAddress addApplicationProvidedCalledPartyAddress(
			String value) throws ValidationException {
		AvpApplicationProvidedCalledPartyAddress avp = new AvpApplicationProvidedCalledPartyAddress(
				buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Reads all instances of AvpApplicationProvidedCalledPartyAddress from
	 * ApplicationServerInformation AVP
	 * 
	 * @throws ValidationException
	 */
	public String[] getApplicationProvidedCalledPartyAddresss()
			throws ValidationException {
		List list = getAvpList(837, 10415L);
		// An empty list throws instead of returning an empty array, so callers never get an array
		// of length zero.
		if (list.isEmpty()) {
			throw new MissingAvpException(
					"Missing ApplicationProvidedCalledPartyAddress AVP",
					837);
		}

		// There is one slot per child, in list order; three matching children give an array of
		// length 3.
		String[] items = new String[list.size()];
		int i = 0;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			DiameterUTF8StringAvp typeAvp = (DiameterUTF8StringAvp) iter.next();
			items[i] = typeAvp.getUTF8String();
			i++;
		}

		return items;
	}

	// creates an instance of this AVP wrapping the buffer at the offset
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpApplicationServerInformation(buffer, offset);
	}

	@Override
	protected void validate() throws AbstractDiameterException {
		// The base checks run first, and only then is the child list passed to the validator.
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

	protected boolean isGrouped() {
		return false;
	}

	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
