package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.IPFilter;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIPFilterRuleAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumFinalUnitAction;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorFinalUnitIndication;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * The Final-Unit-Indication AVP indicates that the Granted-Service-Unit AVP is the final
 * credit for the service element. It further indicates what action to take when these
 * final units are used up.
 * <p>This AVP MUST be provided by the server when final units are being provided.
 * <p>The values TERMINATE, REDIRECT and RESTRICT_ACCESS are set in the Final-Unit-Action AVP.
 * <p>
 * <p><b>AVP Format</b><br>

  <pre>
< FINAL-UNIT-INDICATION > ::= < AVP Header: 430 >
{ Final-Unit-Action }
* [ Restriction-Filter-Rule ]
* [ Filter-Id ]
[ Redirect-Server ]
</pre>
 *
 * <p>
 */

public class AvpFinalUnitIndication extends DiameterGroupedAvp {
    public final static String name = "FinalUnitIndication";
    public static final int code = 430;
    public static final long vendorId = 0;
    /**
     * A single static validator is shared by all instances, so it must not keep per-message state.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorFinalUnitIndication();

    /**
     * Creates a new <code>FinalUnitIndication</code> from the buffer.
     *
     * @param byteBuffer the buffer
     * @param offset     the offset in the buffer
     */
    public AvpFinalUnitIndication(ByteBuffer byteBuffer, int offset) {
        super(byteBuffer, offset);
    }

    /**
     * Creates a new FinalUnitIndication
     *
     * @param isMandatory the mandatory flag
     * @throws AbstractDiameterException
     */
    public AvpFinalUnitIndication(ByteBuffer byteBuffer, boolean isMandatory)
            throws AbstractDiameterException {
        // Starts with no children, but the format requires Final-Unit-Action, so add it before
        // validation.
        super(byteBuffer, code, isMandatory, vendorId);
    }

    /**
     * Returns the associated AVP name.
     *
     * @return The name of the AVP
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the associated AVP code.
     *
     * @return The AVP code
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the associated AVP vendor ID.
     *
     * @return The vendor ID
     */
    public long getVendorId() {
        return vendorId;
    }

    public AvpFinalUnitAction addFinalUnitAction(EnumFinalUnitAction nativeEnum) throws ValidationException {
        // Takes the enum rather than an int, so anything added through here is a defined code. The
        // child is always created with the mandatory flag true.
        AvpFinalUnitAction ret = new AvpFinalUnitAction(buffer, true, nativeEnum
                .getCode());
        addAvp(ret);
        return ret;
    }

    /**
     * Returns the raw code, which may be undefined; use getEnumFinalUnitAction for a checked
     * value. An absent child throws MissingAvpException.
     */
    public int getFinalUnitAction() throws ValidationException {
        DiameterEnumeratedAvp ret = (DiameterEnumeratedAvp) getAvp(AvpFinalUnitAction.code,
                AvpFinalUnitAction.vendorId);
        if (ret == null)
            throw new MissingAvpException("Missing FinalUnitAction AVP",
                    AvpFinalUnitAction.code);
       return ret.getInteger32();
    }

    public EnumFinalUnitAction getEnumFinalUnitAction() throws ValidationException {
        int value = getFinalUnitAction();
        // isValid is checked first so fromCode only ever sees a defined code. An undefined code
        // throws InvalidAvpValueException, carrying the AVP code and the offending value.
        if (!EnumFinalUnitAction.isValid(value))
            throw new InvalidAvpValueException(
                    AvpFinalUnitAction.code, value);
        return EnumFinalUnitAction.fromCode(value);
    }

    /**
     * Each call adds another rule, since the format allows any number of them.
     */
    public AvpRestrictionFilterRule addRestrictionFilterRule(IPFilter filter) throws ValidationException {
        AvpRestrictionFilterRule ret = new AvpRestrictionFilterRule(buffer, true, filter);
        addAvp(ret);
        return ret;
    }

    public IPFilter[] getRestrictionFilterRules() throws ValidationException {
        // 438 and 0L are literals. They must equal AvpRestrictionFilterRule's code and vendor ID,
        // or the lookup comes back empty.
        List list = getAvpList(438, 0L);
        // An empty list throws MissingAvpException instead of returning an empty array, although the format allows
        // zero rules. Callers must handle that when no rule was sent.
        if (list.isEmpty()) throw new MissingAvpException("Missing RestrictionFilterRule AVP", 438);

        IPFilter[] ret = new IPFilter[list.size()];
        int i = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
            // Each child is cast to DiameterIPFilterRuleAvp, so a child under code 438 of another
            // class throws ClassCastException. The array follows getAvpList's order.
            ret[i++] = ((DiameterIPFilterRuleAvp) iterator.next()).getDiameterIPFilter();
        }
        return ret;
    }

    public AvpFilterId addFilterId(String filterId) throws ValidationException {
        AvpFilterId ret = new AvpFilterId(buffer, true, filterId);
        addAvp(ret);
        return ret;
    }

    public String[] getFilterIds() throws ValidationException {
        List list = getAvpList(AvpFilterId.code, AvpFilterId.vendorId);
        // As with the filter rules, no Filter-Id children means MissingAvpException is thrown, not an empty array
        // returned.
        if (list.isEmpty()) throw new MissingAvpException("Missing FilterId AVP", AvpFilterId.code);

        String[] ret = new String[list.size()];
        int i = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
            // A child under the Filter-Id code that is not a DiameterUTF8StringAvp throws
            // ClassCastException.
            ret[i++] = ((DiameterUTF8StringAvp) iterator.next()).getUTF8String();
        }
        return ret;
    }

    public AvpRedirectServer addGroupedRedirectServer() throws ValidationException {
        // The Redirect-Server is added empty. With REDIRECT and an empty Redirect-Server, the
        // action is read as TERMINATE, so fill it.
        AvpRedirectServer ret = new AvpRedirectServer(buffer, true);
        addAvp(ret);
        return ret;
    }

    public AvpRedirectServer getGroupedRedirectServer() throws ValidationException {
        // 434 and 0L must match AvpRedirectServer's code and vendor ID. The cast throws
        // ClassCastException if the child under that code is another class.
        AvpRedirectServer ret = (AvpRedirectServer) getAvp(434, 0L);
        if (ret == null)
            throw new MissingAvpException("Missing RedirectServer AVP", 434);
        return ret;
    }


    /**
     * Creates a new AvpFinalUnitIndication from the buffer.
     *
     * @param byteBuffer the buffer to read from
     * @param offset     the offset of the start of the AVP in the buffer
     * @return a new DiameterAvp
     */
    protected DiameterAvp parse(ByteBuffer byteBuffer, int offset) {
        return new AvpFinalUnitIndication(byteBuffer, offset);
    }

    protected void validate() throws AbstractDiameterException {
        // super.validate runs before the Final-Unit-Indication child-list check. Dropping it would
        // skip whatever the parent class checks.
        super.validate();
        validator.validate(getAvpList());
    }

    /**
     * Returns the mandatory rule of the current AVP.
     *
     * @return FlagRule.Must
     */
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * Returns the vendor rule of the current AVP.
     *
     * @return FlagRule.MustNot
     */
    public FlagRule getVRule() {
        // MustNot matches vendorId 0.
        return FlagRule.MustNot;
    }

    /**
     * Returns the protected rule of the current AVP.
     *
     * @return FlagRule.May
     */

    public FlagRule getPRule() {
        return FlagRule.May;
    }

    /**
     * Returns the significance flag of the associated AVP.
     *
     * @return <B>true</B>
     */
    protected boolean isGrouped() {
        return true;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
