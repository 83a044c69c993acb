/*
 * Wraps a Diameter answer with command code 271 and application ID 3, either parsed from a byte
 * buffer or built from a MessageACR request together with a Result-Code or an Experimental-Result.
 * Typed getters look up each AVP by its code with vendor ID 0 and throw MissingAvpException when
 * it is absent, so callers must be ready for that exception on optional AVPs. Add methods
 * construct an AVP on the message's own buffer and append it through addAvp. validate runs the
 * base class checks first and consults the shared MessageValidatorACA only if those pass,
 * returning null when the message is acceptable. In this class the result is attached only by the
 * two request-based constructors.
 */
package com.zennetec.openblox.diameter.rf.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingInterimInterval;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRecordNumber;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRecordType;
import com.zennetec.openblox.diameter.base.generated.avp.AvpErrorReportingHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpEventTimestamp;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.rf.generated.validator.MessageValidatorACA;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

public class MessageACA extends DiameterAnswer
{
    /**
     * Same command code as MessageACR, so the buffer constructor's check accepts any 271 message;
     * this type's role as the answer is not checked by that comparison.
     */
    public static final int code = 271;
    public static final String name = "ACA";
    public static final Standard standard = Standard.Rf;
    public static final long applicationId = 3L;
    /**
     * Static, so one MessageValidatorACA is created for the class and every instance's validate
     * call goes through it.
     */
    private static final DiameterCommand validator = new MessageValidatorACA();

    /**
     * Parses an existing message at the given offset in the buffer; a message with any other
     * command code is rejected right away.
     */
    public MessageACA(ByteBuffer buf, int offset)
    {
        super(buf, offset);
        // Calls the base implementation on purpose: the override below returns the constant 271
        // unconditionally, so calling it here would make the check always pass.
        if (super.getCommandCode() != code)
            throw new IllegalArgumentException("Must have command code " + code);
    }

    /**
     * Package-private and reached through MessageACR.createAnswer(long). The base constructor runs
     * first with this class's code and application ID, and only then is the Result-Code added to
     * the new answer.
     */
    MessageACA(MessageACR request, long resultCode) throws ValidationException
    {
        super(request, code, applicationId);
        addResultCode(resultCode);
    }

    /**
     * Like the constructor above, but with an Experimental-Result in place of the Result-Code.
     * MessageACR.createAnswer(long, long) reaches it.
     */
    public MessageACA(MessageACR request, long vendorId, long experimentalResultCode) throws ValidationException
    {
        super(request, code, applicationId);
        addExperimentalResult(vendorId, experimentalResultCode);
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

    /**
     * Returns null when the message is acceptable, otherwise the first problem found; base class
     * checks take priority over the command-specific ones.
     */
    public ValidationRecord validate()
    {
        // Mandatory AVPs validation
        ValidationRecord validationRecord = super.validate();
        if (validationRecord != null)
        {
            return validationRecord;
        }
        try
        {
            // Runs only when the base checks returned null, so a message with a base-level problem
            // never reaches the command validator.
            validator.validate(getAvpList());
        } catch (com.zennetec.openblox.diameter.exceptions.AbstractDiameterException vre)
        {
            // The caught exception is returned rather than rethrown; the return type shows that
            // AbstractDiameterException is itself a ValidationRecord.
            return vre;
        }
        return null;
    }

    // AVP '263'
    public String getSessionId() throws ValidationException
    {
        // Looks up the AVP by code with vendor ID 0; if an AVP with that code is stored as a
        // different class, the cast throws ClassCastException instead of MissingAvpException.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(263, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing SessionId AVP", 263);
        }
        return avp.getUTF8String();
    }

    // AVP '268'
    public long getResultCode() throws ValidationException
    {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(268, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing ResultCode AVP", 268);
        }
        return avp.getUnsigned32();
    }

    // AVP '264'
    public String getOriginHost() throws ValidationException
    {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(264, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing OriginHost AVP", 264);
        }
        return avp.getOctetString();
    }

    // AVP '296'
    public String getOriginRealm() throws ValidationException
    {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(296, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing OriginRealm AVP", 296);
        }
        return avp.getOctetString();
    }

    // AVP '480'
    public AvpAccountingRecordType addAccountingRecordType(EnumAccountingRecordType paramenumAccountingRecordType) throws ValidationException
    {
        // The enum's numeric code is what gets encoded; passing null fails with a
        // NullPointerException on getCode before anything is added.
        AvpAccountingRecordType returnValue = new AvpAccountingRecordType(buffer, true, paramenumAccountingRecordType.getCode());
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '480'
    public int getAccountingRecordType() throws ValidationException
    {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(480, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing AccountingRecordType AVP", 480);
        }
        // Returns the raw integer even if it matches no known record type; use
        // getEnumAccountingRecordType for a checked value.
        return avp.getInteger32();
    }

    // AVP '480'
    public EnumAccountingRecordType getEnumAccountingRecordType() throws ValidationException
    {
        // A missing AVP surfaces here as MissingAvpException from getAccountingRecordType.
        int value = getAccountingRecordType();
        // Checking isValid first means an unknown code, for example one sent by a newer peer,
        // becomes InvalidAvpValueException carrying 480 and that value, rather than reaching
        // fromCode.
        if (!EnumAccountingRecordType.isValid(value))
        {
            throw new InvalidAvpValueException(480, value);
        }
        return EnumAccountingRecordType.fromCode(value);
    }

    // AVP '485'
    public AvpAccountingRecordNumber addAccountingRecordNumber(long paramAccountingRecordNumber) throws ValidationException
    {
        AvpAccountingRecordNumber returnValue = new AvpAccountingRecordNumber(buffer, true, paramAccountingRecordNumber);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '485'
    public long getAccountingRecordNumber() throws ValidationException
    {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(485, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing AccountingRecordNumber AVP", 485);
        }
        return avp.getUnsigned32();
    }

    // AVP '259'
    public AvpAccountingApplicationId addAccountingApplicationId(long paramAccountingApplicationId) throws ValidationException
    {
        AvpAccountingApplicationId returnValue = new AvpAccountingApplicationId(buffer, true, paramAccountingApplicationId);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '259'
    public long getAccountingApplicationId() throws ValidationException
    {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(259, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing AccountingApplicationId AVP", 259);
        }
        return avp.getUnsigned32();
    }

    // AVP '1'
    public AvpUserName addUserName(String paramUserName) throws ValidationException
    {
        AvpUserName returnValue = new AvpUserName(buffer, true, paramUserName);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '1'
    public String getUserName() throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing UserName AVP", 1);
        }
        return avp.getUTF8String();
    }

    // AVP '294'
    public AvpErrorReportingHost addErrorReportingHost(String paramErrorReportingHost) throws ValidationException
    {
        // The only add method in this class that passes false as the second constructor argument;
        // every other one passes true.
        AvpErrorReportingHost returnValue = new AvpErrorReportingHost(buffer, false, paramErrorReportingHost);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '294'
    public String getErrorReportingHost() throws ValidationException
    {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(294, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing ErrorReportingHost AVP", 294);
        }
        return avp.getOctetString();
    }

    // AVP '85'
    public AvpAccountingInterimInterval addAccountingInterimInterval(long paramAccountingInterimInterval) throws ValidationException
    {
        AvpAccountingInterimInterval returnValue = new AvpAccountingInterimInterval(buffer, true, paramAccountingInterimInterval);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '85'
    public long getAccountingInterimInterval() throws ValidationException
    {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(85, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing AccountingInterimInterval AVP", 85);
        }
        return avp.getUnsigned32();
    }

    // AVP '278'
    public AvpOriginStateId addOriginStateId(long paramOriginStateId) throws ValidationException
    {
        AvpOriginStateId returnValue = new AvpOriginStateId(buffer, true, paramOriginStateId);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '278'
    public long getOriginStateId() throws ValidationException
    {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(278, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing OriginStateId AVP", 278);
        }
        return avp.getUnsigned32();
    }

    // AVP '55'
    public AvpEventTimestamp addEventTimestamp(Date paramEventTimestamp) throws ValidationException
    {
        AvpEventTimestamp returnValue = new AvpEventTimestamp(buffer, true, paramEventTimestamp);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '55'
    public Date getEventTimestamp() throws ValidationException
    {
        DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(55, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing EventTimestamp AVP", 55);
        }
        // The AVP's time is returned as a java.util.Date.
        return avp.getTime();
    }

    // AVP '284'
    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException
    {
        // No members are passed in, so the returned object is the caller's only handle on the new
        // Proxy-Info from this method.
        AvpProxyInfo returnValue = new AvpProxyInfo(buffer, true);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '284'
    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException
    {
        // Unlike the single-AVP getters, this collects every AVP with code 284 and vendor ID 0.
        List<DiameterAvp> resultAvps = getAvpList(284, 0L);
        // An absent AVP is reported as MissingAvpException, never as an empty array, so callers
        // cannot test for length zero.
        if (resultAvps.isEmpty())
        {
            throw new MissingAvpException("Missing ProxyInfo AVP", 284);
        }
        // The array is sized from the list and filled in list order; for example two Proxy-Info
        // AVPs yield a two-element array with the first one at index 0.
        AvpProxyInfo result[] = new AvpProxyInfo[resultAvps.size()];
        int i = 0;
        for (DiameterAvp avp : resultAvps)
        {
            // Each element is cast; an AVP with code 284 that is not an AvpProxyInfo throws
            // ClassCastException.
            result[i++] = (AvpProxyInfo) avp;
        }
        return result;
    }
}
