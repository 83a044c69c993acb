package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorASR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * <code>
 * &lt;ASR&gt;::= &lt; Diameter Header: 274, REQ, PXY &gt;
 *           &lt; Session-Id &gt;
 *           { Origin-Host }
 *           { Origin-Realm }
 *           { Destination-Realm }
 *           { Destination-Host }
 *           { Auth-Application-Id }
 *           { User-Name }
 *           { Origin-State-Id }
 *           * [ Proxy-Info ]
 *           * [ Route-Record ]
 *           *  [ AVP ]</code>
 */
public class MessageASR extends DiameterRequest {
    /**
     * Same code as ASA; the two differ only in the request flag shown in the grammar.
     */
    public static final int code = 274;
    public static final String name = "ASR";
    public static final Standard standard = Standard.Base;
    public static final long applicationId = 0L;

    /**
     * One validator instance is shared by every MessageASR.
     */
    private static final DiameterCommand validator = new MessageValidatorASR();

    /**
     * Creates a diameter command object from buffer.
     * 
     * @param buffer buffer to create command from.
     * @param offset offset of the message in the buffer
     * @param pool buffer pool
     * @param headerFactory passed on to the superclass
     */
    public MessageASR(ByteBuffer buffer, int offset, BufferPool pool, 
            CapabilitiesExchange headerFactory) {
        // Uses super.getCommandCode() because the override below always returns 274, so it could
        // never reject a buffer.
        super(buffer, offset, pool, headerFactory);
        // reject buffers holding another command
        if (super.getCommandCode() != code) 
            throw new IllegalArgumentException("Must have command code " + code);
    }
    
    /**
     * Creates a new command.
     * 
     * @param pool buffer pool
     * @param headerFactory passed on to the superclass
     */
    public MessageASR(BufferPool pool, CapabilitiesExchange headerFactory) {
        // Builds an empty request with code 274 and application id 0. The caller adds the AVPs.
        super(pool, headerFactory, code, applicationId);
    }

    /**
     * @return Integer value of this DiameterCommand type (MessageASR#code = 274)
     */
    @Override
    public int getCommandCode() {
        // Constant, not the wire value.
        return code;
    }

    /**
     * @return Long value of this appliction's ID - DIAMETER_BASE_APPLICATION_ID (MessageASR#applicationId = 0 (0x00000000))
     */
    @Override
    public long getApplicationId() {
        return applicationId;
    }

    /**
     * @return String name for this DiameterCommand type (MessageASR#name = "ASR")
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
        // Superclass checks run first; if they fail, their record is returned and the AVP list is
        // not checked.
        ValidationRecord ret = super.validate();
        if (null != ret) return ret;
        
        try {
            validator.validate(getAvpList());
        } catch (AbstractDiameterException exc) {
            // The exception serves as the returned record.
            return exc;
        }
        
        // null means valid.
        return null;
    }
    
    /**
     * Answer carrying Result-Code, built through the package-private MessageASA constructor.
     */
    public MessageASA createAnswer(long resultCode) throws ValidationException {
        return new MessageASA(this, resultCode);
    }

    /**
     * Answer carrying Experimental-Result instead of Result-Code.
     */
    public MessageASA createAnswer(long experimentalVendorId, long experimentalResultCode) throws ValidationException {
        return new MessageASA(this, experimentalVendorId, experimentalResultCode);
    }
    
    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpSessionId}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    @Override
    public String getSessionId() throws ValidationException {
        // Throws MissingAvpException when absent; never returns null.
        DiameterUTF8StringAvp tmp = (DiameterUTF8StringAvp)getAvp(263, 0L);
        if(null == tmp) throw new MissingAvpException("Missing SessionId AVP", 263);
        return tmp.getUTF8String();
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
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpDestinationRealm}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    @Override
    public String getDestinationRealm() throws ValidationException {
        // Destination-Realm is AVP 283 and is read as an identity string.
        DiameterIdentityAvp tmp = (DiameterIdentityAvp)getAvp(283, 0L);
        if(null == tmp) throw new MissingAvpException("Missing DestinationRealm AVP", 283);
        return tmp.getOctetString();
    }    

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpDestinationHost}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    @Override
    public String getDestinationHost() throws ValidationException {
        // Destination-Host is AVP 293. An absent AVP throws like the others.
        DiameterIdentityAvp tmp = (DiameterIdentityAvp)getAvp(293, 0L);
        if(null == tmp) throw new MissingAvpException("Missing DestinationHost AVP", 293);
        return tmp.getOctetString();
    }    

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpAuthApplicationId}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpAuthApplicationId addAuthApplicationId(long v) throws ValidationException {
        AvpAuthApplicationId avp = new AvpAuthApplicationId(buffer, true, v);
        addAvp(avp);
        return avp;
    }

    /**
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpAuthApplicationId}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public long getAuthApplicationId() throws ValidationException {
        // Unsigned32 is returned as long so values above 2147483647 stay positive.
        DiameterUnsigned32Avp tmp = (DiameterUnsigned32Avp)getAvp(258, 0L);
        if(null == tmp) throw new MissingAvpException("Missing AuthApplicationId AVP", 258);
        return tmp.getUnsigned32();
    }    

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpUserName}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpUserName addUserName(String v) throws ValidationException {
        // Appends a new AVP on every call.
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
     * Add a grouped {@link com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo}
     *
     * @return the added AVP
     * @see com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        // Added empty; the caller fills the returned grouped AVP.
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
        // Throws when none are present, so the result is never empty. The array follows list
        // order.
        if (list.isEmpty()) throw new MissingAvpException("Missing ProxyInfo AVP", 284);
        AvpProxyInfo[] avps = new AvpProxyInfo[list.size()];
        int index = 0;
        for(DiameterAvp avp : list) {
            avps[index] = (AvpProxyInfo)avp;
            ++index;
        }
        return avps;
    }

    /**
     * 
     * @param v value of the AVP
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord}
     * @throws com.zennetec.openblox.core.exceptions.ValidationException
     */
    public AvpRouteRecord addRouteRecord(String v) throws ValidationException {
        // Takes a String, while the getter reads each AVP back as an identity octet string.
        AvpRouteRecord avp = new AvpRouteRecord(buffer, true, v);
        addAvp(avp);
        return avp;
    }

    /**
     * Route-Record         = 282 (0x0000011A)
     * 
     * @return {@link com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord}s
     * @throws com.zennetec.openblox.core.exceptions.ValidationException 
     */
    public String[] getRouteRecords() throws ValidationException {
        List<DiameterAvp> list = getAvpList(282, 0L);
        // No Route-Record throws MissingAvpException, not an empty array.
        if (list.isEmpty()) throw new MissingAvpException("Missing RouteRecord AVP", 282);
        String[] avps = new String[list.size()];
        int index = 0;
        for(DiameterAvp avp : list) {
            // The cast fails if an AVP 282 was decoded as a non-identity type.
            avps[index] = ((DiameterIdentityAvp)avp).getOctetString();
            ++index;
        }
        return avps;
    }    
}
