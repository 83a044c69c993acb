/*
 * Builds vendor-specific AVPs into one shared ByteBuffer and registers each one in an AvpSet;
 * lookups pass straight through to that set. There are two ways to add. Overloads taking a code,
 * vendor id and value construct a DiameterVendorSpecificAvp and register it. Overloads taking an
 * already created typed VS AVP attach it to the buffer, set its header, write the value and only
 * then register it. Adding a grouped AVP returns a new wrapper over the child's AvpSet that shares
 * the same buffer, so nested AVPs are built there too. Any ValidationException reaches the caller.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.CodingException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.IPFilter;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public final class DiameterVendorSpecificAvpSet {
    static final Logger logger = Logger.getLogger(DiameterVendorSpecificAvpSet.class.getName());

    /**
     * Shared with every AVP this set creates or attaches and with every nested set returned by
     * addGroupedAvp. The relative put calls below write at its current position, so values land in
     * call order.
     */
    private final ByteBuffer buffer;
    /**
     * Where added AVPs are registered; for a nested set this is the grouped AVP's own avpSet, not
     * the parent's.
     */
    private final AvpSet avpSet;

    public DiameterVendorSpecificAvpSet(ByteBuffer buffer, AvpSet avpSet) {
        this.buffer = buffer;
        this.avpSet = avpSet;
    }

    /**
     * Registers the new grouped AVP in this set, then wraps its child set over the same buffer, so
     * AVPs added through the returned object become members of the group rather than its siblings.
     */
    public DiameterVendorSpecificAvpSet addGroupedAvp(int avpCode, long vendorId, boolean mandatory) throws ValidationException {
        DiameterGroupedAvp avpItem = new DiameterVendorSpecificGroupedAvp(buffer, avpCode, mandatory, vendorId);
        avpSet.addAvp(avpItem);
        return new DiameterVendorSpecificAvpSet(buffer, avpItem.avpSet);
    }

    /**
     * The constructor gets the raw value and format and does the encoding, so a mismatch is its
     * ValidationException to raise; registration happens only if construction succeeds.
     */
    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, byte[] data, AvpFormat format) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer,avpCode, mandatory, vendorId, data, format);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, int value, AvpFormat format) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value, format);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    /**
     * The float and double overloads take no AvpFormat, so the constructor alone picks their
     * encoding.
     */
    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, float value) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, double value) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, long value, AvpFormat format) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value, format);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, URI value) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, InetAddress value) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, Date value) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, IPFilter value) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, value);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    public DiameterVendorSpecificAvp addAvp(int avpCode, boolean mandatory, long vendorId, String data, AvpFormat format) throws ValidationException {
        DiameterVendorSpecificAvp avpItem = new DiameterVendorSpecificAvp(buffer, avpCode, mandatory, vendorId, data, format);
        avpSet.addAvp(avpItem);
        return avpItem;
    }

    /**
     * Lookups only read avpSet and never touch the buffer; AvpSet decides what an absent code
     * yields.
     */
    public DiameterAvp getAvp(int avpCode) {
        return avpSet.getAvp(avpCode);
    }

    public List<DiameterAvp> getAvpList(int avpCode) {
        return avpSet.getAvpList(avpCode);
    }

    public List<DiameterAvp> getAvpListOrNull(int avpCode) {
        return avpSet.getAvpListOrNull(avpCode);
    }

    /**
     * The vendor-qualified lookup is typed as the core Avp interface, so Diameter-specific use
     * needs a cast.
     */
    public Avp getAvp(int avpCode, long vendorId) {
        return avpSet.getAvp(avpCode, vendorId);
    }

    public List<DiameterAvp> getAvpList(int avpCode, long vendorId) {
        return avpSet.getAvpList(avpCode, vendorId);
    }

    public List<DiameterAvp> getAvpListOrNull(int avpCode, long vendorId) {
        return avpSet.getAvpListOrNull(avpCode, vendorId);
    }

    /**
     * prepareAvpHeader must run first, binding the AVP to the buffer and setting its header before
     * the value is put at the buffer's position. Length is the AVP's header length plus the
     * matching base type's fixed size. Registration comes last, so a failure earlier leaves the
     * AVP out of the set.
     */
    public void addAvp(DiameterFloat32VSAvp avp, float value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        buffer.putFloat(value);
        avp.setLength(avp.getHeaderLength() + DiameterFloat32Avp.size);
        avpSet.addAvp(avp);
    }

    public void addAvp(DiameterFloat64VSAvp avp, double value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        buffer.putDouble(value);
        avp.setLength(avp.getHeaderLength() + DiameterFloat64Avp.size);
        avpSet.addAvp(avp);
    }

    public void addAvp(DiameterInteger32VSAvp avp, int value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        buffer.putInt(value);
        avp.setLength(avp.getHeaderLength() + DiameterInteger32Avp.size);
        avpSet.addAvp(avp);
    }

    public void addAvp(DiameterInteger64VSAvp avp, long value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        buffer.putLong(value);
        avp.setLength(avp.getHeaderLength() + DiameterInteger64Avp.size);
        avpSet.addAvp(avp);
    }

    /**
     * The only fixed-size overload that checks its value: a CodingException from fromUnsigned32
     * becomes InvalidAvpValueException with the AVP code and the rejected long. The header is
     * already prepared by then, but the AVP is never registered.
     */
    public void addAvp(DiameterUnsigned32VSAvp avp, long value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        try {
            buffer.putInt(MessageHelper.fromUnsigned32(value));
        } catch (CodingException e) {
            throw new InvalidAvpValueException(avp.getAvpCode(), value);
        }
        avp.setLength(avp.getHeaderLength() + DiameterUnsigned32Avp.size);
        avpSet.addAvp(avp);
    }

    /**
     * The long is put as is, with no conversion, unlike the Unsigned32 overload.
     */
    public void addAvp(DiameterUnsigned64VSAvp avp, long value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        buffer.putLong(value);
        avp.setLength(avp.getHeaderLength() + DiameterUnsigned64Avp.size);
        avpSet.addAvp(avp);
    }

    /**
     * Variable-length path: there is no setLength call; bytes encoded with the fixed format go
     * through appendData.
     */
    public void addAvp(DiameterOctetStringVSAvp avp, String value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        ByteBuffer data = DiameterCodecUtils.encodeByFormat(AvpFormat.OctetString, value);
        avp.appendData(data);
        avpSet.addAvp(avp);
    }

    public void addAvp(DiameterUTF8StringVSAvp avp, String value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        ByteBuffer data = DiameterCodecUtils.encodeByFormat(AvpFormat.UTF8String, value);
        avp.appendData(data);
        avpSet.addAvp(avp);
    }

    /**
     * Address and time values are encoded by DiameterCodecUtils and installed with setData, not
     * appendData.
     */
    public void addAvp(DiameterAddressVSAvp avp, InetAddress value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        avp.setData(DiameterCodecUtils.encodeAddress(value));
        avpSet.addAvp(avp);
    }

    /**
     * URI and IPFilter go through toString, so a null value throws NullPointerException after the
     * header is prepared.
     */
    public void addAvp(DiameterUriVSAvp avp, URI value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        avp.appendData(MessageHelper.encodeString(value.toString()));
        avpSet.addAvp(avp);
    }

    public void addAvp(DiameterTimeVSAvp avp, Date value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        avp.setData(DiameterCodecUtils.encodeTime(value));
        avpSet.addAvp(avp);
    }

    public void addAvp(DiameterIPFilterRuleVSAvp avp, IPFilter value, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avp, mandatory);
        avp.appendData(MessageHelper.encodeString(value.toString()));
        avpSet.addAvp(avp);
    }

    /**
     * Same nesting as the code-based addGroupedAvp, but the code and vendor id are read from the
     * supplied object.
     */
    public DiameterVendorSpecificAvpSet addGroupedAvp(DiameterGroupedVSAvp avpItem, boolean mandatory) throws ValidationException {
        prepareAvpHeader(avpItem, mandatory);
        avpSet.addAvp(avpItem);
        return new DiameterVendorSpecificAvpSet(buffer, avpItem.avpSet);
    }

    /**
     * The intersection bound lets the code and vendor id come from the AVP itself, leaving only
     * the mandatory flag to the caller. Each typed overload calls this before writing anything.
     */
    private <T extends DiameterAvp & DiameterVSAvp> void prepareAvpHeader(T avp, boolean mandatory) throws ValidationException {
        MessageHelper.attachBuffer(avp, buffer, -1);
        DiameterCodecUtils.setHeaderFields(avp, avp.getAvpCode(), mandatory, false, avp.getAvpVendorId());
    }
}
