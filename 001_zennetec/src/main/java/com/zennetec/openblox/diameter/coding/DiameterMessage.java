/*
 * Holds a Diameter message as a 20-byte header read and written in place in a ByteBuffer at
 * offset, with its AVPs kept in a separate AvpSet. The header fields sit at fixed positions: a
 * version byte and a 24-bit length share the int at offset, and a flags byte and a 24-bit command
 * code share the int at offset+4. Application id, hop-by-hop id and end-to-end id follow at
 * offset+8, +12 and +16. The length is derived from the AVPs' padded lengths, and
 * getMessageLength, write and writeExternal store it in the header. AVP lookups scan the AVP list
 * in order, and serialization emits the header bytes followed by each AVP.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.ApplicationType;
import com.zennetec.openblox.core.enums.InbandSecurityId;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.ApplicationId;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAccountingApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpInbandSecurityId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginRealm;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorSpecificApplicationId;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.exceptions.UnspecifiedErrorException;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Represents a message in the Diameter protocol.
 */
public abstract class DiameterMessage extends Message {

    /**
     * Used in this class only by getApplicationIdSet, to warn about AVPs it cannot turn into an
     * application id.
     */
    private static final Logger logger = Logger.getLogger(DiameterMessage.class.getName());

    /**
     * The AVPs live here, not as parsed header bytes; getAvpSet recreates the set if it is null,
     * while addAvp and removeAvp silently do nothing on a null set.
     */
    private AvpSet avpSet;

    /**
     * Both write and writeExternal copy exactly this many bytes from the buffer, and
     * computeMessageLength adds it to the AVP total.
     */
    public static final int HEADER_LENGTH = 20;
    long originStateId = -1;



    /**
     * Builds an outgoing message: the four booleans become the flags byte, and initHeader writes
     * version 1, command, flags and the three ids. The length bytes are not written here, so on a
     * zeroed buffer the length reads as 0 and getMessageLength computes it later.
     */
    protected DiameterMessage(ByteBuffer buffer, int commandCode, long applicationId, long hopByHopIdentifier,
                              long endToEndIdentifier, boolean isRequest, boolean proxiable, boolean isError,
                              boolean retransmit) {
        super(buffer);
        avpSet = new AvpSet();
        byte flags = DiameterCodecUtils.buildAvpFlags(isRequest, proxiable, isError, retransmit);
        initHeader(commandCode, flags, applicationId, hopByHopIdentifier, endToEndIdentifier);
    }

    /**
     * Wraps a message already present in the buffer at offset; header getters read it in place,
     * while the AVP set starts empty.
     */
    protected DiameterMessage(ByteBuffer buffer, int offset) {
        super(buffer, offset);
        avpSet = new AvpSet();
    }


    protected void addAvp(DiameterAvp avp) {
        if (avpSet != null) {
            avpSet.addAvp(avp);
        }
    }

    protected void removeAvp(int code) {
        if (avpSet != null) {
            avpSet.removeAvp(code);
        }
    }

    public byte getVersion() {
        return buffer.get(offset);
    }

    /**
     * Returns the message length from the header, computing and storing it first if it is not yet set.
     *
     * @return the value of the message length in the header
     */
    public int getMessageLength() {
        // The mask drops the version byte held in the top 8 bits; for example, an int of
        // 0x01000040 gives a length of 64.
        int msgLength = buffer.getInt(offset) & 0x00FFFFFF;
        // A zero length means not yet set, so it is computed from the AVPs and written into the
        // header. A read therefore has a side effect on the buffer.
        if (msgLength == 0) {
            msgLength = computeMessageLength();
            setMessageLength(msgLength);
        }

        return msgLength;
    }


    /**
     * @see com.zennetec.openblox.core.coding.Message#getCommandCode()
     */
    public int getCommandCode() {
        // The top byte of this int is the flags byte, so the mask keeps only the 24-bit code; for
        // example, 0x80000110 gives 272.
        return buffer.getInt(offset + 4) & 0x00FFFFFF;
    }

    protected ByteBuffer getBuffer() {
        return buffer;
    }

    protected int getOffset() {
        return super.getOffset();
    }

    /**
     * Return true if the 'R' bit of the flags byte is set 
     */
    public boolean isRequest() {
        // Flag bits: R is 0x80, P is 0x40, E is 0x20 and T is 0x10. The low four bits must be zero
        // for validate to pass.
        return (getFlags() & 0x80) != 0;
    }

    /**
     * return true if the 'P' bit of the flags byte is set
     */
    public boolean isProxiable() {
        return (getFlags() & 0x40) != 0;
    }

    /**
     * return true if the 'E' bit of the flags byte is set
     */
    public boolean isError() {
        return (getFlags() & 0x20) != 0;
    }

    /**
     * @return return true if the 'T' bit of the flags byte is set
     */
    public boolean isReTransmitted() {
        return (getFlags() & 0x10) != 0;
    }

    /**
     * @see com.zennetec.openblox.core.coding.Message#getApplicationId()
     */
    public long getApplicationId() {
        // Converting to unsigned keeps ids at or above 2^31 positive instead of returning a
        // negative int.
        return MessageHelper.toUnsigned32(buffer.getInt(offset + 8));
    }


    /**
     * @see com.zennetec.openblox.core.coding.Message#getHopIdentifier()
     */
    public long getHopIdentifier() {
        return getHopByHopIdentifier();
    }


    public long getHopByHopIdentifier() {
        return MessageHelper.toUnsigned32(buffer.getInt(offset + 12));
    }

    public long getEndToEndIdentifier() {
        return MessageHelper.toUnsigned32(buffer.getInt(offset + 16));
    }

    public byte[] getByteArray() {
        // The copy runs from offset up to the buffer's current position, so its size depends on
        // where that position was left, not on getMessageLength. buffer.array() requires an
        // array-backed buffer.
        int length = buffer.position() - offset;
        byte[] output = new byte[length];
        System.arraycopy(buffer.array(), offset, output, 0, length);
        return output;
    }
    /**
     * Constructs a set of ApplicationId instances from all the Auth-Application-Id, Acct-Application-Id and
     * Vendor-Specific-Application-Id AVPs of this message.
     *
     * @return A set of ApplicationId instances from the application id AVPs of this message
     */
    public Set<ApplicationId> getApplicationIdSet() {
        int code;
        // Duplicate ids collapse by ApplicationId equality, so the set can be smaller than the
        // number of matching AVPs.
        Set<ApplicationId> set = new HashSet<ApplicationId>(1);
        for (DiameterAvp avp : getAvps()) {
            try {
                // We put in the set only Authorization, Accounting and Vendor-Specific-Application-Id types
                code = avp.getCode();
                if (code != AvpAuthApplicationId.code &&
                        code != AvpAccountingApplicationId.code &&
                        code != AvpVendorSpecificApplicationId.code) {
                    continue;
                }

                switch (code) {
                    case AvpAuthApplicationId.code:
                        // The cast assumes any AVP with this code is decoded as a
                        // DiameterUnsigned32Avp; only ValidationException is caught below, so a
                        // failed cast propagates.
                        set.add(new DiameterApplicationId(((DiameterUnsigned32Avp) avp).getUnsigned32(), ApplicationType.Auth));
                        break;
                    case AvpAccountingApplicationId.code:
                        set.add(new DiameterApplicationId(((DiameterUnsigned32Avp) avp).getUnsigned32(), ApplicationType.Acc));
                        break;

                    case AvpVendorSpecificApplicationId.code:
                        DiameterGroupedAvp group = (DiameterGroupedAvp) avp;
                        // Parsing the grouped AVP into a single ApplicationId is delegated to
                        // DiameterCodecUtils.
                        set.add(DiameterCodecUtils.parseVendorSpecificAppId(group));
                        break;

                    default:
                        // don't care about the rest
                }
            } catch (ValidationException e) {
                // A conversion failure is logged, and that AVP is skipped, while the loop goes on
                // collecting the rest.
                LoggingUtils.warning(logger, "Could not create ApplicationId from " + avp, e);

            }
        }
        return set;
    }

    /**
     * Constructs a set of InbandSecurityId instances from all the Inband-Security-Id AVPs of this message.
     *
     * @return a set of InbandSecurityId instances from all the Inband-Security-Id AVPs of this message
     */
    public Set<InbandSecurityId> getInbandSecurityIdSet() {
        Set<InbandSecurityId> set = new HashSet<InbandSecurityId>();
        List<DiameterAvp> securities = getAvpList(AvpInbandSecurityId.code);

        for (DiameterAvp avp : securities) {
            // The unsigned value is narrowed to int before lookup. Codes that fromCode maps to
            // null are left out of the set.
            InbandSecurityId securityId = InbandSecurityId.fromCode((int) ((DiameterUnsigned32Avp) avp).getUnsigned32());
            if (securityId != null) {
                set.add(securityId);
            }
        }
        return set;

    }

    /**
     * Sets the 'Re-Transmitted' ('T' bit) in the message
     */
    public void setReTransmitted(boolean value) {

        // The mask 0xef clears only the 0x10 bit, so the other flags are kept.
        byte flags = getFlags();
        if (value) {
            flags |= 0x10;
        } else {
            flags &= 0xef;
        }
        setFlags(flags);
    }

    public AvpSet getAvpSet() {
        if (avpSet == null) {
            avpSet = new AvpSet();
        }
        return avpSet;
    }

    public List<DiameterAvp> getAvps() {
        return getAvpSet().getAvps();
    }

    public List<DiameterAvp> getVendorIdAvps(long vendorId) {
        List<DiameterAvp> vendorIdAvps = new ArrayList<DiameterAvp>();
        for (DiameterAvp avp : getAvps()) {
            if (avp.getVendorId() == vendorId) {
                vendorIdAvps.add(avp);
            }
        }
        return vendorIdAvps;
    }

    /**
     * Returns rather than throws: an UnspecifiedErrorException if any of the low four flag bits is
     * set, otherwise the exception of the first AVP that fails, and null when everything passes.
     * Only AbstractDiameterException from an AVP is captured.
     */
    public ValidationRecord validate () {

        if ((getFlags() & 0xf) != 0) {
            return new UnspecifiedErrorException();
        }

        for (DiameterAvp avp : getAvps()) {
            ValidationRecord error = null;
            try {
                avp.validate();
            } catch (AbstractDiameterException e) {
                error = e;
            }
            if (error != null) { // null means ok
                return error;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Header fields are shown only when a buffer exists. getMessageLength may write the length
        // into the header here. The label E is used twice: once for the error flag and once for
        // the end-to-end id.
        StringBuilder sb = new StringBuilder();
        sb.append("<").append(getClass().getSimpleName());
        
        if (buffer != null) {
            if (isProxiable()) sb.append(" P");
            if (isError()) sb.append(" E");
            if (isReTransmitted()) sb.append(" T");
            sb.append(" L").append(getMessageLength());
            sb.append(" C").append(getCommandCode());
            sb.append(" A").append(getApplicationId());
            sb.append(" H").append(getHopByHopIdentifier());
            sb.append(" E").append(getEndToEndIdentifier());
        }
        sb.append(' ');

        // Any failure while rendering AVPs is appended to the text instead of propagating, so
        // toString still returns a string.
        try {
            for (DiameterAvp avp : getAvps()) {
                sb.append(avp.toString());
            }
        } catch (Throwable th) {
            sb.append(th);
        }
        sb.append(">");

        return sb.toString();
    }

    @Override
    public void toXML(StringBuilder sb) {

        // The XML declaration comes first, then a root element carrying every header field as an
        // attribute, with each AVP written as a tab-indented child.
        final String name = getName();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n");

        sb.append('<').append(name).append(' ');
        sb.append("version=\"").append(getVersion()).append("\" ");
        sb.append("request=\"").append(isRequest()).append("\" ");
        sb.append("proxiable=\"").append(isProxiable()).append("\" ");
        sb.append("error=\"").append(isError()).append("\" ");
        sb.append("reTransmitted=\"").append(isReTransmitted()).append("\" ");
        sb.append("commandCode=\"").append(getCommandCode()).append("\" ");
        sb.append("applicationID=\"").append(getApplicationId()).append("\" ");
        sb.append("hopByHopIdentifier=\"").append(getHopByHopIdentifier()).append("\" ");
        sb.append("endToEndIdentifier=\"").append(getEndToEndIdentifier()).append("\">\n");

        for (DiameterAvp avp : getAvps()) {
            avp.toXML(sb, "\t");
        }

        sb.append("</").append(name).append(">\n");

    }

    /**
     * Overloads are chosen by argument type: an int argument matches by AVP code, while a long
     * argument (which needs an L suffix for a literal) matches by vendor id.
     */
    public List<DiameterAvp> getAvpList(int code) {
        List<DiameterAvp> avpList = new ArrayList<DiameterAvp>();
        for (DiameterAvp avp : getAvps()) {
            if (avp.getCode() == code) {
                avpList.add(avp);
            }
        }
        return avpList;
    }

    public List<DiameterAvp> getAvpList(long vendorId) {
        List<DiameterAvp> avpList = new ArrayList<DiameterAvp>();
        for (DiameterAvp avp : getAvps()) {
            if (avp.getVendorId() == vendorId) {
                avpList.add(avp);
            }
        }
        return avpList;
    }

    /**
     * Matches need both the vendor id and the code; for example, code 293 with vendor 0L finds a
     * base-protocol AVP only.
     */
    public List<DiameterAvp> getAvpList(int code, long vendorId) {
        List<DiameterAvp> avpList = new ArrayList<DiameterAvp>();
        for (DiameterAvp avp : getAvps()) {
            if (avp.getVendorId() == vendorId && avp.getCode() == code) {
                avpList.add(avp);
            }
        }
        return avpList;
    }

    /**
     * Returns the first match in AVP order, or null; later duplicates are ignored.
     */
    public DiameterAvp getAvp(int code, long vendorId) {
        for (DiameterAvp avp : getAvps()) {
            if (avp.getVendorId() == vendorId && avp.getCode() == code) {
                return avp;
            }
        }
        return null;
    }

    public String getSessionId()  throws ValidationException {

        // The Session-Id is read straight from the buffer rather than from the AVP set; a null
        // result becomes a MissingAvpException.
        String result = DiameterCodecUtils.readSessionId(buffer, offset);
        if (result == null) {
            throw new MissingAvpException("No Session-Id in request ");
        }
        return result;
    }

    public String getOriginRealm() throws ValidationException {

        // This always throws with the AVP code attached, so a message type only yields a value
        // here if it overrides this method.
        throw new MissingAvpException("Origin-Realm AVP is not part of the message's syntax", AvpOriginRealm.code);
    }

    public String getOriginHost() throws ValidationException {

        throw new MissingAvpException("Origin-Host AVP is not part of the message's syntax", AvpOriginHost.code);

    }

    public List<? extends Avp> getAvpList() {
        return getAvps();
    }

    /**
     * Each call builds a new wrapper over the same buffer and the same live AvpSet.
     */
    public DiameterVendorSpecificAvpSet getVendorSpecificAvpSet() {
        return  new DiameterVendorSpecificAvpSet(buffer, getAvpSet());
    }

    public DiameterVendorSpecificAvpSetNE  getVendorSpecificAvpSetNe() {
        return new DiameterVendorSpecificAvpSetNE(buffer, getAvpSet());
    }
    /**
     * Writes the binary representation of the message into the byte buffer.
     *
     * @param out the byte buffer where the binary representation is to be written
     */
    protected void write(ByteBuffer out) {
        // The length must be stored before the header is copied, or the copy would carry a stale
        // or zero length. After the header, each AVP writes itself in list order.
        setMessageLength(computeMessageLength());
        out.put(buffer.array(), offset, HEADER_LENGTH);
        for (DiameterAvp avp : getAvps()) {
            avp.write(out);
        }
    }

    protected void writeExternal(ObjectOutput out) throws IOException {
        // The stream gets the length as an int prefix, then the header bytes, then each AVP.
        int msgLength = computeMessageLength();
        setMessageLength(msgLength);
        out.writeInt(msgLength);
        out.write(buffer.array(), offset, HEADER_LENGTH);

        for (DiameterAvp avp : getAvps()) {
            avp.writeExternal(out);
        }
    }

    protected void readExternal(ObjectInput in) {
    }

    protected int getHeaderLength() {
        return HEADER_LENGTH;
    }

    public DiameterAvp getAvp(int code) {
        for (DiameterAvp avp : getAvps()) {
            if (avp.getCode() == code) {
                return avp;
            }
        }
        return null;
    }

    /**
     * Changing the hop identifier and reset are rejected here; DiameterRequest overrides both.
     */
    @Override
    protected void setHopIdentifier(long hopIdentifier) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void reset() {
        throw new UnsupportedOperationException();
    }
    /*
          SETTERS / GETTERS
           */

    /**
     * Gets the Flags byte from the Diameter header
     */
    protected byte getFlags() {
        // The flags byte is the high byte of the int at offset+4, shared with the command code.
        return buffer.get(offset + 4);
    }

    protected void setFlags(byte value) {

        buffer.put(offset + 4, value);
    }

    protected void setVersion(byte value) {

        buffer.put(offset, value);
    }

    /**
     * Sets the command code and preserves the flags
     */
    protected void setCommandCode(int code) {
        // putInt overwrites all four bytes, including the flags, so the flags are saved and put
        // back; for example, code 272 writes 0x00000110 and then the saved flags replace the
        // leading 0x00.
        byte flags = getFlags();
        buffer.putInt(offset + 4, code);
        buffer.put(offset + 4, flags);
    }

    protected void setApplicationId(long value) {
        // The cast keeps the low 32 bits, which getApplicationId reads back as unsigned, so values
        // up to 2^32-1 round-trip.
        buffer.putInt(offset + 8, (int) value);
    }

    void setHopByHopIdentifier(long value) {
        buffer.putInt(offset + 12, (int) value);
    }

    void setEndToEndIdentifier(long value) {
        buffer.putInt(offset + 16, (int) value);
    }

    public void setError(boolean value) {
        byte flags = getFlags();
        if (value) {
            flags |= 0x20;
        } else {
            // The mask 0xdf clears only the E bit.
            flags &= 0xdf;
        }
        setFlags(flags);
    }

    void setMessageLength(int value) {
        // Only 24 bits fit, so any higher bits are dropped. The version byte is saved and restored
        // because putInt overwrites the byte at offset.
        int msgLength = (value & 0x00FFFFFF);
        byte version = getVersion();
        buffer.putInt(offset, msgLength);
        buffer.put(offset, version);
    }

    private void initHeader(int command, byte flags, long appId, long hopByHop, long endToEnd) {

        // The command and flags are written in the same way as in setCommandCode. The ids are then
        // written with relative puts from offset+8, which leaves the buffer position at offset+20,
        // just past the header.
        setVersion((byte) 1);
        buffer.putInt(offset + 4, command);
        buffer.put(offset + 4, flags);
        buffer.position(offset + 8);
        buffer.putInt((int) appId);
        buffer.putInt((int) hopByHop);
        buffer.putInt((int) endToEnd);
    }

    private int computeMessageLength() {
        // The total is 20 plus the padded length of every AVP; for example, two AVPs padded to 12
        // and 16 bytes give 48.
        return HEADER_LENGTH + DiameterCodecUtils.getTotalPaddedLength(getAvps());

    }

    void expandBuffer() {
        // The whole message is re-serialized into a buffer of twice the capacity, and that buffer
        // then becomes the backing buffer at offset 0. Its position is left after the last AVP
        // written.
        ByteBuffer expanded = ByteBuffer.allocate(2 * buffer.capacity());
        write(expanded);
        buffer = expanded;
        offset = 0;
    }


}
