package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.UnsupportedCommandException;

import java.io.IOException;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;

/**
 * Should be extended by each defined AVP. Any class extending either 
 * DiameterInteger32Avp, DiameterUnsigned32Avp, DiameterUTF8StringAvp, 
 * DiameterAddressAvp, or DiameterTimeAvp is automatically supported 
 * without any additional code. 
 * 
 */
public abstract class DiameterAvp extends VendorAvp {
	
	/**
	 * Header layout used throughout: code at offset, flags byte at offset+4, a 24-bit length in
	 * the next three bytes, and the vendor ID at offset+8 only when the V flag is set.
	 */
	static final long zeroValue = 0L;
	
	/**
	 * Zero bytes used to pad AVP data to a four-byte boundary.  
	 */
	protected static final byte[] padding = {
		0, 0, 0, 0
	};
	
	// Masks for the AVP flag byte
	protected static final int vendorFlagMask = 0x80;
	protected static final int mandatoryFlagMask = 0x40;
	protected static final int encryptedFlagMask = 0x20;
	/**
	 * 0xdf is the flag byte with only the encrypted bit (0x20) cleared; ANDing with it leaves the
	 * other flags intact.
	 */
	protected static final int clearEncryptedMask = 0xdf;
	
	/**
	 * This is 12 when the V flag adds the 4-byte vendor ID, otherwise 8.
	 */
	protected static final int vendorHeaderLength = 12;
	protected static final int headerLength = 8;
	
	protected static final int lengthMask = 0xffffff;
	
	/**
	 * A single shared instance is thrown for every null value, so its stack trace does not point
	 * at the failing call.
	 */
	protected static final AbstractDiameterException nullValueError = new InvalidAvpValueException("Null value");
	
	private DiameterAvp nextAvp;
	
	protected DiameterAvp() {
	}
	
	protected DiameterAvp(ByteBuffer sharedBuffer, int offset) {
		super(sharedBuffer, offset);
	}
	
	/**
	 * Creates a new empty Diameter AVP. 
	 * 
	 * @param sharedBuffer A common buffer backing all Diameter messages and
	 * 		AVPs in the stack 	
	 * @param code AVP code
	 * @param mandatory mandatory bit for AVP
	 * @param vendorId vendor ID of AVP
	 */
	protected DiameterAvp(ByteBuffer sharedBuffer, int code, boolean mandatory, 
			long vendorId) throws UnsupportedCommandException {
		
		// Store ByteBuffer shared by all AVPs
		super(sharedBuffer);
		
		// Initialize header
		initHeader(code, mandatory, getPRule() == FlagRule.Must, vendorId);
	}
	
	/**
	 * Validates the M, V, and P bits of the AVP.  
	 */
	protected void validate() throws AbstractDiameterException {
		
		// Validate M, V, and P bits
		if (!getMRule().isValid(isMandatory()) ||
			!getVRule().isValid(isVendorId()) ||
			!getPRule().isValid(isEncrypted())) {
			
			// The M, V, or P bit is missing or unexpectedly present
			throw new UnsupportedCommandException(this);
		}	
	}
	
	/**
	 * Sets the mandatory flag. If this is set, receiving implementations
	 * must understand this AVP and handle it correctly.  
	 * 
	 * @param isMandatory
	 */
	public void setMandatory(boolean isMandatory) {
		byte flags = getFlags();
		if (isMandatory() != isMandatory) {
			// XOR toggles the bit, so it is applied only when the current state differs from the
			// requested one.
			flags ^= DiameterAvp.mandatoryFlagMask;
		}
		buffer.put(offset + 4, flags);
	}
	
	/**
	 * Returns the mandatory rule as defined by this implementation 
	 * of the corresponding AVP type.
	 * 
	 * @return FlagRule.May
	 */
	@Override
	public FlagRule getMRule() {
		return FlagRule.May;
	}
	
	/**
	 * Returns the encryption rule as defined by this implementation 
	 * of the corresponding AVP type.
	 * 
	 * @return FlagRule.May
	 */
	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}
	
	/**
	 * Returns the vendor-specific rule as defined by this implementation 
	 * of the corresponding AVP type.
	 * 
	 * @return FlagRule.May
	 */
	@Override
	public FlagRule getVRule() {
		return FlagRule.May;
	}
	
	@Override
	public int getCode() {
		return buffer.getInt(offset);
	}
	
	@Override
	protected int getLength() {
		// An AVP with no buffer and offset -1 reports a header-only length of 8.
		if (buffer == null && 
			offset == -1) {
			
			// Content has been added prior to header
			return DiameterAvp.headerLength;
		} else {
			
			// Return length from header
			return buffer.getInt(offset + 4) & lengthMask;
		}
	}
	
	@Override
	public int getHeaderLength() {
		// The header length depends on the V flag currently in the buffer, so the flags must be
		// written before this is used.
		return isVendorId() ?
				DiameterAvp.vendorHeaderLength :
				DiameterAvp.headerLength;
	}

	/**
	 * Sets the length field of the AVP.
	 * 
	 * @param length the length of the AVP including the header
	 */
	protected void setLength(int length) {

		// Keep the flags while setting the length
		byte flags = buffer.get(offset + 4);
		// putInt overwrites the flag byte, so the saved flags are written back. For length 0x10
		// with flags 0x40, the bytes become 40 00 00 10.
		buffer.putInt(offset + 4, length);
		buffer.put(offset + 4, flags);
	}
	
	protected byte getFlags() {
		return buffer.get(offset + 4);
	}
	
	/**
	 * Returns the vendor ID of the AVP.
	 * vendor ID = 0 if there is no vendor specific bit set.  
	 * 
	 * @return the vendor ID of the AVP
	 */
	@Override
	public long getVendorId() {
		if (!isVendorId()) {
			return 0L;
		}
		// When the V flag is set, the vendor ID is read from the 4 bytes after the length field.
		return MessageHelper.toUnsigned32(buffer.getInt(offset + 8));
	}
	
	/**
	 * Sets raw data on the AVP, followed by padding, and updates the length.
	 * 
	 * @param data the raw data
	 */
	protected void setData(byte[] data) {
		int dataLength = data.length;
		// Data is written at the buffer's current position, which must be just past the header.
		// The stored length excludes padding: for example, 5 data bytes without the V flag give
		// length 13, followed by 3 padding bytes.
		buffer.put(data, 0, dataLength);
		buffer.put(padding, 0, DiameterCodecUtils.getPaddingLength(dataLength));
		setLength(getHeaderLength() + dataLength);
	}
	
	/**
	 * Appends data on the AVP.
	 * 
	 * @param source the source data
	 */
	protected void appendData(ByteBuffer source) {
		
		// Append data and padding at end of the AVP
		int dataLength = source.remaining();
		// The length is taken from the buffer position after this block, so data already written
		// is counted as well.
		buffer.put(source);
		int length = buffer.position() - offset;
		buffer.put(padding, 0, DiameterCodecUtils.getPaddingLength(dataLength));
		
		// Update length to reflect appended data
		setLength(length);
	}
	
	protected boolean isGrouped() {
		return false;
	}
	
	/**
	 * Returns a human readable format of the object, using the specified value.
	 * 
	 * @param value the data from the AVP
	 * @return a human readable format of the object, using the specified value.
	 */
	@Override
	protected String format(String value) {
		String name = getName();
		StringBuilder builder = new StringBuilder("<").append(name);
		// Flags are shown only when a buffer is attached, because getFlags reads from it.
		if (buffer != null) {
			if (isMandatory()) {
				builder.append(" M");
			}
			if (isEncrypted()) {
				builder.append(" P");
			}
			if (isVendorId()) {
				builder.append(" V").append(' ').append(getVendorId());
			}
		}
		if (value != null) {
			builder.append(' ').append(value);
		}
		builder.append('>');
		return builder.toString();
	}

	@Override
	public String toString() {
		return format(getData());
	}
	
	@Override
	public void write(ByteBuffer sharedBuffer) {
		if (buffer == null) {
			
			// Write extracted header
			sharedBuffer.putInt(getCode());
			// Without a buffer only the code and a length of 8 are written, so the flags byte is
			// zero.
			sharedBuffer.putInt(headerLength);
		} else {
			
			// Just copy this AVP
			int length = getLength();

			// Copy AVP
			sharedBuffer.put(buffer.array(), offset, length);
			
			// Add padding
			sharedBuffer.put(padding, 0, DiameterCodecUtils.getPaddingLength(length));
		}
	}
	
	@Override
	protected void writeExternal(ObjectOutput output) throws IOException {
		if (buffer == null) {
			
			// Write extracted header for AVP that is to be added in a message
			output.writeInt(getCode());
			output.writeInt(headerLength);
		} else {
			
			// Just copy this AVP
			int length = getLength();

			// Copy AVP
			output.write(buffer.array(), offset, length);
			
			// Add padding
			output.write(padding, 0, DiameterCodecUtils.getPaddingLength(length));
		}
	}
	
	/**
	 * Writes the AVP without the value part. The position of the
	 * output buffer is advanced by 8 or 12 bytes, depending on 
	 * whether the V-bit is set.  
	 * 
	 * @param sharedBuffer the output buffer
	 */
	protected void writeHeader(ByteBuffer sharedBuffer) {
		
		// Copy the header bytes
		sharedBuffer.put(buffer.array(), offset, getHeaderLength());
	}
	
	@Override
	public void toXML(StringBuilder builder, String indent) {
		String d = getData();
		String name = getName();
		builder.append(indent).append('<').append(name).append(' ');
		builder.append("code=").append("\"").append(getCode()).append("\" ");
		builder.append("mandatory=").append("\"").append(isMandatory()).append("\" ");
		builder.append("vendorId=").append("\"").append(getVendorId()).append("\" ");
		builder.append("value=").append("\"").append(d).append("\"");
		builder.append("/>").append('\n');
	}

	/**
	 * Replacable parser of AVP.
	 * 
	 * @param sharedBuffer shared buffer received from the IO layer
	 * @param start begining position of this AVP
	 */
	protected abstract DiameterAvp parse(ByteBuffer sharedBuffer, int start);

	protected abstract long getKeyCode();

	/**
	 * Returns the mandatory bit. If the mandatory bit is set, 
	 * the receiver must handle the AVP in any valid way.
	 * 
	 * @return the mandatory bit
	 */
	public boolean isMandatory() {
		return (getFlags() & DiameterAvp.mandatoryFlagMask) != 0;
	}
	
	/**
	 * Returns the end-to-end encrypted bit. 
	 * 
	 * @return the end-to-end encrypted bit
	 */
	public boolean isEncrypted() {
		return (getFlags() & DiameterAvp.encryptedFlagMask) != 0;
	}
	
	/**
	 * Sets the end-to-end encrypted bit.  
	 * 
	 * @throws UnsupportedCommandException when attempting to alter end-to-end bit
	 * 	    in an AVP where the implementation denies alteration
	 */
	public void setEncrypted(boolean isEncrypted) throws UnsupportedCommandException {
		// The P rule is checked before anything is written, so a rejected call leaves the flags
		// unchanged.
		if (getPRule().isValid(isEncrypted) == false) {
			throw new UnsupportedCommandException("Invalid p bit in " + this);
		}
		byte flags = getFlags();
		if (isEncrypted) {
			flags |= DiameterAvp.encryptedFlagMask;
		} else {
			flags &= DiameterAvp.clearEncryptedMask;
		}
		buffer.put(offset + 4, flags);
	}
	
	/**
	 * Returns true if the optional vendor-specific bit is set. If this is set, a
	 * vendor ID is available.
	 * 
	 * @return true if the optional vendor-specific bit is set
	 */
	public boolean isVendorId() {
		return (getFlags() & DiameterAvp.vendorFlagMask) != 0;
	}

	/**
	 * Precondition: the buffer position must equal offset on entry. The code is written
	 * relatively, while the flags are written absolutely at offset+4.
	 */
	void initHeader(int code, boolean mandatory, boolean isEncrypted, 
			long vendorId) throws UnsupportedCommandException {
		
		// Write AVP code
		buffer.putInt(code);
		
		// Write mandatory, vendor and encrypted flag
		boolean isVendorId = vendorId != Standard.Base.vendorId;
		// The M and V bits are checked here; the P bit is not, because the caller derives it from
		// the P rule.
		if (getMRule().isValid(mandatory) == false) {
			throw new UnsupportedCommandException("Invalid M bit in " + this);
		}
		if (getVRule().isValid(isVendorId) == false) {
			throw new UnsupportedCommandException("Invalid V bit in " + this);
		}
		byte flags = DiameterCodecUtils.buildAvpFlags(isVendorId, mandatory, isEncrypted, false);
		buffer.put(offset + 4, flags);
		
		// Write vendor ID if it should be transmitted
		buffer.position(offset + 8);
		if (isVendorId) {
			// The cast keeps the low 32 bits of the vendor ID.
			buffer.putInt((int) vendorId);
		}
	}
	
	// Diameter AVPs with the same code are kept
	// in an ordered linked list
	boolean hasNext() {
		return nextAvp != null;
	}
	
	DiameterAvp getNextAvp() {
		return nextAvp;
	}
	
	void setNextAvp(DiameterAvp nextAvp) {
		this.nextAvp = nextAvp;
	}
}
