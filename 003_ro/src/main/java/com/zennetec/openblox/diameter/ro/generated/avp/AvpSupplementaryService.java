package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumParticipantActionType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorSupplementaryService;

import java.nio.ByteBuffer;
import java.util.Date;

/**
Grouped SupplementaryService AVP (code 2048, vendor 10415).
*/
public class AvpSupplementaryService extends DiameterGroupedAvp {
	public static final String name = "SupplementaryService"; //$NON-NLS-1$
	public static final int code = 2048;
	public static final long vendorId = 10415L;
	/**
	 * This is built once when the class loads and shared by every AvpSupplementaryService.
	 */
	private static final AbstractRuleSet validator;
	static {
		validator = new GroupedAvpValidatorSupplementaryService(); 
	}
	
	/**
	 * Wraps an AVP already encoded in b at offset. parse() below builds instances this way.
	 */
	public AvpSupplementaryService(ByteBuffer b, int offset) {
		super(b, offset);
	}
	/**
	 * Writes a new AVP into b with code 2048 and vendor 10415. Children are then appended through
	 * the add methods.
	 */
	public AvpSupplementaryService(ByteBuffer b, boolean isMandatory) throws AbstractDiameterException {
		super(b, AvpSupplementaryService.code, isMandatory, AvpSupplementaryService.vendorId);	
	}
	/**
	Get AVP name. 
	@return AVP name
	*/
	public String getName() {return AvpSupplementaryService.name;}
	/**
	Get AVP numeric code. 
	@return AVP code
	*/
	public int getCode() {return AvpSupplementaryService.code;}
	/**
	Get AVP vendor id. 
	@return AVP vendor id
	*/
	public long getVendorId() {return AvpSupplementaryService.vendorId;}
	/**
	Add ServiceType AVP. 
	@return Added ServiceType AVP
	*/
	public AvpServiceType addServiceType(long value) throws ValidationException {
		// Every add method here passes true to the child's constructor, appends the child, and
		// returns it so the caller can still reach it.
		AvpServiceType subAvp = new AvpServiceType(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first ServiceType AVP and validate. 
	@return ServiceType AVP value
	*/
	public long getServiceType() throws ValidationException {
		// The getter returns long because an Unsigned32 can hold up to 4294967295, which is beyond
		// the int limit of 2147483647. A missing child throws instead of reading as 0.
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(2031, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing ServiceType AVP", 2031); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add ServiceMode AVP. 
	@return Added ServiceMode AVP
	*/
	public AvpServiceMode addServiceMode(long value) throws ValidationException {
		AvpServiceMode subAvp = new AvpServiceMode(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first ServiceMode AVP and validate. 
	@return ServiceMode AVP value
	*/
	public long getServiceMode() throws ValidationException {
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(2032, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing ServiceMode AVP", 2032); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add NumberOfDiversions AVP. 
	@return Added NumberOfDiversions AVP
	*/
	public AvpNumberOfDiversions addNumberOfDiversions(long value) throws ValidationException {
		AvpNumberOfDiversions subAvp = new AvpNumberOfDiversions(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first NumberOfDiversions AVP and validate. 
	@return NumberOfDiversions AVP value
	*/
	public long getNumberOfDiversions() throws ValidationException {
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(2034, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing NumberOfDiversions AVP", 2034); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add AssociatedPartyAddress AVP. 
	@return Added AssociatedPartyAddress AVP
	*/
	public AvpAssociatedPartyAddress addAssociatedPartyAddress(String value) throws ValidationException {
		AvpAssociatedPartyAddress subAvp = new AvpAssociatedPartyAddress(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first AssociatedPartyAddress AVP and validate. 
	@return AssociatedPartyAddress AVP value
	*/
	public String getAssociatedPartyAddress() throws ValidationException {
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this.getAvp(2035, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing AssociatedPartyAddress AVP", 2035); //$NON-NLS-1$
		return avp.getUTF8String();
	}
	/**
	Add ServiceId AVP. 
	@return Added ServiceId AVP
	*/
	public AvpServiceId addServiceId(String value) throws ValidationException {
		AvpServiceId subAvp = new AvpServiceId(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first ServiceId AVP and validate. 
	@return ServiceId AVP value
	*/
	public String getServiceId() throws ValidationException {
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) this.getAvp(855, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing ServiceId AVP", 855); //$NON-NLS-1$
		return avp.getUTF8String();
	}
	/**
	Add ChangeTime AVP. 
	@return Added ChangeTime AVP
	*/
	public AvpChangeTime addChangeTime(Date value) throws ValidationException {
		AvpChangeTime subAvp = new AvpChangeTime(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first ChangeTime AVP and validate. 
	@return ChangeTime AVP value
	*/
	public Date getChangeTime() throws ValidationException {
		DiameterTimeAvp avp = (DiameterTimeAvp) this.getAvp(2038, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing ChangeTime AVP", 2038); //$NON-NLS-1$
		return avp.getTime();
	}
	/**
	Add NumberOfParticipants AVP. 
	@return Added NumberOfParticipants AVP
	*/
	public AvpNumberOfParticipants addNumberOfParticipants(long value) throws ValidationException {
		AvpNumberOfParticipants subAvp = new AvpNumberOfParticipants(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first NumberOfParticipants AVP and validate. 
	@return NumberOfParticipants AVP value
	*/
	public long getNumberOfParticipants() throws ValidationException {
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(885, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing NumberOfParticipants AVP", 885); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add ParticipantActionType AVP. 
	@return Added ParticipantActionType AVP
	*/
	public AvpParticipantActionType addParticipantActionType(EnumParticipantActionType value) throws ValidationException {
		// value must not be null, because getCode() is called on it before anything is appended.
		AvpParticipantActionType subAvp = new AvpParticipantActionType(this.buffer, true, value.getCode());
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first ParticipantActionType AVP and validate. 
	@return ParticipantActionType AVP value
	*/
	public int getParticipantActionType() throws ValidationException {
		// The getter returns the raw code, which may lie outside EnumParticipantActionType. Use
		// getEnumParticipantActionType to reject unknown codes.
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) this.getAvp(2049, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing ParticipantActionType AVP", 2049); //$NON-NLS-1$
		return avp.getInteger32();
	}
	/**
	Find first ParticipantActionType AVP and validate. 
	@return ParticipantActionType AVP value
	*/
	public EnumParticipantActionType getEnumParticipantActionType() throws ValidationException {
		// A missing child throws from getParticipantActionType before the range check runs. An
		// unknown code throws InvalidAvpValueException with 2049, so fromCode only sees codes isValid accepts.
		int value = getParticipantActionType();
		if(!EnumParticipantActionType.isValid(value))
			throw new InvalidAvpValueException(2049, value);
		return EnumParticipantActionType.fromCode(value);
	}
	
	/**
	Add CUGInformation AVP. 
	@return Added CUGInformation AVP
	*/
	public AvpCUGInformation addCUGInformation(String value) throws ValidationException {
		// This builds the same child as the byte[] overload. Only the type of the value handed to
		// AvpCUGInformation differs.
		AvpCUGInformation subAvp = new AvpCUGInformation(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Add CUGInformation AVP. 
	@return Added CUGInformation AVP
	*/
	public AvpCUGInformation addCUGInformation(byte[] value) throws ValidationException {
		AvpCUGInformation subAvp = new AvpCUGInformation(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first CUGInformation AVP and validate. 
	@return CUGInformation AVP value
	*/
	public String getCUGInformation() throws ValidationException {
		// Both CUGInformation getters read child 2304/10415. This one returns it as a String, and
		// getRawCUGInformation returns the bytes.
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) this.getAvp(2304, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing CUGInformation AVP", 2304); //$NON-NLS-1$
		return avp.getOctetString();
	}
	/**
	Find first CUGInformation AVP and validate. 
	@return CUGInformation AVP value
	*/
	public byte[] getRawCUGInformation() throws ValidationException {
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) this.getAvp(2304, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing CUGInformation AVP", 2304); //$NON-NLS-1$
		return avp.getRaw();
	}
					 	
	/**
	Add AoCInformation AVP. 
	@return Added AoCInformation AVP
	*/
	public AvpAoCInformation addGroupedAoCInformation() throws ValidationException {
		// No value is given here. Fill the returned AvpAoCInformation through its own add methods.
		AvpAoCInformation subAvp = new AvpAoCInformation(this.buffer, true);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first AoCInformation AVP and validate. 
	@return AoCInformation AVP value
	*/
	public AvpAoCInformation getGroupedAoCInformation() throws ValidationException {
		// The cast assumes any child under 2054/10415 was decoded as an AvpAoCInformation.
		AvpAoCInformation avp = (AvpAoCInformation) this.getAvp(2054, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing AoCInformation AVP", 2054); //$NON-NLS-1$
		return avp;
	}
					 			 
	/**
	 * Builds another AvpSupplementaryService over the given buffer and offset, so decoding yields
	 * this concrete type.
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer, int offset) {
		return new AvpSupplementaryService(byteBuffer, offset);
	}
	@Override
	protected void validate() throws AbstractDiameterException {
		super.validate();
		validator.validate(getAvpList());
	}
	/**
	 * V is Must, which goes with the non-zero vendor id 10415.
	 */
	public FlagRule getMRule() { return FlagRule.Must; }
	public FlagRule getVRule() { return FlagRule.Must; }
	public FlagRule getPRule() { return FlagRule.May; }
	protected boolean isGrouped() { return false; }
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
