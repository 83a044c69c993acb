package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorMMTelInformation;

import java.nio.ByteBuffer;
import java.util.List;

/**
 *
 * <br>Standard Ro Application
 * <br>MMTelInformation code: 2030
 * <br>MMTelInformation DataType: Grouped
 * <hr>
 * <br>MMTelInformation ABNF Grammar:
 * {@code MMTelInformation ::= < AVP Header: 2030 >}
 */
public class AvpMMTelInformation extends DiameterGroupedAvp {

	public static final String name = "MMTelInformation";

	public static final int code = 2030;

	public static final long vendorId = 10415;

	/**
	 * One validator is shared by all instances and built at class load. It must keep no
	 * per-message state, because validate() passes it each instance's children.
	 */
	private static final AbstractRuleSet validator;

	static {
		validator = new GroupedAvpValidatorMMTelInformation();
	}

	/**
	 * <b>Decoding Constructor.</b>
	 * <br>Creates a MMTelInformation from the byte-buffer.
	 *
	 * @param buffer    the encoded MMTelInformation
	 * @param offset offset of the AVP in the buffer
	 */
	public AvpMMTelInformation(final ByteBuffer buffer, final int offset) {
		super(buffer, offset);
	}

	/**
	 * <b>Encoding Constructor.</b>
	 * <br>Creates a new MMTelInformation.
	 * <p>If mandatory is false, setting the MMTelInformation is optional,
	 * setting it is mandatory otherwise.</p>
	 *
	 * @param buffer    ByteBuffer for MMTelInformation encoding
	 * @param mandatory optional/mandatory
	 * @throws AbstractDiameterException in case of MMTelInformation Validation error
	 */
	public AvpMMTelInformation(final ByteBuffer buffer, final boolean mandatory) throws AbstractDiameterException {
		super(buffer, code, mandatory, vendorId);
	}

	/**
	 * Returns the name of this generated MMTelInformation.
	 *
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the code of this generated MMTelInformation.
	 *
	 * @return code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Returns the vendor ID of this generated MMTelInformation.
	 *
	 * @return vendor-id
	 */
	public long getVendorId() {
		return vendorId;
	}

	/**
	 * Adds MMTelInformation's GroupedSupplementaryServices(2048)
	 * <br>GroupedSupplementaryServices Description: This grouped AVP is used to transport the information of a
	 * supplementary service type.
	 * <br>GroupedSupplementaryServices DataType: Grouped
	 *
	 * @return the newly created {@link AvpSupplementaryService} AVP
	 * @throws ValidationException  if MMTelInformation Validation error
	 */
	public AvpSupplementaryService addGroupedSupplementaryService() throws ValidationException {
		// SupplementaryService can repeat. Each call appends another mandatory child, with no
		// check for existing ones.
		final AvpSupplementaryService value = new AvpSupplementaryService(buffer, true);
		addAvp(value);
		return value;
	}

	/**
	 * Returns MMTelInformation's GroupedSupplementaryServices(2048) value.
	 * <br>GroupedSupplementaryServices Description: This grouped AVP is used to transport the information of a
	 * supplementary service type.
	 * <br>GroupedSupplementaryServices DataType: Grouped
	 *
	 * @return AvpSupplementaryService objects
	 * @throws ValidationException  if the AVP is missing
	 * @throws ValidationException  if AVP encoding error
	 */
	public AvpSupplementaryService[] getGroupedSupplementaryServices() throws ValidationException {
		// Reads every SupplementaryService child, not just the first.
		List avpList = getAvpList(2048, 10415);
		// An empty list throws, so a returned array is never empty.
		if (avpList.isEmpty()) {
			throw new MissingAvpException("Missing SupplementaryService AVP", 2048);
		}
		// The array keeps the order of getAvpList. A child under 2048 that is not an
		// AvpSupplementaryService fails the cast with ClassCastException.
		AvpSupplementaryService[] result = new AvpSupplementaryService[avpList.size()];
		int i = 0;
		for (DiameterAvp avp : (List<DiameterAvp>) avpList) {
			result[i++] = (AvpSupplementaryService) avp;
		}
		return result;
	}

	/**
	 * Adds MMTelInformation's SubscriberRole(2033)
	 * <br>SubscriberRole Description: This AVP informs the charging system if the subscriber is the originating or
	 * terminating party.
	 * <br>SubscriberRole DataType: Enumerated
	 *
	 * @param value enum {@link com.zennetec.openblox.diameter.ro.generated.enums.EnumSubscriberRole}
	 * @return the newly created {@link AvpSubscriberRole} AVP
	 * @throws ValidationException  if MMTelInformation Validation error
	 */
	public AvpSubscriberRole addSubscriberRole(final com.zennetec.openblox.diameter.ro.generated.enums.EnumSubscriberRole value) throws ValidationException {
		// value.getCode() is called on the argument, so a null enum throws NullPointerException
		// before anything is added.
		final AvpSubscriberRole avp = new AvpSubscriberRole(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMTelInformation's SubscriberRole(2033) value.
	 * <br>SubscriberRole Description: This AVP informs the charging system if the subscriber is the originating or
	 * terminating party.
	 * <br>SubscriberRole DataType: Enumerated
	 *
	 * @return SubscriberRole: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public int getSubscriberRole() throws ValidationException {
		// Returns the raw code without checking it against EnumSubscriberRole. Use
		// getEnumSubscriberRole when only listed values are acceptable.
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(2033, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing SubscriberRole AVP", 2033);
		}
		return avp.getInteger32();
	}

	/**
	 * Returns MMTelInformation's SubscriberRole(2033) enum value.
	 * <br>SubscriberRole Description: This AVP informs the charging system if the subscriber is the originating or
	 * terminating party.
	 * <br>SubscriberRole DataType: Enumerated
	 *
	 * @return SubscriberRole enum
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 * @throws InvalidAvpValueException     if unknown enum value
	 */
	public com.zennetec.openblox.diameter.ro.generated.enums.EnumSubscriberRole getEnumSubscriberRole() throws ValidationException {
		int value = getSubscriberRole();
		// isValid is checked before fromCode, so an unlisted role code raises InvalidAvpValueException carrying 2033 and
		// the received value.
		if (!com.zennetec.openblox.diameter.ro.generated.enums.EnumSubscriberRole.isValid(value)) {
			throw new InvalidAvpValueException(2033, value);
		}
		return com.zennetec.openblox.diameter.ro.generated.enums.EnumSubscriberRole.fromCode(value);
	}

	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpMMTelInformation(buffer, offset);
	}

	@Override
	protected void validate() throws AbstractDiameterException {
		// The base checks run before the grouped validator, which sees the children only if they
		// pass.
		super.validate();
		validator.validate(getAvpList());
	}

	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	/**
	 * The V bit must be set, consistent with the nonzero vendorId.
	 */
	public FlagRule getVRule() {
		return FlagRule.Must;
	}

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return false;
	}

	protected long getKeyCode() {
		return com.zennetec.openblox.core.enums.Standard.Ro.getApplicationId();
	}

}
