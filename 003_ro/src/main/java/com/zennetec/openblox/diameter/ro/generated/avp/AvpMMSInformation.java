package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorMMSInformation;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

/**
 *
 * <br>Standard Ro Application
 * <br>MMSInformation code: 877
 * <br>MMSInformation Description: This AVP contains MMS related information.
 * <br>MMSInformation DataType: Grouped
 * <hr>
 * <br>MMSInformation ABNF Grammar:
 * {@code MMSInformation ::= < AVP Header: 877 >}
 */
public class AvpMMSInformation extends DiameterGroupedAvp {

	/**
	 * Constant returned by getName. The "Missing ... AVP" messages below spell the child names on
	 * their own and do not use it.
	 */
	public static final String name = "MMSInformation";

	/**
	 * getCode returns this header code and the encoding constructor writes it, so the two always
	 * agree.
	 */
	public static final int code = 877;

	/**
	 * The encoding constructor writes this vendor ID. The child getters below look children up
	 * under the literal 10415 rather than this field, so keep them aligned if either changes.
	 */
	public static final long vendorId = 10415;

	/**
	 * One validator is shared by every instance and built once when the class loads. validate()
	 * passes it each instance's child list, so it must keep no per-message state.
	 */
	private static final AbstractRuleSet validator;

	static {
		validator = new GroupedAvpValidatorMMSInformation();
	}

	/**
	 * <b>Decoding Constructor.</b>
	 * <br>Creates a MMSInformation from the byte-buffer.
	 *
	 * @param buffer    the encoded MMSInformation
	 * @param offset offset of the AVP in the buffer
	 */
	public AvpMMSInformation(final ByteBuffer buffer, final int offset) {
		// The length counts the padding as well as the payload, so it can be up to three bytes
		// larger than the data it covers.
		super(buffer, offset);
	}

	/**
	 * <b>Encoding Constructor.</b>
	 * <br>Creates a new MMSInformation.
	 * <p>If mandatory is false, setting the MMSInformation is optional,
	 * setting it is mandatory otherwise.</p>
	 *
	 * @param buffer    ByteBuffer for MMSInformation encoding
	 * @param mandatory optional/mandatory
	 * @throws AbstractDiameterException in case of MMSInformation Validation error
	 */
	public AvpMMSInformation(final ByteBuffer buffer, final boolean mandatory) throws AbstractDiameterException {
		// The caller chooses the mandatory flag for this group. Every add method below always
		// passes true for the children it creates, whatever was chosen here.
		super(buffer, code, mandatory, vendorId);
	}

	/**
	 * Returns the name of this generated MMSInformation.
	 *
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the code of this generated MMSInformation.
	 *
	 * @return code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Returns the vendor ID of this generated MMSInformation.
	 *
	 * @return vendor-id
	 */
	public long getVendorId() {
		return vendorId;
	}

	/**
	 * Adds MMSInformation's GroupedOriginatorAddress(886)
	 * <br>GroupedOriginatorAddress Description: This AVP contains the address of the originator of the MM.
	 * <br>GroupedOriginatorAddress DataType: Grouped
	 *
	 * @return the newly created {@link AvpOriginatorAddress} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpOriginatorAddress addGroupedOriginatorAddress() throws ValidationException {
		// Each call attaches a new, empty OriginatorAddress flagged mandatory. This method does
		// not check whether one is already present. The caller fills the returned object, which is
		// already part of this group.
		final AvpOriginatorAddress value = new AvpOriginatorAddress(buffer, true);
		addAvp(value);
		return value;
	}

	/**
	 * Returns MMSInformation's GroupedOriginatorAddress(886) value.
	 * <br>GroupedOriginatorAddress Description: This AVP contains the address of the originator of the MM.
	 * <br>GroupedOriginatorAddress DataType: Grouped
	 *
	 * @return AvpOriginatorAddress object
	 * @throws ValidationException  if the AVP is missing
	 * @throws ValidationException  if AVP encoding error
	 */
	public AvpOriginatorAddress getGroupedOriginatorAddress() throws ValidationException {
		// Reads a single child by code and vendor. The cast assumes the child decoded under
		// 886/10415 is an AvpOriginatorAddress. If it is not, a ClassCastException is thrown here
		// instead of MissingAvpException.
		AvpOriginatorAddress avp = (AvpOriginatorAddress) getAvp(886, 10415);
		if (avp == null) {
			// A missing child is reported by throwing, never by returning null. Callers that treat
			// OriginatorAddress as optional must catch this.
			throw new MissingAvpException("Missing OriginatorAddress AVP", 886);
		}
		return avp;
	}

	/**
	 * Adds MMSInformation's GroupedRecipientAddress(1201)
	 * <br>GroupedRecipientAddress Description: This AVP contains the recipient of the MM(s).
	 * <br>GroupedRecipientAddress DataType: Grouped
	 *
	 * @return the newly created {@link AvpRecipientAddress} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpRecipientAddress addGroupedRecipientAddress() throws ValidationException {
		// RecipientAddress can repeat. Each call adds one more entry, and
		// getGroupedRecipientAddresss reads them all back together.
		final AvpRecipientAddress value = new AvpRecipientAddress(buffer, true);
		addAvp(value);
		return value;
	}

	/**
	 * Returns MMSInformation's GroupedRecipientAddresss(1201) value.
	 * <br>GroupedRecipientAddress Description: This AVP contains the recipient of the MM(s).
	 * <br>GroupedRecipientAddress DataType: Grouped
	 *
	 * @return AvpRecipientAddress objects
	 * @throws ValidationException  if the AVP is missing
	 * @throws ValidationException  if AVP encoding error
	 */
	public AvpRecipientAddress[] getGroupedRecipientAddresss() throws ValidationException {
		// Collects every RecipientAddress child, unlike the single-value getters, which each read
		// one.
		List avpList = getAvpList(1201, 10415);
		// An empty list throws, so a returned array always has at least one element.
		if (avpList.isEmpty()) {
			throw new MissingAvpException("Missing RecipientAddress AVP", 1201);
		}
		// The array follows the order of getAvpList. Each element is cast, so a child of another
		// class under code 1201 fails in the loop with ClassCastException.
		AvpRecipientAddress[] result = new AvpRecipientAddress[avpList.size()];
		int i = 0;
		for (DiameterAvp avp : (List<DiameterAvp>) avpList) {
			result[i++] = (AvpRecipientAddress) avp;
		}
		return result;
	}

	/**
	 * Adds MMSInformation's SubmissionTime(1202)
	 * <br>SubmissionTime Description: This AVP contains the time of the submission of the MM by the originator.
	 * <br>SubmissionTime DataType: Time
	 *
	 * @param value SubmissionTime value
	 * @return the newly created {@link AvpSubmissionTime} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpSubmissionTime addSubmissionTime(final Date value) throws ValidationException {
		// The Date goes straight to the child constructor, and any conversion to the wire format
		// happens there. A null Date is not checked in this method.
		final AvpSubmissionTime avp = new AvpSubmissionTime(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's SubmissionTime(1202) value.
	 * <br>SubmissionTime Description: This AVP contains the time of the submission of the MM by the originator.
	 * <br>SubmissionTime DataType: Time
	 *
	 * @return SubmissionTime: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public Date getSubmissionTime() throws ValidationException {
		// The cast assumes the child under 1202 decodes as a Time AVP. The Date returned is
		// whatever getTime yields.
		DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(1202, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing SubmissionTime AVP", 1202);
		}
		return avp.getTime();
	}

	/**
	 * Adds MMSInformation's GroupedMMContentType(1203)
	 * <br>GroupedMMContentType Description: This AVP contains the content type of the MM(s)(e.g. text/html, image/gif).
	 * <br>GroupedMMContentType DataType: Grouped
	 *
	 * @return the newly created {@link AvpMMContentType} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpMMContentType addGroupedMMContentType() throws ValidationException {
		// Adds a new, empty MMContentType flagged mandatory. The caller fills it through the
		// returned reference.
		final AvpMMContentType value = new AvpMMContentType(buffer, true);
		addAvp(value);
		return value;
	}

	/**
	 * Returns MMSInformation's GroupedMMContentType(1203) value.
	 * <br>GroupedMMContentType Description: This AVP contains the content type of the MM(s)(e.g. text/html, image/gif).
	 * <br>GroupedMMContentType DataType: Grouped
	 *
	 * @return AvpMMContentType object
	 * @throws ValidationException  if the AVP is missing
	 * @throws ValidationException  if AVP encoding error
	 */
	public AvpMMContentType getGroupedMMContentType() throws ValidationException {
		AvpMMContentType avp = (AvpMMContentType) getAvp(1203, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing MMContentType AVP", 1203);
		}
		return avp;
	}

	/**
	 * Adds MMSInformation's Priority(1209)
	 * <br>Priority Description: This AVP indicates the relative priority of the received MM.
	 * <br>Priority DataType: Enumerated
	 *
	 * @param value enum {@link com.zennetec.openblox.diameter.ro.generated.enums.EnumPriority}
	 * @return the newly created {@link AvpPriority} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpPriority addPriority(final com.zennetec.openblox.diameter.ro.generated.enums.EnumPriority value) throws ValidationException {
		// value.getCode() is called on the enum argument, so a null value throws
		// NullPointerException before any child is created or added. The same holds for every enum
		// add method in this class.
		final AvpPriority avp = new AvpPriority(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's Priority(1209) value.
	 * <br>Priority Description: This AVP indicates the relative priority of the received MM.
	 * <br>Priority DataType: Enumerated
	 *
	 * @return Priority: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public int getPriority() throws ValidationException {
		// Returns the raw integer without checking it against EnumPriority, so codes the enum does
		// not list still come back from here.
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1209, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing Priority AVP", 1209);
		}
		return avp.getInteger32();
	}

	/**
	 * Returns MMSInformation's Priority(1209) enum value.
	 * <br>Priority Description: This AVP indicates the relative priority of the received MM.
	 * <br>Priority DataType: Enumerated
	 *
	 * @return Priority enum
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 * @throws InvalidAvpValueException     if unknown enum value
	 */
	public com.zennetec.openblox.diameter.ro.generated.enums.EnumPriority getEnumPriority() throws ValidationException {
		int value = getPriority();
		// isValid is checked before fromCode. An unlisted code therefore raises InvalidAvpValueException carrying 1209
		// and the received value, and fromCode never sees it. Example: a peer sends a Priority
		// code absent from EnumPriority; the result is InvalidAvpValueException(1209, that code).
		if (!com.zennetec.openblox.diameter.ro.generated.enums.EnumPriority.isValid(value)) {
			throw new InvalidAvpValueException(1209, value);
		}
		return com.zennetec.openblox.diameter.ro.generated.enums.EnumPriority.fromCode(value);
	}

	/**
	 * Adds MMSInformation's MessageID(1210)
	 * <br>MessageID Description: This AVP contains a message identifier, generated by the MM origination service.
	 * <br>MessageID DataType: UTF8String
	 *
	 * @param value MessageID value
	 * @return the newly created {@link AvpMessageID} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpMessageID addMessageID(final String value) throws ValidationException {
		final AvpMessageID avp = new AvpMessageID(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's MessageID(1210) value.
	 * <br>MessageID Description: This AVP contains a message identifier, generated by the MM origination service.
	 * <br>MessageID DataType: UTF8String
	 *
	 * @return MessageID: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public String getMessageID() throws ValidationException {
		// Only absence throws here. Whatever text the child holds is returned without further
		// checks in this method.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1210, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing MessageID AVP", 1210);
		}
		return avp.getUTF8String();
	}

	/**
	 * Adds MMSInformation's MessageType(1211)
	 * <br>MessageType Description: This AVP indicates the message type of the MM.
	 * <br>MessageType DataType: Enumerated
	 *
	 * @param value enum {@link com.zennetec.openblox.diameter.ro.generated.enums.EnumMessageType}
	 * @return the newly created {@link AvpMessageType} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpMessageType addMessageType(final com.zennetec.openblox.diameter.ro.generated.enums.EnumMessageType value) throws ValidationException {
		// Same null rule as addPriority: a null enum fails before anything is added.
		final AvpMessageType avp = new AvpMessageType(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's MessageType(1211) value.
	 * <br>MessageType Description: This AVP indicates the message type of the MM.
	 * <br>MessageType DataType: Enumerated
	 *
	 * @return MessageType: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public int getMessageType() throws ValidationException {
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1211, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing MessageType AVP", 1211);
		}
		return avp.getInteger32();
	}

	/**
	 * Returns MMSInformation's MessageType(1211) enum value.
	 * <br>MessageType Description: This AVP indicates the message type of the MM.
	 * <br>MessageType DataType: Enumerated
	 *
	 * @return MessageType enum
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 * @throws InvalidAvpValueException     if unknown enum value
	 */
	public com.zennetec.openblox.diameter.ro.generated.enums.EnumMessageType getEnumMessageType() throws ValidationException {
		int value = getMessageType();
		// Same guard as getEnumPriority, so an unknown MessageType code raises InvalidAvpValueException with 1211.
		if (!com.zennetec.openblox.diameter.ro.generated.enums.EnumMessageType.isValid(value)) {
			throw new InvalidAvpValueException(1211, value);
		}
		return com.zennetec.openblox.diameter.ro.generated.enums.EnumMessageType.fromCode(value);
	}

	/**
	 * Adds MMSInformation's MessageSize(1212)
	 * <br>MessageSize Description: This AVP contains the size of the MM in octets.
	 * <br>MessageSize DataType: Unsigned32
	 *
	 * @param value MessageSize value
	 * @return the newly created {@link AvpMessageSize} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpMessageSize addMessageSize(final long value) throws ValidationException {
		// MessageSize is Unsigned32. It is carried in a long because valid values reach 4294967295
		// (2^32 - 1), above int's maximum of 2147483647. This method does not range-check the
		// value.
		final AvpMessageSize avp = new AvpMessageSize(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's MessageSize(1212) value.
	 * <br>MessageSize Description: This AVP contains the size of the MM in octets.
	 * <br>MessageSize DataType: Unsigned32
	 *
	 * @return MessageSize: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public long getMessageSize() throws ValidationException {
		// Returns long for the same reason. A size of 3000000000 octets fits here but would turn
		// negative if narrowed to int.
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(1212, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing MessageSize AVP", 1212);
		}
		return avp.getUnsigned32();
	}

	/**
	 * Adds MMSInformation's GroupedMessageClass(1213)
	 * <br>GroupedMessageClass Description: This AVP contains the class of the MM. Possible values are Personal,
	 * Advertisement, Informational or Auto.
	 * <br>GroupedMessageClass DataType: Grouped
	 *
	 * @return the newly created {@link AvpMessageClass} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpMessageClass addGroupedMessageClass() throws ValidationException {
		// Adds a new, empty MessageClass flagged mandatory. Repeated calls add more children.
		final AvpMessageClass value = new AvpMessageClass(buffer, true);
		addAvp(value);
		return value;
	}

	/**
	 * Returns MMSInformation's GroupedMessageClass(1213) value.
	 * <br>GroupedMessageClass Description: This AVP contains the class of the MM. Possible values are Personal,
	 * Advertisement, Informational or Auto.
	 * <br>GroupedMessageClass DataType: Grouped
	 *
	 * @return AvpMessageClass object
	 * @throws ValidationException  if the AVP is missing
	 * @throws ValidationException  if AVP encoding error
	 */
	public AvpMessageClass getGroupedMessageClass() throws ValidationException {
		AvpMessageClass avp = (AvpMessageClass) getAvp(1213, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing MessageClass AVP", 1213);
		}
		return avp;
	}

	/**
	 * Adds MMSInformation's DeliveryReportRequested(1216)
	 * <br>DeliveryReportRequested Description: This AVP contains an indication if the MM Delivery Report is requested:
	 * "0" - MM Delivery Report is not requested.
	 * <br>"1" - MM Delivery Report is requested.
	 * <br>DeliveryReportRequested DataType: Enumerated
	 *
	 * @param value enum {@link com.zennetec.openblox.diameter.ro.generated.enums.EnumDeliveryReportRequested}
	 * @return the newly created {@link AvpDeliveryReportRequested} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpDeliveryReportRequested addDeliveryReportRequested(final com.zennetec.openblox.diameter.ro.generated.enums.EnumDeliveryReportRequested value) throws ValidationException {
		// Same null rule as addPriority.
		final AvpDeliveryReportRequested avp = new AvpDeliveryReportRequested(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's DeliveryReportRequested(1216) value.
	 * <br>DeliveryReportRequested Description: This AVP contains an indication if the MM Delivery Report is requested:
	 * "0" - MM Delivery Report is not requested.
	 * <br>"1" - MM Delivery Report is requested.
	 * <br>DeliveryReportRequested DataType: Enumerated
	 *
	 * @return DeliveryReportRequested: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public int getDeliveryReportRequested() throws ValidationException {
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1216, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing DeliveryReportRequested AVP", 1216);
		}
		return avp.getInteger32();
	}

	/**
	 * Returns MMSInformation's DeliveryReportRequested(1216) enum value.
	 * <br>DeliveryReportRequested Description: This AVP contains an indication if the MM Delivery Report is requested:
	 * "0" - MM Delivery Report is not requested.
	 * <br>"1" - MM Delivery Report is requested.
	 * <br>DeliveryReportRequested DataType: Enumerated
	 *
	 * @return DeliveryReportRequested enum
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 * @throws InvalidAvpValueException     if unknown enum value
	 */
	public com.zennetec.openblox.diameter.ro.generated.enums.EnumDeliveryReportRequested getEnumDeliveryReportRequested() throws ValidationException {
		int value = getDeliveryReportRequested();
		// An unlisted code raises InvalidAvpValueException with 1216 before fromCode is reached.
		if (!com.zennetec.openblox.diameter.ro.generated.enums.EnumDeliveryReportRequested.isValid(value)) {
			throw new InvalidAvpValueException(1216, value);
		}
		return com.zennetec.openblox.diameter.ro.generated.enums.EnumDeliveryReportRequested.fromCode(value);
	}

	/**
	 * Adds MMSInformation's ReadReplyReportRequested(1222)
	 * <br>ReadReplyReportRequested Description: This AVP contains an indication if a read-reply is requested by the
	 * originator of the MM or not. "0" - Read-reply is not requested.
	 * <br>"1" - Read-reply is requested.
	 * <br>ReadReplyReportRequested DataType: Enumerated
	 *
	 * @param value enum {@link com.zennetec.openblox.diameter.ro.generated.enums.EnumReadReplyReportRequested}
	 * @return the newly created {@link AvpReadReplyReportRequested} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpReadReplyReportRequested addReadReplyReportRequested(final com.zennetec.openblox.diameter.ro.generated.enums.EnumReadReplyReportRequested value) throws ValidationException {
		final AvpReadReplyReportRequested avp = new AvpReadReplyReportRequested(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's ReadReplyReportRequested(1222) value.
	 * <br>ReadReplyReportRequested Description: This AVP contains an indication if a read-reply is requested by the
	 * originator of the MM or not. "0" - Read-reply is not requested.
	 * <br>"1" - Read-reply is requested.
	 * <br>ReadReplyReportRequested DataType: Enumerated
	 *
	 * @return ReadReplyReportRequested: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public int getReadReplyReportRequested() throws ValidationException {
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1222, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing ReadReplyReportRequested AVP", 1222);
		}
		return avp.getInteger32();
	}

	/**
	 * Returns MMSInformation's ReadReplyReportRequested(1222) enum value.
	 * <br>ReadReplyReportRequested Description: This AVP contains an indication if a read-reply is requested by the
	 * originator of the MM or not. "0" - Read-reply is not requested.
	 * <br>"1" - Read-reply is requested.
	 * <br>ReadReplyReportRequested DataType: Enumerated
	 *
	 * @return ReadReplyReportRequested enum
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 * @throws InvalidAvpValueException     if unknown enum value
	 */
	public com.zennetec.openblox.diameter.ro.generated.enums.EnumReadReplyReportRequested getEnumReadReplyReportRequested() throws ValidationException {
		int value = getReadReplyReportRequested();
		// An unlisted code raises InvalidAvpValueException with 1222 before fromCode is reached.
		if (!com.zennetec.openblox.diameter.ro.generated.enums.EnumReadReplyReportRequested.isValid(value)) {
			throw new InvalidAvpValueException(1222, value);
		}
		return com.zennetec.openblox.diameter.ro.generated.enums.EnumReadReplyReportRequested.fromCode(value);
	}

	/**
	 * Adds MMSInformation's MMBoxStorageRequested(1248)
	 * <br>MMBoxStorageRequested Description: This parameter sets the MMBox storage policy in the MMS.
	 * <br>MMBoxStorageRequested DataType: Enumerated
	 *
	 * @param value enum {@link com.zennetec.openblox.diameter.ro.generated.enums.EnumMMBoxStorageRequested}
	 * @return the newly created {@link AvpMMBoxStorageRequested} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpMMBoxStorageRequested addMMBoxStorageRequested(final com.zennetec.openblox.diameter.ro.generated.enums.EnumMMBoxStorageRequested value) throws ValidationException {
		// Same null rule as addPriority.
		final AvpMMBoxStorageRequested avp = new AvpMMBoxStorageRequested(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's MMBoxStorageRequested(1248) value.
	 * <br>MMBoxStorageRequested Description: This parameter sets the MMBox storage policy in the MMS.
	 * <br>MMBoxStorageRequested DataType: Enumerated
	 *
	 * @return MMBoxStorageRequested: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public int getMMBoxStorageRequested() throws ValidationException {
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1248, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing MMBoxStorageRequested AVP", 1248);
		}
		return avp.getInteger32();
	}

	/**
	 * Returns MMSInformation's MMBoxStorageRequested(1248) enum value.
	 * <br>MMBoxStorageRequested Description: This parameter sets the MMBox storage policy in the MMS.
	 * <br>MMBoxStorageRequested DataType: Enumerated
	 *
	 * @return MMBoxStorageRequested enum
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 * @throws InvalidAvpValueException     if unknown enum value
	 */
	public com.zennetec.openblox.diameter.ro.generated.enums.EnumMMBoxStorageRequested getEnumMMBoxStorageRequested() throws ValidationException {
		int value = getMMBoxStorageRequested();
		// An unlisted code raises InvalidAvpValueException with 1248 before fromCode is reached.
		if (!com.zennetec.openblox.diameter.ro.generated.enums.EnumMMBoxStorageRequested.isValid(value)) {
			throw new InvalidAvpValueException(1248, value);
		}
		return com.zennetec.openblox.diameter.ro.generated.enums.EnumMMBoxStorageRequested.fromCode(value);
	}

	/**
	 * Adds MMSInformation's ApplicID(1218)
	 * <br>ApplicID Description: This AVP contains the requested application ID.
	 * <br>ApplicID DataType: UTF8String
	 *
	 * @param value ApplicID value
	 * @return the newly created {@link AvpApplicID} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpApplicID addApplicID(final String value) throws ValidationException {
		// The string is handed to the child constructor unchanged. This method neither trims nor
		// checks it, and the same is true of the other UTF8String add methods.
		final AvpApplicID avp = new AvpApplicID(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's ApplicID(1218) value.
	 * <br>ApplicID Description: This AVP contains the requested application ID.
	 * <br>ApplicID DataType: UTF8String
	 *
	 * @return ApplicID: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public String getApplicID() throws ValidationException {
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1218, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing ApplicID AVP", 1218);
		}
		return avp.getUTF8String();
	}

	/**
	 * Adds MMSInformation's ReplyApplicID(1223)
	 * <br>ReplyApplicID Description: This AVP contains the reply ID.
	 * <br>ReplyApplicID DataType: UTF8String
	 *
	 * @param value ReplyApplicID value
	 * @return the newly created {@link AvpReplyApplicID} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpReplyApplicID addReplyApplicID(final String value) throws ValidationException {
		final AvpReplyApplicID avp = new AvpReplyApplicID(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's ReplyApplicID(1223) value.
	 * <br>ReplyApplicID Description: This AVP contains the reply ID.
	 * <br>ReplyApplicID DataType: UTF8String
	 *
	 * @return ReplyApplicID: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public String getReplyApplicID() throws ValidationException {
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1223, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing ReplyApplicID AVP", 1223);
		}
		return avp.getUTF8String();
	}

	/**
	 * Adds MMSInformation's AuxApplicInfo(1219)
	 * <br>AuxApplicInfo Description: This AVP contains the auxiliary application information.
	 * <br>AuxApplicInfo DataType: UTF8String
	 *
	 * @param value AuxApplicInfo value
	 * @return the newly created {@link AvpAuxApplicInfo} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpAuxApplicInfo addAuxApplicInfo(final String value) throws ValidationException {
		final AvpAuxApplicInfo avp = new AvpAuxApplicInfo(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's AuxApplicInfo(1219) value.
	 * <br>AuxApplicInfo Description: This AVP contains the auxiliary application information.
	 * <br>AuxApplicInfo DataType: UTF8String
	 *
	 * @return AuxApplicInfo: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public String getAuxApplicInfo() throws ValidationException {
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1219, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing AuxApplicInfo AVP", 1219);
		}
		return avp.getUTF8String();
	}

	/**
	 * Adds MMSInformation's ContentClass(1220)
	 * <br>ContentClass Description: This AVP contains the class of the MM content requested.
	 * <br>ContentClass DataType: Enumerated
	 *
	 * @param value enum {@link com.zennetec.openblox.diameter.ro.generated.enums.EnumContentClass}
	 * @return the newly created {@link AvpContentClass} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpContentClass addContentClass(final com.zennetec.openblox.diameter.ro.generated.enums.EnumContentClass value) throws ValidationException {
		// Same null rule as addPriority.
		final AvpContentClass avp = new AvpContentClass(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's ContentClass(1220) value.
	 * <br>ContentClass Description: This AVP contains the class of the MM content requested.
	 * <br>ContentClass DataType: Enumerated
	 *
	 * @return ContentClass: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public int getContentClass() throws ValidationException {
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1220, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing ContentClass AVP", 1220);
		}
		return avp.getInteger32();
	}

	/**
	 * Returns MMSInformation's ContentClass(1220) enum value.
	 * <br>ContentClass Description: This AVP contains the class of the MM content requested.
	 * <br>ContentClass DataType: Enumerated
	 *
	 * @return ContentClass enum
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 * @throws InvalidAvpValueException     if unknown enum value
	 */
	public com.zennetec.openblox.diameter.ro.generated.enums.EnumContentClass getEnumContentClass() throws ValidationException {
		int value = getContentClass();
		if (!com.zennetec.openblox.diameter.ro.generated.enums.EnumContentClass.isValid(value)) {
			// An unlisted code raises InvalidAvpValueException with 1220 before fromCode is reached.
			throw new InvalidAvpValueException(1220, value);
		}
		return com.zennetec.openblox.diameter.ro.generated.enums.EnumContentClass.fromCode(value);
	}

	/**
	 * Adds MMSInformation's DRMContent(1221)
	 * <br>DRMContent Description: This AVP indicates if the content of the initial multipart/mixed parent object is
	 * DRM processed.
	 * <br>DRMContent DataType: Enumerated
	 *
	 * @param value enum {@link com.zennetec.openblox.diameter.ro.generated.enums.EnumDRMContent}
	 * @return the newly created {@link AvpDRMContent} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpDRMContent addDRMContent(final com.zennetec.openblox.diameter.ro.generated.enums.EnumDRMContent value) throws ValidationException {
		// Same null rule as addPriority.
		final AvpDRMContent avp = new AvpDRMContent(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's DRMContent(1221) value.
	 * <br>DRMContent Description: This AVP indicates if the content of the initial multipart/mixed parent object is
	 * DRM processed.
	 * <br>DRMContent DataType: Enumerated
	 *
	 * @return DRMContent: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public int getDRMContent() throws ValidationException {
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1221, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing DRMContent AVP", 1221);
		}
		return avp.getInteger32();
	}

	/**
	 * Returns MMSInformation's DRMContent(1221) enum value.
	 * <br>DRMContent Description: This AVP indicates if the content of the initial multipart/mixed parent object is
	 * DRM processed.
	 * <br>DRMContent DataType: Enumerated
	 *
	 * @return DRMContent enum
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 * @throws InvalidAvpValueException     if unknown enum value
	 */
	public com.zennetec.openblox.diameter.ro.generated.enums.EnumDRMContent getEnumDRMContent() throws ValidationException {
		int value = getDRMContent();
		if (!com.zennetec.openblox.diameter.ro.generated.enums.EnumDRMContent.isValid(value)) {
			// An unlisted code raises InvalidAvpValueException with 1221 before fromCode is reached.
			throw new InvalidAvpValueException(1221, value);
		}
		return com.zennetec.openblox.diameter.ro.generated.enums.EnumDRMContent.fromCode(value);
	}

	/**
	 * Adds MMSInformation's Adaptations(1217)
	 * <br>Adaptations Description: This AVP indicates if the receiver MMS Proxy-Relay accepts adaptation to content
	 * formats.
	 * <br>Adaptations DataType: Enumerated
	 *
	 * @param value enum {@link com.zennetec.openblox.diameter.ro.generated.enums.EnumAdaptations}
	 * @return the newly created {@link AvpAdaptations} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpAdaptations addAdaptations(final com.zennetec.openblox.diameter.ro.generated.enums.EnumAdaptations value) throws ValidationException {
		// Same null rule as addPriority.
		final AvpAdaptations avp = new AvpAdaptations(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's Adaptations(1217) value.
	 * <br>Adaptations Description: This AVP indicates if the receiver MMS Proxy-Relay accepts adaptation to content
	 * formats.
	 * <br>Adaptations DataType: Enumerated
	 *
	 * @return Adaptations: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public int getAdaptations() throws ValidationException {
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1217, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing Adaptations AVP", 1217);
		}
		return avp.getInteger32();
	}

	/**
	 * Returns MMSInformation's Adaptations(1217) enum value.
	 * <br>Adaptations Description: This AVP indicates if the receiver MMS Proxy-Relay accepts adaptation to content
	 * formats.
	 * <br>Adaptations DataType: Enumerated
	 *
	 * @return Adaptations enum
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 * @throws InvalidAvpValueException     if unknown enum value
	 */
	public com.zennetec.openblox.diameter.ro.generated.enums.EnumAdaptations getEnumAdaptations() throws ValidationException {
		int value = getAdaptations();
		if (!com.zennetec.openblox.diameter.ro.generated.enums.EnumAdaptations.isValid(value)) {
			// An unlisted code raises InvalidAvpValueException with 1217 before fromCode is reached.
			throw new InvalidAvpValueException(1217, value);
		}
		return com.zennetec.openblox.diameter.ro.generated.enums.EnumAdaptations.fromCode(value);
	}

	/**
	 * Adds MMSInformation's VASPID(1101)
	 * <br>VASPID Description: This AVP contains the value-added service provider identification.
	 * <br>VASPID DataType: UTF8String
	 *
	 * @param value VASPID value
	 * @return the newly created {@link AvpVASPID} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpVASPID addVASPID(final String value) throws ValidationException {
		final AvpVASPID avp = new AvpVASPID(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's VASPID(1101) value.
	 * <br>VASPID Description: This AVP contains the value-added service provider identification.
	 * <br>VASPID DataType: UTF8String
	 *
	 * @return VASPID: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public String getVASPID() throws ValidationException {
		// VASPID is code 1101, outside the 12xx range of most children here. A mistyped code would
		// make this lookup miss and throw MissingAvpException.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1101, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing VASPID AVP", 1101);
		}
		return avp.getUTF8String();
	}

	/**
	 * Adds MMSInformation's VASID(1102)
	 * <br>VASID Description: This AVP contains the value-added service identification (defined by VASP).
	 * <br>VASID DataType: UTF8String
	 *
	 * @param value VASID value
	 * @return the newly created {@link AvpVASID} AVP
	 * @throws ValidationException  if MMSInformation Validation error
	 */
	public AvpVASID addVASID(final String value) throws ValidationException {
		final AvpVASID avp = new AvpVASID(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns MMSInformation's VASID(1102) value.
	 * <br>VASID Description: This AVP contains the value-added service identification (defined by VASP).
	 * <br>VASID DataType: UTF8String
	 *
	 * @return VASID: value
	 * @throws ValidationException   if the AVP is missing
	 * @throws ValidationException   if AVP encoding error
	 */
	public String getVASID() throws ValidationException {
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1102, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing VASID AVP", 1102);
		}
		return avp.getUTF8String();
	}

	/**
	 * Builds a new AvpMMSInformation over the given buffer and length through the decoding
	 * constructor, so the result keeps this class's accessors.
	 */
	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpMMSInformation(buffer, offset);
	}

	@Override
	protected void validate() throws AbstractDiameterException {
		// super.validate() runs first. The child list is therefore checked only if the base checks
		// did not throw.
		super.validate();
		// Passes the whole child list in one call, so rules that span several children, such as
		// counts of repeated entries, can be checked together.
		validator.validate(getAvpList());
	}

	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	/**
	 * The V bit must be set, which matches the nonzero vendorId written by the encoding
	 * constructor.
	 */
	public FlagRule getVRule() {
		return FlagRule.Must;
	}

	/**
	 * The P bit may be either set or clear.
	 */
	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return false;
	}

	/**
	 * Returns the Ro application id from Standard.Ro rather than a literal, so it follows that
	 * enum.
	 */
	protected long getKeyCode() {
		return com.zennetec.openblox.core.enums.Standard.Ro.getApplicationId();
	}

}
