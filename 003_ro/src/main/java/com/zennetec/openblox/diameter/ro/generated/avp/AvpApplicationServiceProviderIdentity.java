package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * UTF8 string AVP with code 532 under vendor 10415. This pair is what the building constructor
 * writes, so changing either value changes every instance this class produces.
 */
public class AvpApplicationServiceProviderIdentity extends DiameterUTF8StringAvp {
	public final static String name = "ApplicationServiceProviderIdentity";
	public final static int code = 532;
	public final static long vendorId = 10415;
	
	/**
	 * Constructs new instance of AvpApplicationServiceProviderIdentity
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpApplicationServiceProviderIdentity(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpApplicationServiceProviderIdentity.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpApplicationServiceProviderIdentity(ByteBuffer buffer, boolean mBit, String value) throws AbstractDiameterException {
		super(buffer, code, mBit, vendorId, value); 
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
	
	// creates an instance of this AVP wrapping the buffer at the offset
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpApplicationServiceProviderIdentity(buffer, offset);
	}
	
	/**
	 * Unlike most AVPs in this package, the M flag rule here is MustNot. The rule is fixed for the
	 * type and does not follow the mBit passed at construction.
	 */
	public FlagRule getMRule() {
		return FlagRule.MustNot;
	}
	public FlagRule getVRule() {
		return FlagRule.Must;
	}
	public FlagRule getPRule() {
		return FlagRule.May;
	}
	/**
	 * This returns true, where most sibling types return false; keep it when copying code from
	 * them.
	 */
	protected boolean isGrouped() {
		return true;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
