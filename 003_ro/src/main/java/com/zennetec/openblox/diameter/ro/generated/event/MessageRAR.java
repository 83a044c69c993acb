/*
 * Wraps a Diameter request with command code 258 and application id 4. It is either parsed from a
 * buffer or started fresh, and in both cases it hands a BufferPool and a CapabilitiesExchange to
 * the base class. Add methods append AVPs to the message buffer, and get methods read them back by
 * code, throwing MissingAvpException when one is absent. createAnswer passes this request, with a
 * result, into a MessageRAA constructor. validate layers the shared MessageValidatorRAR check over
 * the base checks and returns null when all pass.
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
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpReAuthRequestType;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReAuthRequestType;
import com.zennetec.openblox.diameter.ro.generated.validator.MessageValidatorRAR;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class MessageRAR extends DiameterRequest {

    /**
     * Shared with MessageRAA; the parsing constructor's check compares only this number.
     */
    public static final int code = 258;
    public static final String name = "RAR";
    public static final Standard standard = Standard.Ro;
    public static final long applicationId = 4L;

    /**
     * A single static instance, shared by every MessageRAR, checks the AVP list in validate.
     */
    private static final DiameterCommand validator = new MessageValidatorRAR();

    /**
     * Parses an existing request at offset in buffer. bufferPool and avpFactory go to the base
     * class, and a command code other than 258 raises IllegalArgumentException after the base
     * constructor has run.
     */
    public MessageRAR(ByteBuffer buffer, int offset, BufferPool bufferPool, CapabilitiesExchange avpFactory) {
        super(buffer, offset, bufferPool, avpFactory);
        if (super.getCommandCode() != code) {
            throw new IllegalArgumentException("Must have command code " + code);
        }
    }

    /**
     * Starts a new request by passing code 258 and application id 4 to the base class; no AVPs are
     * added here.
     */
    public MessageRAR(BufferPool bufferPool, CapabilitiesExchange avpFactory) {
        super(bufferPool, avpFactory, code, applicationId);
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
     * Returns null when valid. A failing base check is returned before MessageValidatorRAR runs,
     * and a validator exception is returned as the record itself rather than thrown.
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
     * Builds the answer through MessageRAA's package-private constructor, which appends resultCode
     * as a Result-Code; a ValidationException from that append reaches the caller.
     */
    public MessageRAA createAnswer(long resultCode) throws ValidationException {
        return new MessageRAA(this, resultCode);
    }

    /**
     * Answers with an Experimental-Result in place of the Result-Code.
     */
    public MessageRAA createAnswer(long vendorId, long experimentalResultCode) throws ValidationException {
        // vendorId and experimentalResultCode are passed unchanged to MessageRAA, which appends
        // them with addExperimentalResult.
        return new MessageRAA(this, vendorId, experimentalResultCode);
    }

    /**
     * Like every single-value getter here, it throws MissingAvpException with the AVP code when
     * the AVP is absent and otherwise casts to the expected AVP class, so optional AVPs need a
     * catch.
     */
    public String getSessionId() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) super.getAvp(263, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing SessionId AVP", 263);
        }
        return avp.getUTF8String();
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

    public String getDestinationRealm() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) super.getAvp(283, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing DestinationRealm AVP", 283);
        }
        return avp.getOctetString();
    }

    public String getDestinationHost() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) super.getAvp(293, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing DestinationHost AVP", 293);
        }
        return avp.getOctetString();
    }

    /**
     * AVP code 258 read back by getAuthApplicationId happens to equal the command code, but the
     * getter searches the AVP list, not the header.
     */
    public AvpAuthApplicationId addAuthApplicationId(long authApplicationId) throws ValidationException {
        AvpAuthApplicationId avp = new AvpAuthApplicationId(buffer, true, authApplicationId);
        super.addAvp(avp);
        return avp;
    }

    public long getAuthApplicationId() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) super.getAvp(258, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing AuthApplicationId AVP", 258);
        }
        return avp.getUnsigned32();
    }

    /**
     * Stores reAuthRequestType.getCode(). getReAuthRequestType returns that raw int, and
     * getEnumReAuthRequestType converts it back.
     */
    public AvpReAuthRequestType addReAuthRequestType(EnumReAuthRequestType reAuthRequestType) throws ValidationException {
        AvpReAuthRequestType avp = new AvpReAuthRequestType(buffer, true, reAuthRequestType.getCode());
        super.addAvp(avp);
        return avp;
    }

    /**
     * May return a code EnumReAuthRequestType does not define; only getEnumReAuthRequestType
     * rejects those.
     */
    public int getReAuthRequestType() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) super.getAvp(285, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing ReAuthRequestType AVP", 285);
        }
        return avp.getInteger32();
    }

    /**
     * If AVP 285 is absent, MissingAvpException from getReAuthRequestType propagates before the
     * validity check.
     */
    public EnumReAuthRequestType getEnumReAuthRequestType() throws ValidationException {
        int value = getReAuthRequestType();
        // An undefined code throws InvalidAvpValueException with AVP code 285 and the received value instead of falling
        // back to a default.
        if (!EnumReAuthRequestType.isValid(value)) {
            throw new InvalidAvpValueException(285, value);
        }
        return EnumReAuthRequestType.fromCode(value);
    }

    /**
     * Adders create the AVP on this request's buffer with the flag argument true, append it and
     * return it to the caller.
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

    // ----- Grouped section methods---------------------------------

    // ProxyInfo (Grouped)
    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        // Appends a Proxy-Info created with no value arguments, so any content has to be set
        // through the returned object.
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        super.addAvp(avp);
        return avp;
    }

    /**
     * Copies every AVP 284 into an array in list order, casting each to AvpProxyInfo; three
     * entries, for example, give length 3. None at all throws MissingAvpException.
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

    /**
     * Each call appends one more Route-Record, code 282, and getRouteRecords reads them back in
     * order.
     */
    public AvpRouteRecord addRouteRecord(String routeRecord) throws ValidationException {
        AvpRouteRecord avp = new AvpRouteRecord(buffer, true, routeRecord);
        super.addAvp(avp);
        return avp;
    }

    /**
     * Returns the identity strings rather than the AVP objects. An empty list throws
     * MissingAvpException instead of returning an empty array.
     */
    public String[] getRouteRecords() throws ValidationException {
        List avps = super.getAvpList(282, 0L);
        if (avps.isEmpty()) {
            throw new MissingAvpException("Missing RouteRecord AVP", 282);
        }
        String values[] = new String[avps.size()];
        Iterator iterator = avps.iterator();
        for (int i = 0; iterator.hasNext(); i++) {
            DiameterIdentityAvp avp = (DiameterIdentityAvp) iterator.next();
            values[i] = avp.getOctetString();
        }
        return values;
    }
}
