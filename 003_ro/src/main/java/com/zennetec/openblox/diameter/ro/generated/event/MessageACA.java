/*
 * Represents the Ro accounting answer with command code 271 and application id 4, either decoded
 * from a received buffer or built as a reply to a MessageACR. A built answer gets a result code or
 * an experimental result at construction, after which callers add further AVPs through add methods
 * that create each AVP on the message's buffer and hand it to addAvp. Readers fetch AVPs by code
 * with vendor id 0 and throw MissingAvpException when one is absent. validate runs the inherited
 * checks first and only then the shared MessageValidatorACA over the AVP list.
 */
package com.zennetec.openblox.diameter.ro.generated.event;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingRecordNumber;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingRecordType;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAcctApplicationId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAcctInterimInterval;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpErrorReportingHost;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpEventTimestamp;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpProxyInfo;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpUserName;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.ro.generated.validator.MessageValidatorACA;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Accounting Answer making use of wrapped avps
 */
public class MessageACA extends DiameterAnswer {
    /**
     * Fixed command code; the decoding constructor rejects any buffer whose header carries another
     * value, e.g. a buffer holding 272 throws IllegalArgumentException.
     */
    public static final int code = 271;
    public static final String name = "ACA";
    public static final Standard standard = Standard.Ro;
    /**
     * Application id handed to the superclass by both answer constructors; getApplicationId
     * returns this constant whatever a decoded header holds.
     */
    public static final long applicationId = 4L;
    /**
     * One validator instance serves every MessageACA, so validate calls from different messages
     * all reach the same object.
     */
    private static final DiameterCommand validator = new MessageValidatorACA();

    /**
     * Decodes an answer from the given buffer.
     */
    public MessageACA(final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
        // Calls super.getCommandCode because the override below always returns the constant 271;
        // going through the override would let this check pass for any buffer.
        if (super.getCommandCode() != code) {
            throw new IllegalArgumentException("Must have command code " + code);
        }
    }

    /**
     * Package-private, so only code in this package can build an answer carrying a plain result
     * code; the request goes to the superclass together with code 271 and application id 4 before
     * the result code is added.
     */
    MessageACA(final MessageACR request, final long resultCode) throws ValidationException {
        super(request, MessageACA.code, applicationId);
        addResultCode(resultCode);
    }

    /**
     * Public counterpart that records a vendor-specific experimental result instead of a plain
     * result code.
     */
    public MessageACA(final MessageACR request, final long vendorId, final long experimentalResultCode) throws ValidationException {
        super(request, MessageACA.code, applicationId);
        addExperimentalResult(vendorId, experimentalResultCode);
    }

    /**
     * Returns the constant rather than the decoded header value, so it reports 271 even for
     * buffers parsed by the first constructor.
     */
    @Override public int getCommandCode() {
        return code;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public String getName() {
        return name;
    }

    public Standard getStandard() {
        return standard;
    }

    /**
     * Returns null when both checks pass; otherwise returns the inherited failure, in which case
     * the validator never runs, or the exception the validator throws.
     */
    @Override public ValidationRecord validate() {
        final ValidationRecord baseResult = super.validate();
        if (baseResult != null) {
            return baseResult;
        }
        try {
            validator.validate(getAvpList());
        } catch (final com.zennetec.openblox.diameter.exceptions.AbstractDiameterException e) {
            // The caught Diameter exception is itself returned as the ValidationRecord instead of
            // propagating; exceptions of any other type still propagate to the caller.
            return e;
        }
        return null;
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public String getSessionId() throws ValidationException {
        // Every getter below follows this shape: fetch by AVP code with vendor id 0, cast to the
        // expected AVP class, and throw MissingAvpException carrying that code when absent; an AVP
        // of a different class under the code surfaces as a ClassCastException instead.
        final DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(263, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing SessionId AVP", 263);
        } else {
            return avp.getUTF8String();
        }
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public long getResultCode() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(268, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing ResultCode AVP", 268);
        } else {
            return avp.getUnsigned32();
        }
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public String getOriginHost() throws ValidationException {
        final DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(264, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing OriginHost AVP", 264);
        } else {
            return avp.getOctetString();
        }
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public String getOriginRealm() throws ValidationException {
        final DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(296, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing OriginRealm AVP", 296);
        } else {
            return avp.getOctetString();
        }
    }

    public AvpAccountingRecordType addAccountingRecordType(final EnumAccountingRecordType type) throws ValidationException {
        // Stores only the enum's numeric code, so getAccountingRecordType later yields that int.
        final AvpAccountingRecordType avp = new AvpAccountingRecordType(buffer, true, type.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public int getAccountingRecordType() throws ValidationException {
        final DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(480, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing AccountingRecordType AVP", 480);
        } else {
            // Returns the raw value without checking it against EnumAccountingRecordType;
            // getEnumAccountingRecordType gives the checked form.
            return avp.getInteger32();
        }
    }

    /**
     * @throws ValidationException When AVP is missing or holds an unknown value
     */
    public EnumAccountingRecordType getEnumAccountingRecordType() throws ValidationException {
        final int code = getAccountingRecordType();
        // A value that is not a known code throws InvalidAvpValueException carrying 480 and that
        // value, so the method never returns a lookup that found nothing.
        if (!EnumAccountingRecordType.isValid(code)) {
            throw new InvalidAvpValueException(480, code);
        }
        return EnumAccountingRecordType.fromCode(code);
    }

    public AvpAccountingRecordNumber addAccountingRecordNumber(final long accountingRecordNumber) throws ValidationException {
        final AvpAccountingRecordNumber avp = new AvpAccountingRecordNumber(buffer, true, accountingRecordNumber);
        addAvp(avp);
        return avp;
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public long getAccountingRecordNumber() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(485, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing AccountingRecordNumber AVP", 485);
        } else {
            return avp.getUnsigned32();
        }
    }

    public AvpAcctApplicationId addAcctApplicationId(final long acctApplicationId) throws ValidationException {
        final AvpAcctApplicationId avp = new AvpAcctApplicationId(buffer, true, acctApplicationId);
        addAvp(avp);
        return avp;
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public long getAcctApplicationId() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(259, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing AcctApplicationId AVP", 259);
        } else {
            return avp.getUnsigned32();
        }
    }

    public AvpUserName addUserName(final String userName) throws ValidationException {
        final AvpUserName avp = new AvpUserName(buffer, true, userName);
        addAvp(avp);
        return avp;
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public String getUserName() throws ValidationException {
        final DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing UserName AVP", 1);
        } else {
            return avp.getUTF8String();
        }
    }

    public AvpErrorReportingHost addErrorReportingHost(final String errorReportingHost) throws ValidationException {
        // Unlike the other add methods, passes false as the second constructor argument.
        final AvpErrorReportingHost avp = new AvpErrorReportingHost(buffer, false, errorReportingHost);
        addAvp(avp);
        return avp;
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public String getErrorReportingHost() throws ValidationException {
        final DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(294, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing ErrorReportingHost AVP", 294);
        } else {
            return avp.getOctetString();
        }
    }

    public AvpAcctInterimInterval addAcctInterimInterval(final long acctInterimInterval) throws ValidationException {
        final AvpAcctInterimInterval avp = new AvpAcctInterimInterval(buffer, true, acctInterimInterval);
        addAvp(avp);
        return avp;
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public long getAcctInterimInterval() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(85, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing AcctInterimInterval AVP", 85);
        } else {
            return avp.getUnsigned32();
        }
    }

    public AvpOriginStateId addOriginStateId(final long originStateId) throws ValidationException {
        final AvpOriginStateId avp = new AvpOriginStateId(buffer, true, originStateId);
        addAvp(avp);
        return avp;
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public long getOriginStateId() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(278, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing OriginStateId AVP", 278);
        } else {
            return avp.getUnsigned32();
        }
    }

    public AvpEventTimestamp addEventTimestamp(final Date timestamp) throws ValidationException {
        final AvpEventTimestamp avp = new AvpEventTimestamp(buffer, true, timestamp);
        addAvp(avp);
        return avp;
    }

    /**
     * @throws ValidationException When AVP is missing
     */
    public Date getEventTimestamp() throws ValidationException {
        final DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(55, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing EventTimestamp AVP", 55);
        } else {
            return avp.getTime();
        }
    }

    /**
     * Adds an empty grouped Proxy-Info AVP.
     */
    public AvpProxyInfo addGroupedProxyInfo() throws ValidationException {
        // Created without members; the caller fills the returned grouped AVP.
        final AvpProxyInfo avp = new AvpProxyInfo(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * @throws ValidationException When no Proxy-Info AVP is present
     */
    public AvpProxyInfo[] getGroupedProxyInfos() throws ValidationException {
        // Collects every AVP with code 284 and vendor 0, not just the first; an empty list throws,
        // so this method never returns an empty array.
        final List<DiameterAvp> list = getAvpList(284, 0L);
        if (list.isEmpty()) {
            throw new MissingAvpException("Missing ProxyInfo AVP", 284);
        } else {
            // Copies in list order, casting each entry, so two Proxy-Info AVPs yield an array of
            // length 2 in the order getAvpList returned them.
            final AvpProxyInfo[] returnValues = new AvpProxyInfo[list.size()];
            int cnt = 0;
            for (final DiameterAvp avp : list) {
                returnValues[cnt++] = (AvpProxyInfo) avp;
            }
            return returnValues;
        }
    }
}
