/*
 * Wraps a Diameter request with command code 275 and application id 0. The request is either
 * parsed from a ByteBuffer with a BufferPool or started empty from a pool, and the class gives
 * typed access to its AVPs. Add methods build an AVP on the shared buffer, append it with addAvp
 * and return it. Get methods look the AVP up by code, cast it to the expected coding type and
 * throw MissingAvpException when it is absent; list getters throw when no AVP with that code
 * exists. validate applies the base request checks and then MessageValidatorSTR. createAnswer
 * turns this request into the matching MessageSTA, passing itself so the answer is built from it.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpClass;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpTerminationCause;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.base.generated.enums.EnumTerminationCause;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorSTR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/*
  Diameter Session-Termination-Request command (code 275)
*/
public class MessageSTR extends DiameterRequest {
    /**
     * Equal to MessageSTA.code; the check in the parsing constructor below looks only at this
     * number.
     */
    public static final int code = 275;
    public static final String name = "STR";
    public static final Standard standard = Standard.Base;
	public static final long applicationId = 0;
	
	private static final DiameterCommand validator = new MessageValidatorSTR();
	
	/**
	 * Parses an existing message; the pool and the CapabilitiesExchange go straight to
	 * DiameterRequest.
	 */
	public MessageSTR(ByteBuffer byteBuffer, int dataOffset, BufferPool bp, CapabilitiesExchange capabilitiesExchange) {
		super(byteBuffer, dataOffset, bp, capabilitiesExchange);
		
		// Uses the base getCommandCode because the override always returns 275 and could never
		// fail this check.
		if (super.getCommandCode() != code) {
			throw new IllegalArgumentException("Must have command code " + code);
		}
	}
	
	
	/**
	 * Starts a new, empty request for command 275 and application id 0; its AVPs are then added
	 * through the add methods.
	 */
	public MessageSTR(BufferPool pool, CapabilitiesExchange capabilitiesExchange) {
		super(pool, capabilitiesExchange, code, applicationId);
	}
	
	
    @Override
    public int getCommandCode() { return code; }
    
	@Override
	public long getApplicationId() {
		return applicationId;
	}

    @Override
    public String getName() { return name; }

    @Override
    public Standard getStandard() { return standard; }

    
    
    @Override
    public ValidationRecord validate() {
    	// Null means valid. The base request checks run first and short-circuit. Only if they pass
    	// does MessageValidatorSTR inspect the AVP list, and any AbstractDiameterException it
    	// throws is returned as the record.
    	ValidationRecord nested = super.validate();
    	
    	if (nested != null)
    		return nested;
    	
    	try {    		
    		validator.validate(getAvpList());    		
    		return null;
    	} catch (AbstractDiameterException ex) {
    		return ex;
    	}
    }

    
    
    public MessageSTA createAnswer (long resultCode) throws ValidationException {
    	// Builds the answer through MessageSTA's package-private constructor, which adds the
    	// Result-Code; a ValidationException from that setup propagates to the caller.
    	return new MessageSTA (this, resultCode);
    }
    
    public MessageSTA createAnswer (long vendorId, long experimentalResultCode) throws ValidationException {
    	// Alternative answer that carries an Experimental-Result made of vendorId and
    	// experimentalResultCode instead of a Result-Code.
    	return new MessageSTA (this, vendorId, experimentalResultCode);
    }
    
    
      @Override
      public String getSessionId() throws ValidationException {
        DiameterUTF8StringAvp avp;

        avp = (DiameterUTF8StringAvp)getAvp(263, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing SessionId AVP", 263);

        return avp.getUTF8String();
    }
      @Override
      public String getOriginHost() throws ValidationException {
        DiameterIdentityAvp avp;

        avp = (DiameterIdentityAvp)getAvp(264, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing OriginHost AVP", 264);

        return avp.getOctetString();
    }
      @Override
      public String getOriginRealm() throws ValidationException {
        DiameterIdentityAvp avp;

        avp = (DiameterIdentityAvp)getAvp(296, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing OriginRealm AVP", 296);

        return avp.getOctetString();
    }
      @Override
      public String getDestinationRealm() throws ValidationException {
        DiameterIdentityAvp avp;

        // Code 283 is read as an identity; a request without it throws instead of returning null.
        avp = (DiameterIdentityAvp)getAvp(283, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing DestinationRealm AVP", 283);

        return avp.getOctetString();
    }
      public AvpAuthApplicationId addAuthApplicationId(long authApplicationId) throws ValidationException {
        AvpAuthApplicationId avp = new AvpAuthApplicationId(buffer, true, authApplicationId);
        addAvp(avp);
        return avp;
    }
      public long getAuthApplicationId() throws ValidationException {
        DiameterUnsigned32Avp avp;

        avp = (DiameterUnsigned32Avp)getAvp(258, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing AuthApplicationId AVP", 258);

        return avp.getUnsigned32();
    }
      public AvpTerminationCause addTerminationCause(EnumTerminationCause terminationCause) throws ValidationException {
        // Calls terminationCause.getCode(), so a null argument fails with NullPointerException
        // before any AVP is built or appended.
        AvpTerminationCause avp = new AvpTerminationCause(buffer, true, terminationCause.getCode());
        addAvp(avp);
        return avp;
    }
      public int getTerminationCause() throws ValidationException {
        DiameterEnumeratedAvp avp;

        avp = (DiameterEnumeratedAvp)getAvp(295, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing TerminationCause AVP", 295);

        return avp.getInteger32();
    }
      public EnumTerminationCause getEnumTerminationCause() throws ValidationException {
        // Checks the raw value of code 295 with EnumTerminationCause.isValid before converting it;
        // an unknown value throws InvalidAvpValueException(295, value).
        int value = getTerminationCause();

        if (!EnumTerminationCause.isValid(value))
            throw new InvalidAvpValueException(295, value);

        return EnumTerminationCause.fromCode(value);
    }
      public AvpUserName addUserName(String userName) throws ValidationException {
        AvpUserName avp = new AvpUserName(buffer, true, userName);
        addAvp(avp);
        return avp;
    }
      public String getUserName() throws ValidationException {
        DiameterUTF8StringAvp avp;

        avp = (DiameterUTF8StringAvp)getAvp(1, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing UserName AVP", 1);

        return avp.getUTF8String();
    }
      @Override
      public String getDestinationHost() throws ValidationException {
        DiameterIdentityAvp avp;

        // Code 293 is read the same way as Destination-Realm; a request without it throws
        // MissingAvpException.
        avp = (DiameterIdentityAvp)getAvp(293, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing DestinationHost AVP", 293);

        return avp.getOctetString();
    }
      public AvpClass addClass(String data) throws ValidationException {
        AvpClass avp = new AvpClass(buffer, true, data);
        addAvp(avp);
        return avp;
    }
      public AvpClass addClass(byte[] data) throws ValidationException {
        AvpClass avp = new AvpClass(buffer, true, data);
        addAvp(avp);
        return avp;
    }
      /**
       * Reads each Class value as an octet string, whichever addClass overload stored it. Returns
       * one entry per Class AVP and throws when there is none.
       */
      public String[] getClasss() throws ValidationException {
        List avpList;

        avpList = getAvpList(25, 0L);

        if (avpList.isEmpty())
            throw new MissingAvpException("Missing Class AVP", 25);

        String[] nodes = new String[avpList.size()];

        int i = 0;
        for (Iterator iterator = avpList.iterator(); iterator.hasNext();i++)
            nodes[i] = ((DiameterOctetStringAvp)iterator.next()).getOctetString();

        return nodes;
    }
      public AvpOriginStateId addOriginStateId(long originStateId) throws ValidationException {
        AvpOriginStateId avp = new AvpOriginStateId(buffer, true, originStateId);
        addAvp(avp);
        return avp;
    }
      public long getOriginStateId() throws ValidationException {
        DiameterUnsigned32Avp avp;

        avp = (DiameterUnsigned32Avp)getAvp(278, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing OriginStateId AVP", 278);

        return avp.getUnsigned32();
    }
      public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        addAvp(avp);
        return avp;
    }
      /**
       * Casts each code-284 entry to AvpProxyInfo in the order getAvpList yields them; having none
       * is an error, not an empty array.
       */
      public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException {
        List avpList;

        avpList = getAvpList(284, 0L);

        if (avpList.isEmpty())
            throw new MissingAvpException("Missing ProxyInfo AVP", 284);

        AvpProxyInfo[] avps = new AvpProxyInfo[avpList.size()];

        int i = 0;
        for (Iterator iterator = avpList.iterator(); iterator.hasNext();i++)
            avps[i] = (AvpProxyInfo)iterator.next();

        return avps;
    }
      public AvpRouteRecord addRouteRecord(String routeRecord) throws ValidationException {
        // Stored from a String, but getRouteRecords reads each entry back as a
        // DiameterIdentityAvp.
        AvpRouteRecord avp = new AvpRouteRecord(buffer, true, routeRecord);
        addAvp(avp);
        return avp;
    }
      /**
       * Returns every Route-Record (code 282) in the order getAvpList yields them. With three
       * entries the array has length 3; with none the method throws.
       */
      public String[] getRouteRecords() throws ValidationException {
        List avpList;

        avpList = getAvpList(282, 0L);

        if (avpList.isEmpty())
            throw new MissingAvpException("Missing RouteRecord AVP", 282);

        String[] nodes = new String[avpList.size()];

        int i = 0;
        for (Iterator iterator = avpList.iterator(); iterator.hasNext();i++)
            nodes[i] = ((DiameterIdentityAvp)iterator.next()).getOctetString();

        return nodes;
    }
}
