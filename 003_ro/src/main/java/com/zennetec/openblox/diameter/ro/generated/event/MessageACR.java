/*
 * Wraps a Diameter Accounting-Request (command code 271, application id 4) for the Ro standard,
 * either parsed from a buffer at an offset or built new from a buffer pool and capabilities
 * context. Typed getters find AVPs by code and vendor id and throw MissingAvpException when none
 * is present. Each add method builds an AVP over the message's buffer, passes it to addAvp and
 * returns it, so grouped AVPs can be filled in afterwards. validate runs the base-class checks
 * first and only then the shared MessageValidatorACR. createAnswer hands this request to a
 * MessageACA.
 */
package com.zennetec.openblox.diameter.ro.generated.event;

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
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingRecordNumber;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingRecordType;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAcctApplicationId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAcctInterimInterval;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpEventTimestamp;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceContextId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.ro.generated.validator.MessageValidatorACR;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

public class MessageACR extends DiameterRequest
{

    /**
     * These constants feed both constructors and the getters: the build constructor passes code
     * and applicationId to the base class, and getCommandCode returns code without reading the
     * buffer.
     */
    public static final int code = 271;
    public static final String name = "ACR";
    public static final Standard standard = Standard.Ro;
    public static final long applicationId = 4L;

    /**
     * Parses an existing message in place; the buffer and offset must already hold a command with
     * code 271.
     */
    public MessageACR(ByteBuffer buffer, int offset, BufferPool pool, CapabilitiesExchange generationContext) 
    {
        super(buffer, offset, pool, generationContext);

        // Calls super.getCommandCode() so the code is read from the parsed header. The override
        // below always returns the constant 271, so calling it here would let any command through.
        // A buffer holding code 274, for example, fails here with IllegalArgumentException.
        if(super.getCommandCode() != 271) throw new IllegalArgumentException("Must have command code 271");
    }

    public MessageACR(BufferPool pool, CapabilitiesExchange generationContext) 
    {
        // Passing code and applicationId to the base constructor sets the header values that the
        // parsing constructor later checks.
        super(pool, generationContext, code, applicationId);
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
     * One static validator serves every ACR; validate hands it only this message's AVP list.
     */
    private static final DiameterCommand validator = new MessageValidatorACR();

    @Override
    public ValidationRecord validate()
    {
        // The base checks come first: if they report a problem, that record is returned and the
        // ACR-specific rules never run.
        ValidationRecord superRecord = super.validate();
        if(superRecord != null) return superRecord;

        try
        {
            // A rule failure surfaces as an AbstractDiameterException, which is itself returned as
            // the ValidationRecord; returning null means both stages passed.
            validator.validate(getAvpList());
        }
        catch(com.zennetec.openblox.diameter.exceptions.AbstractDiameterException e)
        {
            return e;
        }

        return null;
    }

    /**
     * Create an answer corresponding to this request
     * @param defaultResultCode result code to set
     * @throws ValidationException
     */
    public MessageACA createAnswer(long defaultResultCode) throws ValidationException
    {
        // Use the two-argument form for an Experimental-Result instead.
        return new MessageACA(this, defaultResultCode);
    }

    /**
     * Create an answer corresponding to this request
     * @param vendorId Vendor-Id of the Experimental-Result to set
     * @param experimentalResultCode Experimental-Result-Code to set
     * @throws ValidationException
     */
    public MessageACA createAnswer(long vendorId, long experimentalResultCode) throws ValidationException
    {
        // Builds the answer from this request with a vendor-specific Experimental-Result rather
        // than a plain Result-Code.
        return new MessageACA(this, vendorId, experimentalResultCode);
    }


    public String getSessionId() throws ValidationException
    {
        // Session-Id is AVP 263 with vendor 0. A missing AVP raises MissingAvpException carrying
        // that code, and an AVP of another class under the same code fails the cast with
        // ClassCastException; the other single-value getters follow the same pattern.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(263, 0L);
        if(avp == null) throw new MissingAvpException("Missing SessionId AVP", 263);

        return avp.getUTF8String();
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

    public String getDestinationRealm() throws ValidationException
    {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(283, 0L);
        if(avp == null) throw new MissingAvpException("Missing DestinationRealm AVP", 283);

        return avp.getOctetString();
    }

    public AvpAccountingRecordType addAccountingRecordType(EnumAccountingRecordType typeToAdd) throws ValidationException
    {
        // The enum's numeric code is what gets stored. The true argument sits in the same flag
        // position that MessageASA.addErrorMessage fills from its mandatory parameter.
        AvpAccountingRecordType avp = new AvpAccountingRecordType(buffer, true, typeToAdd.getCode());
        addAvp(avp);

        return avp;
    }

    public int getAccountingRecordType() throws ValidationException
    {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(480, 0L);
        if(avp == null) throw new MissingAvpException("Missing AccountingRecordType AVP", 480);

        return avp.getInteger32();
    }

    public EnumAccountingRecordType getEnumAccountingRecordType() throws ValidationException
    {
        // Reading the raw Integer32 first means a missing AVP still surfaces as
        // MissingAvpException. A value the enum does not list becomes InvalidAvpValueException
        // with AVP code 480 and that value, so fromCode only ever sees codes that isValid
        // accepted.
        int code = getAccountingRecordType();
        if(!EnumAccountingRecordType.isValid(code))
        {
            //error - invalid
            throw new InvalidAvpValueException(480, code);
        }

        return EnumAccountingRecordType.fromCode(code);
    }

    public AvpAccountingRecordNumber addAccountingRecordNumber(long recordNumberToAdd) throws ValidationException
    {
        AvpAccountingRecordNumber avp = new AvpAccountingRecordNumber(buffer, true, recordNumberToAdd);
        addAvp(avp);

        return avp;
    }

    public long getAccountingRecordNumber() throws ValidationException
    {
        // Unsigned32 values are returned as long; the same shape serves Acct-Application-Id,
        // Acct-Interim-Interval and Origin-State-Id below.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(485, 0L);
        if(avp == null) throw new MissingAvpException("Missing AccountingRecordNumber AVP", 485);

        return avp.getUnsigned32();
    }

    public AvpAcctApplicationId addAcctApplicationId(long newApplicationId) throws ValidationException
    {
        AvpAcctApplicationId avp = new AvpAcctApplicationId(buffer, true, newApplicationId);
        addAvp(avp);

        return avp;
    }

    public long getAcctApplicationId() throws ValidationException
    {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(259, 0L);
        if(avp == null) throw new MissingAvpException("Missing AcctApplicationId AVP", 259);

        return avp.getUnsigned32();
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

    public AvpAcctInterimInterval addAcctInterimInterval(long newAcctInterimInterval) throws ValidationException
    {
        AvpAcctInterimInterval avp = new AvpAcctInterimInterval(buffer, true, newAcctInterimInterval);
        addAvp(avp);

        return avp;
    }

    public long getAcctInterimInterval() throws ValidationException
    {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(85, 0L);
        if(avp == null) throw new MissingAvpException("Missing AcctInterimInterval AVP", 85);

        return avp.getUnsigned32();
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

    public AvpEventTimestamp addEventTimestamp(Date newEventTimestamp) throws ValidationException
    {
        AvpEventTimestamp avp = new AvpEventTimestamp(buffer, true, newEventTimestamp);
        addAvp(avp);

        return avp;
    }

    public Date getEventTimestamp() throws ValidationException
    {
        // Event-Timestamp is a Time AVP, read back through getTime as a java.util.Date.
        DiameterTimeAvp avp = (DiameterTimeAvp)getAvp(55, 0L);
        if(avp == null) throw new MissingAvpException("Missing EventTimestamp AVP", 55);

        return avp.getTime();
    }

    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException
    {
        // Created with no children; the caller adds Proxy-Info's inner AVPs through the returned
        // object.
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        addAvp(avp);

        return avp;
    }

    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException
    {
        // Collects every Proxy-Info AVP (code 284), not just the first. An empty list throws, so
        // the result is never a zero-length array; with two Proxy-Info AVPs present, the array has
        // length 2, in the list's order.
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

    public AvpRouteRecord addRouteRecord(String newRouteRecord) throws ValidationException
    {
        AvpRouteRecord avp = new AvpRouteRecord(buffer, true, newRouteRecord);
        addAvp(avp);

        return avp;
    }

    public String[] getRouteRecords() throws ValidationException
    {
        List<DiameterAvp> foundAvps = getAvpList(282, 0L);
        if(foundAvps.isEmpty()) throw new MissingAvpException("Missing RouteRecord AVP", 282);

        String[] result = new String[foundAvps.size()];
        int i = 0;
        for(DiameterAvp p : foundAvps)
        {
            // Route-Record entries are identity AVPs, so each one is read as its octet string.
            result[i++] = ((DiameterIdentityAvp)p).getOctetString();
        }

        return result;
    }

    public AvpServiceContextId addServiceContextId(String newServiceContextId) throws ValidationException
    {
        AvpServiceContextId avp = new AvpServiceContextId(buffer, true, newServiceContextId);
        addAvp(avp);

        return avp;
    }

    public String getServiceContextId() throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(461, 0L);
        if(avp == null) throw new MissingAvpException("Missing ServiceContextId AVP", 461);

        return avp.getUTF8String();
    }

    public AvpServiceInformation addGroupedServiceInformation() throws ValidationException
    {
        // Service-Information is grouped; its children are added through the returned AVP.
        AvpServiceInformation avp = new AvpServiceInformation(buffer, true);
        addAvp(avp);

        return avp;
    }

    public AvpServiceInformation getGroupedServiceInformation() throws ValidationException
    {
        // vendor-specific AVP (3GPP vendor id 10415)
        DiameterAvp firstAvp = getAvp(873, 10415L);
        // Only the first matching Service-Information AVP is returned, unlike Proxy-Info and
        // Route-Record, whose getters collect every match.
        if(firstAvp == null) throw new MissingAvpException("Missing ServiceInformation AVP", 873);

        return (AvpServiceInformation)firstAvp;
    }

}
