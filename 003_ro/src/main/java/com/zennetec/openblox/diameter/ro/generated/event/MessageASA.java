/*
 * Wraps a Diameter Abort-Session-Answer (command code 274, application id 4) for Ro, either parsed
 * from a buffer or built as the reply to a MessageASR. The two request-based constructors differ
 * only in the outcome AVP they add once the base constructor has run: a Result-Code or a
 * vendor-specific Experimental-Result. Getters look AVPs up by code with vendor 0 and throw
 * MissingAvpException when one is absent. Repeatable AVPs such as Failed-AVP, Redirect-Host and
 * Proxy-Info come back as arrays of every match. validate chains the base checks before the shared
 * MessageValidatorASA.
 */
package com.zennetec.openblox.diameter.ro.generated.event;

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
import com.zennetec.openblox.diameter.ro.generated.avp.AvpErrorMessage;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpErrorReportingHost;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpFailedAVP;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRedirectHost;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRedirectHostUsage;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRedirectMaxCacheTime;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumRedirectHostUsage;
import com.zennetec.openblox.diameter.ro.generated.validator.MessageValidatorASA;

import java.nio.ByteBuffer;
import java.util.List;

public class MessageASA extends DiameterAnswer
{

    /**
     * Returned by the getters below and passed to the base constructor when an answer is built
     * from a request.
     */
    public static final int code = 274;
    public static final String name = "ASA";
    public static final Standard standard = Standard.Ro;
    public static final long applicationId = 4L;

    public MessageASA(ByteBuffer buffer, int offset) 
    {
        super(buffer, offset);

        // The base class has already parsed the header, and super.getCommandCode() reads it from
        // there. The override returns the constant 274 and so could not detect a wrong command.
        if(super.getCommandCode() != 274) throw new IllegalArgumentException("Must have command code 274");
    }

    /**
     * This constructor is package-private, so only code in this package can use it. It adds the
     * given Result-Code after the base constructor has taken the request's data.
     */
    MessageASA(MessageASR request, long defaultResultCode) throws ValidationException
    {
        super(request, code, applicationId);
        addResultCode(defaultResultCode);
    }

    /**
     * Creates a new ASA answering the given MessageASR.
     * 
     * @param request the request to create this answer from
     * @param vendorId Vendor-Id of the Experimental-Result
     * @param experimentalResultCode Experimental-Result-Code of the answer
     * @throws ValidationException
     */
    public MessageASA(MessageASR request, long vendorId, long experimentalResultCode) throws ValidationException
    {
        super(request, code, applicationId);
        // This constructor adds only an Experimental-Result (vendor id plus code) and no
        // Result-Code, so getResultCode throws on such an answer unless one is present by other
        // means.
        addExperimentalResult(vendorId, experimentalResultCode);
    }
    
    @Override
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

    /**
     * One static validator is shared by all ASA instances; validate passes it just the AVP list.
     */
    private static final DiameterCommand validator = new MessageValidatorASA();

    @Override
    public ValidationRecord validate()
    {
        // A problem found by the base checks is returned at once, and the ASA-specific rules are
        // then skipped.
        ValidationRecord superRecord = super.validate();
        if(superRecord != null) return superRecord;

        try
        {
            validator.validate(getAvpList());
        }
        catch(com.zennetec.openblox.diameter.exceptions.AbstractDiameterException e)
        {
            // The caught diameter exception serves directly as the ValidationRecord; null means
            // both stages passed.
            return e;
        }

        return null;
    }

    public String getSessionId() throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(263, 0L);
        if(avp == null) throw new MissingAvpException("Missing SessionId AVP", 263);

        return avp.getUTF8String();
    }

    public long getResultCode() throws ValidationException
    {
        // Result-Code is AVP 268. A missing AVP raises MissingAvpException, and an AVP of another
        // class under that code fails the cast with ClassCastException.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(268, 0L);
        if(avp == null) throw new MissingAvpException("Missing ResultCode AVP", 268);

        return avp.getUnsigned32();
    }

    public String getOriginHost() throws ValidationException
    {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(264, 0L);
        if(avp == null) throw new MissingAvpException("Missing OriginHost AVP", 264);

        return avp.getOctetString();
    }

    public String getOriginRealm() throws ValidationException
    {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(296, 0L);
        if(avp == null) throw new MissingAvpException("Missing OriginRealm AVP", 296);

        return avp.getOctetString();
    }

    public AvpUserName addUserName(String newUserName) throws ValidationException
    {
        AvpUserName avp = new AvpUserName(buffer, true, newUserName);
        addAvp(avp);

        return avp;
    }

    public String getUserName() throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(1, 0L);
        if(avp == null) throw new MissingAvpException("Missing UserName AVP", 1);

        return avp.getUTF8String();
    }

    public AvpOriginStateId addOriginStateId(long newOriginStateId) throws ValidationException
    {
        AvpOriginStateId avp = new AvpOriginStateId(buffer, true, newOriginStateId);
        addAvp(avp);

        return avp;
    }

    public long getOriginStateId() throws ValidationException
    {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(278, 0L);
        if(avp == null) throw new MissingAvpException("Missing OriginStateId AVP", 278);

        return avp.getUnsigned32();
    }

    public AvpErrorMessage addErrorMessage(String newErrorMessage, boolean mandatory) throws ValidationException
    {
        // This is the only adder here whose flag argument comes from the caller; the other adders
        // fix it at true, except Error-Reporting-Host.
        AvpErrorMessage avp = new AvpErrorMessage(buffer, mandatory, newErrorMessage);
        addAvp(avp);

        return avp;
    }

    public String getErrorMessage() throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(281, 0L);
        if(avp == null) throw new MissingAvpException("Missing ErrorMessage AVP", 281);

        return avp.getUTF8String();
    }

    public AvpErrorReportingHost addErrorReportingHost(String newErrorReportingHost) throws ValidationException
    {
        // Passes false in the flag position that addErrorMessage fills from its mandatory
        // parameter.
        AvpErrorReportingHost avp = new AvpErrorReportingHost(buffer, false, newErrorReportingHost);
        addAvp(avp);

        return avp;
    }

    public String getErrorReportingHost() throws ValidationException
    {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(294, 0L);
        if(avp == null) throw new MissingAvpException("Missing ErrorReportingHost AVP", 294);

        return avp.getOctetString();
    }

    public AvpFailedAVP addGroupedFailedAVP() throws ValidationException
    {
        // Failed-AVP is grouped and created empty; the AVPs it reports are added through the
        // returned object.
        AvpFailedAVP avp = new AvpFailedAVP(buffer, true);
        addAvp(avp);

        return avp;
    }

    public AvpFailedAVP[] getGroupedFailedAVPs() throws ValidationException
    {
        // Gathers all Failed-AVP entries (code 279) in list order. If there are none, it throws
        // instead of returning an empty array.
        List<DiameterAvp> foundAvps = getAvpList(279, 0L);
        if(foundAvps.isEmpty()) throw new MissingAvpException("Missing FailedAVP AVP", 279);

        AvpFailedAVP[] result = new AvpFailedAVP[foundAvps.size()];
        int i = 0;
        for(DiameterAvp p : foundAvps)
        {
            result[i++] = (AvpFailedAVP)p;
        }

        return result;
    }

    public AvpRedirectHost addRedirectHost(URI newURI) throws ValidationException
    {
        AvpRedirectHost avp = new AvpRedirectHost(buffer, true, newURI);
        addAvp(avp);

        return avp;
    }

    public URI[] getRedirectHosts() throws ValidationException
    {
        // Each Redirect-Host is read as a URI AVP through getDiameterURI. Three Redirect-Host AVPs
        // give an array of three URIs, and none at all throws MissingAvpException.
        List<DiameterAvp> foundAvps = getAvpList(292, 0L);
        if(foundAvps.isEmpty()) throw new MissingAvpException("Missing RedirectHost AVP", 292);

        URI[] result = new URI[foundAvps.size()];
        int i = 0;
        for(DiameterAvp p : foundAvps)
        {
            result[i++] = ((DiameterURIAvp)p).getDiameterURI();
        }

        return result;
    }

    public AvpRedirectHostUsage addRedirectHostUsage(EnumRedirectHostUsage typeToAdd) throws ValidationException
    {
        // Stores the enum's numeric code, so later reads see the raw integer through
        // getRedirectHostUsage.
        AvpRedirectHostUsage avp = new AvpRedirectHostUsage(buffer, true, typeToAdd.getCode());
        addAvp(avp);

        return avp;
    }

    public int getRedirectHostUsage() throws ValidationException
    {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(261, 0L);
        if(avp == null) throw new MissingAvpException("Missing RedirectHostUsage AVP", 261);

        return avp.getInteger32();
    }

    public EnumRedirectHostUsage getEnumRedirectHostUsage() throws ValidationException
    {
        // isValid is checked before fromCode, so an unlisted raw value raises
        // InvalidAvpValueException(261, value) instead of reaching the enum lookup.
        int code = getRedirectHostUsage();
        if(!EnumRedirectHostUsage.isValid(code))
        {
            //error - invalid
            throw new InvalidAvpValueException(261, code);
        }

        return EnumRedirectHostUsage.fromCode(code);
    }

    public AvpRedirectMaxCacheTime addRedirectMaxCacheTime(long newRedirectMaxCacheTime) throws ValidationException
    {
        AvpRedirectMaxCacheTime avp = new AvpRedirectMaxCacheTime(buffer, true, newRedirectMaxCacheTime);
        addAvp(avp);

        return avp;
    }

    public long getRedirectMaxCacheTime() throws ValidationException
    {
        // Redirect-Max-Cache-Time is read as Unsigned32 and returned as long.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(262, 0L);
        if(avp == null) throw new MissingAvpException("Missing RedirectMaxCacheTime AVP", 262);

        return avp.getUnsigned32();
    }

    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException
    {
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        addAvp(avp);

        return avp;
    }

    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException
    {
        // Returns every Proxy-Info AVP (code 284) as an array; if there is no Proxy-Info AVP,
        // MissingAvpException is thrown rather than an empty array returned.
        List<DiameterAvp> foundAvps = getAvpList(284, 0L);
        if(foundAvps.isEmpty()) throw new MissingAvpException("Missing ProxyInfo AVP", 284);

        AvpProxyInfo[] result = new AvpProxyInfo[foundAvps.size()];
        int i = 0;
        for(DiameterAvp p : foundAvps)
        {
            result[i++] = (AvpProxyInfo)p;
        }

        return result;
    }

}
