/*
 * Wraps a Diameter request with command code 280, read in place from a received buffer or built
 * empty from a buffer pool and capabilities. Getters fetch AVPs by code and throw
 * MissingAvpException when one is absent. addOriginStateId appends a new AVP on the message's
 * buffer, and createAnswer builds the matching MessageDWA. validate runs the base-class checks
 * before the shared validator.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorDWR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;

public class MessageDWR extends DiameterRequest
{
    public static final int code = 280;
    public static final String name = "DWR";
    public static final Standard standard = Standard.Base;
    public static final long applicationId = 0;
    private static final DiameterCommand validator = new MessageValidatorDWR();
    
	public MessageDWR( ByteBuffer buffer, int offset, BufferPool bufferPool, CapabilitiesExchange capabilities )
    {
    	super(buffer, offset, bufferPool, capabilities);
    	// This compares the base class's code, because this class's getCommandCode returns 280
    	// whatever the buffer contains. A MessageDWA buffer carries the same code and would also
    	// pass.
    	if ( super.getCommandCode() != code )
    		throw new IllegalArgumentException("Must have command code " + code);
    }
	
    public MessageDWR( BufferPool bufferPool, CapabilitiesExchange capabilities )
    {
        // The literals 280 and 0 must match code and applicationId.
        super(bufferPool, capabilities, 280, 0);
    }

    public int getCommandCode()
    {
        return code;
    }

    public long getApplicationId()
    {
        return applicationId;
    }

    public String getName()
    {
        return name;
    }

    public Standard getStandard()
    {
        return standard;
    }
    
	public ValidationRecord validate()
 	{
	    // The base-class record wins, and the command validator runs only when the base checks
	    // found nothing.
	    ValidationRecord errors = super.validate();
	    if ( errors != null )
	        return errors;

	    try
	    {
	        validator.validate( super.getAvpList() );
	        return null;
	    } catch ( AbstractDiameterException e )
	    {
	        // The exception doubles as the ValidationRecord, so null means the request passed.
	        return e;
	    }
 	}
    
    public MessageDWA createAnswer( long resultCode )
        throws ValidationException
    {
        // This goes through MessageDWA's package-private constructor, which adds the result code
        // right after building the answer from this request.
        return new MessageDWA( this, resultCode );
    }

    public MessageDWA createAnswer( long vendorId, long resultCode )
        throws ValidationException
    {
        // This overload is for outcomes tied to a vendor id; the answer carries an experimental
        // result instead of a result code.
        return new MessageDWA( this, vendorId, resultCode );
    }
    
    public String getOriginHost()
        throws ValidationException
    {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpOriginHost.code,  0);
        if ( avp == null )
            throw new MissingAvpException( "Missing OriginHost AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpOriginHost.code );
        return avp.getOctetString();
    }

    public String getOriginRealm()
        throws ValidationException
    {
        // This throws MissingAvpException rather than returning null, so callers that treat
        // OriginRealm as optional must catch it.
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpOriginRealm.code,  0);
        if ( avp == null )
            throw new MissingAvpException( "Missing OriginRealm AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpOriginRealm.code );
        return avp.getOctetString();
    }

    public AvpOriginStateId addOriginStateId( long originStateId )
        throws ValidationException
    {
        // The AVP is returned after being appended, so the caller can keep a handle on it.
        AvpOriginStateId avp = new AvpOriginStateId( buffer, true, originStateId );
        addAvp( avp );
        return avp;
    }

    public long getOriginStateId()
        throws ValidationException
    {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId.code,  0);
        if ( avp == null )
            throw new MissingAvpException( "Missing OriginStateId AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId.code );
        return avp.getUnsigned32();
    }

}
