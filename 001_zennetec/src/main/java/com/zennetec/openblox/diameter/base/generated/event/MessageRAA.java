/*
 * Wraps a Diameter base-protocol Re-Auth-Answer (command code 258, application 0). The answer is
 * either parsed from a received buffer or built from the MessageRAR it answers. Each AVP has an
 * add method and a get method. The add method encodes the AVP over the message's buffer and
 * appends it with addAvp. The get method looks the AVP up by code and throws MissingAvpException
 * when it is absent instead of returning null. validate runs the parent's checks and then a shared
 * MessageValidatorRAA over the AVP list; it returns the failure as a ValidationRecord, or null
 * when the message passes.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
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
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorRAA;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterURIAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;

import java.nio.ByteBuffer;
import java.util.List;

public class MessageRAA extends DiameterAnswer {
    public static final int code = 258;
    public static final String name = "RAA";
    public static final Standard standard = Standard.Base;
    public static final long applicationId = 0;
    /**
     * Static, so all instances share one MessageValidatorRAA; validate hands it the AVP list of
     * whichever message is being checked.
     */
    private static final DiameterCommand validator = new MessageValidatorRAA();

    /**
     * Reads an answer already encoded in buffer at offset, and throws IllegalArgumentException if
     * the encoded command code is not 258.
     */
    public MessageRAA(ByteBuffer buffer, int offset) {
        super(buffer, offset);
        // super.getCommandCode() is used because the override below always returns the constant
        // 258, which would make this check pass for any buffer.
        if (super.getCommandCode() != code)
            throw new IllegalArgumentException("Must have command code " + code);
    }

    /**
     * Package-private, so callers outside this package reach it through
     * MessageRAR.createAnswer(long). The parent receives the request with command 258 and
     * application 0, and then the Result-Code AVP is appended.
     */
    MessageRAA(MessageRAR request, long resultCode) throws ValidationException {
        super(request, code, applicationId);
        addResultCode(resultCode);
    }

    /**
     * Variant that reports an Experimental-Result for vendorId instead of a Result-Code;
     * MessageRAR.createAnswer(long, long) calls it.
     */
    public MessageRAA(MessageRAR request, long vendorId, long experimentalResultCode) throws ValidationException {
        super(request, code, applicationId);
        addExperimentalResult(vendorId, experimentalResultCode);
    }

    @Override
    public int getCommandCode() {
        return code;
    }

    @Override
    public long getApplicationId() {
        return applicationId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Standard getStandard() {
        return standard;
    }

    @Override
    public ValidationRecord validate() {
        // The parent's checks run first and their record is returned unchanged, so the
        // RAA-specific validator only sees messages that already passed them.
        ValidationRecord validationRecord = super.validate();
        if (validationRecord != null)
            return validationRecord;

        try {
            validator.validate(getAvpList());
        } catch(AbstractDiameterException e) {
            // The caught exception is itself returned as the ValidationRecord; a null return from
            // this method means both stages passed.
            return e;
        }

        return null;
    }

    @Override
    public String getSessionId() throws ValidationException {
        // Session-Id is AVP 263; the cast assumes any AVP stored under that code is a UTF8String
        // AVP.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(263, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing SessionId AVP", 263);
        return avp.getUTF8String();
    }

    public long getResultCode() throws ValidationException {
        // Result-Code is AVP 268; its Unsigned32 value is returned as a long, so codes up to
        // 4294967295 stay positive.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(268, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing ResultCode AVP", 268);
        return avp.getUnsigned32();
    }

    @Override
    public String getOriginHost() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(264, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing OriginHost AVP", 264);
        return avp.getOctetString();
    }

    @Override
    public String getOriginRealm() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(296, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing OriginRealm AVP", 296);
        return avp.getOctetString();
    }

    public AvpUserName addUserName(String value) throws ValidationException {
        // Each add method builds the AVP over this message's buffer, appends it, and returns it so
        // the caller keeps a reference.
        AvpUserName avp = new AvpUserName(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public String getUserName() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(1, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing UserName AVP", 1);
        return avp.getUTF8String();
    }

    public AvpOriginStateId addOriginStateId(long value) throws ValidationException {
        AvpOriginStateId avp = new AvpOriginStateId(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public long getOriginStateId() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(278, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing OriginStateId AVP", 278);
        return avp.getUnsigned32();
    }

    public AvpErrorMessage addErrorMessage(String value) throws ValidationException {
        // Error-Message and Error-Reporting-Host pass false as the constructor flag, where the
        // other add methods here pass true.
        AvpErrorMessage avp = new AvpErrorMessage(buffer, false, value);
        addAvp(avp);
        return avp;
    }

    public String getErrorMessage() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(281, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing ErrorMessage AVP", 281);
        return avp.getUTF8String();
    }

    public AvpErrorReportingHost addErrorReportingHost(String value) throws ValidationException {
        AvpErrorReportingHost avp = new AvpErrorReportingHost(buffer, false, value);
        addAvp(avp);
        return avp;
    }

    public String getErrorReportingHost() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(294, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing ErrorReportingHost AVP", 294);
        return avp.getOctetString();
    }

    public AvpFailedAVP addGroupedFailedAVP() throws ValidationException {
        // Built with no value arguments and added at once; the caller fills in the inner AVPs
        // through the returned object.
        AvpFailedAVP avp = new AvpFailedAVP(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpFailedAVP[] getGroupedFailedAVPs() throws ValidationException {
        List<? extends DiameterAvp> list = getAvpList(279, 0L);
        // Failed-AVP (279) may repeat, so every occurrence is collected. An empty list throws
        // MissingAvpException instead of giving an empty array, so callers treating it as optional
        // must catch that exception.
        if (list.isEmpty())
            throw new MissingAvpException("Missing FailedAVP AVP", 279);
        AvpFailedAVP[] result = new AvpFailedAVP[list.size()];
        int index = 0;
        // Keeps the order of getAvpList; an entry under code 279 that is not an AvpFailedAVP fails
        // the cast with ClassCastException.
        for (DiameterAvp entry : list) {
            result[index] = (AvpFailedAVP)entry;
            index++;
        }
        return result;
    }

    public AvpRedirectHost addRedirectHost(URI value) throws ValidationException {
        AvpRedirectHost avp = new AvpRedirectHost(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public URI[] getRedirectHosts() throws ValidationException {
        List<? extends DiameterAvp> list = getAvpList(292, 0L);
        if (list.isEmpty())
            throw new MissingAvpException("Missing RedirectHost AVP", 292);
        URI[] result = new URI[list.size()];
        int index = 0;
        for (DiameterAvp entry : list) {
            // Each Redirect-Host entry is unwrapped to its decoded URI rather than returned as the
            // AVP object.
            result[index] = ((DiameterURIAvp)entry).getDiameterURI();
            index++;
        }
        return result;
    }

    public AvpRedirectHostUsage addRedirectHostUsage(EnumRedirectHostUsage value) throws ValidationException {
        AvpRedirectHostUsage avp = new AvpRedirectHostUsage(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the raw Integer32 of Redirect-Host-Usage (261) without checking it against
     * EnumRedirectHostUsage.
     */
    public int getRedirectHostUsage() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(261, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing RedirectHostUsage AVP", 261);
        return avp.getInteger32();
    }

    public EnumRedirectHostUsage getEnumRedirectHostUsage() throws ValidationException {
        int value = getRedirectHostUsage();
        // A stored value that isValid rejects raises InvalidAvpValueException carrying code 261
        // and that value, so fromCode is only reached with a defined code.
        if (!EnumRedirectHostUsage.isValid(value))
            throw new InvalidAvpValueException(261, value);
        return EnumRedirectHostUsage.fromCode(value);
    }

    public AvpRedirectMaxCacheTime addRedirectMaxCacheTime(long value) throws ValidationException {
        AvpRedirectMaxCacheTime avp = new AvpRedirectMaxCacheTime(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public long getRedirectMaxCacheTime() throws ValidationException {
        // Redirect-Max-Cache-Time (262) is read as an Unsigned32 into a long, like Result-Code.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(262, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing RedirectMaxCacheTime AVP", 262);
        return avp.getUnsigned32();
    }

    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException {
        List<? extends DiameterAvp> list = getAvpList(284, 0L);
        // Proxy-Info (284) follows the same collect-all pattern as Failed-AVP and also throws when
        // none is present.
        if (list.isEmpty())
            throw new MissingAvpException("Missing ProxyInfo AVP", 284);
        AvpProxyInfo[] result = new AvpProxyInfo[list.size()];
        int index = 0;
        for (DiameterAvp entry : list) {
            result[index] = (AvpProxyInfo)entry;
            index++;
        }
        return result;
    }
}
