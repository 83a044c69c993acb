package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPoCChangeCondition;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorTalkBurstExchange;

import java.nio.ByteBuffer;
import java.util.Date;

/**
Grouped TalkBurstExchange AVP (code 1255, vendor 10415).
*/
public class AvpTalkBurstExchange extends DiameterGroupedAvp {
	public static final String name = "TalkBurstExchange"; //$NON-NLS-1$
	public static final int code = 1255;
	public static final long vendorId = 10415L;
	/**
	 * This is built once when the class loads and shared by every AvpTalkBurstExchange.
	 */
	private static final AbstractRuleSet validator;
	static {
		validator = new GroupedAvpValidatorTalkBurstExchange(); 
	}
	
	public AvpTalkBurstExchange(ByteBuffer b, int offset) {
		super(b, offset);
	}
	/**
	 * Writes a new AVP into b with code 1255 and vendor 10415. Children are appended through the
	 * add methods.
	 */
	public AvpTalkBurstExchange(ByteBuffer b, boolean isMandatory) throws AbstractDiameterException {
		super(b, AvpTalkBurstExchange.code, isMandatory, AvpTalkBurstExchange.vendorId);	
	}
	/**
	Get AVP name. 
	@return AVP name
	*/
	public String getName() {return AvpTalkBurstExchange.name;}
	/**
	Get AVP numeric code. 
	@return AVP code
	*/
	public int getCode() {return AvpTalkBurstExchange.code;}
	/**
	Get AVP vendor id. 
	@return AVP vendor id
	*/
	public long getVendorId() {return AvpTalkBurstExchange.vendorId;}
	/**
	Add PoCChangeTime AVP. 
	@return Added PoCChangeTime AVP
	*/
	public AvpPoCChangeTime addPoCChangeTime(Date value) throws ValidationException {
		// Every add method here passes true to the child's constructor, appends the child, and
		// returns it.
		AvpPoCChangeTime subAvp = new AvpPoCChangeTime(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first PoCChangeTime AVP and validate. 
	@return PoCChangeTime AVP value
	*/
	public Date getPoCChangeTime() throws ValidationException {
		DiameterTimeAvp avp = (DiameterTimeAvp) this.getAvp(1262, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing PoCChangeTime AVP", 1262); //$NON-NLS-1$
		return avp.getTime();
	}
	/**
	Add NumberOfTalkBursts AVP. 
	@return Added NumberOfTalkBursts AVP
	*/
	public AvpNumberOfTalkBursts addNumberOfTalkBursts(long value) throws ValidationException {
		AvpNumberOfTalkBursts subAvp = new AvpNumberOfTalkBursts(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first NumberOfTalkBursts AVP and validate. 
	@return NumberOfTalkBursts AVP value
	*/
	public long getNumberOfTalkBursts() throws ValidationException {
		// The getter returns long so the full Unsigned32 range up to 4294967295 fits. A missing
		// child throws instead of reading as 0.
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(1283, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing NumberOfTalkBursts AVP", 1283); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add TalkBurstVolume AVP. 
	@return Added TalkBurstVolume AVP
	*/
	public AvpTalkBurstVolume addTalkBurstVolume(long value) throws ValidationException {
		AvpTalkBurstVolume subAvp = new AvpTalkBurstVolume(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first TalkBurstVolume AVP and validate. 
	@return TalkBurstVolume AVP value
	*/
	public long getTalkBurstVolume() throws ValidationException {
		// The lookup uses AvpTalkBurstVolume.code and vendorId (1287, 10415) rather than literals,
		// so it follows those constants. The other getters here use fixed numbers.
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(AvpTalkBurstVolume.code, AvpTalkBurstVolume.vendorId);
		if (avp == null)
			throw new MissingAvpException("Missing TalkBurstVolume AVP", AvpTalkBurstVolume.code); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add TalkBurstTime AVP. 
	@return Added TalkBurstTime AVP
	*/
	public AvpTalkBurstTime addTalkBurstTime(long value) throws ValidationException {
		AvpTalkBurstTime subAvp = new AvpTalkBurstTime(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first TalkBurstTime AVP and validate. 
	@return TalkBurstTime AVP value
	*/
	public long getTalkBurstTime() throws ValidationException {
		// The lookup uses AvpTalkBurstTime.code and vendorId (1286, 10415), so it follows those
		// constants if they change.
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(AvpTalkBurstTime.code, AvpTalkBurstTime.vendorId);
		if (avp == null)
			throw new MissingAvpException("Missing TalkBurstTime AVP", AvpTalkBurstTime.code); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add NumberOfReceivedTalkBursts AVP. 
	@return Added NumberOfReceivedTalkBursts AVP
	*/
	public AvpNumberOfReceivedTalkBursts addNumberOfReceivedTalkBursts(long value) throws ValidationException {
		AvpNumberOfReceivedTalkBursts subAvp = new AvpNumberOfReceivedTalkBursts(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first NumberOfReceivedTalkBursts AVP and validate. 
	@return NumberOfReceivedTalkBursts AVP value
	*/
	public long getNumberOfReceivedTalkBursts() throws ValidationException {
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(1282, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing NumberOfReceivedTalkBursts AVP", 1282); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add ReceivedTalkBurstVolume AVP. 
	@return Added ReceivedTalkBurstVolume AVP
	*/
	public AvpReceivedTalkBurstVolume addReceivedTalkBurstVolume(long value) throws ValidationException {
		AvpReceivedTalkBurstVolume subAvp = new AvpReceivedTalkBurstVolume(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first ReceivedTalkBurstVolume AVP and validate. 
	@return ReceivedTalkBurstVolume AVP value
	*/
	public long getReceivedTalkBurstVolume() throws ValidationException {
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(1285, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing ReceivedTalkBurstVolume AVP", 1285); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add ReceivedTalkBurstTime AVP. 
	@return Added ReceivedTalkBurstTime AVP
	*/
	public AvpReceivedTalkBurstTime addReceivedTalkBurstTime(long value) throws ValidationException {
		AvpReceivedTalkBurstTime subAvp = new AvpReceivedTalkBurstTime(this.buffer, true, value);
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first ReceivedTalkBurstTime AVP and validate. 
	@return ReceivedTalkBurstTime AVP value
	*/
	public long getReceivedTalkBurstTime() throws ValidationException {
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(1284, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing ReceivedTalkBurstTime AVP", 1284); //$NON-NLS-1$
		return avp.getUnsigned32();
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
		// This reads the same child code, 885, that AvpSupplementaryService uses for
		// NumberOfParticipants.
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) this.getAvp(885, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing NumberOfParticipants AVP", 885); //$NON-NLS-1$
		return avp.getUnsigned32();
	}
	/**
	Add PoCChangeCondition AVP. 
	@return Added PoCChangeCondition AVP
	*/
	public AvpPoCChangeCondition addPoCChangeCondition(EnumPoCChangeCondition value) throws ValidationException {
		// value must not be null, because getCode() is called on it before anything is appended.
		AvpPoCChangeCondition subAvp = new AvpPoCChangeCondition(this.buffer, true, value.getCode());
		this.addAvp(subAvp);
		return subAvp;
	}
	/**
	Find first PoCChangeCondition AVP and validate. 
	@return PoCChangeCondition AVP value
	*/
	public int getPoCChangeCondition() throws ValidationException {
		// The getter returns the raw code, which may lie outside EnumPoCChangeCondition.
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) this.getAvp(1261, 10415L);
		if (avp == null)
			throw new MissingAvpException("Missing PoCChangeCondition AVP", 1261); //$NON-NLS-1$
		return avp.getInteger32();
	}
	/**
	Find first PoCChangeCondition AVP and validate. 
	@return PoCChangeCondition AVP value
	*/
	public EnumPoCChangeCondition getEnumPoCChangeCondition() throws ValidationException {
		// A missing child throws from getPoCChangeCondition first. An unknown code throws InvalidAvpValueException with
		// 1261 instead of reaching fromCode.
		int value = getPoCChangeCondition();
		if(!EnumPoCChangeCondition.isValid(value))
			throw new InvalidAvpValueException(1261, value);
		return EnumPoCChangeCondition.fromCode(value);
	}
					 			 
	protected DiameterAvp parse(ByteBuffer byteBuffer, int offset) {
		return new AvpTalkBurstExchange(byteBuffer, offset);
	}
	@Override
	protected void validate() throws AbstractDiameterException {
		super.validate();
		validator.validate(getAvpList());
	}
	public FlagRule getMRule() { return FlagRule.Must; }
	public FlagRule getVRule() { return FlagRule.Must; }
	public FlagRule getPRule() { return FlagRule.May; }
	protected boolean isGrouped() { return false; }
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
