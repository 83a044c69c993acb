/*
 * Wraps a vendor-specific grouped Diameter AVP (code 879, vendor 10415) used by the Ro
 * application, and gives typed add and get methods for its child AVPs. Each add method builds a
 * child on the inherited buffer field with the M flag set to true, attaches it through addAvp and
 * returns it, so grouped children can be filled in afterwards. Each get method looks children up
 * by their own code plus vendor 10415 and throws MissingAvpException when none is found.
 * Enumerated children have two getters: one returns the raw int, the other also checks it against
 * its enum. validate runs the base checks and then one shared rule set over the child list.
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
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPoCEventType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPoCServerRole;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPoCSessionInitiationType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPoCSessionType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorPoCInformation;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class AvpPoCInformation extends DiameterGroupedAvp {


    /**
     * Name of the AVP.
     */
    public static final String name = "PoCInformation";

    /**
     * Code of the AVP.
     */
    public static final int code = 879;

    /**
     * Vendor id of the AVP (10415).
     */
    public static final long vendorId = 10415;


    /**
     * One rule-set instance is built when the class loads and is shared by every
     * AvpPoCInformation; validate passes it the current child list.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorPoCInformation();


    /**
     * Decoding constructor: wraps an AVP that already sits in buffer at startFrom, and is what
     * parse uses.
     */
    public AvpPoCInformation(ByteBuffer buffer, int startFrom) {
        super(buffer, startFrom);
    }


    public AvpPoCInformation(ByteBuffer buffer, boolean m) throws AbstractDiameterException {
        // Encoding constructor: the header gets code 879 and vendor 10415 from the constants, so
        // getCode and getVendorId match what is written; m sets the mandatory flag.
        super(buffer, code, m, vendorId);
    }

    /**
     * GetName method for the attribute.
     */
    public String getName() {
        return name;
    }

    /**
     * GetCode method for the attribute.
     */
    public int getCode() {
        return code;
    }

    /**
     * GetVendorId method for the attribute.
     */
    public long getVendorId() {
        return vendorId;
    }

    /**
     * Add the <b>PoCServerRole</b> AVP.
     */
    public AvpPoCServerRole addPoCServerRole(EnumPoCServerRole value) throws ValidationException {
        // value must not be null. Only its numeric code is stored, not the enum constant itself.
        AvpPoCServerRole vAvp = new AvpPoCServerRole(buffer, true, value.getCode());
        // The child is attached before it is returned, so later changes the caller makes go to an
        // AVP that is already part of this group.
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the integer32 value of the  <b>PoCServerRole</b> AVP.
     */
    public int getPoCServerRole() throws ValidationException {
        // The cast assumes the child stored under code 883 and vendor 10415 decoded as an
        // enumerated AVP.
        DiameterEnumeratedAvp dAvp = (DiameterEnumeratedAvp) getAvp(883, 10415);
        // A null lookup means the child is absent; the exception carries code 883 so the caller
        // can tell which AVP was missing.
        if (dAvp == null) throw new MissingAvpException("Missing PoCServerRole AVP", 883);
        // The raw value is returned unchecked, so a code that EnumPoCServerRole does not define
        // still comes back here; use getEnumPoCServerRole for a checked value.
        return dAvp.getInteger32();
    }


    public EnumPoCServerRole getEnumPoCServerRole() throws ValidationException {
        int v = getPoCServerRole();
        // If the wire holds a value the enum does not define, this throws
        // InvalidAvpValueException(883, v) with the AVP code and the offending value, before
        // fromCode is called.
        if (!EnumPoCServerRole.isValid(v)) throw new InvalidAvpValueException(883, v);
        return EnumPoCServerRole.fromCode(v);
    }


    /**
     * Add the <b>PoCSessionType</b> AVP.
     */
    public AvpPoCSessionType addPoCSessionType(EnumPoCSessionType value) throws ValidationException {
        AvpPoCSessionType vAvp = new AvpPoCSessionType(buffer, true, value.getCode());
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the integer32 value of the  <b>PoCSessionType</b> AVP.
     */
    public int getPoCSessionType() throws ValidationException {
        DiameterEnumeratedAvp dAvp = (DiameterEnumeratedAvp) getAvp(884, 10415);
        if (dAvp == null) throw new MissingAvpException("Missing PoCSessionType AVP", 884);
        return dAvp.getInteger32();
    }


    public EnumPoCSessionType getEnumPoCSessionType() throws ValidationException {
        int v = getPoCSessionType();
        // Same check as for PoCServerRole, reporting code 884 for an undefined session type.
        if (!EnumPoCSessionType.isValid(v)) throw new InvalidAvpValueException(884, v);
        return EnumPoCSessionType.fromCode(v);
    }


    /**
     * Add the <b>PoCUserRole</b> AVP.
     */
    public AvpPoCUserRole addGroupedPoCUserRole() throws ValidationException {
        // The grouped child starts empty; the caller adds its own children to the returned
        // AvpPoCUserRole.
        AvpPoCUserRole avp = new AvpPoCUserRole(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Get the <b>PoCUserRole</b> AVP.
     */
    public AvpPoCUserRole getGroupedPoCUserRole() throws ValidationException {
        // The cast relies on decoding having produced an AvpPoCUserRole for code 1252 with vendor
        // 10415.
        AvpPoCUserRole avp = (AvpPoCUserRole) getAvp(1252, 10415);
        if (avp == null) throw new MissingAvpException("Missing PoCUserRole AVP", 1252);
        return avp;
    }

    /**
     * Add the <b>PoCSessionInitiationType</b> AVP.
     */
    public AvpPoCSessionInitiationType addPoCSessionInitiationType(EnumPoCSessionInitiationType value) throws ValidationException {
        AvpPoCSessionInitiationType vAvp = new AvpPoCSessionInitiationType(buffer, true, value.getCode());
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the integer32 value of the  <b>PoCSessionInitiationType</b> AVP.
     */
    public int getPoCSessionInitiationType() throws ValidationException {
        DiameterEnumeratedAvp dAvp = (DiameterEnumeratedAvp) getAvp(1277, 10415);
        if (dAvp == null) throw new MissingAvpException("Missing PoCSessionInitiationType AVP", 1277);
        return dAvp.getInteger32();
    }


    public EnumPoCSessionInitiationType getEnumPoCSessionInitiationType() throws ValidationException {
        int v = getPoCSessionInitiationType();
        // An undefined initiation type is reported under code 1277 together with the value read.
        if (!EnumPoCSessionInitiationType.isValid(v)) throw new InvalidAvpValueException(1277, v);
        return EnumPoCSessionInitiationType.fromCode(v);
    }


    /**
     * Add the <b>PoCEventType</b> AVP.
     */
    public AvpPoCEventType addPoCEventType(EnumPoCEventType value) throws ValidationException {
        AvpPoCEventType vAvp = new AvpPoCEventType(buffer, true, value.getCode());
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the integer32 value of the  <b>PoCEventType</b> AVP.
     */
    public int getPoCEventType() throws ValidationException {
        DiameterEnumeratedAvp dAvp = (DiameterEnumeratedAvp) getAvp(2025, 10415);
        if (dAvp == null) throw new MissingAvpException("Missing PoCEventType AVP", 2025);
        return dAvp.getInteger32();
    }


    public EnumPoCEventType getEnumPoCEventType() throws ValidationException {
        int v = getPoCEventType();
        // An undefined event type is reported under code 2025 together with the value read.
        if (!EnumPoCEventType.isValid(v)) throw new InvalidAvpValueException(2025, v);
        return EnumPoCEventType.fromCode(v);
    }


    /**
     * Add the <b>NumberOfParticipants</b> AVP.
     */
    public AvpNumberOfParticipants addNumberOfParticipants(long v) throws ValidationException {
        // The count is passed as a long because Unsigned32 values up to 4294967295 do not fit in a
        // Java int.
        AvpNumberOfParticipants vAvp = new AvpNumberOfParticipants(buffer, true, v);
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the unsigned32 long value of the  <b>NumberOfParticipants</b> AVP.
     */
    public long getNumberOfParticipants() throws ValidationException {
        DiameterUnsigned32Avp dAvp = (DiameterUnsigned32Avp) getAvp(885, 10415);
        if (dAvp == null) throw new MissingAvpException("Missing NumberOfParticipants AVP", 885);
        // getUnsigned32 returns a long, so a value above 2147483647 is not read back as negative.
        return dAvp.getUnsigned32();
    }


    /**
     * Add the <b>ParticipantsInvolved</b> AVP.
     */
    public AvpParticipantsInvolved addParticipantsInvolved(String v) throws ValidationException {
        // ParticipantsInvolved can occur more than once; each call adds one more child rather than
        // replacing an earlier one.
        AvpParticipantsInvolved vAvp = new AvpParticipantsInvolved(buffer, true, v);
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the UTF8String values of the  <b>ParticipantsInvolved</b> AVPs.
     */
    public String[] getParticipantsInvolveds() throws ValidationException {
        // getAvpList gathers every child with code 887 and vendor 10415, unlike getAvp, which
        // returns one child.
        List avps = getAvpList(887, 10415);
        // An empty list throws, so callers never get a zero-length array; "no participants"
        // surfaces as MissingAvpException.
        if (avps.isEmpty()) throw new MissingAvpException("Missing ParticipantsInvolved AVP", 887);
        // Example: three ParticipantsInvolved children give an array of length 3, filled in the
        // order the list iterates.
        String[] results = new String[avps.size()];
        Iterator iter = avps.iterator();
        int index = 0;
        while (iter.hasNext()) {
            DiameterUTF8StringAvp dAvp = (DiameterUTF8StringAvp) iter.next();
            // The post-increment writes slot 0 first and leaves index equal to the number filled,
            // which matches the array length when the loop ends.
            results[index++] = dAvp.getUTF8String();
        }
        return results;
    }


    /**
     * Add the <b>ParticipantGroup</b> AVP.
     */
    public AvpParticipantGroup addGroupedParticipantGroup() throws ValidationException {
        AvpParticipantGroup avp = new AvpParticipantGroup(buffer, true);
        addAvp(avp);
        return avp;

    }

    /**
     * Get the <b>ParticipantGroup</b> AVPs.
     */
    public AvpParticipantGroup[] getGroupedParticipantGroups() throws ValidationException {
        // Same multi-occurrence pattern for ParticipantGroup (code 1260): every match is
        // collected, and an empty result throws.
        List avps = getAvpList(1260, 10415);
        if (avps.isEmpty()) throw new MissingAvpException("Missing ParticipantGroup AVP", 1260);
        AvpParticipantGroup[] results = new AvpParticipantGroup[avps.size()];
        Iterator iter = avps.iterator();
        int index = 0;
        while (iter.hasNext()) {
            // Each element is cast to AvpParticipantGroup, so a child under 1260 that decoded as
            // another type would raise ClassCastException.
            AvpParticipantGroup dAvp = (AvpParticipantGroup) iter.next();
            results[index++] = dAvp;
        }
        return results;
    }

    /**
     * Add the <b>TalkBurstExchange</b> AVP.
     */
    public AvpTalkBurstExchange addGroupedTalkBurstExchange() throws ValidationException {
        AvpTalkBurstExchange avp = new AvpTalkBurstExchange(buffer, true);
        addAvp(avp);
        return avp;

    }

    /**
     * Get the <b>TalkBurstExchange</b> AVPs.
     */
    public AvpTalkBurstExchange[] getGroupedTalkBurstExchanges() throws ValidationException {
        // Same pattern for TalkBurstExchange (code 1255), returning the grouped children
        // themselves rather than copies of their values.
        List avps = getAvpList(1255, 10415);
        if (avps.isEmpty()) throw new MissingAvpException("Missing TalkBurstExchange AVP", 1255);
        AvpTalkBurstExchange[] results = new AvpTalkBurstExchange[avps.size()];
        Iterator iter = avps.iterator();
        int index = 0;
        while (iter.hasNext()) {
            AvpTalkBurstExchange dAvp = (AvpTalkBurstExchange) iter.next();
            results[index++] = dAvp;
        }
        return results;
    }


    /**
     * Add the <b>PoCControllingAddress</b> AVP.
     */
    public AvpPoCControllingAddress addPoCControllingAddress(String v) throws ValidationException {
        AvpPoCControllingAddress vAvp = new AvpPoCControllingAddress(buffer, true, v);
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the UTF8String value of the  <b>PoCControllingAddress</b> AVP.
     */
    public String getPoCControllingAddress() throws ValidationException {
        // PoCControllingAddress is read as a single value; only the child that getAvp returns for
        // code 858 is used.
        DiameterUTF8StringAvp dAvp = (DiameterUTF8StringAvp) getAvp(858, 10415);
        if (dAvp == null) throw new MissingAvpException("Missing PoCControllingAddress AVP", 858);
        return dAvp.getUTF8String();
    }


    /**
     * Add the <b>PoCGroupName</b> AVP.
     */
    public AvpPoCGroupName addPoCGroupName(String v) throws ValidationException {
        AvpPoCGroupName vAvp = new AvpPoCGroupName(buffer, true, v);
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the UTF8String value of the  <b>PoCGroupName</b> AVP.
     */
    public String getPoCGroupName() throws ValidationException {
        // Looks up code 859, the value held in AvpPoCGroupName.code, as a UTF8String child.
        DiameterUTF8StringAvp dAvp = (DiameterUTF8StringAvp) getAvp(859, 10415);
        if (dAvp == null) throw new MissingAvpException("Missing PoCGroupName AVP", 859);
        return dAvp.getUTF8String();
    }


    /**
     * Add the <b>PoCSessionId</b> AVP.
     */
    public AvpPoCSessionId addPoCSessionId(String v) throws ValidationException {
        AvpPoCSessionId vAvp = new AvpPoCSessionId(buffer, true, v);
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the UTF8String value of the  <b>PoCSessionId</b> AVP.
     */
    public String getPoCSessionId() throws ValidationException {
        // Looks up code 1229, the value held in AvpPoCSessionId.code.
        DiameterUTF8StringAvp dAvp = (DiameterUTF8StringAvp) getAvp(1229, 10415);
        if (dAvp == null) throw new MissingAvpException("Missing PoCSessionId AVP", 1229);
        return dAvp.getUTF8String();
    }


    /**
     * Add the <b>ChargedParty</b> AVP.
     */
    public AvpChargedParty addChargedParty(String v) throws ValidationException {
        AvpChargedParty vAvp = new AvpChargedParty(buffer, true, v);
        addAvp(vAvp);
        return vAvp;
    }


    /**
     * Get the UTF8String value of the  <b>ChargedParty</b> AVP.
     */
    public String getChargedParty() throws ValidationException {
        // Looks up code 857 as a UTF8String child.
        DiameterUTF8StringAvp dAvp = (DiameterUTF8StringAvp) getAvp(857, 10415);
        if (dAvp == null) throw new MissingAvpException("Missing ChargedParty AVP", 857);
        return dAvp.getUTF8String();
    }


    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int startFrom) {
        // Decoding factory: a new wrapper over buffer at startFrom keeps the concrete
        // PoCInformation type, so its typed getters stay available.
        return new AvpPoCInformation(buffer, startFrom);
    }

    protected void validate() throws AbstractDiameterException {
        // The base checks run first; the rule set only runs if they pass without throwing.
        super.validate();
        // The no-argument getAvpList passes all children, whatever their code, to the rule set,
        // and any exception it throws leaves validate.
        validator.validate(getAvpList());
    }


    /**
     * The rule of M (mandatory) bit of the AVP.
     */
    public FlagRule getMRule() {
        // The M bit must be set on this AVP, matching the true that every add method passes for
        // its children.
        return FlagRule.Must;
    }

    /**
     * The rule of V (vendor) bit of the AVP.
     */
    public FlagRule getVRule() {
        // The V bit must be set, which fits the vendor id 10415 that this class always writes into
        // the header.
        return FlagRule.Must;
    }

    /**
     * The rule of P (protected) bit of the AVP.
     */
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    /**
     * Check if the AVP is protected using the P (protected) bit.
     */
    protected boolean isGrouped() {
        return false;
    }

    /**
     * If this AVP applies to specific application, get the application id.
     */
    protected long getKeyCode() {
        // The application id comes from Standard.Ro, which ties this AVP definition to that
        // application.
        return Standard.Ro.getApplicationId();
    }
}
