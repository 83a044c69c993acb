package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
OctetString TMGI AVP (code 900, vendor 10415).
*/
public class AvpTMGI extends DiameterOctetStringAvp {
	public static final String name = "TMGI"; //$NON-NLS-1$
	public static final int code = 900;
	public static final long vendorId = 10415L;
	
	/**
	 * Wraps a TMGI already encoded in b at offset. parse() uses this when decoding.
	 */
	public AvpTMGI(ByteBuffer b, int offset) {
		super(b, offset);
	}
	/**
	 * The String and byte[] forms build the same AVP, code 900 and vendor 10415. Only the type of
	 * the value differs.
	 */
	public AvpTMGI(ByteBuffer b, boolean isMandatory, String value) throws AbstractDiameterException {
		super(b, AvpTMGI.code, isMandatory, AvpTMGI.vendorId, value);	
	}
	public AvpTMGI(ByteBuffer b, boolean isMandatory, byte[] value) throws AbstractDiameterException {
		super(b, AvpTMGI.code, isMandatory, AvpTMGI.vendorId, value);	
	}
	/**
	Get AVP name. 
	@return AVP name
	*/
	public String getName() {return AvpTMGI.name;}
	/**
	Get AVP numeric code. 
	@return AVP code
	*/
	public int getCode() {return AvpTMGI.code;}
	/**
	Get AVP vendor id. 
	@return AVP vendor id
	*/
	public long getVendorId() {return AvpTMGI.vendorId;}
	
	protected DiameterAvp parse(ByteBuffer byteBuffer, int offset) {
		return new AvpTMGI(byteBuffer, offset);
	}
	
	/**
	 * V is Must, which goes with the non-zero vendor id 10415.
	 */
	public FlagRule getMRule() { return FlagRule.Must; }
	public FlagRule getVRule() { return FlagRule.Must; }
	public FlagRule getPRule() { return FlagRule.May; }
	protected boolean isGrouped() { return true; }
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
	
}
