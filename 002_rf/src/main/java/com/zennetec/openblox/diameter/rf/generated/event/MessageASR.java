package com.zennetec.openblox.diameter.rf.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.rf.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.rf.generated.validator.MessageValidatorASR;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Abort-Session-Request
 */
public class MessageASR extends DiameterRequest {

    /**
     * MessageASA uses the same code. The decoding constructors of both classes only check this
     * code, so they do not separate request from answer.
     */
    public final static int code = 274;
    public final static String name = "ASR";

    public final static Standard standard = Standard.Rf;

    /**
     * This must match MessageASA.applicationId, since answers created by createAnswer carry that
     * constant.
     */
    public final static long applicationId = 3L;

    /**
     * This is static, so one instance validates every MessageASR.
     */
    private final static DiameterCommand validator = new MessageValidatorASR();

    /** New instance from an encoded buffer.
     * @param buffer buffer of the message
     * @param offset offset of the message in the buffer
     * @param bufferPool pool of additional buffers
     * @param provider provider of this Message
     */
    public MessageASR ( ByteBuffer buffer, final int offset, final BufferPool bufferPool,
                        final CapabilitiesExchange provider )
    {
        super (buffer, offset, bufferPool, provider);
        // The header is decoded by super before the code is compared. A mismatch throws
        // IllegalArgumentException instead of producing a mistyped message.
        if ( super.getCommandCode () != code ) {
            throw new IllegalArgumentException ("Must have command code " + code);
        }
    }

    /** New instance for client use.
     * @param bufferPool pool of additional buffers
     * @param provider provider of this Message
     */
    public MessageASR ( final BufferPool bufferPool, final CapabilitiesExchange provider )
    {
        // The command code and application id are taken from the constants, so a client-built
        // request always has code 274 and application id 3.
        super (bufferPool, provider, code, applicationId);
    }


    @Override
    public int getCommandCode () {
        return code;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public String getName () {
        return name;
    }

    public Standard getStandard () {
        return standard;
    }

    /**
     * Validates message
     * @return the validation failure, or null if the message is valid
     * @see MessageValidatorASR
     */
    @Override
    public ValidationRecord validate () {
        // Base checks come first, and their failure short-circuits the AVP-list validator.
        ValidationRecord base = super.validate ();
        if ( base != null ) {
            return base;
        }
        try {
            validator.validate (getAvpList ());
        } catch ( com.zennetec.openblox.diameter.exceptions.AbstractDiameterException exception ) {
            // The caught failure is returned as the record, and null means both stages passed.
            return exception;
        }
        return null;
    }

    /**
     * This builds the answer with the given Result-Code value. Because that MessageASA constructor
     * is package-private, this is how outside code creates a plain answer.
     */
    public MessageASA createAnswer(long resultCode) throws ValidationException
    {
        return new MessageASA (this, resultCode);
    }

    /**
     * This variant sets an Experimental-Result and delegates to the public MessageASA constructor.
     */
    public MessageASA createAnswer (long vendorId, long experimentalResultCode) throws ValidationException
    {
        return new MessageASA (this, vendorId, experimentalResultCode);
    }    



    // session-id 


    /** Finds Session Id AVP (UTF8String) 
     * @return value of this AVP 
     */
    public String getSessionId ()throws ValidationException {
        // As in MessageASA, every getter here throws when its AVP is absent instead of returning
        // null. Vendor id 0 selects the IETF-defined code.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp (263, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing SessionId AVP", 263);
        }
        return avp.getUTF8String ();
        
    }
    
    // origin-host 


    /** Finds Origin Host AVP (DiameterIdentity) 
     * @return value of this AVP 
     */
    public String getOriginHost ()throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp (264, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing OriginHost AVP", 264);
        }
        return avp.getOctetString ();
        
    }
    
    // origin-realm 


    /** Finds Origin Realm AVP (DiameterIdentity) 
     * @return value of this AVP 
     */
    public String getOriginRealm ()throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp (296, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing OriginRealm AVP", 296);
        }
        return avp.getOctetString ();
        
    }
    
    // destination-realm 


    /** Finds Destination Realm AVP (DiameterIdentity) 
     * @return value of this AVP 
     */
    public String getDestinationRealm ()throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp (283, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing DestinationRealm AVP", 283);
        }
        return avp.getOctetString ();
        
    }
    
    // destination-host 


    /** Finds Destination Host AVP (DiameterIdentity) 
     * @return value of this AVP 
     */
    public String getDestinationHost ()throws ValidationException {
        // Destination-Host is read the same way, so a request without it throws here.
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp (293, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing DestinationHost AVP", 293);
        }
        return avp.getOctetString ();
        
    }
    
    // auth-application-id 

    /** Adds Auth Application Id AVP (Unsigned 32)
     * @param value Value of AVP
     * @return AVP added to message
     */
    public AvpAuthApplicationId addAuthApplicationId ( final long value )throws ValidationException {
        // The value is added as given. Nothing here checks that it equals applicationId.
        AvpAuthApplicationId avp = new AvpAuthApplicationId (buffer, true, value);
        addAvp (avp);
        return avp;
    }

    /** Finds Auth Application Id AVP (Unsigned 32) 
     * @return value of this AVP 
     */
    public long getAuthApplicationId ()throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp (258, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing AuthApplicationId AVP", 258);
        }
        // This is returned as a long so that Unsigned32 values up to 4294967295 keep their sign.
        return avp.getUnsigned32 ();
        
    }
    
    // user-name 

    /** Adds User Name AVP (UTF8String)
     * @param value Value of AVP
     * @return AVP added to message
     */
    public AvpUserName addUserName ( final String value )throws ValidationException {
        // This appends without checking for an existing User-Name, so repeated calls add
        // duplicates.
        AvpUserName avp = new AvpUserName (buffer, true, value);
        addAvp (avp);
        return avp;
    }

    /** Finds User Name AVP (UTF8String) 
     * @return value of this AVP 
     */
    public String getUserName ()throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp (1, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing UserName AVP", 1);
        }
        return avp.getUTF8String ();
        
    }
    
    // origin-state-id 

    /** Adds Origin State Id AVP (Unsigned 32)
     * @param originStateId Value of AVP
     * @return AVP added to message
     */
    public AvpOriginStateId addOriginStateId ( final long originStateId )throws ValidationException {
        AvpOriginStateId avp = new AvpOriginStateId (buffer, true, originStateId);
        addAvp (avp);
        return avp;
    }

    /** Finds Origin State Id AVP (Unsigned 32) 
     * @return value of this AVP 
     */
    public long getOriginStateId ()throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp (278, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing OriginStateId AVP", 278);
        }
        return avp.getUnsigned32 ();
        
    }
    
    // proxy-info 
    /** Adds Proxy Info AVP 
     * @return AVP added to message
     */
    public AvpProxyInfo addGroupedProxyInfo (  )throws ValidationException  {
        AvpProxyInfo grouped = new AvpProxyInfo (buffer, true);
        addAvp (grouped);
        return grouped;
    }

    public AvpProxyInfo [] getGroupedProxyInfos ()throws ValidationException  {
        // An empty list throws, so a successful call never returns an empty array.
        List<DiameterAvp> avps = getAvpList (284, 0L);
        if ( avps.isEmpty () ) {
            throw new MissingAvpException ("Missing ProxyInfo AVP", 284);
        }
        AvpProxyInfo [] result = new AvpProxyInfo [avps.size ()];
        int i=0;
        for ( DiameterAvp avp : avps ) {
            result [i++] = (AvpProxyInfo)avp;
        }
        return result;
    } 
  
    // route-record 

    /** Adds Route Record AVP (DiameterIdentity)
     * @param value Value of AVP
     * @return AVP added to message
     */
    public AvpRouteRecord addRouteRecord ( final String value )throws ValidationException {
        // Each call appends another Route-Record, and earlier ones are kept.
        AvpRouteRecord avp = new AvpRouteRecord (buffer, true, value);
        addAvp (avp);
        return avp;
    }

    /** Finds Route Record AVP (DiameterIdentity) 
     * @return value of this AVP 
     */
    public String [] getRouteRecords ()throws ValidationException {
        List<DiameterAvp> avps = getAvpList (282, 0L);
        if ( avps.isEmpty () ) {
            throw new MissingAvpException ("Missing RouteRecord AVP", 282);
        }
        String [] result = new String [avps.size()];
        int i=0;
        for ( DiameterAvp avp : avps ) {
            // The array follows the list order, one identity per Route-Record AVP.
            result [i++] = ((DiameterIdentityAvp)avp).getOctetString ();
        }
        return result;
    }
    

}
