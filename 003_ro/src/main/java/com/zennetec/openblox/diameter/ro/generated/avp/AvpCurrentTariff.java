package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorCurrentTariff;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * AVP Data Type: Grouped<br>
 * Code: 2056<br>
 * 
 */
public class AvpCurrentTariff extends DiameterGroupedAvp {
	
	/**
	 * Grouped AVP holding CurrencyCode, ScaleFactor and RateElement children. Each getter throws
	 * when its child is absent instead of returning null or a default.
	 */
	public static final String name = "CurrentTariff";
	public static final int code = 2056;
	public static final long vendorId = 10415L;
	
	private static final AbstractRuleSet validator = new GroupedAvpValidatorCurrentTariff();
	
	public AvpCurrentTariff(final ByteBuffer byteBuff, final int offset) {
		super(byteBuff, offset);
	}
	
	public AvpCurrentTariff(final ByteBuffer byteBuff, final boolean mandatory) throws AbstractDiameterException {
		// These literals repeat code and vendorId from above, so a change to either constant must
		// be made here as well.
		super(byteBuff, 2056, mandatory, 10415L);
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
	 * The function adds the AVP 'CurrencyCode'
	 * 
	 * @param value to assign. Requires a long
	 * @return a valid {@link AvpCurrencyCode} instance containing the newly added AVP
	 * @throws ValidationException
	 */
	public AvpCurrencyCode addCurrencyCode(final long value) throws ValidationException {
		// The child is always built with the mandatory flag set, whatever this group's own flag
		// is.
		final AvpCurrencyCode newAvp = new AvpCurrencyCode(buffer, true, value);
		addAvp(newAvp);
		return newAvp;
	}
	
	/**
	 * The function retrieves the AVP 'CurrencyCode' in the group CurrentTariff
	 * 
	 * @return a long
	 * @throws ValidationException
	 */
	public long getCurrencyCode() throws ValidationException {
		// The lookup uses vendor id 0, unlike the other children here, which use 10415. A
		// CurrencyCode child is found only under code 425 with vendor 0.
		final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(425, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing CurrencyCode AVP", 425);
		}
		// Returned as long because an Unsigned32 can reach 4294967295, which is past
		// Integer.MAX_VALUE of 2147483647.
		return avp.getUnsigned32();
	}
	
	/**
	 * The function adds the AVP 'ScaleFactor'
	 * 
	 * @return a valid {@link AvpScaleFactor} instance containing the newly added AVP
	 * @throws ValidationException
	 */
	public AvpScaleFactor addGroupedScaleFactor() throws ValidationException {
		final AvpScaleFactor grouped = new AvpScaleFactor(buffer, true);
		addAvp(grouped);
		return grouped;
	}
	
	/**
	 * The function retrieves the AVP 'ScaleFactor' in the group CurrentTariff
	 * 
	 * @return an {@link AvpScaleFactor}
	 * @throws ValidationException
	 */
	public AvpScaleFactor getGroupedScaleFactor() throws ValidationException {
		final AvpScaleFactor avp = (AvpScaleFactor) getAvp(2059, 10415L);
		if (avp == null) {
			throw new MissingAvpException("Missing ScaleFactor AVP", 2059);
		}
		return avp;
	}
	
	/**
	 * The function adds the AVP 'RateElement'
	 * 
	 * @return a valid {@link AvpRateElement} instance containing the newly added AVP
	 * @throws ValidationException
	 */
	public AvpRateElement addGroupedRateElement() throws ValidationException {
		final AvpRateElement grouped = new AvpRateElement(buffer, true);
		addAvp(grouped);
		return grouped;
	}
	
	/**
	 * The function retrieves the AVP 'RateElement' in the group CurrentTariff
	 * 
	 * @return an array of {@link AvpRateElement}
	 * @throws ValidationException
	 */
	public AvpRateElement[] getGroupedRateElements() throws ValidationException {
		final List<DiameterAvp> avps = getAvpList(2058, 10415L);
		// At least one RateElement is required. An empty list throws rather than yielding an empty
		// array.
		if (avps.isEmpty()) {
			throw new MissingAvpException("Missing RateElement AVP", 2058);
		}
		final AvpRateElement[] ret = new AvpRateElement[avps.size()];
		int index = 0;
		final Iterator<DiameterAvp> it = avps.iterator();
		while (it.hasNext()) {
			// The cast throws ClassCastException if a child under code 2058 is not an
			// AvpRateElement. Array order follows getAvpList.
			ret[index] = (AvpRateElement) it.next();
			++index;
		}
		return ret;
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
		return new AvpCurrentTariff(buffer, offset);
	}
	
	@Override
	protected void validate() throws AbstractDiameterException {
		// If the inherited validate throws, the group validator never sees the child list.
		super.validate();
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
