/*
 * Wraps a Diameter request with command code 271 and application ID 3, either parsed from a byte
 * buffer or built new from a buffer pool and a dictionary. Callers fill a new request through the
 * add methods, each of which builds an AVP on the message's buffer and appends it through addAvp,
 * and read a received one through typed getters that throw MissingAvpException when the AVP is
 * absent. Lookups use vendor ID 0, except for Service-Information, which is looked up under vendor
 * ID 10415. createAnswer hands this request to a MessageACA constructor so the answer is built
 * from it, with either a Result-Code or an Experimental-Result. validate applies the base class
 * checks and then the shared MessageValidatorACR, returning null when both pass.
 */
package com.zennetec.openblox.diameter.rf.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingInterimInterval;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRecordNumber;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRecordType;
import com.zennetec.openblox.diameter.base.generated.avp.AvpEventTimestamp;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceContextId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceInformation;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.rf.generated.validator.MessageValidatorACR;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

public class MessageACR extends DiameterRequest
{
    /**
     * Same command code as MessageACA, so the buffer constructor's check does not distinguish
     * request from answer.
     */
    public static final int code = 271;
    public static final String name = "ACR";
    public static final Standard standard = Standard.Rf;
    public static final long applicationId = 3L;
    /**
     * Static, so one MessageValidatorACR is created for the class and shared by every instance's
     * validate call.
     */
    private static final DiameterCommand validator = new MessageValidatorACR();

    /**
     * Parses an existing message at the given offset; the pool and dictionary go to the base class
     * along with the buffer.
     */
    public MessageACR(ByteBuffer buf, int offset, BufferPool bufferPool, CapabilitiesExchange dictionary)
    {
        super(buf, offset, bufferPool, dictionary);
        // Uses the base implementation because the override below always returns 271, which would
        // make this comparison always true.
        if (super.getCommandCode() != code)
            throw new IllegalArgumentException("Must have command code " + code);
    }

    /**
     * Starts an empty request; the command code and application ID come from this class's
     * constants rather than from the caller.
     */
    public MessageACR(BufferPool bufferPool, CapabilitiesExchange dictionary)
    {
        super(bufferPool, dictionary, code, applicationId);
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
     * Returns null for an acceptable message, otherwise the first problem found, with base class
     * problems taking priority.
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
            // Reached only after the base checks pass; any AbstractDiameterException thrown here
            // is turned into the return value.
            validator.validate(getAvpList());
        } catch (com.zennetec.openblox.diameter.exceptions.AbstractDiameterException vre)
        {
            // Returned rather than rethrown; the return type shows AbstractDiameterException is a
            // ValidationRecord.
            return vre;
        }
        return null;
    }

    // Create an 'Answer' message corresponding to this request
    public MessageACA createAnswer(long resultCode) throws ValidationException
    {
        // The answer is built from this request together with the given result code.
        return new MessageACA(this, resultCode);
    }

    // Create an 'Answer' message corresponding to this request
    public MessageACA createAnswer(long vendorId, long experimentalResultCode) throws ValidationException
    {
        // Same as createAnswer(long), but with an Experimental-Result in place of the
        // Result-Code.
        return new MessageACA(this, vendorId, experimentalResultCode);
    }

    // AVP '263'
    public String getSessionId() throws ValidationException
    {
        // Looks up the AVP with vendor ID 0; an AVP of this code stored as a different class makes
        // the cast throw ClassCastException.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(263, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing SessionId AVP", 263);
        }
        return avp.getUTF8String();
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

    // AVP '283'
    public String getDestinationRealm() throws ValidationException
    {
        // Destination-Realm can be read here, but this class provides no method to add it.
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(283, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing DestinationRealm AVP", 283);
        }
        return avp.getOctetString();
    }

    // AVP '480'
    public AvpAccountingRecordType addAccountingRecordType(EnumAccountingRecordType paramenumAccountingRecordType) throws ValidationException
    {
        // Encodes the enum's numeric code; a null argument fails with NullPointerException before
        // anything is appended.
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
        // Raw value, returned even when it matches no known record type.
        return avp.getInteger32();
    }

    // AVP '480'
    public EnumAccountingRecordType getEnumAccountingRecordType() throws ValidationException
    {
        // A missing AVP propagates from here as MissingAvpException.
        int value = getAccountingRecordType();
        // An unknown code is rejected with InvalidAvpValueException carrying 480 and the value, so
        // fromCode is only called with a code that isValid accepts.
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
        return avp.getTime();
    }

    // AVP '284'
    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException
    {
        // Built with no members; the returned object is the caller's only handle from this method
        // for filling the new Proxy-Info.
        AvpProxyInfo returnValue = new AvpProxyInfo(buffer, true);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '284'
    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException
    {
        List<DiameterAvp> resultAvps = getAvpList(284, 0L);
        // Absence is an exception, not an empty array, so callers needing zero-or-more semantics
        // must catch MissingAvpException.
        if (resultAvps.isEmpty())
        {
            throw new MissingAvpException("Missing ProxyInfo AVP", 284);
        }
        // Array length equals the number of matching AVPs and order follows the list; three
        // Proxy-Info AVPs yield indexes 0 to 2 in that order.
        AvpProxyInfo result[] = new AvpProxyInfo[resultAvps.size()];
        int i = 0;
        for (DiameterAvp avp : resultAvps)
        {
            result[i++] = (AvpProxyInfo) avp;
        }
        return result;
    }

    // AVP '282'
    public AvpRouteRecord addRouteRecord(String paramRouteRecord) throws ValidationException
    {
        AvpRouteRecord returnValue = new AvpRouteRecord(buffer, true, paramRouteRecord);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '282'
    public String[] getRouteRecords() throws ValidationException
    {
        // Collects every Route-Record AVP with vendor ID 0, since a request can carry several.
        List<DiameterAvp> resultAvps = getAvpList(282, 0L);
        if (resultAvps.isEmpty())
        {
            // Throws when none are present, so a request that has not passed through any relay has
            // no empty-array result here.
            throw new MissingAvpException("Missing RouteRecord AVP", 282);
        }
        String result[] = new String[resultAvps.size()];
        int i = 0;
        for (DiameterAvp avp : resultAvps)
        {
            // Each AVP is read as an identity; one of this code stored as another class throws
            // ClassCastException and stops the whole conversion.
            result[i++] = ((DiameterIdentityAvp) avp).getOctetString();
        }
        return result;
    }

    // AVP '461'
    public AvpServiceContextId addServiceContextId(String paramServiceContextId) throws ValidationException
    {
        // The Service-Context-Id AVP class comes from the ro package, not from the base one.
        AvpServiceContextId returnValue = new AvpServiceContextId(buffer, true, paramServiceContextId);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '461'
    public String getServiceContextId() throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(461, 0L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing ServiceContextId AVP", 461);
        }
        return avp.getUTF8String();
    }

    // AVP '873'
    public AvpServiceInformation addGroupedServiceInformation() throws ValidationException
    {
        // Built with no members; callers fill it through the returned object.
        AvpServiceInformation returnValue = new AvpServiceInformation(buffer, true);
        addAvp(returnValue);
        return returnValue;
    }

    // AVP '873'
    public AvpServiceInformation getGroupedServiceInformation() throws ValidationException
    {
        // Looked up under vendor ID 10415, unlike every other getter here, so an AVP 873 sent with
        // vendor ID 0 is not found and this throws MissingAvpException.
        AvpServiceInformation avp = (AvpServiceInformation) getAvp(873, 10415L);
        if (avp == null)
        {
            throw new MissingAvpException("Missing ServiceInformation AVP", 873);
        }
        // The grouped AVP itself is returned, not a copy of its values.
        return avp;
    }
}
