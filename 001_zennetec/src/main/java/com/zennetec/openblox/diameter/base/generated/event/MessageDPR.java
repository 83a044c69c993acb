/*
 * Wraps a Diameter request with command code 282, read in place from a received buffer or built
 * empty from a buffer pool and capabilities. createAnswer is the way to build the matching
 * MessageDPA, whose result-code constructor is package-private. Getters look AVPs up by code and
 * throw MissingAvpException when one is absent. The DisconnectCause methods convert between
 * EnumDisconnectCause and the raw integer stored in the AVP.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.avp.AvpDisconnectCause;
import com.zennetec.openblox.diameter.base.generated.enums.EnumDisconnectCause;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorDPR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;

public class MessageDPR extends DiameterRequest
{
    public static final int code = 282;
    public static final String name = "DPR";
    public static final Standard standard = Standard.Base;
    public static final long applicationId = 0;
    private static final DiameterCommand validator = new MessageValidatorDPR();
    
    public MessageDPR( ByteBuffer buffer, int offset, BufferPool bufferPool, CapabilitiesExchange capabilities )
    {
    	super(buffer, offset, bufferPool, capabilities);
    	// This is the same check as in MessageDPA: the base class's value is compared, because
    	// this class's getCommandCode returns the constant whatever the buffer holds.
    	if ( super.getCommandCode() != code )
    		throw new IllegalArgumentException("Must have command code " + code);
    }
    
    public MessageDPR( BufferPool bufferPool, CapabilitiesExchange capabilities )
    {
        // The literals 282 and 0 are passed here and must match code and applicationId.
        super(bufferPool, capabilities, 282, 0);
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
	    ValidationRecord errors = super.validate();
	    if ( errors != null )
	        return errors;

	    try
	    {
	        validator.validate( super.getAvpList() );
	        return null;
	    } catch ( AbstractDiameterException e )
	    {
	        return e;
	    }
 	}    
    
    public MessageDPA createAnswer( long resultCode )
        throws ValidationException
    {
        // This goes through the package-private MessageDPA constructor, so code outside this
        // package can only get a result-code answer through this method.
        return new MessageDPA( this, resultCode );
    }

    public MessageDPA createAnswer( long vendorId, long resultCode )
        throws ValidationException
    {
        // Use this overload when the outcome needs a vendor id; the answer then carries an
        // experimental result instead of a plain result code.
        return new MessageDPA( this, vendorId, resultCode );
    }

	public String getOriginHost()
        throws ValidationException
    {
        // The cast assumes the AVP found under this code was decoded as an identity type. Any
        // other type fails with ClassCastException, not MissingAvpException.
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpOriginHost.code,  0);
        if ( avp == null )
            throw new MissingAvpException( "Missing OriginHost AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpOriginHost.code );
        return avp.getOctetString();
    }

    public String getOriginRealm()
        throws ValidationException
    {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpOriginRealm.code,  0);
        if ( avp == null )
            throw new MissingAvpException( "Missing OriginRealm AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpOriginRealm.code );
        return avp.getOctetString();
    }

    public AvpDisconnectCause addDisconnectCause( EnumDisconnectCause disconnectCause )
        throws ValidationException
    {
        // The enum's numeric code is what gets stored, so getDisconnectCause returns that int and
        // getEnumDisconnectCause maps it back to the enum.
        AvpDisconnectCause avp = new AvpDisconnectCause( buffer, true, disconnectCause.getCode() );
        addAvp( avp );
        return avp;
    }

    public int getDisconnectCause()
        throws ValidationException
    {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpDisconnectCause.code,  0);
        if ( avp == null )
            throw new MissingAvpException( "Missing DisconnectCause AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpDisconnectCause.code );
        return avp.getInteger32();
    }
    
    public void changeDisconnectCause( EnumDisconnectCause disconnectCause )
        throws ValidationException
    {
        // The existing DisconnectCause AVP is removed before the new one is added, rather than a
        // second one being appended beside it.
        removeAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpDisconnectCause.code );
        addAvp( new AvpDisconnectCause(buffer, true, disconnectCause.getCode()) );
    }
    
    public EnumDisconnectCause getEnumDisconnectCause()
        throws ValidationException
    {
    	// Inside this method the local code holds the AVP's value and hides the static command
    	// code 282.
    	int code = getDisconnectCause();
    	// A value with no matching EnumDisconnectCause constant fails with
    	// InvalidAvpValueException, carrying the AVP code and the bad value, before it can reach
    	// fromCode.
    	if( !EnumDisconnectCause.isValid(code) )
            throw new InvalidAvpValueException( com.zennetec.openblox.diameter.base.generated.avp.AvpDisconnectCause.code , code );
    	return EnumDisconnectCause.fromCode(code);
    }

}
