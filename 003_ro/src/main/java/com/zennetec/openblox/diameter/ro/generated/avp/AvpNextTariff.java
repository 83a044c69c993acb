/*
 * Models a grouped AVP named NextTariff that holds child AVPs. Typed add methods build each child
 * on the shared buffer with the M flag set and attach it through addAvp. Typed getters find
 * children by code and vendor ID and throw MissingAvpException rather than return null. validate
 * runs the superclass checks first and then the static rule set over the child list. One
 * constructor wraps an AVP already in a buffer; the other starts a new one from this class's code
 * and vendor ID.
 */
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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorNextTariff;

import java.nio.ByteBuffer;
import java.util.List;

public class AvpNextTariff extends DiameterGroupedAvp {

	public static final String name = "NextTariff";
	public static final int code = 2057;
	public static final long vendorId = 10415;

	/**
	 * Static, so this one rule-set object checks the children of every NextTariff instance.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorNextTariff();

	/**
	 * Used by parse to view an AVP that already sits in avpBuffer at absoluteOffset.
	 */
	public AvpNextTariff(ByteBuffer avpBuffer, int absoluteOffset) {
		super(avpBuffer, absoluteOffset);
	}

	/**
	 * Only the M flag comes from the caller; code and vendor ID are always this class's constants.
	 */
	public AvpNextTariff(ByteBuffer buffer, boolean M) throws AbstractDiameterException {
		super(buffer, code, M, vendorId);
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
	 * @return added AvpCurrencyCode
	 */
	public AvpCurrencyCode addCurrencyCode(long avpValue) throws ValidationException {
		// The child is always created with M set to true, whatever this AVP's own M flag is.
		AvpCurrencyCode avp = new AvpCurrencyCode(buffer, true, avpValue);
		addAvp(avp);
		return avp;
	}

	/**
	 * @return AvpCurrencyCode value.
	 * @throws MissingAvpException     if not found.
	 */
	public long getCurrencyCode() throws ValidationException {
		// Looked up with vendor ID 0, not this class's vendor ID. A null result means no such
		// child and becomes an exception.
		DiameterUnsigned32Avp result = (DiameterUnsigned32Avp)getAvp(425, 0L);
		if (result == null) {
			throw new MissingAvpException("Missing CurrencyCode AVP", 425);
		}

		return result.getUnsigned32();
	}

	/**
	 * @return added AvpScaleFactor
	 */
	public AvpScaleFactor addGroupedScaleFactor() throws ValidationException {
		// The child is returned so the caller can add the scale factor's own children to it.
		AvpScaleFactor avp = new AvpScaleFactor(buffer, true);
		addAvp(avp);
		return avp;
	}

	/**
	 * Grouped AvpScaleFactor getter.
	 *
	 * @throws MissingAvpException     if not found.
	 */
	public AvpScaleFactor getGroupedScaleFactor() throws ValidationException {
		// Unlike the currency code, this child is searched under this class's vendor ID.
		AvpScaleFactor result = (AvpScaleFactor) getAvp(2059, 10415L);
		if (result == null) {
			throw new MissingAvpException("Missing ScaleFactor AVP", 2059);
		}

		return result;
	}

	/**
	 * @return added AvpRateElement
	 */
	public AvpRateElement addGroupedRateElement() throws ValidationException {
		AvpRateElement avp = new AvpRateElement(buffer, true);
		addAvp(avp);
		return avp;
	}

	/**
	 * Grouped AvpRateElement getter.
	 *
	 * @throws MissingAvpException     if not found.
	 */
	public AvpRateElement[] getGroupedRateElements() throws ValidationException {
		// An empty list throws, so callers never receive an empty array.
		List<DiameterAvp> resultList = getAvpList(2058, 10415L);
		if (resultList.isEmpty()) {
			throw new MissingAvpException("Missing RateElement AVP", 2058);
		}

		// The array length equals the number of matches: three rate elements give an array of
		// length 3, in list order.
		AvpRateElement[] result = new AvpRateElement[resultList.size()];
		int i = 0;
		for (final DiameterAvp resultElement : resultList) {
			// The cast assumes every child stored under code 2058 is an AvpRateElement.
			result[i] = (AvpRateElement) resultElement;
			i++;
		}

		return result;
	}

	@Override
	protected DiameterAvp parse(ByteBuffer avpBuffer, int absoluteOffset) {
		return new AvpNextTariff(avpBuffer, absoluteOffset);
	}

	@Override
	protected void validate() throws AbstractDiameterException {
		// If the superclass check throws, the child rule set never runs.
		super.validate();
		validator.validate(getAvpList());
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

	@Override
	protected boolean isGrouped() {
		return false;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
