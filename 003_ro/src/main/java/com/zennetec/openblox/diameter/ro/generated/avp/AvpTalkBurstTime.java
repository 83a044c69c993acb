package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
Unsigned32 TalkBurstTime AVP (code 1286, vendor 10415).
*/
public class AvpTalkBurstTime extends DiameterUnsigned32Avp {
	public static final String name = "TalkBurstTime"; //$NON-NLS-1$
	public static final int code = 1286;
	public static final long vendorId = 10415L;
	
	/**
	 * Wraps an AVP already encoded in b at offset. parse() uses this when decoding.
	 */
	public AvpTalkBurstTime(ByteBuffer b, int offset) {
		super(b, offset);
	}
	/**
	 * value is a long so the full Unsigned32 range up to 4294967295 can be passed. The code 1286
	 * and vendor 10415 come from the constants above.
	 */
	public AvpTalkBurstTime(ByteBuffer b, boolean isMandatory, long value) throws AbstractDiameterException {
		super(b, AvpTalkBurstTime.code, isMandatory, AvpTalkBurstTime.vendorId, value);	
	}
	/**
	Get AVP name. 
	@return AVP name
	*/
	public String getName() {return AvpTalkBurstTime.name;}
	/**
	Get AVP numeric code. 
	@return AVP code
	*/
	public int getCode() {return AvpTalkBurstTime.code;}
	/**
	Get AVP vendor id. 
	@return AVP vendor id
	*/
	public long getVendorId() {return AvpTalkBurstTime.vendorId;}
	
	protected DiameterAvp parse(ByteBuffer byteBuffer, int offset) {
		return new AvpTalkBurstTime(byteBuffer, offset);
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
