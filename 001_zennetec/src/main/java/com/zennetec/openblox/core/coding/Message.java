package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.threads.Finishable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * This is the Message superclass that must be implemented by developers that
 * define new Messages. Use one of the concrete implementations if you do not want
 * to implement your own Message class.
 */
public abstract class Message {

    /**
     * Index of the first message byte inside buffer, not necessarily zero.
     */
    protected int     offset;
    protected ByteBuffer       buffer;
    private Peer originPeer;
    private Peer destinationPeer;
    private Finishable callback;
    /**
     * Set through MessageHelper, either to System.currentTimeMillis() or to a caller-given value.
     */
    private long               timestamp;

    public abstract ValidationRecord validate();

    public abstract int getMessageLength();

    public abstract int getCommandCode();

    /**
     * Get the Hop identifier of this message.
     * @return the Hop-by-Hop identifier.
     */
    public abstract long getHopIdentifier();

    /**
     * @return The Session-Id of this message.
     * @throws ValidationException
     */
    public abstract String getSessionId() throws ValidationException;

    /**
     * @return The standard to which this Message belongs.
     */
    public abstract Standard getStandard();

    /**
     * Gets the Avps that were embedded in the message.
     *
     * @return a List of all embedded Avps
     */
    public abstract List<? extends Avp> getAvpList();

    /**
     * @return the destination host
     * @throws ValidationException
     */
    public abstract String getDestinationHost() throws ValidationException;

    /**
     * A binary representation of this object.
     *
     * @return the binary array
     */
    public abstract byte[] getByteArray();

    /**
     * Gets the application ID of this message.
     * @return the application ID
     */
    public abstract long getApplicationId();

    /**
     * Appends an XML representation of this message.
     */
    public abstract void toXML(StringBuilder builder);

    protected abstract void write(ByteBuffer buffer);

    protected abstract int getHeaderLength();

    protected abstract void setHopIdentifier(long h2HIdentifier);

    protected abstract void reset();

    protected abstract void writeExternal(ObjectOutput output) throws IOException;

    protected abstract void readExternal(ObjectInput input);

    protected Message(ByteBuffer buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    /**
     * Create a new Message, starting at the current position of the buffer.
     *
     * @param buffer the buffer
     */
    // new message 
    protected Message(ByteBuffer buffer) {
        // The current buffer position becomes the message start, so position the buffer first.
        this.buffer = buffer;
        this.offset = buffer.position();
    }

    /**
     * @return The Message name.
     */
    public String getName() {
        return "Unknown";
    }

    /**
     * Objects are equal if their Hop-by-Hop ID and session-ID are equal.
     */
    @Override
    public boolean equals(Object object) {
        // The argument must be an instance of this object's runtime class; a different Message
        // type is never equal.
        if (getClass().isInstance(object) == false) {
            return false;
        }

        Message theOther = (Message) object;

        if (getHopIdentifier() != theOther.getHopIdentifier()) {
            return false;
        }
        // A Session-Id that fails validation counts as absent. Two messages with the same
        // Hop-by-Hop ID and no readable Session-Id are equal.
        String sessionId1 = null, sessionId2 = null;
        try {
            sessionId1 = getSessionId();
        } catch (ValidationException ve) {
        }

        try {
            sessionId2 = theOther.getSessionId();
        } catch (ValidationException ve) {
        }

        if (sessionId1 == null && sessionId2 == null) {
            return true;
        }

        if (sessionId1 == null || sessionId2 == null) {
            return false;
        }

        return sessionId1.equals(sessionId2);
    }

    /**
     * @return offset
     */
    protected int getOffset() {
        return offset;
    }

    /**
     * @return OriginPeer
     */
    protected Peer getOriginPeer() {
        return originPeer;
    }

    /**
     * @return a Peer representing a node to which the message was sent, or is sent.
     */
    public Peer getDestinationPeer() {
        return destinationPeer;
    }

    /**
     * @see #getOriginPeer()
     */
    protected void setOriginPeer(Peer originPeer) {
        this.originPeer = originPeer;
    }

    /**
     * @see #getDestinationPeer()
     */
    public void setDestinationPeer(Peer destinationPeer) {
        this.destinationPeer = destinationPeer;
    }

    void setCallback(Finishable callback) {
        this.callback = callback;
    }

    Finishable getCallback() {
        return callback;
    }

    /**
     * Reads and clears under the lock, so at most one caller receives a given callback and later
     * callers get null.
     */
    Finishable takeCallback() {
        Finishable callback = null;
        synchronized (this) {
            callback = this.callback;
            callback = null;
        }
        return callback;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    long getTimestamp() {
        return timestamp;
    }

}
