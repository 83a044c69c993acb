/*
 * Wraps a Diameter answer with command code 280, read in place from a received buffer or built
 * from a MessageDWR by that request's createAnswer. Getters find AVPs by code and throw
 * MissingAvpException when one is absent. The add methods build an AVP on the message's buffer,
 * append it and return it. validate chains the base-class checks with a validator shared by every
 * instance. Apart from the code and the OriginStateId pair, the class mirrors MessageDPA.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpErrorMessage;
import com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorDWA;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class MessageDWA extends DiameterAnswer
{
    public static final int code = 280;
    public static final String name = "DWA";
    public static final Standard standard = Standard.Base;
    public static final long applicationId = 0;
    private static final DiameterCommand validator = new MessageValidatorDWA();
    
    public MessageDWA( ByteBuffer buffer, int offset )
    {
    	super(buffer, offset);
    	// This reads the base class's code, because this class's getCommandCode returns 280
    	// whatever the buffer holds. Only the code is compared, and MessageDWR also uses 280, so a
    	// buffer holding a MessageDWR would pass too.
    	if ( super.getCommandCode() != code )
    		throw new IllegalArgumentException("Must have command code " + code);
    }
    
    //for internal use, use createAnswer to create a MessageDWA
    MessageDWA( MessageDWR request, long resultCode )
        throws ValidationException
    {
        // The literals 280 and 0 must match code and applicationId. Package-private access leaves
        // MessageDWR.createAnswer as the entry point from outside the package.
        super(request, 280, 0);
        addResultCode( resultCode );
    }

    public MessageDWA( MessageDWR request, long vendorId, long resultCode )
        throws ValidationException
    {
        super(request, 280, 0);
        // This constructor reports the outcome through addExperimentalResult with the vendor id,
        // rather than through addResultCode.
        addExperimentalResult( vendorId, resultCode );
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
	    // A base-class problem is returned at once, so the command validator only sees messages
	    // that passed those checks.
	    ValidationRecord errors = super.validate();
	    if ( errors != null )
	        return errors;

	    try
	    {
	        validator.validate( super.getAvpList() );
	        return null;
	    } catch ( AbstractDiameterException e )
	    {
	        // The exception is itself the returned ValidationRecord, so null means both stages
	        // passed.
	        return e;
	    }
 	}
 	    
    public long getResultCode()
        throws ValidationException
    {
        // The cast assumes this AVP was decoded as an unsigned 32-bit type. A different type
        // throws ClassCastException rather than MissingAvpException.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpResultCode.code,  0);
        if ( avp == null )
            throw new MissingAvpException( "Missing ResultCode AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpResultCode.code );
        return avp.getUnsigned32();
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
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpOriginRealm.code,  0);
        if ( avp == null )
            throw new MissingAvpException( "Missing OriginRealm AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpOriginRealm.code );
        return avp.getOctetString();
    }

    public AvpErrorMessage addErrorMessage( String errorMessage )
        throws ValidationException
    {
        // This passes false where the other add methods pass true. The AVP is returned so the
        // caller can keep a handle on it.
        AvpErrorMessage avp = new AvpErrorMessage( buffer, false, errorMessage );
        addAvp( avp );
        return avp;
    }

    public String getErrorMessage()
        throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp( com.zennetec.openblox.diameter.base.generated.avp.AvpErrorMessage.code,  0);
        if ( avp == null )
            throw new MissingAvpException( "Missing ErrorMessage AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpErrorMessage.code );
        return avp.getUTF8String();
    }

    public AvpFailedAVP addGroupedFailedAVP()
        throws ValidationException
    {
        // The AVP is created with no content and returned, so the caller can fill it in after it
        // has been appended.
        AvpFailedAVP avp = new AvpFailedAVP( buffer, true );
        addAvp( avp );
        return avp;
    }

    public AvpFailedAVP[] getGroupedFailedAVPs()
        throws ValidationException
    {
        List list = getAvpList( com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP.code,  0);
        // Having no entries counts as missing, so this method never returns an empty array.
        if ( list.isEmpty() )
            throw new MissingAvpException( "Missing FailedAVP AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP.code );
        AvpFailedAVP[] retval  = new AvpFailedAVP[list.size()];
        int pos = 0;
        // Entries are copied in list order: for three FailedAVP entries the array has length 3 and
        // pos ends at 3.
        for( Iterator i = list.iterator(); i.hasNext(); )
        {
            retval[pos] = (AvpFailedAVP)i.next();
            ++pos;
        }

        return retval;
    }

    public AvpOriginStateId addOriginStateId( long originStateId )
        throws ValidationException
    {
        // getOriginStateId reads the value back as a long through getUnsigned32.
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
