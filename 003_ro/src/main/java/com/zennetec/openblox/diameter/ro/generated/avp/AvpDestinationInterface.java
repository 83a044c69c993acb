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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumInterfaceType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorDestinationInterface;

import java.nio.ByteBuffer;

/**
 * AVP Data Type: Grouped<br>
 * Code: 2002<br>
 * 
 */
public class AvpDestinationInterface extends DiameterGroupedAvp {
	
	/**
	 * Grouped AVP holding InterfaceId, InterfaceText, InterfacePort and InterfaceType children.
	 * Each getter throws when its child is absent instead of returning null.
	 */
	public static final String name = "DestinationInterface";
	public static final int code = 2002;
	public static final long vendorId = 10415L;
	
	private static final AbstractRuleSet validator = new GroupedAvpValidatorDestinationInterface();
	
	public AvpDestinationInterface(final ByteBuffer byteBuff, final int offset) {
		super(byteBuff, offset);
	}
	
	public AvpDestinationInterface(final ByteBuffer byteBuff, final boolean mandatory) throws AbstractDiameterException {
		super(byteBuff, 2002, mandatory, 10415L);
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public int getCode() {
		return code;
	}
	
	@Override
	public long getVendorId() {
		return vendorId;
	}
	
	/**
	 * The function adds the AVP 'InterfaceId'
	 * 
	 * @param value to assign. Requires {@link String}
	 * @return a valid {@link AvpInterfaceId} instance containing the newly added AVP
	 * @throws ValidationException
	 */
	public AvpInterfaceId addInterfaceId(final String value) throws ValidationException {
		// The child is always built with the mandatory flag set, whatever this group's own flag
		// is.
		final AvpInterfaceId newAvp = new AvpInterfaceId(buffer, true, value);
		addAvp(newAvp);
		return newAvp;
	}
	
	/**
	 * The function retrieves the AVP 'InterfaceId' in the group DestinationInterface
	 * 
	 * @return an {@link String}
	 * @throws ValidationException
	 */
	public String getInterfaceId() throws ValidationException {
		// Child codes are InterfaceId 2003, InterfacePort 2004, InterfaceText 2005 and
		// InterfaceType 2006, all under vendor 10415. Text and port are not numbered in the order
		// the methods appear.
		final DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(2003, 10415L);
		if (avp == null) {
			throw new MissingAvpException("Missing InterfaceId AVP", 2003);
		}
		return avp.getUTF8String();
	}
	
	/**
	 * The function adds the AVP 'InterfaceText'
	 * 
	 * @param value to assign. Requires {@link String}
	 * @return a valid {@link AvpInterfaceText} instance containing the newly added AVP
	 * @throws ValidationException
	 */
	public AvpInterfaceText addInterfaceText(final String value) throws ValidationException {
		final AvpInterfaceText newAvp = new AvpInterfaceText(buffer, true, value);
		addAvp(newAvp);
		return newAvp;
	}
	
	/**
	 * The function retrieves the AVP 'InterfaceText' in the group DestinationInterface
	 * 
	 * @return an {@link String}
	 * @throws ValidationException
	 */
	public String getInterfaceText() throws ValidationException {
		final DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(2005, 10415L);
		if (avp == null) {
			throw new MissingAvpException("Missing InterfaceText AVP", 2005);
		}
		return avp.getUTF8String();
	}
	
	/**
	 * The function adds the AVP 'InterfacePort'
	 * 
	 * @param value to assign. Requires {@link String}
	 * @return a valid {@link AvpInterfacePort} instance containing the newly added AVP
	 * @throws ValidationException
	 */
	public AvpInterfacePort addInterfacePort(final String value) throws ValidationException {
		final AvpInterfacePort newAvp = new AvpInterfacePort(buffer, true, value);
		addAvp(newAvp);
		return newAvp;
	}
	
	/**
	 * The function retrieves the AVP 'InterfacePort' in the group DestinationInterface
	 * 
	 * @return an {@link String}
	 * @throws ValidationException
	 */
	public String getInterfacePort() throws ValidationException {
		final DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(2004, 10415L);
		if (avp == null) {
			throw new MissingAvpException("Missing InterfacePort AVP", 2004);
		}
		return avp.getUTF8String();
	}
	
	/**
	 * The function adds the AVP 'InterfaceType'
	 * 
	 * @param enumObj to assign. Requires {@link EnumInterfaceType}
	 * @return a valid {@link AvpInterfaceType} instance containing the newly added AVP
	 * @throws ValidationException
	 */
	public AvpInterfaceType addInterfaceType(final EnumInterfaceType enumObj) throws ValidationException {
		// A null enumObj throws NullPointerException before any child is created or added.
		final AvpInterfaceType newAvp = new AvpInterfaceType(buffer, true, enumObj.getCode());
		addAvp(newAvp);
		return newAvp;
	}
	
	/**
	 * The function retrieves the AVP 'InterfaceType' in the group DestinationInterface
	 * 
	 * @return an int
	 * @throws ValidationException
	 */
	public int getInterfaceType() throws ValidationException {
		final DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(2006, 10415L);
		if (avp == null) {
			throw new MissingAvpException("Missing InterfaceType AVP", 2006);
		}
		// Returns the raw code, including codes EnumInterfaceType does not know. Use
		// getEnumInterfaceType to reject those.
		return avp.getInteger32();
	}
	
	/**
	 * The function retrieves the AVP 'InterfaceType' as an enum, failing on unknown values
	 * 
	 * @return an {@link EnumInterfaceType}
	 * @throws ValidationException
	 */
	public EnumInterfaceType getEnumInterfaceType() throws ValidationException {
		final int code = this.getInterfaceType();
		// The check runs before fromCode, so an unknown code raises InvalidAvpValueException carrying AVP code 2006 and
		// the rejected value.
		if (!EnumInterfaceType.isValid(code)) {
			throw new InvalidAvpValueException(2006, code);
		}
		return EnumInterfaceType.fromCode(code);
	}
	
	@Override
	protected boolean isGrouped() {
		return false;
	}
	
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
	
	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpDestinationInterface(buffer, offset);
	}
	
	@Override
	protected void validate() throws AbstractDiameterException {
		super.validate();
		// If the inherited validate throws, the group validator never sees the child list.
		validator.validate(this.getAvpList());
	}
	
	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}
	
	@Override
	public FlagRule getVRule() {
		return FlagRule.Must;
	}
	
	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}
	
}
