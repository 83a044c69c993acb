/*
 * Wraps a Diameter answer with command code 258 and application id 4. It is either parsed from a
 * buffer or built from a MessageRAR plus a Result-Code or an Experimental-Result. Add methods
 * create AVPs on the message's buffer and append them through the base class. Get methods look
 * AVPs up by code and throw MissingAvpException when one is absent, never returning null. validate
 * runs the base class checks first and only then the shared MessageValidatorRAA over the AVP list,
 * returning the first problem as a ValidationRecord or null when both pass.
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
import com.zennetec.openblox.diameter.ro.generated.validator.MessageValidatorRAA;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class MessageRAA extends DiameterAnswer {

    /**
     * MessageRAR uses the same value 258, so this code alone does not tell an answer from its
     * request; getCommandCode returns this constant rather than a value read from the buffer.
     */
    public static final int code = 258;
    public static final String name = "RAA";
    public static final Standard standard = Standard.Ro;
    public static final long applicationId = 4L;

    /**
     * A single instance, held statically and shared by every MessageRAA, checks the AVP list in
     * validate.
     */
    private static final DiameterCommand validator = new MessageValidatorRAA();

    /**
     * Parses an answer already present in buffer at offset. The base constructor runs first, then
     * any command code other than 258 is rejected with IllegalArgumentException, so a constructed
     * object never wraps another command.
     */
    public MessageRAA(ByteBuffer buffer, int offset) {
        super(buffer, offset);
        if (super.getCommandCode() != code) {
            throw new IllegalArgumentException("Must have command code " + code);
        }
    }

    /**
     * Reached from MessageRAR.createAnswer(long) in this package. The base constructor receives
     * the request with this class's code and application id, and the Result-Code is appended only
     * after it returns; a ValidationException from that append escapes the constructor.
     */
    MessageRAA(MessageRAR request, long resultCode) throws ValidationException {
        super(request, code, applicationId);
        addResultCode(resultCode);
    }

    /**
     * Same as the package-private constructor, but with an Experimental-Result in place of the
     * Result-Code.
     */
    public MessageRAA(MessageRAR request, long vendorId, long experimentalResultCode) throws ValidationException {
        // Appends the vendor id and experimental code through addExperimentalResult where the
        // other constructor appends a Result-Code; MessageRAR.createAnswer(long, long) delegates
        // here.
        super(request, code, applicationId);
        addExperimentalResult(vendorId, experimentalResultCode);
    }

    public int getCommandCode() {
        return code;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public String getName() {
        return name;
    }

    public Standard getStandard() {
        return standard;
    }

    /**
     * Returns null when valid. A failing base check is returned as is, so the AVP validator never
     * sees such a message. Any AbstractDiameterException from the validator is returned rather
     * than thrown, which works because that exception type is a ValidationRecord.
     */
    public ValidationRecord validate() {
        ValidationRecord vr = super.validate();
        if (vr != null) {
            return vr;
        }

        // validate avp list
        try {
            validator.validate(getAvpList());
        } catch (com.zennetec.openblox.diameter.exceptions.AbstractDiameterException ex) {
            return ex;
        }

        return null;
    }

    /**
     * Each single-value getter below follows this pattern: look up the AVP by its code with 0L as
     * the second key, throw MissingAvpException carrying that code when absent, and otherwise cast
     * to the expected AVP class. An AVP of another class stored under that code fails with
     * ClassCastException.
     */
    public String getSessionId() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) super.getAvp(263, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing SessionId AVP", 263);
        }
        return avp.getUTF8String();
    }

    /**
     * An answer built with the Experimental-Result constructor gets no Result-Code from this
     * class, so on such an answer this throws MissingAvpException unless something else added AVP
     * 268.
     */
    public long getResultCode() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) super.getAvp(268, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing ResultCode AVP", 268);
        }
        return avp.getUnsigned32();
    }

    public String getOriginHost() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) super.getAvp(264, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing OriginHost AVP", 264);
        }
        return avp.getOctetString();
    }

    public String getOriginRealm() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) super.getAvp(296, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing OriginRealm AVP", 296);
        }
        return avp.getOctetString();
    }

    /**
     * Each add method builds the AVP on this message's buffer, appends it with addAvp and returns
     * it to the caller. The true passed here sits in the position where addErrorMessage passes its
     * mandatory argument.
     */
    public AvpUserName addUserName(String userName) throws ValidationException {
        AvpUserName avp = new AvpUserName(buffer, true, userName);
        super.addAvp(avp);
        return avp;
    }

    public String getUserName() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) super.getAvp(1, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing UserName AVP", 1);
        }
        return avp.getUTF8String();
    }

    public AvpOriginStateId addOriginStateId(long originStateId) throws ValidationException {
        AvpOriginStateId avp = new AvpOriginStateId(buffer, true, originStateId);
        super.addAvp(avp);
        return avp;
    }

    public long getOriginStateId() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) super.getAvp(278, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing OriginStateId AVP", 278);
        }
        return avp.getUnsigned32();
    }

    /**
     * Unlike the other adders, the caller chooses the flag that the others fix, passing it as
     * mandatory.
     */
    public AvpErrorMessage addErrorMessage(String errorMessage, boolean mandatory) throws ValidationException {
        AvpErrorMessage avp = new AvpErrorMessage(buffer, mandatory, errorMessage);
        super.addAvp(avp);
        return avp;
    }

    public String getErrorMessage() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) super.getAvp(281, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing ErrorMessage AVP", 281);
        }
        return avp.getUTF8String();
    }

    /**
     * Passes false where the other adders pass true, so this AVP is created with that flag
     * cleared.
     */
    public AvpErrorReportingHost addErrorReportingHost(String errorReportingHost) throws ValidationException {
        AvpErrorReportingHost avp = new AvpErrorReportingHost(buffer, false, errorReportingHost);
        super.addAvp(avp);
        return avp;
    }

    public String getErrorReportingHost() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) super.getAvp(294, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing ErrorReportingHost AVP", 294);
        }
        return avp.getOctetString();
    }

    // ----- Grouped section methods---------------------------------

    // FailedAVP (Grouped)
    public AvpFailedAVP addGroupedFailedAVP() throws ValidationException {
        AvpFailedAVP avp = new AvpFailedAVP(buffer, true);
        super.addAvp(avp);
        return avp;
    }

    /**
     * Collects every AVP with code 279 in list order. An empty list throws MissingAvpException;
     * otherwise each entry is cast to AvpFailedAVP. For example, two FailedAVP entries give an
     * array of length 2 whose index 0 holds the first one listed.
     */
    public AvpFailedAVP[] getGroupedFailedAVPs() throws ValidationException {
        List avps = super.getAvpList(279, 0L);
        if (avps.isEmpty()) {
            throw new MissingAvpException("Missing FailedAVP AVP", 279);
        }
        AvpFailedAVP grouped[] = new AvpFailedAVP[avps.size()];
        Iterator iterator = avps.iterator();
        // i advances in step with the iterator, so it stays below avps.size() provided the list is
        // not changed during the loop.
        for (int i = 0; iterator.hasNext(); i++) {
            DiameterAvp avp = (DiameterAvp) iterator.next();
            grouped[i] = (AvpFailedAVP) avp;
        }
        return grouped;
    }

    public AvpRedirectHost addRedirectHost(URI redirectHost) throws ValidationException {
        AvpRedirectHost avp = new AvpRedirectHost(buffer, true, redirectHost);
        super.addAvp(avp);
        return avp;
    }

    /**
     * Unlike the grouped getters, this returns the decoded URI of every AVP 292 rather than the
     * AVP objects. No Redirect-Host at all throws MissingAvpException rather than yielding an
     * empty array.
     */
    public URI[] getRedirectHosts() throws ValidationException {
        List avps = super.getAvpList(292, 0L);
        if (avps.isEmpty()) {
            throw new MissingAvpException("Missing RedirectHost AVP", 292);
        }
        URI values[] = new URI[avps.size()];
        Iterator iterator = avps.iterator();
        for (int i = 0; iterator.hasNext(); i++) {
            DiameterURIAvp avp = (DiameterURIAvp) iterator.next();
            values[i] = avp.getDiameterURI();
        }
        return values;
    }

    public AvpRedirectHostUsage addRedirectHostUsage(EnumRedirectHostUsage redirectHostUsage) throws ValidationException {
        // Stores the enum's numeric code. getRedirectHostUsage returns that int, and
        // getEnumRedirectHostUsage maps it back to the enum.
        AvpRedirectHostUsage avp = new AvpRedirectHostUsage(buffer, true, redirectHostUsage.getCode());
        super.addAvp(avp);
        return avp;
    }

    /**
     * Returns the raw Integer32, which may be a code EnumRedirectHostUsage does not define;
     * getEnumRedirectHostUsage rejects such codes.
     */
    public int getRedirectHostUsage() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) super.getAvp(261, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing RedirectHostUsage AVP", 261);
        }
        return avp.getInteger32();
    }

    /**
     * If AVP 261 is missing, MissingAvpException from getRedirectHostUsage propagates before the
     * enum check runs.
     */
    public EnumRedirectHostUsage getEnumRedirectHostUsage() throws ValidationException {
        int value = getRedirectHostUsage();
        // An undefined code throws InvalidAvpValueException with the AVP code 261 and the received value. It is never
        // mapped to a default.
        if (!EnumRedirectHostUsage.isValid(value)) {
            throw new InvalidAvpValueException(261, value);
        }
        return EnumRedirectHostUsage.fromCode(value);
    }

    public AvpRedirectMaxCacheTime addRedirectMaxCacheTime(long redirectMaxCacheTime) throws ValidationException {
        AvpRedirectMaxCacheTime avp = new AvpRedirectMaxCacheTime(buffer, true, redirectMaxCacheTime);
        super.addAvp(avp);
        return avp;
    }

    public long getRedirectMaxCacheTime() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) super.getAvp(262, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing RedirectMaxCacheTime AVP", 262);
        }
        return avp.getUnsigned32();
    }

    // ----- Grouped section methods---------------------------------

    // ProxyInfo (Grouped)
    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        super.addAvp(avp);
        return avp;
    }

    /**
     * Same copy loop as getGroupedFailedAVPs, for code 284. No Proxy-Info at all throws
     * MissingAvpException instead of returning an empty array.
     */
    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException {
        List avps = super.getAvpList(284, 0L);
        if (avps.isEmpty()) {
            throw new MissingAvpException("Missing ProxyInfo AVP", 284);
        }
        AvpProxyInfo grouped[] = new AvpProxyInfo[avps.size()];
        Iterator iterator = avps.iterator();
        for (int i = 0; iterator.hasNext(); i++) {
            DiameterAvp avp = (DiameterAvp) iterator.next();
            grouped[i] = (AvpProxyInfo) avp;
        }
        return grouped;
    }

}
