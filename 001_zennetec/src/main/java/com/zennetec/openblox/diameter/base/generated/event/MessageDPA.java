/*
 * Wraps a Diameter answer with command code 282. It is either read in place from a received buffer
 * or built from a MessageDPR through that request's createAnswer. Typed getters look AVPs up by
 * their code and turn an absent AVP into a MissingAvpException. The add methods build a new AVP on
 * the message's buffer, append it and hand it back. validate runs the base-class checks first and
 * then a validator shared by every instance of the class.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpErrorMessage;
import com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorDPA;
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

public class MessageDPA extends DiameterAnswer
{
    public static final int code = 282;
    public static final String name = "DPA";
    public static final Standard standard = Standard.Base;
    public static final long applicationId = 0;
    private static final DiameterCommand validator = new MessageValidatorDPA();
    
    public MessageDPA( ByteBuffer buffer, int offset )
    {
    	super(buffer, offset);
    	// This uses the base class's command code rather than this class's getCommandCode, which
    	// returns the constant and would make the check pass for any buffer. Only the code is
    	// compared, and MessageDPR also uses 282, so a buffer holding a MessageDPR passes this
    	// check too.
    	if ( super.getCommandCode() != code )
    		throw new IllegalArgumentException("Must have command code " + code);
    }
    
    //for internal use, use createAnswer to create a MessageDPA
    MessageDPA( MessageDPR request, long resultCode )
        throws ValidationException
    {
        // The literals 282 and 0 must match code and applicationId above, since the fields are not
        // used here.
        super(request, 282, 0);
        addResultCode( resultCode );
    }

    public MessageDPA( MessageDPR request, long vendorId, long resultCode )
        throws ValidationException
    {
        super(request, 282, 0);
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
	    // Base-class problems are reported first and end the check, so the command validator only
	    // ever sees a message that passed them.
	    ValidationRecord errors = super.validate();
	    if ( errors != null )
	        return errors;

	    try
	    {
	        validator.validate( super.getAvpList() );
	        return null;
	    } catch ( AbstractDiameterException e )
	    {
	        // The caught exception is itself the ValidationRecord returned, so a null result from
	        // this method means the message passed both stages.
	        return e;
	    }
 	}

    public long getResultCode()
        throws ValidationException
    {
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
        // The false flag here differs from the true passed by the other add methods in these
        // classes. The new AVP is built on the message's buffer and returned so the caller can
        // keep a handle on it.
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
        AvpFailedAVP avp = new AvpFailedAVP( buffer, true );
        addAvp( avp );
        return avp;
    }

    public AvpFailedAVP[] getGroupedFailedAVPs()
        throws ValidationException
    {
        List list = getAvpList( com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP.code,  0);
        // An empty list is reported as missing instead of returning a zero-length array, so
        // callers must catch MissingAvpException to handle an answer without FailedAVP entries.
        if ( list.isEmpty() )
            throw new MissingAvpException( "Missing FailedAVP AVP", com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP.code );
        AvpFailedAVP[] retval  = new AvpFailedAVP[list.size()];
        int pos = 0;
        // The list is copied in its iteration order: with two FailedAVP entries the array has
        // length 2, and pos runs 0 then 1, ending equal to list.size().
        for( Iterator i = list.iterator(); i.hasNext(); )
        {
            retval[pos] = (AvpFailedAVP)i.next();
            ++pos;
        }

        return retval;
    }
}
