package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.enums.AvpFormat;

import java.io.IOException;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * This is the Avp superclass.
 * It is made of
 * <ul>
 * <li> the Avp code
 * <li> the data
 * </ul>
 * Use this (or one of the concrete implementations) class as a superclass when you implement an Avp class.
 * Use one of the concrete implementation if you do not want to implement your own Avp class.
 */
public abstract class Avp {
    /**
     * Message text kept for subclasses to report a missing value.
     */
    protected static final String            NULL_VALUE   = "Null value";
    /**
     * One shared zero-length array, returned whenever an Avp has no data bytes.
     */
    private static final byte[]              EMPTY_BYTES = new byte[0];
    protected ByteBuffer buffer;
    protected int offset;

    /**
     * Avp code; getName() and equals() both rely on it.
     */
    public abstract int getCode();

    public abstract void toXML(StringBuilder builder, String indent);

    public abstract String getData();

    public abstract AvpFormat getAvpFormat();

    public abstract void write(ByteBuffer buffer);

    protected abstract int getLength();

    protected abstract void writeExternal(ObjectOutput output) throws IOException;

    protected abstract int getHeaderLength();

    protected abstract String format(String leadingSpaces);

    /**
     * Creates an Avp over an existing buffer, starting at the given offset.
     * @param buffer
     * @param offset
     */
    protected Avp(ByteBuffer buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    // new Avps
    protected Avp(ByteBuffer buffer) {
        this.buffer = buffer;
        this.offset = buffer.position();
    }

    /**
     * Leaves buffer null; getRaw() returns null until MessageHelper.attachBuffer sets one.
     */
    protected Avp() {
        super();
    }

    /**
     * @return The Avp name 
     */
    public String getName() {
        return String.valueOf(getCode());
    }

    /**
     * @return Is this Avp semantically correct.
     * for instance - illegal content.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Copies the data part, without the header, into a new array on every call. It reads
     * buffer.array() at an absolute index, so the buffer must be array-backed. Returns null with
     * no buffer and the shared empty array when the data length is zero or negative.
     */
    public byte[] getRaw() {
        if (buffer == null) {
            return null;
        }
        int dataLength = getDataLength();
        if (dataLength <= 0) {
            return EMPTY_BYTES;
        }
        byte[] bytes = new byte[dataLength];
        System.arraycopy(buffer.array(), getDataOffset(), bytes, 0, dataLength);
        return bytes;

    }

    /**
     * @return Objects are equal if the Code, format and data are the same
     */
    @Override
    public boolean equals(Object object) {
        // Any Avp subclass can match, as long as the code, format and data bytes agree.
        if (Avp.class.isInstance(object) == false) {
            return false;
        }
        Avp avp = (Avp) object;
        if (getCode() != avp.getCode()) {
            return false;
        }
        if (getAvpFormat() != avp.getAvpFormat()) {
            return false;
        }
        return Arrays.equals(getRaw(), avp.getRaw());

    }

    /**
     * Example: length 12 with an 8-byte header leaves 4 data bytes.
     */
    protected int getDataLength() {
        return getLength() - getHeaderLength();
    }

    protected int getDataOffset() {
        return offset + getHeaderLength();
    }

    /**
     * Only the upper bound is checked; the low 8 bits are kept, so 200 becomes the byte 0xC8.
     */
    protected static byte toByte(long l) {
        if (l > 0xff) {
            throw new IllegalArgumentException("Long too big");
        }
        return (byte) (l & 0xFF);
    }

    void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    void setOffset(int offset) {
        this.offset = offset;
    }

}
