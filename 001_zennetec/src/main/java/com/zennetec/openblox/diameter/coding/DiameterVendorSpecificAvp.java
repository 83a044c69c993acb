/*
 * Generic vendor-specific AVP whose value type is held in an AvpFormat field rather than in a
 * subclass. Parsed instances come from the four-argument constructor, which keeps the factory and
 * application id and marks the format Unknown. Encoded instances come from the value constructors:
 * these write the header via super, check the given format against an allowed list for the int,
 * long and String forms, write the value and leave the factory null. Typed getters read at the
 * data offset after an exact length check, and getData dispatches on the stored format. getName
 * and getGroupedAvpList go back to the factory, keyed by the application id.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.CodingException;
import com.zennetec.openblox.core.exceptions.IPFilterValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.IPFilter;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.OutOfResourcesException;

import java.net.InetAddress;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * This type represents Vendor Specific AVP.
 * 
 */
public final class DiameterVendorSpecificAvp extends DiameterAvp {
	private static final Logger logger = Logger.getLogger(DiameterVendorSpecificAvp.class.getName());

	/**
	 * Formats accepted by the String constructor; each one is encoded by
	 * DiameterCodecUtils.encodeByFormat.
	 */
	private static final AvpFormat[] STRING_FORMATS = {
			AvpFormat.Address,
			AvpFormat.DiameterIdentity,
			AvpFormat.DiameterURI,
			AvpFormat.IPFilterRule,
			AvpFormat.OctetString,
			AvpFormat.QoSFilterRuleBase,
			AvpFormat.UTF8String
	};

	/**
	 * Formats accepted by the int and long constructors; Enumerated is written with putInt exactly
	 * like Integer32.
	 */
	private static final AvpFormat[] INT32_FORMATS = {AvpFormat.Integer32, AvpFormat.Enumerated};
	private static final AvpFormat[] NUMERIC_FORMATS = {AvpFormat.Integer64, AvpFormat.Unsigned32, AvpFormat.Unsigned64};

	/**
	 * Null for every encoding constructor. In that case getGroupedAvpList throws and getName falls
	 * back to the superclass name.
	 */
	private final DiameterAvpFactory avpFactory;
	private final AvpFormat format;
	/**
	 * Stays 0 unless the parsing constructor sets it; getKeyCode returns it for factory lookups.
	 */
	private long applicationId = 0L;

	public DiameterVendorSpecificAvp(DiameterAvpFactory avpFactory, ByteBuffer buffer, int offset, long applicationId) {
		super(buffer, offset);
		this.avpFactory = avpFactory;
		// Parsed instances never learn their format, so getData on them hits its default branch
		// and returns null. The typed getters still work, since none of them checks the format.
		this.format = AvpFormat.Unknown;
		this.applicationId = applicationId;
	}

	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, int value, AvpFormat format) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		// format is assigned before isOneOf because isOneOf reads the field. A null format matches
		// no entry and is rejected.
		this.format = format;

		int valueLength = DiameterInteger32Avp.size;
		if (!isOneOf(INT32_FORMATS)) {
			throw new InvalidAvpValueException("Unexpected format " + format + " for value " + value);
		}

		buffer.putInt(value);
		setLength(getHeaderLength() + valueLength);
	}

	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, long value, AvpFormat format) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		this.format = format;

		int valueLength = 0;
		if (!isOneOf(NUMERIC_FORMATS)) {
			throw new InvalidAvpValueException("Unexpected format " + format + " for value " + value);
		}

		// Each branch picks its own width: Integer64 and Unsigned64 write 8 bytes, while
		// Unsigned32 converts first and writes 4. setLength below therefore gets header plus 4 or
		// header plus 8.
		switch (format) {
		case Integer64:
			valueLength = DiameterInteger64Avp.size;
			buffer.putLong(value);
			break;
		case Unsigned32:
			try {
				buffer.putInt(MessageHelper.fromUnsigned32(value));
				valueLength = DiameterUnsigned32Avp.size;
			} catch (CodingException e) {
				throw new InvalidAvpValueException(code, value);
			}
			break;
		case Unsigned64:
			valueLength = DiameterUnsigned64Avp.size;
			buffer.putLong(value);
			break;

		default:
			throw new InvalidAvpValueException("Unexpected format " + format + " for value " + value);
		}

		setLength(getHeaderLength() + valueLength);
	}

	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, String value, AvpFormat format) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		this.format = format;

		if (!isOneOf(STRING_FORMATS)) {
			throw new InvalidAvpValueException("Unexpected format " + format + " for value " + value);
		}

		// Unlike the numeric constructors, no setLength call follows; the encoded bytes go through
		// appendData.
		super.appendData(DiameterCodecUtils.encodeByFormat(format, value));
	}

	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, float value) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		this.format = AvpFormat.Float32;

		buffer.putFloat(value);
		// Float32 writes 4 bytes and Float64 writes 8; the size constants come from the matching
		// typed AVP classes.
		setLength(getHeaderLength() + DiameterFloat32Avp.size);
	}

	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, double value) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		this.format = AvpFormat.Float64;

		buffer.putDouble(value);
		setLength(getHeaderLength() + DiameterFloat64Avp.size);
	}

	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, URI value) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		this.format = AvpFormat.DiameterURI;

		// The URI is written in its string form. No format check is made, since the format is
		// fixed to DiameterURI.
		super.appendData(MessageHelper.encodeString(value.toString()));
	}

	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, InetAddress value) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		this.format = AvpFormat.Address;

		super.setData(DiameterCodecUtils.encodeAddress(value));
	}

	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, Date value) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		this.format = AvpFormat.Time;

		super.setData(DiameterCodecUtils.encodeTime(value));
	}

	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, IPFilter value) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		this.format = AvpFormat.IPFilterRule;

		super.appendData(MessageHelper.encodeString(value.toString()));
	}

	/**
	 * No isOneOf check here: any format is recorded, and that format later decides how getData
	 * reads these bytes.
	 */
	public DiameterVendorSpecificAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, byte[] value, AvpFormat format) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
		this.avpFactory = null;
		this.format = format;

		super.setData(value);
	}

	public int getInteger32() throws ValidationException {
		// Throws unless the data is exactly 4 bytes; the other fixed-width getters follow the same
		// rule with their own size.
		checkLength(DiameterInteger32Avp.size);

		return buffer.getInt(getDataOffset());
	}

	public long getInteger64() throws ValidationException {
		checkLength(DiameterInteger64Avp.size);

		return buffer.getLong(getDataOffset());
	}

	public long getUnsigned32() throws ValidationException {
		checkLength(DiameterUnsigned32Avp.size);

		return MessageHelper.toUnsigned32(buffer.getInt(getDataOffset()));
	}

	public long getUnsigned64() throws ValidationException {
		checkLength(DiameterUnsigned64Avp.size);

		return buffer.getLong(getDataOffset());
	}

	public float getFloat32() throws ValidationException {
		checkLength(DiameterFloat32Avp.size);

		return buffer.getFloat(getDataOffset());
	}

	public double getFloat64() throws ValidationException {
		checkLength(DiameterFloat64Avp.size);

		return buffer.getDouble(getDataOffset());
	}

	public String getOctetString() {
		// new String(byte[]) decodes with the platform default charset, unlike getUTF8String.
		return new String(getRaw());
	}

	public String getDiameterIdentity() {
		return new String(getRaw());
	}

	public String getUTF8String() {
		return MessageHelper.decodeUtf8String(getRaw());
	}

	public byte[] getRawOctetString() {
		return getRaw();
	}

	public URI getDiameterURI() throws InvalidAvpValueException {
		// The text is read as an octet string, and a URISyntaxException from the URI constructor
		// is wrapped together with that text.
		String uriStr = getOctetString();
		URI uri;
		try {
			uri = new URI(uriStr);
		} catch (URISyntaxException e) {
			throw new InvalidAvpValueException("Failed to create URI from " + uriStr, e);
		}

		return uri;
	}

	public InetAddress getAddress() throws ValidationException {
		return DiameterCodecUtils.decodeAddress(getRaw());
	}

	public Date getTime() {
		return DiameterCodecUtils.decodeTime(getRaw());
	}

	public IPFilter getDiameterIPFilter() throws IPFilterValidationException {
		IPFilter result = new IPFilter();
		result.parse(getOctetString());

		return result;
	}

	public List<DiameterAvp> getGroupedAvpList() {
		if (avpFactory == null) {
			throw new UnsupportedOperationException("No AVP factory");
		}

		// Nested AVPs start right after this AVP's header and span the rest of its length. With
		// offset 20, a 12-byte header and length 40, the factory parses 28 bytes starting at 32,
		// keyed by the application id.
		int groupedOffset = getHeaderLength();
		int offset = this.offset + groupedOffset;
		int length = getLength() - groupedOffset;

		AvpSet result = avpFactory.parseAvpSet(buffer, offset, length, getKeyCode());
		return result.getAvps();
	}

	@Override
	public String getData() {
		String ret = null;
		try {
			// Dispatches on the stored format; Unknown and any other unlisted format fall to
			// default and give null.
			switch (format) {
			case Integer32:
			case Enumerated:
				ret = String.valueOf(getInteger32());
				break;

			case Integer64:
				ret = String.valueOf(getInteger64());
				break;

			case Unsigned32:
				ret = String.valueOf(getUnsigned32());
				break;

			case Unsigned64:
				ret = String.valueOf(getUnsigned64());
				break;

			case Address:
				ret = getAddress().toString();
				break;

			case Float32:
				ret = String.valueOf(getFloat32());
				break;

			case Float64:
				ret = String.valueOf(getFloat64());
				break;

			case OctetString:
			case IPFilterRule:
				ret = getOctetString();
				break;
				
			case DiameterIdentity:
				ret = getDiameterIdentity();
				break;

			case UTF8String:
				ret = getUTF8String();
				break;

			case Time:
				ret = getTime().toString();
				break;

			case DiameterURI:
				ret = getDiameterURI().toString();
				break;

			default:
				ret = null;
			}
		} catch (ValidationException e) {
			// A failure thrown as ValidationException, such as a length mismatch from checkLength,
			// is logged as a warning, and null is returned instead of the exception.
			LoggingUtils.warning(logger, "Failed to parse AVP, returning null.", e);
			ret = null;
		}

		return ret;
	}

	@Override
	public AvpFormat getAvpFormat() {
		return format;
	}

	@Override
	public String getName() {
		if (avpFactory == null) {
			return super.getName();
		}

		// Looks up the registered AVP for this code, vendor and application id to borrow its name.
		// With no factory or no match, the superclass name is used.
		DiameterAvp knownAvp = avpFactory.getKnownAvp(getCode(), getVendorId(), getKeyCode());
		if (knownAvp == null) {
			return super.getName();
		}

		return knownAvp.getName();
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		// Instances are built directly by the constructors above, never through parse, so this
		// always throws.
		throw new UnsupportedOperationException();
	}
	
	@Override
	protected long getKeyCode() {
		return applicationId;
	}
	
	private boolean isOneOf(AvpFormat[] values) {
		// Linear scan over the given array, comparing enum constants by identity.
		boolean result = false;
		for (AvpFormat current : values) {
			if (format == current) {
				result = true;
				break;
			}
		}

		return result;
	}

	private void checkLength(int expected) throws ValidationException {
		int dataLength = getDataLength();
		// Exact match only: getInteger64 on 4 bytes of data throws with the message "length 4
		// instead of 8".
		if (dataLength != expected) {
			throw new OutOfResourcesException("Data of this AVP is of length " + dataLength + " instead of " + expected, this);
		}
	}
}
