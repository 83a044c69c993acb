package com.zennetec.openblox.diameter.ro.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterURIAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAuthApplicationId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCCRequestNumber;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCCRequestType;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCCSessionFailover;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCostInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCreditControlFailureHandling;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpDirectDebitingFailureHandling;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpFailedAVP;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpLowBalanceIndication;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpMultipleServicesCreditControl;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRedirectHost;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRedirectHostUsage;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRedirectMaxCacheTime;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRemainingBalance;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceInformation;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCRequestType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCSessionFailover;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCreditControlFailureHandling;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumDirectDebitingFailureHandling;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLowBalanceIndication;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumRedirectHostUsage;
import com.zennetec.openblox.diameter.ro.generated.validator.MessageValidatorCCA;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * Ro Credit-Control-Answer (CCA) message, command code 272, application id 4.
 */
public class MessageCCA extends DiameterAnswer {

    public static final int code = 272;
    public static final String name = "CCA";
    public static final Standard standard = Standard.Ro;
    public static final long applicationId = 4;
    /**
     * There is one validator shared by every CCA instance, and it is used only by validate().
     */
    private static final DiameterCommand validator = new MessageValidatorCCA();

    /**
     * Creates a new CCA given a buffer and offset. The buffer given is the one
     * that holds the message.
     *
     * @param buf
     *            {@link ByteBuffer} that holds the message
     * @param offset
     *            the offset in the buffer to get the message from
     */
    public MessageCCA(ByteBuffer buf, int offset) {
        // The base class decodes the message from the buffer at this offset before the command
        // code can be checked.
        super(buf, offset);

        // This must call the superclass version, because this class overrides getCommandCode to
        // always return 272. Calling the override here would always pass, so a buffer holding any
        // other command would be accepted.
        if (super.getCommandCode() != code)
            throw new IllegalArgumentException("Must have command code " + code);
    }

    /**
     * Creates a new CCA corresponding to given req.
     *
     * @param req
     *            the MessageCCR that this CCA answers. can't be null.
     * @param resultCode
     *            the Unsigned32 result code of the answer
     */
    MessageCCA(MessageCCR req, long resultCode) throws ValidationException {
        // This is only reachable inside the package, and it takes only a result code. The request
        // supplies the base answer's context.
        super(req, code, applicationId);
        addResultCode(resultCode);
    }

    /**
     * Creates a new CCA corresponding to given req.
     *
     * @param req
     *            the MessageCCR that this CCA answers. can't be null.
     * @param vendorId
     *            the Vendor-Id of the answer's Experimental-Result
     * @param experimentalResultCode
     *            the experimental result code of the answer
     */
    public MessageCCA(MessageCCR req, long vendorId, long experimentalResultCode) throws ValidationException {
        super(req, code, applicationId);
        // This is the public form, and it also carries an experimental result code. Both
        // constructors pass the fixed command code and application id to the base answer.
        addExperimentalResult(vendorId, experimentalResultCode);
    }

    /**
     * Gets the Command Code for this message; when available (e.g. at the
     * concrete implementation level), it should return its own code, and not
     * the one of it superclass.
     */
    @Override
    public int getCommandCode() {
        // This returns the constant whatever the header in the buffer says. The buffer constructor
        // checks the decoded code against it, so the two only agree for instances that passed that
        // check.
        return MessageCCA.code;
    }

    public long getApplicationId() {
        // This is a constant, not read from the decoded header.
        return MessageCCA.applicationId;
    }

    public String getName() {
        return MessageCCA.name;
    }

    public Standard getStandard() {
        return standard;
    }

    /**
     * Validates the message
     *
     * @return a {@link ValidationRecord} detailing the invalid avp, or null
     *         if message is valid.
     */
    @Override
    public ValidationRecord validate() {
        // validate the base message first
        ValidationRecord vr = super.validate();
        // Base-message rules are checked first. If they fail, that record is returned and the
        // CCA-specific rules are never run, so at most one problem is reported.
        if (vr != null)
            return vr;

        try {
            // A failure from the shared validator is caught and assigned to the record, so it is
            // returned, not thrown. Any other exception type still propagates to the caller.
            validator.validate(getAvpList());
        } catch (com.zennetec.openblox.diameter.exceptions.AbstractDiameterException e) {
            vr = e;
        }

        // This is null only when both the base check and the CCA check passed.
        return vr;
    }

    /**
     * Gets the SessionId from the message
     *
     * @return String
     * @throws ValidationException
     *             on AVP not found
     */
    public String getSessionId() throws ValidationException {
        // The lookup takes an AVP code and a vendor id, and 0 is used for AVPs that carry no
        // vendor id. The cast assumes that code 263 was decoded into this AVP class.
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(263, 0);
        // A missing AVP throws instead of returning null or a default. Callers that treat it as
        // optional must catch the exception. The exception carries the AVP code that was looked
        // for.
        if (avp == null)
            throw new MissingAvpException("Missing SessionId AVP", 263);

        return avp.getUTF8String();
    }

    /**
     * Gets the ResultCode from the message
     *
     * @return long
     * @throws ValidationException
     *             on AVP not found
     */
    public long getResultCode() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(268, 0);
        if (avp == null)
            throw new MissingAvpException("Missing ResultCode AVP", 268);

        // Unsigned32 values come back as long, because the full range does not fit an int. For
        // example, 4294967295 is valid here but would be -1 as an int.
        return avp.getUnsigned32();
    }

    /**
     * Gets the OriginHost from the message
     *
     * @return String
     * @throws ValidationException
     *             on AVP not found
     */
    public String getOriginHost() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(264, 0);
        if (avp == null)
            throw new MissingAvpException("Missing OriginHost AVP", 264);

        // The identity is returned through its octet-string accessor as a String.
        return avp.getOctetString();
    }

    /**
     * Gets the OriginRealm from the message
     *
     * @return String
     * @throws ValidationException
     *             on AVP not found
     */
    public String getOriginRealm() throws ValidationException {
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(296, 0);
        if (avp == null)
            throw new MissingAvpException("Missing OriginRealm AVP", 296);

        return avp.getOctetString();
    }

    /**
     * Adds AuthApplicationId to the message.
     *
     * @param authApplicationId
     *            long
     * @return {@link AvpAuthApplicationId}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpAuthApplicationId addAuthApplicationId(long authApplicationId)
            throws ValidationException {
        // Like every add method here, this builds the AVP and adds it in a single step. The
        // returned object is the one now held in the message.
        AvpAuthApplicationId avp = new AvpAuthApplicationId(buffer, true,
                authApplicationId);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the AuthApplicationId from the message.
     *
     * @return long
     * @throws ValidationException
     *             on AVP not found
     */
    public long getAuthApplicationId() throws ValidationException {
        // Unsigned32 is returned as long, and absence throws instead of returning 0.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(258, 0);
        if (avp == null)
            throw new MissingAvpException("Missing AuthApplicationId AVP", 258);

        return avp.getUnsigned32();
    }

    /**
     * Adds the CCRequestType to the message.
     *
     * @param ccrequestType
     *            enum
     * @return {@link AvpCCRequestType}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpCCRequestType addCCRequestType(EnumCCRequestType ccrequestType)
            throws ValidationException {
        // A null argument fails with a NullPointerException on getCode before anything is added to
        // the message.
        AvpCCRequestType avp = new AvpCCRequestType(buffer, true,
                ccrequestType.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the CCRequestType from the message
     *
     * @return int
     * @throws ValidationException
     *             on AVP not found
     */
    public int getCCRequestType() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(416, 0);
        if (avp == null)
            throw new MissingAvpException("Missing CCRequestType AVP", 416);

        // This returns the raw Integer32, so values outside the enum can still be read. Use the
        // Enum variant when only defined values are acceptable.
        return avp.getInteger32();
    }

    /**
     * Gets the CCRequestType from the message and makes sure it is of an
     * defined value
     *
     * @return {@link EnumCCRequestType}
     * @throws ValidationException
     *             on AVP not found or on AVP value not defined
     */
    public EnumCCRequestType getEnumCCRequestType()
            throws ValidationException {
        // This goes through the raw getter, so a missing AVP throws the not-found error before the
        // value check.
        int retVal = getCCRequestType();
        // This checks before converting, so an undefined value raises an error carrying both the
        // AVP code and the offending value. No unmapped enum is ever returned.
        if (!EnumCCRequestType.isValid(retVal))
            throw new InvalidAvpValueException(416, retVal);

        return EnumCCRequestType.fromCode(retVal);
    }
    
    /**
     * Adds the CCRequestNumber to the message.
     *
     * @param ccrequestNumber
     *            long
     * @return {@link AvpCCRequestNumber}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpCCRequestNumber addCCRequestNumber(long ccrequestNumber)
            throws ValidationException {
        AvpCCRequestNumber avp = new AvpCCRequestNumber(buffer, true,
                ccrequestNumber);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the CCRequestNumber from the message.
     *
     * @return long
     * @throws ValidationException
     *             on AVP not found
     */
    public long getCCRequestNumber() throws ValidationException {
        // The request number is Unsigned32, so it is returned as long to keep values above the int
        // range positive.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(415, 0);
        if (avp == null)
            throw new MissingAvpException("Missing CCRequestNumber AVP", 415);

        return avp.getUnsigned32();
    }
    
    /**
     * Adds the CCSessionFailover to the message.
     *
     * @param ccsessionFailover
     *            enum
     * @return {@link AvpCCSessionFailover}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpCCSessionFailover addCCSessionFailover(EnumCCSessionFailover ccsessionFailover)
            throws ValidationException {
        AvpCCSessionFailover avp = new AvpCCSessionFailover(buffer, true,
                ccsessionFailover.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the CCSessionFailover from the message
     *
     * @return int
     * @throws ValidationException
     *             on AVP not found
     */
    public int getCCSessionFailover() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(418, 0);
        if (avp == null)
            throw new MissingAvpException("Missing CCSessionFailover AVP", 418);

        return avp.getInteger32();
    }

    /**
     * Gets the CCSessionFailover from the message and makes sure it is of an
     * defined value
     *
     * @return {@link EnumCCSessionFailover}
     * @throws ValidationException
     *             on AVP not found or on AVP value not defined
     */
    public EnumCCSessionFailover getEnumCCSessionFailover()
            throws ValidationException {
        // A missing AVP fails here first. Only a present but undefined value reaches the value
        // check.
        int retVal = getCCSessionFailover();
        if (!EnumCCSessionFailover.isValid(retVal))
            throw new InvalidAvpValueException(418, retVal);

        return EnumCCSessionFailover.fromCode(retVal);
    }
    
    /**
     * Adds the MultipleServicesCreditControl to the message.
     *
     * @return
     *            {@link AvpMultipleServicesCreditControl}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpMultipleServicesCreditControl addGroupedMultipleServicesCreditControl()
            throws ValidationException {
        // The returned object is the one added to the message, so the caller fills in its child
        // AVPs through this reference.
        AvpMultipleServicesCreditControl avp = new AvpMultipleServicesCreditControl(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the MultipleServicesCreditControl from the message
     *
     * @return {@link AvpMultipleServicesCreditControl[]}
     * @throws ValidationException
     *             on AVP not found
     */
    public AvpMultipleServicesCreditControl[] getGroupedMultipleServicesCreditControls()
            throws ValidationException {
        // This collects every instance of code 456, not just the first. An empty result throws, so
        // a returned array always has at least one element.
        List<DiameterAvp> avpList = getAvpList(456, 0);
        if (avpList.isEmpty())
            throw new MissingAvpException("Missing MultipleServicesCreditControl AVP", 456);

        // The array is sized from the list and filled in list order, so the element order matches
        // the order the list gives.
        AvpMultipleServicesCreditControl[] avps = new AvpMultipleServicesCreditControl[avpList
                .size()];
        int i = 0;
        for (DiameterAvp avp : avpList) {
            // The cast assumes every code-456 AVP was decoded as this grouped class.
            avps[i] = (AvpMultipleServicesCreditControl) avp;
            i++;
        }
        return avps;
    }

    /**
     * Adds the CostInformation to the message.
     *
     * @return {@link AvpCostInformation}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpCostInformation addGroupedCostInformation()
            throws ValidationException {
        AvpCostInformation avp = new AvpCostInformation(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the CostInformation from the message
     *
     * @return {@link AvpCostInformation}
     * @throws ValidationException
     *             on AVP not found
     */
    public AvpCostInformation getGroupedCostInformation()
            throws ValidationException {
        AvpCostInformation avp = (AvpCostInformation) getAvp(423, 0);
        if (avp == null)
            throw new MissingAvpException("Missing CostInformation AVP", 423);

        return avp;
    }    

    /**
     * Adds the LowBalanceIndication to the message.
     *
     * @param lowbalanceIndication
     *            enum
     * @return {@link AvpLowBalanceIndication}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpLowBalanceIndication addLowBalanceIndication(EnumLowBalanceIndication lowbalanceIndication)
            throws ValidationException {
        AvpLowBalanceIndication avp = new AvpLowBalanceIndication(buffer, true,
                lowbalanceIndication.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the LowBalanceIndication from the message
     *
     * @return int
     * @throws ValidationException
     *             on AVP not found
     */
    public int getLowBalanceIndication() throws ValidationException {
        // This AVP is looked up with a non-zero vendor id. A lookup of code 2020 with vendor 0
        // would not find it.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(2020, 10415);
        if (avp == null)
            throw new MissingAvpException("Missing LowBalanceIndication AVP", 2020);

        return avp.getInteger32();
    }

    /**
     * Gets the LowBalanceIndication from the message and makes sure it is of an
     * defined value
     *
     * @return {@link EnumLowBalanceIndication}
     * @throws ValidationException
     *             on AVP not found or on AVP value not defined
     */
    public EnumLowBalanceIndication getEnumLowBalanceIndication()
            throws ValidationException {
        // A missing AVP throws before the value check, and an undefined code is reported with code
        // 2020.
        int retVal = getLowBalanceIndication();
        if (!EnumLowBalanceIndication.isValid(retVal))
            throw new InvalidAvpValueException(2020, retVal);

        return EnumLowBalanceIndication.fromCode(retVal);
    }

    /**
     * Adds the RemainingBalance to the message.
     *
     * @return {@link AvpRemainingBalance}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpRemainingBalance addGroupedRemainingBalance()
            throws ValidationException {
        AvpRemainingBalance avp = new AvpRemainingBalance(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the RemainingBalance from the message
     *
     * @return {@link AvpRemainingBalance}
     * @throws ValidationException
     *             on AVP not found
     */
    public AvpRemainingBalance getGroupedRemainingBalance()
            throws ValidationException {
        // Vendor id 10415 is part of the key here as well, so the same code without it is a
        // different AVP.
        AvpRemainingBalance avp = (AvpRemainingBalance) getAvp(2021, 10415);
        if (avp == null)
            throw new MissingAvpException("Missing RemainingBalance AVP", 2021);

        return avp;
    }

    /**
     * Adds the CreditControlFailureHandling to the message.
     *
     * @param creditControlFailureHandling
     *            enum
     * @return {@link AvpCreditControlFailureHandling}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpCreditControlFailureHandling addCreditControlFailureHandling(EnumCreditControlFailureHandling creditControlFailureHandling)
            throws ValidationException {
        AvpCreditControlFailureHandling avp = new AvpCreditControlFailureHandling(buffer, true,
                creditControlFailureHandling.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the CreditControlFailureHandling from the message
     *
     * @return int
     * @throws ValidationException
     *             on AVP not found
     */
    public int getCreditControlFailureHandling() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(427, 0);
        if (avp == null)
            throw new MissingAvpException("Missing CreditControlFailureHandling AVP", 427);

        return avp.getInteger32();
    }

    /**
     * Gets the CreditControlFailureHandling from the message and makes sure it is of an
     * defined value
     *
     * @return {@link EnumCreditControlFailureHandling}
     * @throws ValidationException
     *             on AVP not found or on AVP value not defined
     */
    public EnumCreditControlFailureHandling getEnumCreditControlFailureHandling()
            throws ValidationException {
        // A missing AVP throws here. An undefined value is reported with code 427.
        int retVal = getCreditControlFailureHandling();
        if (!EnumCreditControlFailureHandling.isValid(retVal))
            throw new InvalidAvpValueException(427, retVal);

        return EnumCreditControlFailureHandling.fromCode(retVal);
    }
    
    /**
     * Adds the DirectDebitingFailureHandling to the message.
     *
     * @param directDebitingFailureHandling
     *            enum
     * @return {@link AvpDirectDebitingFailureHandling}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpDirectDebitingFailureHandling addDirectDebitingFailureHandling(EnumDirectDebitingFailureHandling directDebitingFailureHandling)
            throws ValidationException {
        AvpDirectDebitingFailureHandling avp = new AvpDirectDebitingFailureHandling(buffer, true,
                directDebitingFailureHandling.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the DirectDebitingFailureHandling from the message
     *
     * @return int
     * @throws ValidationException
     *             on AVP not found
     */
    public int getDirectDebitingFailureHandling() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(428, 0);
        if (avp == null)
            throw new MissingAvpException("Missing DirectDebitingFailureHandling AVP", 428);

        return avp.getInteger32();
    }

    /**
     * Gets the DirectDebitingFailureHandling from the message and makes sure it is of an
     * defined value
     *
     * @return {@link EnumDirectDebitingFailureHandling}
     * @throws ValidationException
     *             on AVP not found or on AVP value not defined
     */
    public EnumDirectDebitingFailureHandling getEnumDirectDebitingFailureHandling()
            throws ValidationException {
        // A missing AVP throws here. An undefined value is reported with code 428.
        int retVal = getDirectDebitingFailureHandling();
        if (!EnumDirectDebitingFailureHandling.isValid(retVal))
            throw new InvalidAvpValueException(428, retVal);

        return EnumDirectDebitingFailureHandling.fromCode(retVal);
    }
    
    /**
     * Adds the RedirectHost to the message.
     *
     * @param redirectHost
     *            {@link URI}
     * @return {@link AvpRedirectHost}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpRedirectHost addRedirectHost(URI redirectHost)
            throws ValidationException {
        AvpRedirectHost avp = new AvpRedirectHost(buffer, true,
                redirectHost);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the RedirectHost from the message
     *
     * @return {@link URI[]}
     * @throws ValidationException
     *             on AVP not found
     */
    public URI[] getRedirectHosts()
            throws ValidationException {
        // Every Redirect-Host instance is returned. An empty list throws rather than yielding an
        // empty array.
        List<DiameterAvp> avpList = getAvpList(292, 0);
        if (avpList.isEmpty())
            throw new MissingAvpException("Missing RedirectHost AVP", 292);

        URI[] retVals = new URI[avpList.size()];
        int i = 0;
        for (DiameterAvp avp : avpList) {
            // Each element is converted through the URI AVP type, so every code-292 AVP must have
            // been decoded as one.
            retVals[i] = ((DiameterURIAvp) avp).getDiameterURI();
            i++;
        }
        return retVals;
    }
    
    /**
     * Adds the RedirectHostUsage to the message.
     *
     * @param redirectHostUsage
     *            enum
     * @return {@link AvpRedirectHostUsage}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpRedirectHostUsage addRedirectHostUsage(EnumRedirectHostUsage redirectHostUsage)
            throws ValidationException {
        AvpRedirectHostUsage avp = new AvpRedirectHostUsage(buffer, true,
                redirectHostUsage.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the RedirectHostUsage from the message
     *
     * @return int
     * @throws ValidationException
     *             on AVP not found
     */
    public int getRedirectHostUsage() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(261, 0);
        if (avp == null)
            throw new MissingAvpException("Missing RedirectHostUsage AVP", 261);

        return avp.getInteger32();
    }

    /**
     * Gets the RedirectHostUsage from the message and makes sure it is of an
     * defined value
     *
     * @return {@link EnumRedirectHostUsage}
     * @throws ValidationException
     *             on AVP not found or on AVP value not defined
     */
    public EnumRedirectHostUsage getEnumRedirectHostUsage()
            throws ValidationException {
        // A missing AVP throws here. An undefined value is reported with code 261.
        int retVal = getRedirectHostUsage();
        if (!EnumRedirectHostUsage.isValid(retVal))
            throw new InvalidAvpValueException(261, retVal);

        return EnumRedirectHostUsage.fromCode(retVal);
    }
    
    /**
     * Adds the RedirectMaxCacheTime to the message.
     *
     * @param redirectMaxCacheTime
     *            long
     * @return {@link AvpRedirectMaxCacheTime}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpRedirectMaxCacheTime addRedirectMaxCacheTime(long redirectMaxCacheTime)
            throws ValidationException {
        AvpRedirectMaxCacheTime avp = new AvpRedirectMaxCacheTime(buffer, true,
                redirectMaxCacheTime);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the RedirectMaxCacheTime from the message
     *
     * @return long
     * @throws ValidationException
     *             on AVP not found
     */
    public long getRedirectMaxCacheTime() throws ValidationException {
        // Unsigned32 is widened to long, so values above 2147483647 stay positive.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(262, 0);
        if (avp == null)
            throw new MissingAvpException("Missing RedirectMaxCacheTime AVP", 262);

        return avp.getUnsigned32();
    }

    /**
     * Adds the ProxyInfo to the message.
     *
     * @return {@link AvpProxyInfo}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpProxyInfo addGroupedProxyInfo()
            throws ValidationException {
        AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the ProxyInfo from the message
     *
     * @return {@link AvpProxyInfo[]}
     * @throws ValidationException
     *             on AVP not found
     */
    public AvpProxyInfo[] getGroupedProxyInfos()
            throws ValidationException {
        // Proxy-Info may repeat, so all instances are returned. Absence throws.
        List<DiameterAvp> avpList = getAvpList(284, 0);
        if (avpList.isEmpty())
            throw new MissingAvpException("Missing ProxyInfo AVP", 284);

        AvpProxyInfo[] avps = new AvpProxyInfo[avpList.size()];
        int i = 0;
        for (DiameterAvp avp : avpList) {
            avps[i] = (AvpProxyInfo) avp;
            i++;
        }
        return avps;
    }

    /**
     * Adds the RouteRecord to the message.
     *
     * @param routeRecord
     *            {@link String}
     * @return {@link AvpRouteRecord}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpRouteRecord addRouteRecord(String routeRecord)
            throws ValidationException {
        AvpRouteRecord avp = new AvpRouteRecord(buffer, true,
                routeRecord);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the RouteRecord from the message
     *
     * @return {@link String[]}
     * @throws ValidationException
     *             on AVP not found
     */
    public String[] getRouteRecords()
            throws ValidationException {
        // All instances are collected in list order. None present means an exception, never an
        // empty array.
        List<DiameterAvp> avpList = getAvpList(282, 0);
        if (avpList.isEmpty())
            throw new MissingAvpException("Missing RouteRecord AVP", 282);

        String[] retVals = new String[avpList.size()];
        int i = 0;
        for (DiameterAvp avp : avpList) {
            // Route-Record is read as an identity AVP, and its octet string is returned as a
            // String.
            retVals[i] = ((DiameterIdentityAvp) avp).getOctetString();
            i++;
        }
        return retVals;
    }    
    
    /**
     * Adds the FailedAVP to the message.
     *
     * @return {@link AvpFailedAVP}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpFailedAVP addGroupedFailedAVP()
            throws ValidationException {
        AvpFailedAVP avp = new AvpFailedAVP(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the FailedAVP from the message
     *
     * @return {@link AvpFailedAVP[]}
     * @throws ValidationException
     *             on AVP not found
     */
    public AvpFailedAVP[] getGroupedFailedAVPs()
            throws ValidationException {
        // Failed-AVP may repeat, so all instances are returned. Absence throws, as with the other
        // list getters.
        List<DiameterAvp> avpList = getAvpList(279, 0);
        if (avpList.isEmpty())
            throw new MissingAvpException("Missing FailedAVP AVP", 279);

        AvpFailedAVP[] avps = new AvpFailedAVP[avpList.size()];
        int i = 0;
        for (DiameterAvp avp : avpList) {
            avps[i] = (AvpFailedAVP) avp;
            i++;
        }
        return avps;
    }

    /**
     * Adds the ServiceInformation to the message.
     *
     * @return {@link AvpServiceInformation}
     * @throws ValidationException
     *             on args not valid (if been validated)
     */
    public AvpServiceInformation addGroupedServiceInformation()
            throws ValidationException {
        AvpServiceInformation avp = new AvpServiceInformation(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Gets the ServiceInformation from the message
     *
     * @return {@link AvpServiceInformation}
     * @throws ValidationException
     *             on AVP not found
     */
    public AvpServiceInformation getGroupedServiceInformation()
            throws ValidationException {
        // Vendor id 10415 is needed for this lookup. The code alone does not identify it.
        AvpServiceInformation avp = (AvpServiceInformation) getAvp(873, 10415);
        if (avp == null)
            throw new MissingAvpException("Missing ServiceInformation AVP", 873);

        return avp;
    }
}
