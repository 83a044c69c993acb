package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReplyPathRequested;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSMMessageType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSMSNode;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSMServiceType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorSMSInformation;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * SMS-Information AVP, Code: 2000
 */
public class AvpSMSInformation extends DiameterGroupedAvp
{
    /**
     * SMS-Information is a grouped AVP whose children are the SMS charging AVPs below. Every add
     * method creates its child in this AVP's buffer with the mandatory flag set. Every
     * single-value getter throws MissingAvpException when the child is absent and never returns
     * null.
     */
    public static final String name = "SMSInformation";
    public static final int code = 2000;
    /**
     * Every child lookup in this class uses this same vendor id, whether it is written as a
     * constant or as the literal 10415L.
     */
    public static final long vendorId = 10415;

    /**
     * A single validator instance is shared by all instances, so it must hold no per-message
     * state. validate() applies it to the child list.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorSMSInformation();

    /**
     * Decoding constructor: it wraps an AVP already present in the buffer at the given offset.
     */
    public AvpSMSInformation(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Encoding constructor: it writes a new header with this class's code and vendor id. The
     * mandatory flag comes from the caller.
     */
    public AvpSMSInformation(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException
    {
        super(buffer, AvpSMSInformation.code, mandatory, AvpSMSInformation.vendorId);
    }

    @Override
    public String getName()
    {
        return AvpSMSInformation.name;
    }

    @Override
    public int getCode()
    {
        return AvpSMSInformation.code;
    }

    @Override
    public long getVendorId()
    {
        return AvpSMSInformation.vendorId;
    }

    /**
     * @param enumSMSNode_  value of the SMSNode AVP
     * @return AvpSMSNode
     * @throws ValidationException
     * @see #getSMSNode()
     */
    public AvpSMSNode addSMSNode(EnumSMSNode enumSMSNode_) throws ValidationException
    {
        // Only the enum's numeric code is written. A null enum fails with a NullPointerException
        // before anything is added. The child is always marked mandatory, which matches the Must
        // M-rule of AvpSMSNode.
        AvpSMSNode avpSMSNode_ = new AvpSMSNode(this.buffer, true, enumSMSNode_.getCode());
        this.addAvp(avpSMSNode_);
        return avpSMSNode_;
    }

    /**
     * @return The int value of <b>SMSNode</b> AVP
     * @throws ValidationException
     * @see #addSMSNode(EnumSMSNode)
     */
    public int getSMSNode() throws ValidationException
    {
        // The cast assumes the child with this code and vendor id was decoded as an enumerated
        // AVP. The raw int is returned even if no EnumSMSNode constant matches it.
        DiameterEnumeratedAvp avpSMSNode_ = (DiameterEnumeratedAvp)this.getAvp(
            AvpSMSNode.code, AvpSMSNode.vendorId);
        if (avpSMSNode_ != null)
            return avpSMSNode_.getInteger32();
        else
            throw new MissingAvpException("Missing SMSNode AVP",
                AvpSMSNode.code);
    }

    /**
     * Convenience method to decode SMSNode enum AVP value
     * @return EnumSMSNode instance representing the <b>SMSNode</b> AVP
     * @throws ValidationException
     * @see #addSMSNode(EnumSMSNode)
     */
    public EnumSMSNode getEnumSMSNode() throws ValidationException
    {
        // A received value can be any 32-bit integer, so it is checked before conversion. An
        // unknown code becomes an InvalidAvpValueException that carries both the AVP code and the
        // offending value.
        int value = getSMSNode();
        if (EnumSMSNode.isValid(value)) {
            return EnumSMSNode.fromCode(value);
        }
        throw new InvalidAvpValueException(AvpSMSNode.code, value);
    }

    /**
     * @param address_  InetAddress
     * @return AvpClientAddress
     * @throws ValidationException
     * @see #getClientAddress()
     * @see #getRawClientAddress()
     */
    public AvpClientAddress addClientAddress(java.net.InetAddress address_) throws ValidationException
    {
        // A null address is passed straight to the child constructor. This method does not check
        // it.
        AvpClientAddress avpClientAddress_ = new AvpClientAddress(this.buffer, true, address_);
        this.addAvp(avpClientAddress_);
        return avpClientAddress_;
    }

    /**
     * @param addressBytes_  raw address bytes
     * @return AvpClientAddress
     * @throws ValidationException
     * @see #getClientAddress()
     * @see #getRawClientAddress()
     */
    public AvpClientAddress addClientAddress(byte[] addressBytes_) throws ValidationException
    {
        AvpClientAddress avpClientAddress_ = new AvpClientAddress(this.buffer, true, addressBytes_);
        this.addAvp(avpClientAddress_);
        return avpClientAddress_;
    }

    /**
     * @return The InetAddress value of <b>ClientAddress</b> AVP
     * @throws ValidationException
     * @see #addClientAddress(java.net.InetAddress)
     */
    public java.net.InetAddress getClientAddress() throws ValidationException
    {
        // The literals 2018 and 10415L must stay equal to the code and vendor id that
        // AvpClientAddress writes. Otherwise the getters stop finding what addClientAddress added.
        DiameterAddressAvp avpClientAddress_ = (DiameterAddressAvp)this.getAvp(
            2018, 10415L);
        if (avpClientAddress_ != null)
            return avpClientAddress_.getAddress();
        else
            throw new MissingAvpException("Missing ClientAddress AVP",
                2018);
    }

    /**
     * @return The byte[] value of <b>ClientAddress</b> AVP
     * @throws ValidationException
     * @see #addClientAddress(java.net.InetAddress)
     */
    public byte[] getRawClientAddress() throws ValidationException
    {
        // Returns the stored address bytes without turning them into an InetAddress. It reads the
        // same child as getClientAddress.
        DiameterAddressAvp avpClientAddress_ = (DiameterAddressAvp)this.getAvp(
            2018, 10415L);
        if (avpClientAddress_ != null)
            return avpClientAddress_.getRaw();
        else
            throw new MissingAvpException("Missing ClientAddress AVP",
                2018);
    }

    /**
     * @param address_  InetAddress
     * @return AvpOriginatorSCCPAddress
     * @throws ValidationException
     * @see #getOriginatorSCCPAddress()
     * @see #getRawOriginatorSCCPAddress()
     */
    public AvpOriginatorSCCPAddress addOriginatorSCCPAddress(java.net.InetAddress address_) throws ValidationException
    {
        AvpOriginatorSCCPAddress avpOriginatorSCCPAddress_ = new AvpOriginatorSCCPAddress(this.buffer, true, address_);
        this.addAvp(avpOriginatorSCCPAddress_);
        return avpOriginatorSCCPAddress_;
    }

    /**
     * @param addressBytes_  raw address bytes
     * @return AvpOriginatorSCCPAddress
     * @throws ValidationException
     * @see #getOriginatorSCCPAddress()
     * @see #getRawOriginatorSCCPAddress()
     */
    public AvpOriginatorSCCPAddress addOriginatorSCCPAddress(byte[] addressBytes_) throws ValidationException
    {
        AvpOriginatorSCCPAddress avpOriginatorSCCPAddress_ = new AvpOriginatorSCCPAddress(this.buffer, true, addressBytes_);
        this.addAvp(avpOriginatorSCCPAddress_);
        return avpOriginatorSCCPAddress_;
    }

    /**
     * @return The InetAddress value of <b>OriginatorSCCPAddress</b> AVP
     * @throws ValidationException
     * @see #addOriginatorSCCPAddress(java.net.InetAddress)
     */
    public java.net.InetAddress getOriginatorSCCPAddress() throws ValidationException
    {
        // The literal 2008 must match the code used by AvpOriginatorSCCPAddress, or this lookup
        // misses the child that the add methods created.
        DiameterAddressAvp avpOriginatorSCCPAddress_ = (DiameterAddressAvp)this.getAvp(
            2008, 10415L);
        if (avpOriginatorSCCPAddress_ != null)
            return avpOriginatorSCCPAddress_.getAddress();
        else
            throw new MissingAvpException("Missing OriginatorSCCPAddress AVP",
                2008);
    }

    /**
     * @return The byte[] value of <b>OriginatorSCCPAddress</b> AVP
     * @throws ValidationException
     * @see #addOriginatorSCCPAddress(java.net.InetAddress)
     */
    public byte[] getRawOriginatorSCCPAddress() throws ValidationException
    {
        DiameterAddressAvp avpOriginatorSCCPAddress_ = (DiameterAddressAvp)this.getAvp(
            2008, 10415L);
        if (avpOriginatorSCCPAddress_ != null)
            return avpOriginatorSCCPAddress_.getRaw();
        else
            throw new MissingAvpException("Missing OriginatorSCCPAddress AVP",
                2008);
    }

    /**
     * @param address_  InetAddress
     * @return AvpSMSCAddress
     * @throws ValidationException
     * @see #getSMSCAddress()
     * @see #getRawSMSCAddress()
     */
    public AvpSMSCAddress addSMSCAddress(java.net.InetAddress address_) throws ValidationException
    {
        AvpSMSCAddress avpSMSCAddress_ = new AvpSMSCAddress(this.buffer, true, address_);
        this.addAvp(avpSMSCAddress_);
        return avpSMSCAddress_;
    }

    /**
     * @param addressBytes_  raw address bytes
     * @return AvpSMSCAddress
     * @throws ValidationException
     * @see #getSMSCAddress()
     * @see #getRawSMSCAddress()
     */
    public AvpSMSCAddress addSMSCAddress(byte[] addressBytes_) throws ValidationException
    {
        AvpSMSCAddress avpSMSCAddress_ = new AvpSMSCAddress(this.buffer, true, addressBytes_);
        this.addAvp(avpSMSCAddress_);
        return avpSMSCAddress_;
    }

    /**
     * @return The InetAddress value of <b>SMSCAddress</b> AVP
     * @throws ValidationException
     * @see #addSMSCAddress(java.net.InetAddress)
     */
    public java.net.InetAddress getSMSCAddress() throws ValidationException
    {
        // The literal 2017 must match the code used by AvpSMSCAddress. The vendor id must match as
        // well.
        DiameterAddressAvp avpSMSCAddress_ = (DiameterAddressAvp)this.getAvp(
            2017, 10415L);
        if (avpSMSCAddress_ != null)
            return avpSMSCAddress_.getAddress();
        else
            throw new MissingAvpException("Missing SMSCAddress AVP",
                2017);
    }

    /**
     * @return The byte[] value of <b>SMSCAddress</b> AVP
     * @throws ValidationException
     * @see #addSMSCAddress(java.net.InetAddress)
     */
    public byte[] getRawSMSCAddress() throws ValidationException
    {
        DiameterAddressAvp avpSMSCAddress_ = (DiameterAddressAvp)this.getAvp(
            2017, 10415L);
        if (avpSMSCAddress_ != null)
            return avpSMSCAddress_.getRaw();
        else
            throw new MissingAvpException("Missing SMSCAddress AVP",
                2017);
    }

    /**
     * @param dataCodingSchemeValue a valid integer value
     * @return AvpDataCodingScheme
     * @throws ValidationException
     * @see #getDataCodingScheme()
     */
    public AvpDataCodingScheme addDataCodingScheme(int dataCodingSchemeValue) throws ValidationException
    {
        // The int is passed through as is. This method does not restrict its range.
        AvpDataCodingScheme avpDataCodingScheme_ = new AvpDataCodingScheme(this.buffer, true, dataCodingSchemeValue);
        this.addAvp(avpDataCodingScheme_);
        return avpDataCodingScheme_;
    }

    /**
     * @return The int value of <b>DataCodingScheme</b> AVP
     * @throws ValidationException
     * @see #addDataCodingScheme(int)
     */
    public int getDataCodingScheme() throws ValidationException
    {
        // The child is read as a signed Integer32, so the value comes back exactly as it was
        // written, negatives included. The literal 2001 must match AvpDataCodingScheme's code.
        DiameterInteger32Avp avpDataCodingScheme_ = (DiameterInteger32Avp)this.getAvp(
            2001, 10415L);
        if (avpDataCodingScheme_ != null)
            return avpDataCodingScheme_.getInteger32();
        else
            throw new MissingAvpException("Missing DataCodingScheme AVP",
                2001);
    }

    /**
     * @param smDischargeTimeValue  Time
     * @return AvpSMDischargeTime
     * @throws ValidationException
     * @see #getSMDischargeTime()
     */
    public AvpSMDischargeTime addSMDischargeTime(java.util.Date smDischargeTimeValue) throws ValidationException
    {
        // The Date is handed to the time AVP unchanged. How it is converted to wire format is left
        // to that class.
        AvpSMDischargeTime avpSMDischargeTime_ = new AvpSMDischargeTime(this.buffer, true, smDischargeTimeValue);
        this.addAvp(avpSMDischargeTime_);
        return avpSMDischargeTime_;
    }

    /**
     * @return Time
     * @throws ValidationException
     * @see #addSMDischargeTime(java.util.Date)
     */
    public java.util.Date getSMDischargeTime() throws ValidationException
    {
        // The literal 2012 must match AvpSMDischargeTime's code. If the child is absent, this
        // throws MissingAvpException rather than returning null.
        DiameterTimeAvp avpSMDischargeTime_ = (DiameterTimeAvp)this.getAvp(
            2012, 10415L);
        if (avpSMDischargeTime_ != null)
            return avpSMDischargeTime_.getTime();
        else
            throw new MissingAvpException("Missing SMDischargeTime AVP",
                2012);
    }

    /**
     * @param enumSMMessageType_  value of the SMMessageType AVP
     * @return AvpSMMessageType
     * @throws ValidationException
     * @see #getEnumSMMessageType()
     * @see #getSMMessageType()
     */
    public AvpSMMessageType addSMMessageType(EnumSMMessageType enumSMMessageType_) throws ValidationException
    {
        AvpSMMessageType avpSMMessageType_ = new AvpSMMessageType(this.buffer, true, enumSMMessageType_.getCode());
        this.addAvp(avpSMMessageType_);
        return avpSMMessageType_;
    }

    /**
     * @return The int value of <b>SMMessageType</b> AVP
     * @throws ValidationException
     * @see #addSMMessageType(EnumSMMessageType)
     */
    public int getSMMessageType() throws ValidationException
    {
        // Returns the raw enumerated value. Use getEnumSMMessageType() to reject codes that have
        // no enum constant.
        DiameterEnumeratedAvp avpSMMessageType_ = (DiameterEnumeratedAvp)this.getAvp(
            2007, 10415L);
        if (avpSMMessageType_ != null)
            return avpSMMessageType_.getInteger32();
        else
            throw new MissingAvpException("Missing SMMessageType AVP",
                2007);
    }

    /**
     * Convenience method to decode SMMessageType enum AVP value
     * @return EnumSMMessageType instance representing the <b>SMMessageType</b> AVP
     * @throws ValidationException
     * @see #addSMMessageType(EnumSMMessageType)
     */
    public EnumSMMessageType getEnumSMMessageType() throws ValidationException
    {
        // The same check-then-convert pattern as getEnumSMSNode. The literal 2007 in the exception
        // must match the lookup code above.
        int value = getSMMessageType();
        if (EnumSMMessageType.isValid(value)) {
            return EnumSMMessageType.fromCode(value);
        }
        throw new InvalidAvpValueException(2007, value);
    }

    /**
     * @return AvpOriginatorInterface
     * @throws ValidationException
     * @see #getGroupedOriginatorInterface()
     */
    public AvpOriginatorInterface addGroupedOriginatorInterface() throws ValidationException
    {
        // Adds an empty grouped child and returns it. The caller fills it through its own add
        // methods.
        AvpOriginatorInterface avpOriginatorInterface_ = new AvpOriginatorInterface(this.buffer, true);
        this.addAvp(avpOriginatorInterface_);
        return avpOriginatorInterface_;
    }

    /**
     * @return OriginatorInterface
     * @throws ValidationException
     * @see #addGroupedOriginatorInterface()
     */
    public AvpOriginatorInterface getGroupedOriginatorInterface() throws ValidationException
    {
        // The cast assumes the child with code 2009 was decoded as AvpOriginatorInterface. The
        // object found is returned, not a new wrapper.
        AvpOriginatorInterface avpOriginatorInterface_ = (AvpOriginatorInterface)this.getAvp(
            2009, 10415L);
        if (avpOriginatorInterface_ != null)
            return avpOriginatorInterface_;
        else
            throw new MissingAvpException("Missing OriginatorInterface AVP",
                2009);
    }

    /**
     * @param smProtocolIDValue String value
     * @return AvpSMProtocolID
     * @throws ValidationException
     * @see #getSMProtocolID()
     * @see #getRawSMProtocolID()
     */
    public AvpSMProtocolID addSMProtocolID(String smProtocolIDValue) throws ValidationException
    {
        // Two overloads write the same child, one from a String and one from raw bytes. Use the
        // byte[] form when the value is not text.
        AvpSMProtocolID avpSMProtocolID_ = new AvpSMProtocolID(this.buffer, true, smProtocolIDValue);
        this.addAvp(avpSMProtocolID_);
        return avpSMProtocolID_;
    }

    /**
     * @param smProtocolIDValue raw bytes
     * @return AvpSMProtocolID
     * @throws ValidationException
     * @see #getSMProtocolID()
     * @see #getRawSMProtocolID()
     */
    public AvpSMProtocolID addSMProtocolID(byte[] smProtocolIDValue) throws ValidationException
    {
        AvpSMProtocolID avpSMProtocolID_ = new AvpSMProtocolID(this.buffer, true, smProtocolIDValue);
        this.addAvp(avpSMProtocolID_);
        return avpSMProtocolID_;
    }

    /**
     * @return String
     * @throws ValidationException
     * @see #addSMProtocolID(String)
     */
    public String getSMProtocolID() throws ValidationException
    {
        // The literal 2013 must match AvpSMProtocolID's code. The value is decoded to a String by
        // the octet-string base class.
        DiameterOctetStringAvp avpSMProtocolID_ = (DiameterOctetStringAvp)this.getAvp(
            2013, 10415L);
        if (avpSMProtocolID_ != null)
            return avpSMProtocolID_.getOctetString();
        else
            throw new MissingAvpException("Missing SMProtocolID AVP",
                2013);
    }

    /**
     * @return byte[]
     * @throws ValidationException
     * @see #addSMProtocolID(String)
     */
    public byte[] getRawSMProtocolID() throws ValidationException
    {
        // Returns the same child as getSMProtocolID, as bytes with no String conversion.
        DiameterOctetStringAvp avpSMProtocolID_ = (DiameterOctetStringAvp)this.getAvp(
            2013, 10415L);
        if (avpSMProtocolID_ != null)
            return avpSMProtocolID_.getRaw();
        else
            throw new MissingAvpException("Missing SMProtocolID AVP",
                2013);
    }

    /**
     * @param enumReplyPathRequested_  value of the ReplyPathRequested AVP
     * @return AvpReplyPathRequested
     * @throws ValidationException
     * @see #getEnumReplyPathRequested()
     * @see #getReplyPathRequested()
     */
    public AvpReplyPathRequested addReplyPathRequested(EnumReplyPathRequested enumReplyPathRequested_) throws ValidationException
    {
        AvpReplyPathRequested avpReplyPathRequested_ = new AvpReplyPathRequested(this.buffer, true, enumReplyPathRequested_.getCode());
        this.addAvp(avpReplyPathRequested_);
        return avpReplyPathRequested_;
    }

    /**
     * @return The int value of <b>ReplyPathRequested</b> AVP
     * @throws ValidationException
     * @see #addReplyPathRequested(EnumReplyPathRequested)
     */
    public int getReplyPathRequested() throws ValidationException
    {
        // The literal 2011 must match AvpReplyPathRequested's code. The value returned here has
        // not been checked against the enum.
        DiameterEnumeratedAvp avpReplyPathRequested_ = (DiameterEnumeratedAvp)this.getAvp(
            2011, 10415L);
        if (avpReplyPathRequested_ != null)
            return avpReplyPathRequested_.getInteger32();
        else
            throw new MissingAvpException("Missing ReplyPathRequested AVP",
                2011);
    }

    /**
     * Convenience method to decode ReplyPathRequested enum AVP value
     * @return EnumReplyPathRequested instance representing the <b>ReplyPathRequested</b> AVP
     * @throws ValidationException
     * @see #addReplyPathRequested(EnumReplyPathRequested)
     */
    public EnumReplyPathRequested getEnumReplyPathRequested() throws ValidationException
    {
        // Unknown values raise InvalidAvpValueException with code 2011. That is the same code
        // used for the lookup above.
        int value = getReplyPathRequested();
        if (EnumReplyPathRequested.isValid(value)) {
            return EnumReplyPathRequested.fromCode(value);
        }
        throw new InvalidAvpValueException(2011, value);
    }

    /**
     * @param smStatusValue String value
     * @return AvpSMStatus
     * @throws ValidationException
     * @see #getSMStatus()
     * @see #getRawSMStatus()
     */
    public AvpSMStatus addSMStatus(String smStatusValue) throws ValidationException
    {
        AvpSMStatus avpSMStatus_ = new AvpSMStatus(this.buffer, true, smStatusValue);
        this.addAvp(avpSMStatus_);
        return avpSMStatus_;
    }

    /**
     * @param smStatusValue raw bytes
     * @return AvpSMStatus
     * @throws ValidationException
     * @see #getSMStatus()
     * @see #getRawSMStatus()
     */
    public AvpSMStatus addSMStatus(byte[] smStatusValue) throws ValidationException
    {
        AvpSMStatus avpSMStatus_ = new AvpSMStatus(this.buffer, true, smStatusValue);
        this.addAvp(avpSMStatus_);
        return avpSMStatus_;
    }

    /**
     * @return String
     * @throws ValidationException
     * @see #addSMStatus(String)
     */
    public String getSMStatus() throws ValidationException
    {
        // This lookup uses AvpSMStatus's own constants, so it stays aligned with addSMStatus
        // automatically.
        DiameterOctetStringAvp avpSMStatus_ = (DiameterOctetStringAvp)this.getAvp(
            AvpSMStatus.code, AvpSMStatus.vendorId);
        if (avpSMStatus_ != null)
            return avpSMStatus_.getOctetString();
        else
            throw new MissingAvpException("Missing SMStatus AVP",
                AvpSMStatus.code);
    }

    /**
     * @return byte[]
     * @throws ValidationException
     * @see #addSMStatus(String)
     */
    public byte[] getRawSMStatus() throws ValidationException
    {
        DiameterOctetStringAvp avpSMStatus_ = (DiameterOctetStringAvp)this.getAvp(
            AvpSMStatus.code, AvpSMStatus.vendorId);
        if (avpSMStatus_ != null)
            return avpSMStatus_.getRaw();
        else
            throw new MissingAvpException("Missing SMStatus AVP",
                AvpSMStatus.code);
    }

    /**
     * @param smUserDataHeaderValue String value
     * @return AvpSMUserDataHeader
     * @throws ValidationException
     * @see #getSMUserDataHeader()
     * @see #getRawSMUserDataHeader()
     */
    public AvpSMUserDataHeader addSMUserDataHeader(String smUserDataHeaderValue) throws ValidationException
    {
        AvpSMUserDataHeader avpSMUserDataHeader_ = new AvpSMUserDataHeader(this.buffer, true, smUserDataHeaderValue);
        this.addAvp(avpSMUserDataHeader_);
        return avpSMUserDataHeader_;
    }

    /**
     * @param smUserDataHeaderValue raw bytes
     * @return AvpSMUserDataHeader
     * @throws ValidationException
     * @see #getSMUserDataHeader()
     * @see #getRawSMUserDataHeader()
     */
    public AvpSMUserDataHeader addSMUserDataHeader(byte[] smUserDataHeaderValue) throws ValidationException
    {
        AvpSMUserDataHeader avpSMUserDataHeader_ = new AvpSMUserDataHeader(this.buffer, true, smUserDataHeaderValue);
        this.addAvp(avpSMUserDataHeader_);
        return avpSMUserDataHeader_;
    }

    /**
     * @return String
     * @throws ValidationException
     * @see #addSMUserDataHeader(String)
     */
    public String getSMUserDataHeader() throws ValidationException
    {
        // Uses AvpSMUserDataHeader's constants for the lookup. The String form is decoded by the
        // octet-string base class.
        DiameterOctetStringAvp avpSMUserDataHeader_ = (DiameterOctetStringAvp)this.getAvp(
            AvpSMUserDataHeader.code, AvpSMUserDataHeader.vendorId);
        if (avpSMUserDataHeader_ != null)
            return avpSMUserDataHeader_.getOctetString();
        else
            throw new MissingAvpException("Missing SMUserDataHeader AVP",
                AvpSMUserDataHeader.code);
    }

    /**
     * @return byte[]
     * @throws ValidationException
     * @see #addSMUserDataHeader(String)
     */
    public byte[] getRawSMUserDataHeader() throws ValidationException
    {
        DiameterOctetStringAvp avpSMUserDataHeader_ = (DiameterOctetStringAvp)this.getAvp(
            AvpSMUserDataHeader.code, AvpSMUserDataHeader.vendorId);
        if (avpSMUserDataHeader_ != null)
            return avpSMUserDataHeader_.getRaw();
        else
            throw new MissingAvpException("Missing SMUserDataHeader AVP",
                AvpSMUserDataHeader.code);
    }

    /**
     * @param numberOfMessagesSentValue Unsigned32 value to be set
     * @return AvpNumberOfMessagesSent
     * @throws ValidationException
     * @see #getNumberOfMessagesSent()
     */
    public AvpNumberOfMessagesSent addNumberOfMessagesSent(long numberOfMessagesSentValue) throws ValidationException
    {
        // The count is a long so that the full Unsigned32 range, 0 to 4294967295, fits without
        // sign problems.
        AvpNumberOfMessagesSent avpNumberOfMessagesSent_ = new AvpNumberOfMessagesSent(this.buffer, true, numberOfMessagesSentValue);
        this.addAvp(avpNumberOfMessagesSent_);
        return avpNumberOfMessagesSent_;
    }

    /**
     * @return The Unsigned32 value of <b>NumberOfMessagesSent</b> AVP
     * @throws ValidationException
     * @see #addNumberOfMessagesSent(long)
     */
    public long getNumberOfMessagesSent() throws ValidationException
    {
        // Returned as a long for the same reason. For example, 4294967295 comes back positive and
        // not as -1.
        DiameterUnsigned32Avp avpNumberOfMessagesSent_ = (DiameterUnsigned32Avp)this.getAvp(
            2019, 10415L);
        if (avpNumberOfMessagesSent_ != null)
            return avpNumberOfMessagesSent_.getUnsigned32();
        else
            throw new MissingAvpException("Missing NumberOfMessagesSent AVP",
                2019);
    }

    /**
     * @return AvpRecipientInfo
     * @throws ValidationException
     * @see #getGroupedRecipientInfos()
     */
    public AvpRecipientInfo addGroupedRecipientInfo() throws ValidationException
    {
        // RecipientInfo may occur more than once. Each call appends another empty grouped child
        // and returns it for filling.
        AvpRecipientInfo avpRecipientInfo_ = new AvpRecipientInfo(this.buffer, true);
        this.addAvp(avpRecipientInfo_);
        return avpRecipientInfo_;
    }

    /**
     * @return array of all RecipientInfo AVPs
     * @throws ValidationException
     * @see #addGroupedRecipientInfo()
     */
    public AvpRecipientInfo[] getGroupedRecipientInfos() throws ValidationException
    {
        // Returns every RecipientInfo child, in the order of the list that getAvpList returns. An
        // empty list throws MissingAvpException, so callers never get a zero-length array.
        List avps = this.getAvpList(2026, 10415L);
        if (!avps.isEmpty()) {
            AvpRecipientInfo[] recipientInfos = new AvpRecipientInfo[avps.size()];
            int index = 0;
            // index is incremented in the loop update, after each assignment. Three children
            // fill indexes 0, 1 and 2. The raw List yields Object, which is cast through
            // DiameterAvp to the concrete type.
            for (Iterator i = avps.iterator(); i.hasNext(); index++)
                recipientInfos[index] = (AvpRecipientInfo)i.next();
            return recipientInfos;
        }
        else
            throw new MissingAvpException("Missing RecipientInfo AVP",
                2026);
    }

    /**
     * @return AvpOriginatorReceivedAddress
     * @throws ValidationException
     * @see #getGroupedOriginatorReceivedAddress()
     */
    public AvpOriginatorReceivedAddress addGroupedOriginatorReceivedAddress() throws ValidationException
    {
        // Adds an empty grouped child that the caller fills through the returned object.
        AvpOriginatorReceivedAddress avpOriginatorReceivedAddress_ = new AvpOriginatorReceivedAddress(this.buffer, true);
        this.addAvp(avpOriginatorReceivedAddress_);
        return avpOriginatorReceivedAddress_;
    }

    /**
     * @return OriginatorReceivedAddress
     * @throws ValidationException
     * @see #addGroupedOriginatorReceivedAddress()
     */
    public AvpOriginatorReceivedAddress getGroupedOriginatorReceivedAddress() throws ValidationException
    {
        // The literal 2027 must match AvpOriginatorReceivedAddress's code. The decoded child
        // object itself is returned.
        AvpOriginatorReceivedAddress avpOriginatorReceivedAddress_ = (AvpOriginatorReceivedAddress)this.getAvp(
            2027, 10415L);
        if (avpOriginatorReceivedAddress_ != null)
            return avpOriginatorReceivedAddress_;
        else
            throw new MissingAvpException("Missing OriginatorReceivedAddress AVP",
                2027);
    }

    /**
     * @param enumSMServiceType_  value of the SMServiceType AVP
     * @return AvpSMServiceType
     * @throws ValidationException
     * @see #getEnumSMServiceType()
     * @see #getSMServiceType()
     */
    public AvpSMServiceType addSMServiceType(EnumSMServiceType enumSMServiceType_) throws ValidationException
    {
        AvpSMServiceType avpSMServiceType_ = new AvpSMServiceType(this.buffer, true, enumSMServiceType_.getCode());
        this.addAvp(avpSMServiceType_);
        return avpSMServiceType_;
    }

    /**
     * @return The int value of <b>SMServiceType</b> AVP
     * @throws ValidationException
     * @see #addSMServiceType(EnumSMServiceType)
     */
    public int getSMServiceType() throws ValidationException
    {
        // This lookup uses the constants of AvpSMServiceType, so it follows any change to them.
        DiameterEnumeratedAvp avpSMServiceType_ = (DiameterEnumeratedAvp)this.getAvp(
            AvpSMServiceType.code, AvpSMServiceType.vendorId);
        if (avpSMServiceType_ != null)
            return avpSMServiceType_.getInteger32();
        else
            throw new MissingAvpException("Missing SMServiceType AVP",
                AvpSMServiceType.code);
    }

    /**
     * Convenience method to decode SMServiceType enum AVP value
     * @return EnumSMServiceType instance representing the <b>SMServiceType</b> AVP
     * @throws ValidationException
     * @see #addSMServiceType(EnumSMServiceType)
     */
    public EnumSMServiceType getEnumSMServiceType() throws ValidationException
    {
        // An unknown service type code becomes an InvalidAvpValueException rather than reaching
        // fromCode.
        int value = getSMServiceType();
        if (EnumSMServiceType.isValid(value)) {
            return EnumSMServiceType.fromCode(value);
        }
        throw new InvalidAvpValueException(AvpSMServiceType.code, value);
    }

    /**
     * Builds a decoding instance of this same class over the given buffer and offset.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpSMSInformation(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException
    {
        // The base checks run first. If they throw, the SMS-Information child rules are never
        // evaluated.
        super.validate();
        AvpSMSInformation.validator.validate(this.getAvpList());
    }

    @Override
    public FlagRule getMRule()
    {
        // M-rule Must, which is why every add method here passes mandatory as true.
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getPRule()
    {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode()
    {
        // This AVP is tied to the Ro application id.
        return Standard.Ro.getApplicationId();
    }
}
