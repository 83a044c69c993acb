package com.zennetec.openblox.diameter.rf.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterURIAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.base.generated.avp.AvpErrorMessage;
import com.zennetec.openblox.diameter.base.generated.avp.AvpErrorReportingHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectHostUsage;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectMaxCacheTime;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.base.generated.enums.EnumRedirectHostUsage;
import com.zennetec.openblox.diameter.rf.generated.validator.MessageValidatorASA;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Abort-Session-Answer
 */
public class MessageASA extends DiameterAnswer {

    public final static int code = 274;
    public final static String name = "ASA";

    public final static Standard standard = Standard.Rf;

    /**
     * The value is the same as in MessageASR, and both answer constructors pass it to the base
     * class.
     */
    public final static long applicationId = 3L;

    /**
     * This is static, so every MessageASA is validated through this one shared instance.
     */
    private final static DiameterCommand validator = new MessageValidatorASA();

    /** New instance from an encoded buffer.
     * @param buffer buffer of the message
     * @param offset offset of the message in the buffer
     */
    public MessageASA ( ByteBuffer buffer, final int offset ) {
        super (buffer, offset);
        // Parsing happens in super first and only then is the header code checked, so a buffer
        // with another command code is rejected. MessageASR also uses code 274, so this check
        // cannot tell an answer from a request.
        if ( super.getCommandCode () != code ) {
            throw new IllegalArgumentException ("Must have command code " + code);
        }
    }

    /** New instance for Answer creation.
     * @param request request message.
     * @param resultCode value of result-code AVP in this result
     */
    MessageASA ( final MessageASR request, final long resultCode ) throws ValidationException {
        // This constructor is package-private, so code outside the package reaches it through
        // MessageASR.createAnswer(long).
        super (request, code, applicationId);
        addResultCode (resultCode);
    }

    /** New instance for answer creation.
     * @param request request message.
     * @param vendorId value of the Vendor-Id AVP in the Experimental-Result
     * @param experimentalResultCode value of the Experimental-Result-Code AVP
     */
    public MessageASA ( final MessageASR request, final long vendorId, final long experimentalResultCode ) throws ValidationException {
        // This is the public form that takes an Experimental-Result. Like the other constructor,
        // it builds the answer from the given request.
        super (request, code, applicationId);
        addExperimentalResult (vendorId, experimentalResultCode);
    }

    /**
     * This returns the constant instead of reading the header. For decoded messages the
     * constructor has already checked that the two agree.
     */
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
     * Validates message.
     * @return the validation failure, or null if the message is valid
     * @see MessageValidatorASA
     */
    @Override
    public ValidationRecord validate () {
        // The base checks run first, and their failure is returned as is. The AVP-list validator
        // therefore only sees messages that pass them.
        ValidationRecord base = super.validate ();
        if ( base != null ) {
            return base;
        }
        try {
            validator.validate (getAvpList ());
        } catch ( com.zennetec.openblox.diameter.exceptions.AbstractDiameterException exception ) {
            // The caught failure is itself the returned record. A null result means both stages
            // passed.
            return exception;
        }
        return null;
    }




    // session-id 


    /** Finds Session Id AVP (UTF8String) 
     * @return value of this AVP 
     */
    public String getSessionId ()throws ValidationException {
        // Every getter in this class throws when its AVP is absent instead of returning null,
        // optional AVPs included. Callers probing for an optional AVP must handle the exception.
        // Vendor id 0 selects the IETF-defined AVP code.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp (263, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing SessionId AVP", 263);
        }
        return avp.getUTF8String ();
        
    }
    
    // result-code 


    /** Finds Result Code AVP (Unsigned 32) 
     * @return value of this AVP 
     */
    public long getResultCode ()throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp (268, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing ResultCode AVP", 268);
        }
        // An Unsigned32 comes back as a long because its values reach 4294967295, which does not
        // fit in a Java int.
        return avp.getUnsigned32 ();
        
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
    
    // user-name 

    /** Adds User Name AVP (UTF8String)
     * @param value Value of AVP
     * @return AVP added to message
     */
    public AvpUserName addUserName ( final String value )throws ValidationException {
        // This appends without looking for an existing User-Name, so two calls put two User-Name
        // AVPs in the message.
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
    
    // error-message 

    /** Adds Error Message AVP (UTF8String)
     * @param value Value of AVP
     * @return AVP added to message
     */
    public AvpErrorMessage addErrorMessage ( final String value )throws ValidationException {
        // This is built with false where most add methods here pass true. Keep that argument as it
        // is when copying this pattern.
        AvpErrorMessage avp = new AvpErrorMessage (buffer, false, value);
        addAvp (avp);
        return avp;
    }

    /** Finds Error Message AVP (UTF8String) 
     * @return value of this AVP 
     */
    public String getErrorMessage ()throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp (281, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing ErrorMessage AVP", 281);
        }
        return avp.getUTF8String ();
        
    }
    
    // error-reporting-host 

    /** Adds Error Reporting Host AVP (DiameterIdentity)
     * @param value Value of AVP
     * @return AVP added to message
     */
    public AvpErrorReportingHost addErrorReportingHost ( final String value )throws ValidationException {
        // This also passes false, like Error-Message.
        AvpErrorReportingHost avp = new AvpErrorReportingHost (buffer, false, value);
        addAvp (avp);
        return avp;
    }

    /** Finds Error Reporting Host AVP (DiameterIdentity) 
     * @return value of this AVP 
     */
    public String getErrorReportingHost ()throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp (294, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing ErrorReportingHost AVP", 294);
        }
        return avp.getOctetString ();
        
    }
    
    // failed-avp 
    /** Adds Failed AVP AVP 
     * @return AVP added to message
     */
    public AvpFailedAVP addGroupedFailedAVP (  )throws ValidationException  {
        // The grouped AVP is added while empty. The same instance that was added is returned for
        // the caller to fill.
        AvpFailedAVP grouped = new AvpFailedAVP (buffer, true);
        addAvp (grouped);
        return grouped;
    }

    public AvpFailedAVP [] getGroupedFailedAVPs ()throws ValidationException  {
        List<DiameterAvp> avps = getAvpList (279, 0L);
        // An empty list throws, so a successful call never returns an empty array.
        if ( avps.isEmpty () ) {
            throw new MissingAvpException ("Missing FailedAVP AVP", 279);
        }
        AvpFailedAVP [] result = new AvpFailedAVP [avps.size ()];
        int i=0;
        for ( DiameterAvp avp : avps ) {
            // The elements keep the list's order. An AVP 279 that is not an AvpFailedAVP makes
            // this cast throw ClassCastException.
            result [i++] = (AvpFailedAVP)avp;
        }
        return result;
    } 
  
    // redirect-host 

    /** Adds Redirect Host AVP (DiameterURI)
     * @param uri Value of AVP
     * @return AVP added to message
     */
    public AvpRedirectHost addRedirectHost ( final URI uri )throws ValidationException {
        AvpRedirectHost avp = new AvpRedirectHost (buffer, true, uri);
        addAvp (avp);
        return avp;
    }

    /** Finds Redirect Host AVP (DiameterURI) 
     * @return value of this AVP 
     */
    public URI [] getRedirectHosts ()throws ValidationException {
        List<DiameterAvp> avps = getAvpList (292, 0L);
        if ( avps.isEmpty () ) {
            // Absence throws, as with the single-valued getters. A message without Redirect-Host
            // is not reported as an empty array.
            throw new MissingAvpException ("Missing RedirectHost AVP", 292);
        }
        URI [] result = new URI [avps.size()];
        int i=0;
        for ( DiameterAvp avp : avps ) {
            // Each entry is read as a DiameterURI, one per AVP, in list order.
            result [i++] = ((DiameterURIAvp)avp).getDiameterURI ();
        }
        return result;
    }
    
    // redirect-host-usage 

    /** Adds Redirect Host Usage AVP (Enumerated)
     * @param enumValue Value of AVP
     * @return AVP added to message
     */
    public AvpRedirectHostUsage addRedirectHostUsage ( final EnumRedirectHostUsage enumValue )throws ValidationException {
        // A null enumValue throws NullPointerException here, before anything is added to the
        // message.
        AvpRedirectHostUsage avp = new AvpRedirectHostUsage (buffer, true, enumValue.getCode ());
        addAvp (avp);
        return avp;
    }

    /** Finds Redirect Host Usage AVP (Enumerated) 
     * @return value of this AVP 
     */
    public int getRedirectHostUsage ()throws ValidationException {
        // This returns the raw value, including codes EnumRedirectHostUsage does not define. Use
        // getEnumRedirectHostUsage for a checked value.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp (261, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing RedirectHostUsage AVP", 261);
        }
        return avp.getInteger32 ();
        
    }
    

    public EnumRedirectHostUsage getEnumRedirectHostUsage ()throws ValidationException {
        int value = getRedirectHostUsage ();
        // Unknown codes are rejected here instead of being mapped, so fromCode only receives
        // values that isValid accepts.
        if ( ! EnumRedirectHostUsage.isValid (value) ) {
            throw new InvalidAvpValueException (261, value);
        }
        return EnumRedirectHostUsage.fromCode (value);
    }
    
    // redirect-max-cache-time 

    /** Adds Redirect Max Cache Time AVP (Unsigned 32)
     * @param value Value of AVP
     * @return AVP added to message
     */
    public AvpRedirectMaxCacheTime addRedirectMaxCacheTime ( final long value )throws ValidationException {
        AvpRedirectMaxCacheTime avp = new AvpRedirectMaxCacheTime (buffer, true, value);
        addAvp (avp);
        return avp;
    }

    /** Finds Redirect Max Cache Time AVP (Unsigned 32) 
     * @return value of this AVP 
     */
    public long getRedirectMaxCacheTime ()throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp (262, 0L);
        if ( avp == null ) {
            throw new MissingAvpException ("Missing RedirectMaxCacheTime AVP", 262);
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
        List<DiameterAvp> avps = getAvpList (284, 0L);
        // This follows the same rule as the other multi-valued getters: absence throws, otherwise
        // one element per AVP in list order.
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
  

}
