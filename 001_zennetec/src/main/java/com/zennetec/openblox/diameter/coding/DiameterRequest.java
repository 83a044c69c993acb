/*
 * Request side of a Diameter message: a new request takes its buffer and its hop-by-hop and
 * end-to-end ids from a BufferPool, with only the R flag set. Whenever the hop-by-hop id is
 * replaced, the previous id is recorded in hopByHops, so the set tracks ids this request has used.
 * Destination-Host and Destination-Realm are looked up with vendor id 0 and throw
 * MissingAvpException when absent.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.collections.LongSet;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.avp.AvpDestinationHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpDestinationRealm;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;

/**
 * Represents a request in the Diameter protocol.
 */
public abstract class DiameterRequest extends DiameterMessage {
    private long originalHopByHop;
    protected final CapabilitiesExchange handler;

    private final LongSet hopByHops;

    protected final BufferPool bufferPool;


    private static final String missingDestinationHostMessage = "Missing Destination-Host AVP in ";

    protected DiameterRequest(BufferPool pool,
                              CapabilitiesExchange handler,
                              int commandCode,
                              long appId) {

        // The pool supplies both the buffer and fresh ids, and the flags mark the message as a
        // request that is not proxiable, not an error and not retransmitted.
        super(pool.getBufferWrapper(false).getBuffer(),
              commandCode,
              appId,
              pool.nextHopByHop(),
              pool.nextEndToEnd(),
              true, false, false, false);
        bufferPool = pool;
        this.handler = handler;

        hopByHops = new LongSet();
    }

    @SuppressWarnings({"CanBePrivate"})
    protected DiameterRequest(ByteBuffer buffer, int offset, BufferPool pool, CapabilitiesExchange handler) {
        super(buffer, offset);
        bufferPool = pool;
        this.handler = handler;

        hopByHops = new LongSet();
    }

    public LongSet getHopByHops() {
        return hopByHops;
    }

    public void setProxiable(boolean value) {

        byte flags = getFlags();
        if (value) {
            flags |= 0x40;
        } else {
            flags &= 0xbf;
        }
        setFlags(flags);
    }



    @Override
    public String getDestinationHost() throws ValidationException {

        // The cast assumes a Destination-Host AVP with vendor 0 is a DiameterIdentityAvp.
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(AvpDestinationHost.code, 0L);
        if (avp == null) {
            throw new MissingAvpException(missingDestinationHostMessage + toString(), AvpDestinationHost.code);
        } else {
            return avp.getOctetString();
        }
    }

    public String getDestinationRealm() throws ValidationException {

        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(AvpDestinationRealm.code, 0L);
        if (avp != null) {
            return avp.getDiameterIdentity();
        }

        throw new MissingAvpException("Missing Destination-Realm AVP in " + this, AvpDestinationRealm.code);

    }

    @Override
    protected void setHopIdentifier(long value) {

        // The new value is first removed from the history so it is not listed while in use, and
        // then the current id is recorded. For example, with current id 5 and new value 9, the set
        // gains 5 and loses 9.
        hopByHops.remove(value);
        hopByHops.add(getHopByHopIdentifier());
        setHopByHopIdentifier(value);
    }

    @Override
    protected void reset() {
        // The reset gives the request a fresh hop-by-hop id from the pool, and the old id goes
        // into hopByHops.
        assignNextHopByHop();
    }

    private void assignNextHopByHop() {
        hopByHops.add(getHopByHopIdentifier());
        setHopByHopIdentifier(bufferPool.nextHopByHop());
    }

    /**
     * This value is kept apart from the header and is not changed by setHopIdentifier or reset.
     */
    void setOriginalHopByHop(long value) {
        originalHopByHop = value;
    }

    long getOriginalHopByHop() {
        return originalHopByHop;
    }
    public AvpDestinationHost addDestinationHost(String value) throws ValidationException {
        // The AVP is built on this message's buffer and then added to the AVP set.
        AvpDestinationHost avp = new AvpDestinationHost(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public void removeDestinationHost() {

        removeAvp(AvpDestinationHost.code);
    }

}
