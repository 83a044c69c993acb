package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;

import java.nio.ByteBuffer;

/**
 * Base for vendor-specific Unsigned64 AVPs. Concrete subclasses supply the code, vendor ID and
 * name through the DiameterVSAvp methods.
 */
public abstract class DiameterUnsigned64VSAvp extends DiameterUnsigned64Avp implements DiameterVSAvp {

	protected DiameterUnsigned64VSAvp() {}

	/**
	 * Creates a new instance of this AVP type; called each time an AVP of this type is parsed.
	 * @return A new instance of the AVP.
	 */
	abstract protected DiameterAvp createAvp();
	
	@Override
	public  int getCode(){
		return getAvpCode();
	}

	@Override
	public long getVendorId(){
		return getAvpVendorId();
	}

	@Override
	public String getName(){
		return getAvpName();
	}

	/**
	 * Creates a new AVP of this type and attaches it to the given buffer at the given offset.
	 * @see com.zennetec.openblox.diameter.coding.DiameterAvp#parse(java.nio.ByteBuffer,int)
	 */
	@Override
	protected final DiameterAvp parse(ByteBuffer buffer, int offset) {
		// A fresh instance is made for every parse, so each parsed AVP gets its own buffer and
		// offset.
		DiameterAvp ret = createAvp();
		MessageHelper.attachBuffer(ret, buffer, offset);
		return ret;
	}
}
