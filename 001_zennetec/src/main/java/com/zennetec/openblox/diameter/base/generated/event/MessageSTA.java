/*
 * Wraps a Diameter answer with command code 275 and application id 0. The answer is either parsed
 * from a ByteBuffer or built in reply to a MessageSTR, and the class gives typed access to its
 * AVPs. Each add method builds an AVP of a fixed type on the shared buffer, appends it with addAvp
 * and returns it, so the caller can keep it or fill it. Each get method looks the AVP up by its
 * code and casts it to the coding type it expects. Single-value getters throw MissingAvpException
 * when the AVP is absent, and list getters throw it when no AVP with that code exists, so callers
 * never get null or an empty array. validate runs the base answer checks before the
 * MessageValidatorSTA rules.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.diameter.base.generated.avp.AvpClass;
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
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorSTA;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterURIAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class MessageSTA extends DiameterAnswer {
    /**
     * Fixed command code that the constructors and getCommandCode rely on, so a parsed buffer
     * whose header holds another code is rejected.
     */
    public static final int code = 275;
    public static final String name = "STA";
    public static final Standard standard = Standard.Base;
	public static final long applicationId = 0;
	
	/**
	 * Static, so every instance shares it; validate hands it the full AVP list and returns any
	 * AbstractDiameterException it throws as the validation result.
	 */
	private static final DiameterCommand validator = new MessageValidatorSTA();
	
	/**
	 * Wraps an already encoded message that starts at dataOffset in byteBuffer.
	 */
	public MessageSTA(ByteBuffer byteBuffer, int dataOffset) {
		super(byteBuffer, dataOffset);
		
		// Calls the base getCommandCode on purpose, because the override below always returns 275
		// and could never fail this check. A buffer holding, say, code 274 throws
		// IllegalArgumentException here.
		if (super.getCommandCode() != code) {
			throw new IllegalArgumentException("Must have command code " + code);
		}
	}
	
	
	
	/**
	 * Package-private, so it is reached through MessageSTR.createAnswer. The base constructor sets
	 * up the answer for command 275 from the request, and only then is the Result-Code value added
	 * with addResultCode.
	 */
	MessageSTA (MessageSTR request, long resultCode) throws ValidationException {
		super(request, code, applicationId);
		this.addResultCode(resultCode);
	}
	
	/**
	 * Vendor-specific variant: instead of a Result-Code, it calls addExperimentalResult with the
	 * vendor id and the code.
	 */
	public MessageSTA (MessageSTR request, long vendorId, long experimentalResultCode) throws ValidationException {
		super(request, code, applicationId);
		this.addExperimentalResult(vendorId, experimentalResultCode);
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
    	// Returns null when the message is valid, else the first problem found. The base record is
    	// returned at once, so the command-specific rules never run on a message that has already
    	// failed the base checks.
    	ValidationRecord nested = super.validate();
    	
    	if (nested != null)
    		return nested;
    	
    	try {    		
    		validator.validate(getAvpList());  
    		return null;
    	} catch (AbstractDiameterException ex) {
    		// The caught exception is itself the ValidationRecord handed back, so its message and
    		// details reach the caller.
    		return ex;
    	}
    }
    
    
      @Override
      public String getSessionId() throws ValidationException {
        DiameterUTF8StringAvp avp;

        // The cast assumes the AVP stored under code 263 is a DiameterUTF8StringAvp; an AVP of
        // another class under that code raises ClassCastException instead of MissingAvpException.
        avp = (DiameterUTF8StringAvp)getAvp(263, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing SessionId AVP", 263);

        return avp.getUTF8String();
    }
      public long getResultCode() throws ValidationException {
        DiameterUnsigned32Avp avp;

        // Code 268 is read as an unsigned 32-bit value and returned as a long.
        avp = (DiameterUnsigned32Avp)getAvp(268, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing ResultCode AVP", 268);

        return avp.getUnsigned32();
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
      public AvpClass addClass(String data) throws ValidationException {
        AvpClass avp = new AvpClass(buffer, true, data);
        addAvp(avp);
        return avp;
    }
      /**
       * Byte-array overload for Class data; getClasss still returns each stored value as a String
       * through getOctetString.
       */
      public AvpClass addClass(byte[] data) throws ValidationException {
        AvpClass avp = new AvpClass(buffer, true, data);
        addAvp(avp);
        return avp;
    }
      /**
       * Collects every Class AVP (code 25), each read as an octet string. With two Class AVPs the
       * result has length 2; with none the method throws instead of returning an empty array.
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
      public AvpErrorMessage addErrorMessage(String errorMessage) throws ValidationException {
        // Passes false as the flag argument where most add methods here pass true;
        // addErrorReportingHost does the same.
        AvpErrorMessage avp = new AvpErrorMessage(buffer, false, errorMessage);
        addAvp(avp);
        return avp;
    }
      public String getErrorMessage() throws ValidationException {
        DiameterUTF8StringAvp avp;

        avp = (DiameterUTF8StringAvp)getAvp(281, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing ErrorMessage AVP", 281);

        return avp.getUTF8String();
    }
      public AvpErrorReportingHost addErrorReportingHost(String errorReportingHost) throws ValidationException {
        AvpErrorReportingHost avp = new AvpErrorReportingHost(buffer, false, errorReportingHost);
        addAvp(avp);
        return avp;
    }
      public String getErrorReportingHost() throws ValidationException {
        DiameterIdentityAvp avp;

        avp = (DiameterIdentityAvp)getAvp(294, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing ErrorReportingHost AVP", 294);

        return avp.getOctetString();
    }
      /**
       * Creates an empty grouped Failed-AVP and appends it at once; the caller then fills the
       * returned object.
       */
      public AvpFailedAVP addGroupedFailedAVP() throws ValidationException {
        AvpFailedAVP avp = new AvpFailedAVP(buffer, true);
        addAvp(avp);
        return avp;
    }
      /**
       * Casts each entry of the code-279 list to AvpFailedAVP and keeps the order that getAvpList
       * yields; throws when none is present.
       */
      public AvpFailedAVP[] getGroupedFailedAVPs() throws ValidationException {
        List avpList;

        avpList = getAvpList(279, 0L);

        if (avpList.isEmpty())
            throw new MissingAvpException("Missing FailedAVP AVP", 279);

        AvpFailedAVP[] avps = new AvpFailedAVP[avpList.size()];

        int i = 0;
        for (Iterator iterator = avpList.iterator(); iterator.hasNext();i++)
            avps[i] = (AvpFailedAVP)iterator.next();

        return avps;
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
      public AvpRedirectHost addRedirectHost(URI uri) throws ValidationException {
        AvpRedirectHost avp = new AvpRedirectHost(buffer, true, uri);
        addAvp(avp);
        return avp;
    }
      /**
       * Each Redirect-Host is decoded through DiameterURIAvp.getDiameterURI into the library's own
       * URI type, not java.net.URI.
       */
      public URI[] getRedirectHosts() throws ValidationException {
        List avpList;

        avpList = getAvpList(292, 0L);

        if (avpList.isEmpty())
            throw new MissingAvpException("Missing RedirectHost AVP", 292);

        URI[] nodes = new URI[avpList.size()];

        int i = 0;
        for (Iterator iterator = avpList.iterator(); iterator.hasNext();i++)
            nodes[i] = ((DiameterURIAvp)iterator.next()).getDiameterURI();

        return nodes;
    }
      public AvpRedirectHostUsage addRedirectHostUsage(EnumRedirectHostUsage redirectHostUsage) throws ValidationException {
        // Stores the enum's numeric code, so getRedirectHostUsage later reads back that raw
        // integer rather than the enum.
        AvpRedirectHostUsage avp = new AvpRedirectHostUsage(buffer, true, redirectHostUsage.getCode());
        addAvp(avp);
        return avp;
    }
      public int getRedirectHostUsage() throws ValidationException {
        DiameterEnumeratedAvp avp;

        avp = (DiameterEnumeratedAvp)getAvp(261, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing RedirectHostUsage AVP", 261);

        return avp.getInteger32();
    }
      /**
       * Maps the raw value of code 261 back to EnumRedirectHostUsage. A value that isValid rejects
       * throws InvalidAvpValueException carrying 261 and the value, so fromCode only ever sees
       * accepted codes.
       */
      public EnumRedirectHostUsage getEnumRedirectHostUsage() throws ValidationException {
        int value = getRedirectHostUsage();

        if (!EnumRedirectHostUsage.isValid(value))
            throw new InvalidAvpValueException(261, value);

        return EnumRedirectHostUsage.fromCode(value);
    }
      public AvpRedirectMaxCacheTime addRedirectMaxCacheTime(long redirectMaxCacheTime) throws ValidationException {
        AvpRedirectMaxCacheTime avp = new AvpRedirectMaxCacheTime(buffer, true, redirectMaxCacheTime);
        addAvp(avp);
        return avp;
    }
      public long getRedirectMaxCacheTime() throws ValidationException {
        DiameterUnsigned32Avp avp;

        avp = (DiameterUnsigned32Avp)getAvp(262, 0L);

        if (avp == null)
            throw new MissingAvpException("Missing RedirectMaxCacheTime AVP", 262);

        return avp.getUnsigned32();
    }
      /**
       * Same pattern as addGroupedFailedAVP: an empty Proxy-Info group is appended and returned
       * for the caller to fill.
       */
      public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        addAvp(avp);
        return avp;
    }
      /**
       * There may be several Proxy-Info groups; they come back in the order getAvpList yields
       * them, and having none is an error.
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
}
