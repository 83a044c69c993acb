/*
 * Builds and reads a grouped AVP, code 843 and vendor id 10415, whose children describe one SDP
 * media entry: name, descriptions, initiator flag and party, authorised QoS, charging identifiers
 * and SDP type. Each add method constructs a child on the group's own buffer and appends it with
 * addAvp. Each getter finds the child by code and vendor through getAvp or getAvpList and casts it
 * to its base coding type. The enum getters call the plain integer getters first and then check
 * the value. validate() runs the base checks and then a shared
 * GroupedAvpValidatorSDPMediaComponent over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMediaInitiatorFlag;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSDPType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorSDPMediaComponent;

import java.nio.ByteBuffer;
import java.util.List;

//AUTO_GENERATED_FILE

public class AvpSDPMediaComponent extends DiameterGroupedAvp
{
    /**
     * Add methods pass buffer and always mark the child mandatory. Getters find children by code and
     * vendor 10415 and throw MissingAvpException when the child is absent, never returning null.
     */
    public final static String name = "SDPMediaComponent";
    public final static int code = 843;
    public final static long vendorId = 10415L;

    /**
     * Starts a new group with code 843 in the buffer; the children are then appended with the add
     * methods.
     */
    public AvpSDPMediaComponent(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException
    {
        super(buffer, 843, isMandatory, 10415L);
    }

    /**
     * Wraps a group already encoded at position; parse() relies on this constructor to rebuild the
     * type when decoding.
     */
    public AvpSDPMediaComponent(ByteBuffer buffer, int position)
    {
        super(buffer, position);
    }

    @Override
	public String getName()
    {
        return name;
    }

    @Override
	public int getCode()
    {
        return code;
    }

    @Override
	public long getVendorId()
    {
       return vendorId;
    }

    /**
     * Nothing here checks for an existing SDPMediaName before adding one; if several exist, getAvp
     * decides which one getSDPMediaName returns.
     */
    public AvpSDPMediaName addSDPMediaName(String value) throws ValidationException
    {
        AvpSDPMediaName avp = new AvpSDPMediaName(buffer, true, value);
        addAvp( avp );
        return avp;
    }

    public String getSDPMediaName() throws ValidationException
    {
        // The cast assumes the child with code 844 is a UTF8String AVP; a child of another type
        // with that code would raise ClassCastException here.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp( 844, 10415L );
        if( avp != null )
        {
            return avp.getUTF8String();
        }
        throw new MissingAvpException( "Missing SDPMediaName AVP", 844 );
    }

    /**
     * Called once per description; unlike the single-value getters, getSDPMediaDescriptions
     * collects every child with code 845.
     */
    public AvpSDPMediaDescription addSDPMediaDescription(String value) throws ValidationException
    {
        AvpSDPMediaDescription avp = new AvpSDPMediaDescription(buffer, true, value);
        addAvp( avp );
        return avp;
    }

    /**
     * Returns every SDPMediaDescription in list order. An empty list throws MissingAvpException, so callers never
     * get a zero-length array.
     */
    public String[] getSDPMediaDescriptions() throws ValidationException
    {
        List<DiameterAvp> avps = getAvpList( 845, 10415L );
        if( !avps.isEmpty() )
        {
            String[] values = new String[avps.size()];
            int index = 0;
            for(DiameterAvp avp : avps )
            {
                // index follows list order, so with two description children values[0] holds the
                // first one and values[1] the second.
                values[ index++ ] = ((DiameterUTF8StringAvp)avp).getUTF8String();
            }
            return values;
        }
        throw new MissingAvpException( "Missing SDPMediaDescription AVP", 845 );
    }

    public AvpMediaInitiatorFlag addMediaInitiatorFlag(EnumMediaInitiatorFlag flag) throws ValidationException
    {
        // Only flag.getCode() is stored, so a null flag throws NullPointerException before any
        // child is built.
        AvpMediaInitiatorFlag avp = new AvpMediaInitiatorFlag(buffer, true, flag.getCode());
        addAvp( avp );
        return avp;
    }

    public int getMediaInitiatorFlag() throws ValidationException
    {
        // Returns the raw integer even when it is not a defined EnumMediaInitiatorFlag code;
        // getEnumMediaInitiatorFlag adds that check.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp( 882, 10415L );
        if( avp != null )
        {
            return avp.getInteger32();
        }
        throw new MissingAvpException( "Missing MediaInitiatorFlag AVP", 882 );
    }
    public EnumMediaInitiatorFlag getEnumMediaInitiatorFlag() throws ValidationException
    {
        // A missing child throws MissingAvpException from getMediaInitiatorFlag before the enum
        // check runs.
        int value = getMediaInitiatorFlag();
        // An undefined code throws InvalidAvpValueException with the AVP code and the value instead of passing null on.
        if( EnumMediaInitiatorFlag.isValid(value) )
        {
            return EnumMediaInitiatorFlag.fromCode(value);
        }
        throw new InvalidAvpValueException( 882, value );
    }

    public AvpMediaInitiatorParty addMediaInitiatorParty(String value) throws ValidationException
    {
        AvpMediaInitiatorParty avp = new AvpMediaInitiatorParty(buffer, true, value);
        addAvp( avp );
        return avp;
    }

    public String getMediaInitiatorParty() throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp( 1288, 10415L );
        if( avp != null )
        {
            return avp.getUTF8String();
        }
        throw new MissingAvpException( "Missing MediaInitiatorParty AVP", 1288 );
    }

    public AvpAuthorisedQoS addAuthorisedQoS(String value) throws ValidationException
    {
        AvpAuthorisedQoS avp = new AvpAuthorisedQoS(buffer, true, value);
        addAvp( avp );
        return avp;
    }

    public String getAuthorizedQoS() throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp( 849, 10415L );
        if( avp != null )
        {
            return avp.getUTF8String();
        }
        throw new MissingAvpException( "Missing AuthorizedQoS AVP", 849 );
    }

    public Avp3GPPChargingId add3GPPChargingId(String value) throws ValidationException
    {
        Avp3GPPChargingId avp = new Avp3GPPChargingId(buffer, true, value);
        addAvp( avp );
        return avp;
    }
    /**
     * The byte[] overload stores raw octets and the String overload a text value. Both build the
     * same child type, which get3GPPChargingId and getRaw3GPPChargingId read back.
     */
    public Avp3GPPChargingId add3GPPChargingId(byte[] value) throws ValidationException
    {
        Avp3GPPChargingId avp = new Avp3GPPChargingId(buffer, true, value);
        addAvp( avp );
        return avp;
    }

    public String get3GPPChargingId() throws ValidationException
    {
        // Both charging-id getters look up code 2: this one returns the value as a String through
        // getOctetString, and getRaw3GPPChargingId returns the bytes through getRaw.
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp( 2, 10415L );
        if( avp != null )
        {
            return avp.getOctetString();
        }
        throw new MissingAvpException( "Missing 3GPPChargingId AVP", 2 );
    }

    public byte[] getRaw3GPPChargingId() throws ValidationException
    {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp( 2, 10415L );
        if( avp != null )
        {
            return avp.getRaw();
        }
        throw new MissingAvpException( "Missing 3GPPChargingId AVP", 2 );
    }

    public AvpAccessNetworkChargingIdentifierValue addAccessNetworkChargingIdentifierValue(String value) throws ValidationException
    {
        AvpAccessNetworkChargingIdentifierValue avp = new AvpAccessNetworkChargingIdentifierValue(buffer, true, value);
        addAvp( avp );
        return avp;
    }
    public AvpAccessNetworkChargingIdentifierValue addAccessNetworkChargingIdentifierValue(byte[] value) throws ValidationException
    {
        AvpAccessNetworkChargingIdentifierValue avp = new AvpAccessNetworkChargingIdentifierValue(buffer, true, value);
        addAvp( avp );
        return avp;
    }

    public String getAccessNetworkChargingIdentifierValue() throws ValidationException
    {
        // Same String-versus-bytes pair as for 3GPPChargingId, keyed on code 503: the String is
        // returned here and the bytes in the raw getter.
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp( 503, 10415L );
        if( avp != null )
        {
            return avp.getOctetString();
        }
        throw new MissingAvpException( "Missing AccessNetworkChargingIdentifierValue AVP", 503 );
    }

    public byte[] getRawAccessNetworkChargingIdentifierValue() throws ValidationException
    {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp( 503, 10415L );
        if( avp != null )
        {
            return avp.getRaw();
        }
        throw new MissingAvpException( "Missing AccessNetworkChargingIdentifierValue AVP", 503 );
    }

    public AvpSDPType addSDPType(EnumSDPType value) throws ValidationException
    {
        // As in addMediaInitiatorFlag, only the enum's numeric code is stored.
        AvpSDPType avp = new AvpSDPType(buffer, true, value.getCode());
        addAvp( avp );
        return avp;
    }

    public int getSDPType() throws ValidationException
    {
        // Returns the raw integer; getEnumSDPType maps it to the enum.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp( 2036, 10415L );
        if( avp != null )
        {
            return avp.getInteger32();
        }
        throw new MissingAvpException( "Missing SDPType AVP", 2036 );
    }
    /**
     * Like getEnumMediaInitiatorFlag, an undefined value throws InvalidAvpValueException with code 2036 rather than
     * returning null.
     */
    public EnumSDPType getEnumSDPType() throws ValidationException
    {
        int value = getSDPType();
        if( EnumSDPType.isValid(value) )
        {
            return EnumSDPType.fromCode(value);
        }
        throw new InvalidAvpValueException( 2036, value );
    }

    @Override
	protected DiameterAvp parse(ByteBuffer buffer, int position)
    {
        // Decoding rebuilds this type through the position constructor over the given buffer and
        // position.
        return new AvpSDPMediaComponent(buffer, position);
    }

    /**
     * Static, so one validator instance is shared by every AvpSDPMediaComponent and applied to
     * each group's child list in validate().
     */
    private final static AbstractRuleSet validator =
        new GroupedAvpValidatorSDPMediaComponent();


    /**
     * Base checks run first, then the child list is checked against this group's rules. Either
     * failure throws AbstractDiameterException.
     */
    @Override
    protected void validate() throws AbstractDiameterException
    {
        super.validate();
        // getAvpList() with no arguments hands every child to the validator, not only those of one
        // code.
        validator.validate( getAvpList() );
    }

    @Override
    public FlagRule getMRule()
    {
        // The flag rules are fixed for the type: M and V are Must and P is May, whatever
        // isMandatory was passed to the constructor.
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
    protected boolean isGrouped()
    {
    	return false;
    }
    
    @Override
    protected long getKeyCode() {
        // Returns the Ro application id from Standard, the same key the other AVP classes here
        // return.
        return Standard.Ro.getApplicationId();
    }

}
