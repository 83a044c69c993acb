package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.URI;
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
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorASA;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterURIAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * <code>
 * &lt;ASA&gt;::= &lt; Diameter Header: 274, PXY &gt;
 *           &lt; Session-Id &gt;
 *           { Result-Code }
 *           &#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&lt; Experimental-Result &gt; 
 *           { Origin-Host }
 *           { Origin-Realm }
 *           { User-Name }
 *           { Origin-State-Id }
 *           [ Error-Message ]
 *           [ Error-Reporting-Host ][ Redirect-Host-Usage ][ Redirect-Max-Cache-Time ]
 *           * [ Proxy-Info ]&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;
 *           *  [ Redirect-Host ]
 *           *  [ Failed-AVP ]
 *           *  [ AVP ]</code>
 */
public class MessageASA extends DiameterAnswer {
    /**
     * ASR shares command code 274, so this value alone does not tell a request from an answer.
     */
    public static final int code = 274;
    public static final String name = "ASA";
    public static final Standard standard = Standard.Base;
    public static final long applicationId = 0L;

    /**
     * One validator instance is shared by every MessageASA.
     */
    private static final DiameterCommand validator = new MessageValidatorASA();

    /**
     * Creates a diameter command object from buffer.
     * 
     * @param buffer buffer to create command from.
     * @param offset offset of the message in the buffer
     */
    public MessageASA(ByteBuffer buffer, int offset) {
        // The superclass parses the header first. The check calls super.getCommandCode() because
        // this class's override always returns 274, so calling the override would never reject
        // anything.
        super(buffer, offset);
        // reject buffers holding another command
        if (super.getCommandCode() != code) 
            throw new IllegalArgumentException("Must have command code " + code);
    }
    
    /**
     * Creates an answer to the given request carrying a Result-Code.
     * E.g. create MessageASA from MessageASR
     * 
     * @param request the request being answered
     * @param resultCode the result code to add
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    MessageASA(MessageASR request, long resultCode) throws ValidationException {
        // Package-private; reached through MessageASR.createAnswer(long). The header is derived
        // from the request before Result-Code is appended.
        super(request, code, applicationId);
        addResultCode(resultCode);
    }

    /**
     * Creates an answer to the given request carrying an Experimental-Result.
     * E.g. create MessageASA from MessageASR
     * 
     * @param request the request being answered
     * @param experimentalVendorId vendor id of the experimental result
     * @param experimentalResultCode experimental result code
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public MessageASA(MessageASR request, long experimentalVendorId, long experimentalResultCode) throws ValidationException {
        // Variant carrying Experimental-Result instead of Result-Code; reached through
        // MessageASR.createAnswer(long, long).
        super(request, code, applicationId);
        addExperimentalResult(experimentalVendorId, experimentalResultCode);
    }

    /**
     * @return Integer value of this DiameterCommand type (MessageASA#code = 274)
     */
    @Override
    public int getCommandCode() {
        // Returns the constant, not the value read from the wire; the buffer constructor has
        // already rejected any other code.
        return code;
    }

    /**
     * @return Long value of this appliction's ID - DIAMETER_BASE_APPLICATION_ID (MessageASA#applicationId = 0 (0x00000000))
     */
    @Override
    public long getApplicationId() {
        return applicationId;
    }

    /**
     * @return String name for this DiameterCommand type (MessageASA#name = "ASA")
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @return the standard this command belongs to
     */
    @Override
    public Standard getStandard() {
        return standard;
    }

    /**
     * Used to validate this message against the spec, e.g. cardinality of AVPs.
     * 
     * @return null if the message is valid, otherwise the validation record
     */
    @Override
    public ValidationRecord validate() {
        // Superclass checks run first and their record wins, so AVP cardinality is only checked on
        // a message that passes them.
        ValidationRecord ret = super.validate();
        if (null != ret) return ret;
        
        try {
            // Checks the whole AVP list, including Proxy-Info, Redirect-Host, Failed-AVP and any
            // extra AVPs.
            validator.validate(getAvpList());
        } catch (AbstractDiameterException exc) {
            // The exception is handed back as the validation record rather than thrown.
            return exc;
        }
        
        // null means valid.
        return null;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpSessionId}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    @Override
    public String getSessionId() throws ValidationException {
        // Looks up AVP 263 with vendor id 0. A missing AVP throws instead of returning null, and
        // the cast fails if the AVP was decoded as another type.
        DiameterUTF8StringAvp tmp = (DiameterUTF8StringAvp)getAvp(263, 0L);
        if(null == tmp) throw new MissingAvpException("Missing SessionId AVP", 263);
        return tmp.getUTF8String();
    }    

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpResultCode}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public long getResultCode() throws ValidationException {
        // Unsigned32 is returned as long so the full range fits: 0xFFFFFFFF is 4294967295, which
        // would be -1 as an int.
        DiameterUnsigned32Avp tmp = (DiameterUnsigned32Avp)getAvp(268, 0L);
        if(null == tmp) throw new MissingAvpException("Missing ResultCode AVP", 268);
        return tmp.getUnsigned32();
    }    

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpOriginHost}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    @Override
    public String getOriginHost() throws ValidationException {
        DiameterIdentityAvp tmp = (DiameterIdentityAvp)getAvp(264, 0L);
        if(null == tmp) throw new MissingAvpException("Missing OriginHost AVP", 264);
        return tmp.getOctetString();
    }    

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpOriginRealm}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    @Override
    public String getOriginRealm() throws ValidationException {
        DiameterIdentityAvp tmp = (DiameterIdentityAvp)getAvp(296, 0L);
        if(null == tmp) throw new MissingAvpException("Missing OriginRealm AVP", 296);
        return tmp.getOctetString();
    }    

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpUserName}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpUserName addUserName(String v) throws ValidationException {
        // Appends a new AVP on every call; the value is taken as given.
        AvpUserName avp = new AvpUserName(buffer, true, v);
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpUserName}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public String getUserName() throws ValidationException {
        // User-Name is AVP code 1.
        DiameterUTF8StringAvp tmp = (DiameterUTF8StringAvp)getAvp(1, 0L);
        if(null == tmp) throw new MissingAvpException("Missing UserName AVP", 1);
        return tmp.getUTF8String();
    }    

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpOriginStateId addOriginStateId(long v) throws ValidationException {
        AvpOriginStateId avp = new AvpOriginStateId(buffer, true, v);
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public long getOriginStateId() throws ValidationException {
        // Returned as long, like the other Unsigned32 values.
        DiameterUnsigned32Avp tmp = (DiameterUnsigned32Avp)getAvp(278, 0L);
        if(null == tmp) throw new MissingAvpException("Missing OriginStateId AVP", 278);
        return tmp.getUnsigned32();
    }    

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpErrorMessage}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpErrorMessage addErrorMessage(String v) throws ValidationException {
        // Unlike most adders here, this passes false as the flag argument. Error-Reporting-Host
        // does the same.
        AvpErrorMessage avp = new AvpErrorMessage(buffer, false, v);
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpErrorMessage}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public String getErrorMessage() throws ValidationException {
        // Optional in the grammar, but an absent AVP still throws MissingAvpException, so callers
        // must catch it.
        DiameterUTF8StringAvp tmp = (DiameterUTF8StringAvp)getAvp(281, 0L);
        if(null == tmp) throw new MissingAvpException("Missing ErrorMessage AVP", 281);
        return tmp.getUTF8String();
    }    

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpErrorReportingHost}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpErrorReportingHost addErrorReportingHost(String v) throws ValidationException {
        AvpErrorReportingHost avp = new AvpErrorReportingHost(buffer, false, v);
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpErrorReportingHost}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public String getErrorReportingHost() throws ValidationException {
        // Read as an identity octet string.
        DiameterIdentityAvp tmp = (DiameterIdentityAvp)getAvp(294, 0L);
        if(null == tmp) throw new MissingAvpException("Missing ErrorReportingHost AVP", 294);
        return tmp.getOctetString();
    }    

    /**
     * Add a grouped {@link com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP}
     *
     * @return the added AVP
     * @see com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpFailedAVP addGroupedFailedAVP() throws ValidationException {
        // Added empty; the caller fills the returned grouped AVP.
        AvpFailedAVP avp = new AvpFailedAVP(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP}s
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public AvpFailedAVP[] getGroupedFailedAVPs() throws ValidationException {
        List<DiameterAvp> list = getAvpList(279, 0L);
        // Throws when none are present, so the returned array is never empty.
        if (list.isEmpty()) throw new MissingAvpException("Missing FailedAVP AVP", 279);
        AvpFailedAVP[] avps = new AvpFailedAVP[list.size()];
        int index = 0;
        for(DiameterAvp avp : list) {
            // Fails with ClassCastException if an AVP 279 was decoded as a type other than
            // AvpFailedAVP.
            avps[index] = (AvpFailedAVP)avp;
            ++index;
        }
        return avps;
    }

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectHost}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpRedirectHost addRedirectHost(com.zennetec.openblox.core.utils.URI v) throws ValidationException {
        AvpRedirectHost avp = new AvpRedirectHost(buffer, true, v);
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectHost}s
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public com.zennetec.openblox.core.utils.URI[] getRedirectHosts() throws ValidationException {
        List<DiameterAvp> list = getAvpList(292, 0L);
        // Throws when no Redirect-Host is present. Otherwise there is one URI per AVP, in list
        // order.
        if (list.isEmpty()) throw new MissingAvpException("Missing RedirectHost AVP", 292);
        com.zennetec.openblox.core.utils.URI[] avps = new com.zennetec.openblox.core.utils.URI[list.size()];
        int index = 0;
        for(DiameterAvp avp : list) {
            // Each AVP is converted to a URI value rather than returned as the AVP object.
            avps[index] = ((DiameterURIAvp)avp).getDiameterURI();
            ++index;
        }
        return avps;
    }

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectHostUsage}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpRedirectHostUsage addRedirectHostUsage(EnumRedirectHostUsage v) throws ValidationException {
        // A null enum throws NullPointerException here; only the numeric code is stored.
        AvpRedirectHostUsage avp = new AvpRedirectHostUsage(buffer, true, v.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectHostUsage}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public int getRedirectHostUsage() throws ValidationException {
        // Raw Integer32 with no range check, so values outside EnumRedirectHostUsage are returned
        // as they are.
        DiameterEnumeratedAvp tmp = (DiameterEnumeratedAvp)getAvp(261, 0L);
        if(null == tmp) throw new MissingAvpException("Missing RedirectHostUsage AVP", 261);
        return tmp.getInteger32();
    }

    /**
     * @return {@link com.zennetec.openblox.diameter.base.generated.enums.EnumRedirectHostUsage}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public EnumRedirectHostUsage getEnumRedirectHostUsage() throws ValidationException {
        int tmp = getRedirectHostUsage();
        // Checks isValid before fromCode, so an unknown value becomes InvalidAvpValueException for
        // AVP 261.
        if(!EnumRedirectHostUsage.isValid(tmp)) throw new InvalidAvpValueException(261, tmp);
        return EnumRedirectHostUsage.fromCode(tmp);
    }

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectMaxCacheTime}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpRedirectMaxCacheTime addRedirectMaxCacheTime(long v) throws ValidationException {
        AvpRedirectMaxCacheTime avp = new AvpRedirectMaxCacheTime(buffer, true, v);
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpRedirectMaxCacheTime}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public long getRedirectMaxCacheTime() throws ValidationException {
        // Unsigned32 is returned as long.
        DiameterUnsigned32Avp tmp = (DiameterUnsigned32Avp)getAvp(262, 0L);
        if(null == tmp) throw new MissingAvpException("Missing RedirectMaxCacheTime AVP", 262);
        return tmp.getUnsigned32();
    }    

    /**
     * Add a grouped {@link com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo}
     *
     * @return the added AVP
     * @see com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        // Added empty; the caller fills the returned Proxy-Info.
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo}s
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException {
        List<DiameterAvp> list = getAvpList(284, 0L);
        // Throws when none are present. The array follows list order.
        if (list.isEmpty()) throw new MissingAvpException("Missing ProxyInfo AVP", 284);
        AvpProxyInfo[] avps = new AvpProxyInfo[list.size()];
        int index = 0;
        for(DiameterAvp avp : list) {
            avps[index] = (AvpProxyInfo)avp;
            ++index;
        }
        return avps;
    }    
}
