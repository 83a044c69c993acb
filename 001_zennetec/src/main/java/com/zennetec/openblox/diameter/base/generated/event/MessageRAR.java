/*
 * Wraps a Diameter base-protocol Re-Auth-Request (command code 258, application 0). The request is
 * either decoded from a received buffer or newly built from a BufferPool and a
 * CapabilitiesExchange handed to the parent. Callers add AVPs through add methods, which encode
 * into the message buffer and append with addAvp. Getters read the AVPs back and throw
 * MissingAvpException when one is absent. validate runs the parent checks and then a shared
 * MessageValidatorRAR, and createAnswer builds the matching MessageRAA from this request.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpReAuthRequestType;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.base.generated.enums.EnumReAuthRequestType;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorRAR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;

import java.nio.ByteBuffer;
import java.util.List;

public class MessageRAR extends DiameterRequest {
    public static final int code = 258;
    public static final String name = "RAR";
    public static final Standard standard = Standard.Base;
    public static final long applicationId = 0;
    private static final DiameterCommand validator = new MessageValidatorRAR();

    /**
     * Decodes a request at offset in buffer and passes requestPool and capabilitiesExchange
     * straight to the parent. As in MessageRAA, it checks the parent's getCommandCode, because the
     * override always returns 258.
     */
    public MessageRAR(ByteBuffer buffer, int offset, BufferPool requestPool, CapabilitiesExchange capabilitiesExchange) {
        super(buffer, offset, requestPool, capabilitiesExchange);
        if (super.getCommandCode() != code)
            throw new IllegalArgumentException("Must have command code " + code);
    }

    /**
     * Starts a new outgoing request carrying command 258 and application 0; AVPs are added
     * afterwards through the add methods.
     */
    public MessageRAR(BufferPool requestPool, CapabilitiesExchange capabilitiesExchange) {
        super(requestPool, capabilitiesExchange, code, applicationId);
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
        // Returns the parent's record if it reports a problem; otherwise it returns the MessageRAR
        // validator's exception caught below, or null when both stages pass.
        ValidationRecord validationRecord = super.validate();
        if (validationRecord != null)
            return validationRecord;

        try {
            validator.validate(getAvpList());
        } catch(AbstractDiameterException e) {
            return e;
        }

        return null;
    }

    /**
     * Gives callers outside this package access to MessageRAA's package-private Result-Code
     * constructor, with this request as the source of the answer.
     */
    public MessageRAA createAnswer(long resultCode) throws ValidationException {
        return new MessageRAA(this, resultCode);
    }

    /**
     * Experimental-Result variant; vendorId and experimentalResultCode are forwarded unchanged to
     * the public MessageRAA constructor.
     */
    public MessageRAA createAnswer(long vendorId, long experimentalResultCode) throws ValidationException {
        return new MessageRAA(this, vendorId, experimentalResultCode);
    }

    @Override
    public String getSessionId() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(263, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing SessionId AVP", 263);
        return avp.getUTF8String();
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

    @Override
    public String getDestinationRealm() throws ValidationException {
        // Destination-Realm (283) and Destination-Host (293) getters exist only on the request;
        // MessageRAA reads neither.
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(283, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing DestinationRealm AVP", 283);
        return avp.getOctetString();
    }

    @Override
    public String getDestinationHost() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp)getAvp(293, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing DestinationHost AVP", 293);
        return avp.getOctetString();
    }

    public AvpAuthApplicationId addAuthApplicationId(long value) throws ValidationException {
        AvpAuthApplicationId avp = new AvpAuthApplicationId(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public long getAuthApplicationId() throws ValidationException {
        // AVP code 258 here is Auth-Application-Id. It equals the command code only by number,
        // since Diameter keeps AVP codes and command codes in separate number spaces.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(258, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing AuthApplicationId AVP", 258);
        return avp.getUnsigned32();
    }

    public AvpReAuthRequestType addReAuthRequestType(EnumReAuthRequestType value) throws ValidationException {
        // The enum is stored as its getCode integer, so reading it back gives the raw int from
        // getReAuthRequestType.
        AvpReAuthRequestType avp = new AvpReAuthRequestType(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    public int getReAuthRequestType() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(285, 0L);
        if (avp == null)
            throw new MissingAvpException("Missing ReAuthRequestType AVP", 285);
        return avp.getInteger32();
    }

    public EnumReAuthRequestType getEnumReAuthRequestType() throws ValidationException {
        int value = getReAuthRequestType();
        // Re-Auth-Request-Type values that isValid rejects raise InvalidAvpValueException(285,
        // value), so fromCode only ever sees defined codes.
        if (!EnumReAuthRequestType.isValid(value))
            throw new InvalidAvpValueException(285, value);
        return EnumReAuthRequestType.fromCode(value);
    }

    public AvpUserName addUserName(String value) throws ValidationException {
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

    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException {
        List<? extends DiameterAvp> list = getAvpList(284, 0L);
        // Proxy-Info may repeat, so every AVP 284 is collected in getAvpList order. An empty list
        // throws MissingAvpException instead of giving an empty array.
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

    public AvpRouteRecord addRouteRecord(String value) throws ValidationException {
        AvpRouteRecord avp = new AvpRouteRecord(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public String[] getRouteRecords() throws ValidationException {
        List<? extends DiameterAvp> list = getAvpList(282, 0L);
        // Route-Record (282) entries are Identity AVPs unwrapped to their octet strings. When none
        // is present this throws rather than returning an empty array, so callers treating
        // Route-Record as optional must catch MissingAvpException.
        if (list.isEmpty())
            throw new MissingAvpException("Missing RouteRecord AVP", 282);
        String[] result = new String[list.size()];
        int index = 0;
        for (DiameterAvp entry : list) {
            result[index] = ((DiameterIdentityAvp)entry).getOctetString();
            index++;
        }
        return result;
    }
}
