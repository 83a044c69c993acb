/*
 * A Message with no content: every value method returns zero or null, and every read, write,
 * reset, hop-setting and XML method does nothing. It can stand wherever a Message object is
 * required.
 */
package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;
import java.util.List;

public class EmptyMessage extends Message {

	public EmptyMessage() {
		super(null, -1);
	}

	@Override
	public long getApplicationId() {
		return 0;
	}

	@Override
	public List<? extends Avp> getAvpList() {
		// Returns null rather than an empty list, so a caller that walks the AVPs must check for
		// null first.
		return null;
	}

	@Override
	public byte[] getByteArray() {
		// No encoded bytes exist, and callers get null here, not a zero-length array.
		return null;
	}

	@Override
	public int getCommandCode() {
		return 0;
	}

	@Override
	public String getDestinationHost() throws ValidationException {
		return null;
	}

	@Override
	protected int getHeaderLength() {
		return 0;
	}

	@Override
	public long getHopIdentifier() {
		return 0;
	}

	@Override
	public int getMessageLength() {
		return 0;
	}

	@Override
	public String getSessionId() throws ValidationException {
		return null;
	}

	@Override
	public Standard getStandard() {
		return null;
	}

	@Override
	protected void readExternal(ObjectInput buffer) {
	}

	@Override
	protected void setHopIdentifier(long identifier) {
	}

	@Override
	protected void reset() {
	}

	@Override
	public void toXML(StringBuilder builder) {
	}

	@Override
	public ValidationRecord validate() {
		// Returns null instead of a ValidationRecord, so a caller reading the result must handle
		// null.
		return null;
	}

	@Override
	protected void write(ByteBuffer outputBuffer) {
	}

	@Override
	protected void writeExternal(ObjectOutput buffer) throws IOException {
	}
}
