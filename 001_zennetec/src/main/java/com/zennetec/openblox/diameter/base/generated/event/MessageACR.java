/*
 * Wraps a Diameter request whose header carries command code 271 and application id 0, and gives
 * typed access to its AVPs. One constructor parses an existing buffer and rejects any other
 * command code. The other starts an empty message on pooled storage. Each add method builds a
 * typed AVP on the message's buffer, appends it and returns it. Each get method looks an AVP up by
 * code with vendor 0 and throws MissingAvpException when it is absent, so callers never receive
 * null. validate runs the base checks and then a validator shared by every instance; createAnswer
 * builds the matching MessageACA from this request.
 */
package com.zennetec.openblox.diameter.base.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingInterimInterval;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingMultiSessionId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRealtimeRequired;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRecordNumber;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingRecordType;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingSessionId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingSubSessionId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpEventTimestamp;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorSpecificApplicationId;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRealtimeRequired;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorACR;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MessageACR extends DiameterRequest {

    /**
     * The building constructor writes this into the header, and the parsing constructor checks the
     * header against it.
     */
    public static final int code = 271;
    public static final String name = "ACR";
    public static final Standard standard = Standard.Base;
    public static final long applicationId = 0;

    /**
     * A single static validator serves every instance; validate hands it the current AVP list on
     * each call.
     */
    private static final DiameterCommand messageValidator = new MessageValidatorACR();

    /**
     * Parsing constructor: the superclass reads the message at offset in buf, and the check then
     * rejects any other command. For example, a header carrying 272 throws
     * IllegalArgumentException before the object can be used.
     */
    public MessageACR(ByteBuffer buf, int offset, BufferPool bufferPool, CapabilitiesExchange capabilitiesExchange) {
        super(buf, offset, bufferPool, capabilitiesExchange);

        // super.getCommandCode() is called because this class overrides getCommandCode() to return
        // the constant 271, so calling the override here could never fail.
        if (super.getCommandCode() != code) throw new IllegalArgumentException("Must have command code " + code);
    }

    /**
     * Building constructor: passes the fixed code and application id so the superclass can set up
     * an empty request on storage from the pool.
     */
    public MessageACR(BufferPool bufferPool, CapabilitiesExchange capabilitiesExchange) {
        super(bufferPool, capabilitiesExchange, code, applicationId);
    }

    /**
     * Returns the constant rather than reading the header; the parsing constructor has already
     * made the two agree.
     */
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
     * Returns null when the message is valid, otherwise the first failure found. Base-level checks
     * run first, and if they fail the per-command validator is skipped.
     */
    public ValidationRecord validate() {

        ValidationRecord result = super.validate();
        if (result != null) return result;

        try {
            // The validator reports a problem by throwing. The caught exception is itself returned
            // as the ValidationRecord, so callers get the failure as a value instead of an
            // exception.
            messageValidator.validate(getAvpList());
        } catch (AbstractDiameterException e) {
            return e;
        }

        return null;
    }


	/**
	 * Passes this request to the answer so the answer can be built from it, using a plain result
	 * code.
	 */
	public MessageACA createAnswer(long resultCode) throws ValidationException {
    	return new MessageACA(this, resultCode);
    }

	/**
	 * This overload passes a vendor id together with the response code.
	 */
	public MessageACA createAnswer(long vendorId, long responseCode) throws ValidationException {
    	return new MessageACA(this, vendorId, responseCode);
    }

    /**
     * Session id is AVP 263, read as UTF-8. The fixed header AVPs below (264, 296, 283) follow the
     * same lookup-or-throw pattern.
     */
    public String getSessionId() throws ValidationException {
        DiameterUTF8StringAvp t = (DiameterUTF8StringAvp)getAvp(263, 0L);
        if (t == null) throw new MissingAvpException("Missing SessionId AVP", 263);
        return t.getUTF8String();
    }

    public String getOriginHost() throws ValidationException {
        DiameterIdentityAvp t = (DiameterIdentityAvp)getAvp(264, 0L);
        if (t == null) throw new MissingAvpException("Missing OriginHost AVP", 264);
        return t.getOctetString();
    }

    public String getOriginRealm() throws ValidationException {
        DiameterIdentityAvp t = (DiameterIdentityAvp)getAvp(296, 0L);
        if (t == null) throw new MissingAvpException("Missing OriginRealm AVP", 296);
        return t.getOctetString();
    }

    public String getDestinationRealm() throws ValidationException {
        DiameterIdentityAvp t = (DiameterIdentityAvp)getAvp(283, 0L);
        if (t == null) throw new MissingAvpException("Missing DestinationRealm AVP", 283);
        return t.getOctetString();
    }


	/**
	 * Stores only the numeric code of the enum value. A later get returns that number as an int.
	 */
	public AvpAccountingRecordType addAccountingRecordType(EnumAccountingRecordType value) throws ValidationException {
		AvpAccountingRecordType t = new AvpAccountingRecordType(buffer, true, value.getCode());
		addAvp(t);
		return t;
	}

	/**
	 * Returns the raw Integer32 exactly as stored, which can be a code the enum does not know when
	 * the message was parsed from a buffer.
	 */
	public int getAccountingRecordType() throws ValidationException {
        DiameterEnumeratedAvp t = (DiameterEnumeratedAvp)getAvp(480, 0L);
        if (t == null) throw new MissingAvpException("Missing AccountingRecordType AVP", 480);
        return t.getInteger32();
	}

	/**
	 * Checks the raw code before converting it, so an unknown value such as 99 throws
	 * InvalidAvpValueException(480, 99) instead of being mapped.
	 */
	public EnumAccountingRecordType getEnumAccountingRecordType() throws ValidationException {
		int code = getAccountingRecordType();
		if (!EnumAccountingRecordType.isValid(code)) throw new InvalidAvpValueException(480, code);
		return EnumAccountingRecordType.fromCode(code);
	}


	/**
	 * Takes a long and reads it back through getUnsigned32, so the value is carried as Unsigned32
	 * while Java passes it as a long.
	 */
	public AvpAccountingRecordNumber addAccountingRecordNumber(long value) throws ValidationException {
		AvpAccountingRecordNumber t = new AvpAccountingRecordNumber(buffer, true, value);
		addAvp(t);
		return t;
	}

	public long getAccountingRecordNumber() throws ValidationException {
        DiameterUnsigned32Avp t = (DiameterUnsigned32Avp)getAvp(485, 0L);
        if (t == null) throw new MissingAvpException("Missing AccountingRecordNumber AVP", 485);
        return t.getUnsigned32();
	}


	public AvpAccountingApplicationId addAccountingApplicationId(long value) throws ValidationException {
		AvpAccountingApplicationId t = new AvpAccountingApplicationId(buffer, true, value);
		addAvp(t);
		return t;
	}

	public long getAccountingApplicationId() throws ValidationException {
        DiameterUnsigned32Avp t = (DiameterUnsigned32Avp)getAvp(259, 0L);
        if (t == null) throw new MissingAvpException("Missing AccountingApplicationId AVP", 259);
        return t.getUnsigned32();
	}


	/**
	 * Creates the grouped AVP empty and appends it at once. The returned object is the handle the
	 * caller fills afterwards.
	 */
	public AvpVendorSpecificApplicationId addGroupedVendorSpecificApplicationId() throws ValidationException {
		AvpVendorSpecificApplicationId t = new AvpVendorSpecificApplicationId(buffer, true);
		addAvp(t);
		return t;
	}

	/**
	 * Returns the grouped AVP object itself, not a copy of its fields, and throws when code 260 is
	 * absent.
	 */
	public AvpVendorSpecificApplicationId getGroupedVendorSpecificApplicationId() throws ValidationException {
		AvpVendorSpecificApplicationId t = (AvpVendorSpecificApplicationId)getAvp(260, 0L);
		if (t == null) throw new MissingAvpException("Missing VendorSpecificApplicationId AVP", 260);
		return t;
	}


	public AvpUserName addUserName(String value) throws ValidationException {
		AvpUserName t = new AvpUserName(buffer, true, value);
		addAvp(t);
		return t;
	}

	public String getUserName() throws ValidationException {
        DiameterUTF8StringAvp t = (DiameterUTF8StringAvp)getAvp(1, 0L);
        if (t == null) throw new MissingAvpException("Missing UserName AVP", 1);
        return t.getUTF8String();
	}


	public AvpAccountingSubSessionId addAccountingSubSessionId(long value) throws ValidationException {
		AvpAccountingSubSessionId t = new AvpAccountingSubSessionId(buffer, true, value);
		addAvp(t);
		return t;
	}

	/**
	 * The value is read with getUnsigned64 and returned in a Java long.
	 */
	public long getAccountingSubSessionId() throws ValidationException {
        DiameterUnsigned64Avp t = (DiameterUnsigned64Avp)getAvp(287, 0L);
        if (t == null) throw new MissingAvpException("Missing AccountingSubSessionId AVP", 287);
        return t.getUnsigned64();
	}


	/**
	 * The String and byte[] overloads write the same AVP code 44 from either text or raw bytes.
	 */
	public AvpAccountingSessionId addAccountingSessionId(String value) throws ValidationException {
		AvpAccountingSessionId t = new AvpAccountingSessionId(buffer, true, value);
		addAvp(t);
		return t;
	}

	public AvpAccountingSessionId addAccountingSessionId(byte[]value) throws ValidationException {
		AvpAccountingSessionId t = new AvpAccountingSessionId(buffer, true, value);
		addAvp(t);
		return t;
	}


	/**
	 * Reads AVP 44 as a string. getRawAccountingSessionId below reads the same AVP as bytes, for
	 * content that should not be treated as text.
	 */
	public String getAccountingSessionId() throws ValidationException {
        DiameterOctetStringAvp t = (DiameterOctetStringAvp)getAvp(44, 0L);
        if (t == null) throw new MissingAvpException("Missing AccountingSessionId AVP", 44);
        return t.getOctetString();
	}

	public byte[] getRawAccountingSessionId() throws ValidationException {
		DiameterOctetStringAvp t = (DiameterOctetStringAvp)getAvp(44, 0L);
		if (t == null) throw new MissingAvpException("Missing AccountingSessionId AVP", 44);
		return t.getRaw();
	}


	public AvpAccountingMultiSessionId addAccountingMultiSessionId(String value) throws ValidationException {
		AvpAccountingMultiSessionId t = new AvpAccountingMultiSessionId(buffer, true, value);
		addAvp(t);
		return t;
	}

	public String getAccountingMultiSessionId() throws ValidationException {
        DiameterUTF8StringAvp t = (DiameterUTF8StringAvp)getAvp(50, 0L);
        if (t == null) throw new MissingAvpException("Missing AccountingMultiSessionId AVP", 50);
        return t.getUTF8String();
	}


	/**
	 * Stored and read back as Unsigned32, passed around as a long.
	 */
	public AvpAccountingInterimInterval addAccountingInterimInterval(long value) throws ValidationException {
		AvpAccountingInterimInterval t = new AvpAccountingInterimInterval(buffer, true, value);
		addAvp(t);
		return t;
	}

	public long getAccountingInterimInterval() throws ValidationException {
        DiameterUnsigned32Avp t = (DiameterUnsigned32Avp)getAvp(85, 0L);
        if (t == null) throw new MissingAvpException("Missing AccountingInterimInterval AVP", 85);
        return t.getUnsigned32();
	}


	public AvpAccountingRealtimeRequired addAccountingRealtimeRequired(EnumAccountingRealtimeRequired value) throws ValidationException {
		AvpAccountingRealtimeRequired t = new AvpAccountingRealtimeRequired(buffer, true, value.getCode());
		addAvp(t);
		return t;
	}

	public int getAccountingRealtimeRequired() throws ValidationException {
        DiameterEnumeratedAvp t = (DiameterEnumeratedAvp)getAvp(483, 0L);
        if (t == null) throw new MissingAvpException("Missing AccountingRealtimeRequired AVP", 483);
        return t.getInteger32();
	}

	/**
	 * Works the same way as getEnumAccountingRecordType, but for AVP 483.
	 */
	public EnumAccountingRealtimeRequired getEnumAccountingRealtimeRequired() throws ValidationException {
		int code = getAccountingRealtimeRequired();
		if (!EnumAccountingRealtimeRequired.isValid(code)) throw new InvalidAvpValueException(483, code);
		return EnumAccountingRealtimeRequired.fromCode(code);
	}


	public AvpOriginStateId addOriginStateId(long value) throws ValidationException {
		AvpOriginStateId t = new AvpOriginStateId(buffer, true, value);
		addAvp(t);
		return t;
	}

	public long getOriginStateId() throws ValidationException {
        DiameterUnsigned32Avp t = (DiameterUnsigned32Avp)getAvp(278, 0L);
        if (t == null) throw new MissingAvpException("Missing OriginStateId AVP", 278);
        return t.getUnsigned32();
	}


	/**
	 * Takes a java.util.Date, and getEventTimestamp returns a Date through
	 * DiameterTimeAvp.getTime.
	 */
	public AvpEventTimestamp addEventTimestamp(Date value) throws ValidationException {
		AvpEventTimestamp t = new AvpEventTimestamp(buffer, true, value);
		addAvp(t);
		return t;
	}

	public Date getEventTimestamp() throws ValidationException {
        DiameterTimeAvp t = (DiameterTimeAvp)getAvp(55, 0L);
        if (t == null) throw new MissingAvpException("Missing EventTimestamp AVP", 55);
        return t.getTime();
	}


	/**
	 * Each call appends another Proxy-Info AVP, so several can be present. Read them back with
	 * getGroupedProxyInfos.
	 */
	public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
		AvpProxyInfo t = new AvpProxyInfo(buffer, true);
		addAvp(t);
		return t;
	}

	/**
	 * Gathers every AVP with code 284 into an array, in the order getAvpList returns them. An
	 * empty list throws instead of returning a zero-length array, so a non-empty result is
	 * guaranteed. Each element is cast to AvpProxyInfo.
	 */
	public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException {
		List<DiameterAvp> avps = getAvpList(284, 0L);
		if (avps.isEmpty()) throw new MissingAvpException("Missing ProxyInfo AVP", 284);
		AvpProxyInfo[] res = new AvpProxyInfo[avps.size()];
		int i = 0;
		for (DiameterAvp avp : avps) res[i++] = (AvpProxyInfo)avp;
		return res;
	}


	/**
	 * Like Proxy-Info, this AVP can repeat, so each call adds one more Route-Record entry.
	 */
	public AvpRouteRecord addRouteRecord(String value) throws ValidationException {
		AvpRouteRecord t = new AvpRouteRecord(buffer, true, value);
		addAvp(t);
		return t;
	}

	/**
	 * Collects all code-282 AVPs and reads each as an identity string. For example, two
	 * Route-Record AVPs give a two-element array in list order; none throws MissingAvpException.
	 */
	public String[] getRouteRecords() throws ValidationException {
		List<DiameterAvp> avps = getAvpList(282, 0L);
		if (avps.isEmpty()) throw new MissingAvpException("Missing RouteRecord AVP", 282);
		String[] res = new String[avps.size()];
		int i = 0;
		for (DiameterAvp avp : avps) res[i++] = ((DiameterIdentityAvp)avp).getOctetString();
		return res;
	}

}
