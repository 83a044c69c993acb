package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAddressType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorOriginatorReceivedAddress;

import java.nio.ByteBuffer;

/**
 * Grouped AVP with code 2027 under the 3GPP vendor id 10415. It holds AddressType (899),
 * AddressData (897) and AddressDomain (898) children, each looked up under this class's own vendor
 * id.
 */
public class AvpOriginatorReceivedAddress extends DiameterGroupedAvp
{
    public static final String name = "OriginatorReceivedAddress";
    public static final int code = 2027;
    public static final long vendorId = 10415;
    /**
     * One validator instance is shared by every AvpOriginatorReceivedAddress. It checks the child
     * list each time validate() runs.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorOriginatorReceivedAddress();

    /**
     * Instantiates a new avp from a ByteBuffer
     */
    public AvpOriginatorReceivedAddress(final ByteBuffer buffer, final int position)
    {
        super(buffer, position);
    }

    /**
     * Instantiates a new avp
     */
    public AvpOriginatorReceivedAddress(final ByteBuffer buffer, final boolean mFlag)
            throws AbstractDiameterException
    {
        // Creates a new, empty grouped AVP with this class's code and vendor id. Children are
        // attached afterwards through the add methods.
        super(buffer, code, mFlag, vendorId);
    }

    /**
     * Gets the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the code
     */
    public int getCode()
    {
        return code;
    }

    /**
     * Gets the vendor id
     */
    public long getVendorId()
    {
        return vendorId;
    }

    /**
     * Adds a AddressType to the avp.
     * It can be read later by calling {@link this#getAddressType()}.
     *
     * @param value The AddressType value
     */
    public AvpAddressType addAddressType(EnumAddressType value)
            throws ValidationException
    {
        // The child is always created with the M flag set, whatever flag was given to the parent.
        AvpAddressType avp = new AvpAddressType(buffer, true, value.getCode());
        addAvp(avp);

        return avp;
    }

    /**
     * The AddressType as an int
     */
    public int getAddressType()
            throws ValidationException
    {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(899, vendorId);

        // An absent child raises MissingAvpException carrying code 899. No default value is
        // returned.
        if (avp == null)
        {
            throw new MissingAvpException("Missing AddressType AVP", 899);
        }

        return avp.getInteger32();
    }

    /**
     * The AddressType as an EnumAddressType
     */
    public EnumAddressType getEnumAddressType()
            throws ValidationException
    {
        int value = getAddressType();

        // Checking before fromCode turns an unknown received code into InvalidAvpValueException,
        // carrying 899 and that value.
        if (!EnumAddressType.isValid(value))
        {
            throw new InvalidAvpValueException(899, value);
        }

        return EnumAddressType.fromCode(value);
    }

    /**
     * Adds a AddressData to the avp.
     * It can be read later by calling {@link this#getAddressData()}.
     *
     * @param value The AddressData value
     */
    public AvpAddressData addAddressData(String value)
            throws ValidationException
    {
        AvpAddressData avp = new AvpAddressData(buffer, true, value);
        addAvp(avp);

        return avp;
    }

    /**
     * The AddressData as a String
     */
    public String getAddressData()
            throws ValidationException
    {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(897, vendorId);

        if (avp == null)
        {
            // Same rule as AddressType: an absent child fails with code 897, and no empty string
            // is returned.
            throw new MissingAvpException("Missing AddressData AVP", 897);
        }

        return avp.getUTF8String();
    }

    /**
     * Adds a AddressDomain to the avp.
     * It can be read later by calling {@link this#getGroupedAddressDomain()}.
     */
    public AvpAddressDomain addGroupedAddressDomain()
            throws ValidationException
    {
        AvpAddressDomain avp = new AvpAddressDomain(buffer, true);
        addAvp(avp);

        return avp;
    }

    /**
     * The AddressDomain as a 3GPP AvpAddressDomain object
     */
    public AvpAddressDomain getGroupedAddressDomain()
            throws ValidationException
    {
        AvpAddressDomain avp = (AvpAddressDomain) getAvp(898, vendorId);
        if (avp == null)
        {
            throw new MissingAvpException("Missing AddressDomain AVP", 898);
        }
        return avp;
    }

    /**
     * Instantiates this avp from a ByteBuffer
     */
    protected DiameterAvp parse(final ByteBuffer buffer, final int position)
    {
        return new AvpOriginatorReceivedAddress(buffer, position);
    }

    @Override
    protected void validate()
            throws AbstractDiameterException
    {
        // Base checks run first; the grouped rules then run on the children.
        super.validate();
        validator.validate(getAvpList());
    }

    /**
     * M and V must be set; P may be set. This is the same rule set as the other Ro AVPs here.
     */
    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    public FlagRule getVRule()
    {
        return FlagRule.Must;
    }

    public FlagRule getPRule()
    {
        return FlagRule.May;
    }

    protected boolean isGrouped()
    {
        return false;
    }

    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
