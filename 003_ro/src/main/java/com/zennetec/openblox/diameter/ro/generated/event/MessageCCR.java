/*
 * Models a Credit-Control Request (command 272, application 4, Ro standard) as a DiameterRequest
 * subclass. The message is built in one of two ways: decoded from a buffer starting at an offset,
 * where the constructor rejects any other command code, or created empty for encoding. The typed
 * add methods build AVP objects over the message's inherited `buffer` and append them with addAvp.
 * The get methods find AVPs with getAvp or getAvpList, keyed by AVP code and vendor id, and throw
 * MissingAvpException when none is found. validate runs the base checks first and then the shared
 * static validator, and createAnswer turns this request into a MessageCCA.
 */
package com.zennetec.openblox.diameter.ro.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAoCRequestType;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCCCorrelationId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCCRequestNumber;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCCRequestType;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpEventTimestamp;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpMultipleServicesCreditControl;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpMultipleServicesIndicator;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRequestedAction;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceContextId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpSubscriptionId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpTerminationCause;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpUserEquipmentInfo;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAoCRequestType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCRequestType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMultipleServicesIndicator;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumRequestedAction;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTerminationCause;
import com.zennetec.openblox.diameter.ro.generated.validator.MessageValidatorCCR;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MessageCCR extends DiameterRequest {
    /**************************************************************
     * Command code of this diameter message
     *************************************************************/
    public static final int code = 272;

    /**************************************************************
     * Defines the name of this diameter message
     *************************************************************/
    public static final String name = "CCR";

    /**************************************************************
     * Defines the diameter standard to which this message belongs
     *************************************************************/
    public static final Standard standard = Standard.Ro;

    /**************************************************************
     * Defines the application id recognized by this message
     *************************************************************/
    public static final long applicationId = 4;

    /**************************************************************
     * Validator
     *************************************************************/
    private static final DiameterCommand validator = new MessageValidatorCCR();

    /**************************************************************
     * Constructor with byte buffer only used by the decoder
     *
     * @param a_buffer Buffer that contains the diameter message
     * @param a_pool Pool to use to get buffers from
     * @param a_dictionary Dictionary for this message
     *************************************************************/
    public MessageCCR(final ByteBuffer a_buffer, int offset, final BufferPool a_pool, final CapabilitiesExchange a_dictionary) {
        // The base constructor reads the message from a_buffer starting at offset. Only after that
        // does this constructor check the command code, because the check needs the decoded
        // header.
        super(a_buffer, offset, a_pool, a_dictionary);

        // super.getCommandCode() calls DiameterRequest's version, not the override below. The
        // override returns 272 no matter what, so calling it would let every decoded message pass.
        // A header carrying 271, for example, fails this test and reaches the throw.
        if (super.getCommandCode() == MessageCCR.code) {
            // The command code matched, so the constructor ends normally and the caller gets a
            // usable decoded message.
            return;
        }

        // Throwing here means the caller never gets an object for a buffer with the wrong code.
        // The exception is IllegalArgumentException rather than the ValidationException the
        // accessors throw.
        throw new IllegalArgumentException("Must have command code "
                                           + MessageCCR.code);
    }

    /**************************************************************
     * Constructor
     *************************************************************/
    public MessageCCR(final BufferPool pool, CapabilitiesExchange dictionary) {
        // The code and application id are handed to the base class, so a newly built message
        // starts with 272 and 4 without the caller setting them.
        super(pool, dictionary, MessageCCR.code, MessageCCR.applicationId);
    }

    /**************************************************************
     * This diameter message code
     * @return Message code
     *************************************************************/
    public int getCommandCode() {
        // Returns the constant and not a value read from the header. For decoded messages, the
        // constructor has already confirmed that the header code equals this constant.
        return MessageCCR.code;
    }

    /**************************************************************
     * This diameter message application id
     * @return Application id
     *************************************************************/
    public long getApplicationId() {
        // The application id comes from the constant 4 in every case. The decoding constructor
        // checks only the command code, not the header's application id.
        return MessageCCR.applicationId;
    }

    /**************************************************************
     * This diameter message name
     * @return Message name
     *************************************************************/
    public String getName() {
        return MessageCCR.name;
    }

    /**************************************************************
     * Get message standard
     * @return Message standard
     *************************************************************/
    public Standard getStandard() {
        return MessageCCR.standard;
    }

    /**************************************************************
     * Validate this message
     * @return Null for success, otherwise failure reason
     *************************************************************/
    public ValidationRecord validate() {
        // Base-level validation runs first. If it produces a record, that record is returned
        // unchanged and the per-command validator is never run.
        ValidationRecord basicRecord = super.validate();

        // A null record from the base means it found nothing wrong, so the code goes on to the
        // command-specific rules.
        if (basicRecord != null) {
            return basicRecord;
        }

        try {
            // The one static validator instance is shared by every MessageCCR. It is given the
            // full AVP list, and it reports a failure only by throwing, so reaching the next line
            // means the list passed.
            MessageCCR.validator.validate(getAvpList());
            return null;
        } catch (com.zennetec.openblox.diameter.exceptions.AbstractDiameterException e) {
            // The caught exception is itself returned as the ValidationRecord, so callers see the
            // validator's failure as the result value. Exceptions outside
            // AbstractDiameterException are not caught and propagate out of validate.
            return e;
        }
    }

    /**************************************************************
     * Create an answer to this request
     * @return Answer message
     *************************************************************/
    public MessageCCA createAnswer(long resultCode) throws ValidationException {
        // The answer is built from this request. This overload supplies a Result-Code; the other
        // overload supplies an Experimental-Result instead.
        return new MessageCCA(this, resultCode);
    }

    /**************************************************************
     * Create an answer to this request
     * @return Answer message
     *************************************************************/
    public MessageCCA createAnswer(long vendorId, long experimentalResultCode) throws ValidationException {
        // Passes the vendor id and the experimental result code together to MessageCCA. This
        // overload takes no plain result code.
        return new MessageCCA(this, vendorId, experimentalResultCode);
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public String getSessionId() throws ValidationException {
        // Looks up AVP code 263 with vendor id 0, the pairing used for all non-vendor AVPs in this
        // class. If the AVP found is not a DiameterUTF8StringAvp, the cast fails with
        // ClassCastException rather than MissingAvpException.
        DiameterUTF8StringAvp retval = (DiameterUTF8StringAvp)getAvp(263,
                                                                     0);

        // A null lookup means the message has no AVP with this code and vendor. The exception
        // records code 263 so the caller can tell which AVP was missing.
        if (retval == null) {
            throw new MissingAvpException("Missing SessionId AVP",
                                                263);
        }

        return retval.getUTF8String();
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public String getOriginHost() throws ValidationException {
        // Identity AVPs are cast to DiameterIdentityAvp and read with getOctetString, which
        // returns the value as a String. Origin-Realm, Destination-Realm and Destination-Host
        // below follow the same pattern.
        DiameterIdentityAvp retval = (DiameterIdentityAvp)getAvp(264,
                                                                 0);

        if (retval == null) {
            throw new MissingAvpException("Missing OriginHost AVP",
                                                264);
        }

        return retval.getOctetString();
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public String getOriginRealm() throws ValidationException {
        // Same lookup pattern as getOriginHost, but for code 296. An absent AVP produces an
        // exception tagged 296.
        DiameterIdentityAvp retval = (DiameterIdentityAvp)getAvp(296,
                                                                 0);

        if (retval == null) {
            throw new MissingAvpException("Missing OriginRealm AVP",
                                                296);
        }

        return retval.getOctetString();
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public String getDestinationRealm() throws ValidationException {
        // Reads code 283 with vendor 0. There is no add method for this AVP in this class, so a
        // message built here gets its value only through other code.
        DiameterIdentityAvp retval = (DiameterIdentityAvp)getAvp(283,
                                                                 0);

        if (retval == null) {
            throw new MissingAvpException("Missing DestinationRealm AVP",
                                                283);
        }

        return retval.getOctetString();
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpAuthApplicationId addAuthApplicationId(long v) throws ValidationException {
        // Every mutator of this form builds the AVP over the message's shared `buffer` with the
        // mandatory flag hard-coded to true. Nothing here checks for an existing AVP of the same
        // code, so calling the method twice hands two AVPs to addAvp.
        AvpAuthApplicationId retval = new AvpAuthApplicationId(
                                                               buffer, true, v);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public long getAuthApplicationId() throws ValidationException {
        // Code 258 is read as Unsigned32 and returned as a long, the type both the mutator and
        // this accessor use.
        DiameterUnsigned32Avp retval =
            (DiameterUnsigned32Avp)getAvp(258, 0);

        if (retval == null) {
            throw new MissingAvpException("Missing AuthApplicationId AVP",
                                                258);
        }

        return retval.getUnsigned32();
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpServiceContextId addServiceContextId(String v) throws ValidationException {
        // The caller's String is passed unchanged to the AvpServiceContextId constructor. The AVP
        // is added to the message before it is returned.
        AvpServiceContextId retval = new AvpServiceContextId(
                                                             buffer, true, v);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public String getServiceContextId() throws ValidationException {
        // Reads code 461 as a UTF8String AVP. It throws if the message lacks one.
        DiameterUTF8StringAvp retval = (DiameterUTF8StringAvp)getAvp(461,
                                                                     0);

        if (retval == null) {
            throw new MissingAvpException("Missing ServiceContextId AVP",
                                                461);
        }

        return retval.getUTF8String();
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpCCRequestType addCCRequestType(EnumCCRequestType v) throws ValidationException {
        // The enum is stored as its integer code from getCode(), so only the number goes into the
        // AVP. A null v throws NullPointerException before anything is added.
        AvpCCRequestType avp = new AvpCCRequestType(
                                                    buffer, true, v.getCode());

        addAvp(avp);

        return avp;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public int getCCRequestType() throws ValidationException {
        // Returns the raw Integer32 with no range check, so a decoded value the enum does not know
        // is still returned here. getEnumCCRequestType is the variant that rejects such values.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(416,
                                                                  0);

        if (avp == null) {
            throw new MissingAvpException("Missing CCRequestType AVP",
                                                416);
        }

        return avp.getInteger32();
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value as enum
     *************************************************************/
    public EnumCCRequestType getEnumCCRequestType() throws ValidationException {
        // Fetches the raw code through getCCRequestType, so a missing AVP still produces
        // MissingAvpException, not InvalidAvpValueException.
        int val = getCCRequestType();
        // The isValid check comes before fromCode, so a present but unrecognised value raises
        // InvalidAvpValueException carrying both 416 and the value, instead of reaching fromCode.
        if (!EnumCCRequestType.isValid(val)) {
            throw new InvalidAvpValueException(416,
                                             val);
        }

        return EnumCCRequestType.fromCode(val);
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpCCRequestNumber addCCRequestNumber(long v) throws ValidationException {
        // CC-Request-Number is given as a long and wrapped with the mandatory flag true. The value
        // is not checked here.
        AvpCCRequestNumber retval = new AvpCCRequestNumber(
                                                           buffer, true, v);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public long getCCRequestNumber() throws ValidationException {
        // Reads code 415 as Unsigned32 and returns it as long. It throws if the AVP is absent.
        DiameterUnsigned32Avp retval =
            (DiameterUnsigned32Avp)getAvp(415, 0);

        if (retval == null) {
            throw new MissingAvpException("Missing CCRequestNumber AVP",
                                                415);
        }

        return retval.getUnsigned32();
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public String getDestinationHost() throws ValidationException {
        // Destination-Host is optional in many requests, so callers that expect it might be absent
        // must catch MissingAvpException. No null return is offered.
        DiameterIdentityAvp retval = (DiameterIdentityAvp)getAvp(293,
                                                                 0);

        if (retval == null) {
            throw new MissingAvpException("Missing DestinationHost AVP",
                                                293);
        }

        return retval.getOctetString();
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpUserName addUserName(String v) throws ValidationException {
        // Stores the given user name in an AvpUserName built over the message buffer, marked
        // mandatory.
        AvpUserName retval = new AvpUserName(buffer, true, v);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public String getUserName() throws ValidationException {
        // User-Name uses AVP code 1 with vendor 0 and is read back as a UTF8String.
        DiameterUTF8StringAvp retval = (DiameterUTF8StringAvp)getAvp(1,
                                                                     0);

        if (retval == null) {
            throw new MissingAvpException("Missing UserName AVP",
                                                1);
        }

        return retval.getUTF8String();
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpOriginStateId addOriginStateId(long v) throws ValidationException {
        // Origin-State-Id is given as a long and added as a mandatory Unsigned32-style AVP.
        AvpOriginStateId retval = new AvpOriginStateId(buffer, true,
                                                       v);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public long getOriginStateId() throws ValidationException {
        // Reads code 278 and returns its Unsigned32 value as long.
        DiameterUnsigned32Avp retval =
            (DiameterUnsigned32Avp)getAvp(278, 0);

        if (retval == null) {
            throw new MissingAvpException("Missing OriginStateId AVP",
                                                278);
        }

        return retval.getUnsigned32();
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpEventTimestamp addEventTimestamp(Date v) throws ValidationException {
        // Takes a java.util.Date. How it becomes the wire time format is left to
        // AvpEventTimestamp.
        AvpEventTimestamp retval = new AvpEventTimestamp(buffer, true,
                                                         v);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public Date getEventTimestamp() throws ValidationException {
        // Code 55 is cast to DiameterTimeAvp and returned as a Date through getTime.
        DiameterTimeAvp retval = (DiameterTimeAvp)getAvp(55,
                                                         0);

        if (retval == null) {
            throw new MissingAvpException("Missing EventTimestamp AVP",
                                                55);
        }

        return retval.getTime();
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpSubscriptionId addGroupedSubscriptionId() throws ValidationException {
        // Grouped AVPs are created empty and added to the message before the method returns. The
        // caller fills in child AVPs through the returned object, which is already part of this
        // message.
        AvpSubscriptionId retval = new AvpSubscriptionId(buffer, true);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return All AVPs of this type
     *************************************************************/
    public AvpSubscriptionId[] getGroupedSubscriptionIds() throws ValidationException {
        // getAvpList returns every AVP with code 443 and vendor 0. An empty list is reported as
        // MissingAvpException, so "none present" and "error" both arrive as an exception.
        List lst = getAvpList(443, 0);
        if (lst.isEmpty()) {
            throw new MissingAvpException("Missing SubscriptionId AVP",
                                                443);
        }

        // The array is sized to the list, so three Subscription-Id AVPs give an array of length 3
        // in the list's iteration order.
        AvpSubscriptionId[] retval = new AvpSubscriptionId[lst.size()];

        int i = 0;

        Iterator iter = lst.iterator();

        while (iter.hasNext()) {
            // Each element is cast individually. An entry with code 443 that is not an
            // AvpSubscriptionId fails with ClassCastException partway through the copy.
            retval[i] = (AvpSubscriptionId) iter.next();
            i++;
        }

        return retval;
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpTerminationCause addTerminationCause(EnumTerminationCause v) throws ValidationException {
        // The termination cause enum becomes its integer code before being stored in a mandatory
        // AVP.
        AvpTerminationCause avp = new AvpTerminationCause(
                                                          buffer, true, v.getCode());

        addAvp(avp);

        return avp;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public int getTerminationCause() throws ValidationException {
        // Reads code 295 as a raw Integer32. Unknown values pass through untouched.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(295,
                                                                  0);

        if (avp == null) {
            throw new MissingAvpException("Missing TerminationCause AVP",
                                                295);
        }

        return avp.getInteger32();
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value as enum
     *************************************************************/
    public EnumTerminationCause getEnumTerminationCause() throws ValidationException {
        // A missing AVP fails first inside getTerminationCause. Only a present value reaches the
        // isValid check.
        int val = getTerminationCause();
        if (!EnumTerminationCause.isValid(val)) {
            // The exception carries 295 and the offending number, so callers can report exactly
            // which value was not recognised.
            throw new InvalidAvpValueException(295,
                                             val);
        }

        return EnumTerminationCause.fromCode(val);
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpRequestedAction addRequestedAction(EnumRequestedAction v) throws ValidationException {
        // Requested-Action is stored as its enum code with the mandatory flag true.
        AvpRequestedAction avp = new AvpRequestedAction(
                                                        buffer, true, v.getCode());

        addAvp(avp);

        return avp;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public int getRequestedAction() throws ValidationException {
        // Reads code 436 and returns the raw Integer32, whether or not EnumRequestedAction knows
        // it.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(436,
                                                                  0);

        if (avp == null) {
            throw new MissingAvpException("Missing RequestedAction AVP",
                                                436);
        }

        return avp.getInteger32();
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value as enum
     *************************************************************/
    public EnumRequestedAction getEnumRequestedAction() throws ValidationException {
        // Converts through isValid and then fromCode in that order, so fromCode only ever receives
        // a value isValid accepted.
        int val = getRequestedAction();
        if (!EnumRequestedAction.isValid(val)) {
            throw new InvalidAvpValueException(436,
                                             val);
        }

        return EnumRequestedAction.fromCode(val);
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpAoCRequestType addAoCRequestType(EnumAoCRequestType v) throws ValidationException {
        // AoC-Request-Type is built like the other enum mutators: the enum code is stored in a
        // mandatory AVP.
        AvpAoCRequestType avp = new AvpAoCRequestType(
                                                      buffer, true, v.getCode());

        addAvp(avp);

        return avp;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public int getAoCRequestType() throws ValidationException {
        // This AVP is looked up with vendor id 10415 instead of 0. A lookup with vendor 0 would
        // not find it even when code 2055 is present. The exception carries only the code, not the
        // vendor.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(2055,
                                                                  10415);

        if (avp == null) {
            throw new MissingAvpException("Missing AoCRequestType AVP",
                                                2055);
        }

        return avp.getInteger32();
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value as enum
     *************************************************************/
    public EnumAoCRequestType getEnumAoCRequestType() throws ValidationException {
        // Same two-step conversion as the other enum getters. A missing AVP raises
        // MissingAvpException, and an unknown code raises InvalidAvpValueException for 2055.
        int val = getAoCRequestType();
        if (!EnumAoCRequestType.isValid(val)) {
            throw new InvalidAvpValueException(2055,
                                             val);
        }

        return EnumAoCRequestType.fromCode(val);
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpMultipleServicesIndicator addMultipleServicesIndicator(EnumMultipleServicesIndicator v) throws ValidationException {
        // Multiple-Services-Indicator is stored as the enum's integer code, marked mandatory.
        AvpMultipleServicesIndicator avp = new AvpMultipleServicesIndicator(
                                                                            buffer, true, v.getCode());

        addAvp(avp);

        return avp;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public int getMultipleServicesIndicator() throws ValidationException {
        // Reads code 455 as a raw Integer32, with no check against EnumMultipleServicesIndicator.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(455,
                                                                  0);

        if (avp == null) {
            throw new MissingAvpException("Missing MultipleServicesIndicator AVP",
                                                455);
        }

        return avp.getInteger32();
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value as enum
     *************************************************************/
    public EnumMultipleServicesIndicator getEnumMultipleServicesIndicator() throws ValidationException {
        // Reads the raw value first, then maps it to the enum only if isValid accepts it.
        int val = getMultipleServicesIndicator();
        if (!EnumMultipleServicesIndicator.isValid(val)) {
            throw new InvalidAvpValueException(455,
                                             val);
        }

        return EnumMultipleServicesIndicator.fromCode(val);
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpMultipleServicesCreditControl addGroupedMultipleServicesCreditControl() throws ValidationException {
        // Creates an empty Multiple-Services-Credit-Control group and adds it at once. Each call
        // adds one more instance, so a request can carry several.
        AvpMultipleServicesCreditControl retval = new AvpMultipleServicesCreditControl(
                                                                                       buffer, true);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return All AVPs of this type
     *************************************************************/
    public AvpMultipleServicesCreditControl[] getGroupedMultipleServicesCreditControls() throws ValidationException {
        // Collects every AVP with code 456 and vendor 0. An empty result is treated as missing.
        List lst = getAvpList(456, 0);
        if (lst.isEmpty()) {
            throw new MissingAvpException("Missing MultipleServicesCreditControl AVP",
                                                456);
        }

        // The array length equals the number of matching AVPs found, so a message with two
        // credit-control groups yields a two-element array.
        AvpMultipleServicesCreditControl[] retval = new AvpMultipleServicesCreditControl[lst
                                                                                         .size()
        ];

        int i = 0;

        Iterator iter = lst.iterator();

        while (iter.hasNext()) {
            // Copies and casts each list element in turn. The counter i stays in step with the
            // iterator, so no slot is skipped or overwritten.
            retval[i] = (AvpMultipleServicesCreditControl) iter
                                                           .next();
            i++;
        }

        return retval;
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpCCCorrelationId addCCCorrelationId(String v, boolean isMandatory) throws ValidationException {
        // Unlike most mutators here, the caller chooses the mandatory flag. This overload takes a
        // String value.
        AvpCCCorrelationId retval = new AvpCCCorrelationId(
                                                           buffer, isMandatory, v);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpCCCorrelationId addCCCorrelationId(byte[] v, boolean isMandatory) throws ValidationException {
        // The byte[] overload writes a raw value with the same caller-chosen mandatory flag.
        AvpCCCorrelationId retval = new AvpCCCorrelationId(
                                                           buffer, isMandatory, v);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return AVP value
     *************************************************************/
    public String getCCCorrelationId() throws ValidationException {
        // Returns the value as a String through getOctetString. getRawCCCorrelationId reads the
        // same AVP but returns its bytes.
        DiameterOctetStringAvp retval = (DiameterOctetStringAvp)getAvp(411,
                                                                       0);

        if (retval == null) {
            throw new MissingAvpException("Missing CCCorrelationId AVP",
                                                411);
        }

        return retval.getOctetString();
    }

    /**************************************************************
     * AVP accessor
     * @return Raw AVP value
     *************************************************************/
    public byte[] getRawCCCorrelationId() throws ValidationException {
        // Repeats the code-411 lookup and its missing-AVP check, but returns getRaw's byte[].
        // Callers that stored bytes with the byte[] overload can read them back without going
        // through a String.
        DiameterOctetStringAvp retval = (DiameterOctetStringAvp)getAvp(411,
                                                                       0);

        if (retval == null) {
            throw new MissingAvpException("Missing CCCorrelationId AVP",
                                                411);
        }

        return retval.getRaw();
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpUserEquipmentInfo addGroupedUserEquipmentInfo(boolean isMandatory) throws ValidationException {
        // The group is created empty with the caller's mandatory flag and added before its
        // children are filled in through the returned object.
        AvpUserEquipmentInfo retval = new AvpUserEquipmentInfo(
                                                               buffer, isMandatory);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return The AVP
     *************************************************************/
    public AvpUserEquipmentInfo getGroupedUserEquipmentInfo() throws ValidationException {
        // Returns the grouped AVP object itself, not a value. If the AVP with code 458 has another
        // class, the cast throws ClassCastException.
        AvpUserEquipmentInfo retval = (AvpUserEquipmentInfo)getAvp(458,
                                                                   0);

        if (retval == null) {
            throw new MissingAvpException("Missing UserEquipmentInfo AVP",
                                                458);
        }

        return retval;
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        // Adds one empty Proxy-Info group per call, always marked mandatory. Child AVPs are added
        // through the returned object.
        AvpProxyInfo retval = new AvpProxyInfo(buffer, true);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return All AVPs of this type
     *************************************************************/
    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException {
        // Gathers every code-284 AVP. An empty list raises MissingAvpException, even though
        // Proxy-Info groups are often absent.
        List lst = getAvpList(284, 0);
        if (lst.isEmpty()) {
            throw new MissingAvpException("Missing ProxyInfo AVP",
                                                284);
        }

        // Allocates one slot per Proxy-Info AVP found and fills the slots in list order in the
        // loop below.
        AvpProxyInfo[] retval = new AvpProxyInfo[lst.size()];

        int i = 0;

        Iterator iter = lst.iterator();

        while (iter.hasNext()) {
            retval[i] = (AvpProxyInfo) iter.next();
            i++;
        }

        return retval;
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpRouteRecord addRouteRecord(String v) throws ValidationException {
        // Each call appends one more Route-Record, so repeated calls build the list in call order.
        AvpRouteRecord retval = new AvpRouteRecord(buffer, true, v);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return Values of all AVPs of this type
     *************************************************************/
    public String[] getRouteRecords() throws ValidationException {
        // Collects all AVPs with code 282 and vendor 0. When there are none, it throws rather than
        // returning an empty array.
        List lst = getAvpList(282, 0);
        if (lst.isEmpty()) {
            throw new MissingAvpException("Missing RouteRecord AVP",
                                                282);
        }

        String[] retval = new String[lst.size()];

        int i = 0;

        Iterator iter = lst.iterator();

        while (iter.hasNext()) {
            // Each entry is cast to DiameterIdentityAvp and only its String value is kept. The
            // array therefore holds host names, not AVP objects as the grouped getters do.
            retval[i] = ((DiameterIdentityAvp) iter.next())
                            .getOctetString();
            i++;
        }

        return retval;
    }

    /**************************************************************
     * AVP mutator
     * @return AVP that was added
     *************************************************************/
    public AvpServiceInformation addGroupedServiceInformation() throws ValidationException {
        // Adds an empty Service-Information group, marked mandatory. The caller populates it
        // through the returned object.
        AvpServiceInformation retval = new AvpServiceInformation(
                                                                 buffer, true);

        addAvp(retval);

        return retval;
    }

    /**************************************************************
     * AVP accessor
     * @return The AVP
     *************************************************************/
    public AvpServiceInformation getGroupedServiceInformation() throws ValidationException {
        // Like AoC-Request-Type, Service-Information is looked up under vendor id 10415. A lookup
        // with vendor 0 would miss it, and the exception reports only code 873.
        AvpServiceInformation retval = (AvpServiceInformation)getAvp(873,
                                                                     10415);

        if (retval == null) {
            throw new MissingAvpException("Missing ServiceInformation AVP",
                                                873);
        }

        return retval;
    }
}
