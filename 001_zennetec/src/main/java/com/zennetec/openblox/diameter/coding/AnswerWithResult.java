/*
 * Builds a Diameter answer whose outcome is a Result-Code or an Experimental-Result AVP,
 * optionally followed by a Failed-AVP group that wraps the offending AVP. Both add methods first
 * settle the error flag from the code's type, then append the result AVP, then delegate to
 * addFailedAvp. A failure to build any of these AVPs is logged and skipped rather than thrown, so
 * the answer can end up without it.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.exceptions.ValidationRecord;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.BaseCommandRegistry;
import com.zennetec.openblox.diameter.base.generated.avp.AvpExperimentalResult;
import com.zennetec.openblox.diameter.base.generated.avp.AvpFailedAVP;
import com.zennetec.openblox.diameter.base.generated.avp.AvpResultCode;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

/**
 * Base protocol answer carrying a Result-Code or Experimental-Result and an optional Failed-AVP.
 */
public class AnswerWithResult extends DiameterAnswer {

    private static final Logger logger = Logger.getLogger(AnswerWithResult.class.getName());
    /**
     * Static, so every answer shares one registry; validate applies its rules only after the
     * superclass checks pass.
     */
    private static final BaseCommandRegistry answerValidator = new BaseCommandRegistry();

    public AnswerWithResult(ByteBuffer blob, int commandCode, long applicationId, long hopByHop, long endToEnd) {
        super(blob, commandCode, applicationId, hopByHop, endToEnd, true, true);
    }

    public void addResultCode(final long resultCode, final DiameterAvp failedAvp) {
        final DiameterResultCodeType resultCodeType = DiameterResultCodeType.fromCode(resultCode);
        // Only codes classified as ProtocolError keep the error flag as it was; any other type
        // clears it before the AVP is added.
        if (DiameterResultCodeType.ProtocolError != resultCodeType)
            setError(false);

        try {
            addAvp(new AvpResultCode(buffer, true, resultCode));
        } catch (ValidationException ex) {
            LoggingUtils.warning(logger, "Failed to add Result-Code Avp " + resultCode + " to " + this.toString(), ex);
        }
        // Runs even when adding the Result-Code failed; a null failedAvp adds nothing.
        addFailedAvp(failedAvp);
    }

    public void addExperimentalResult(final long experimentalResultCode, final long vendorId, final DiameterAvp failedAvp) {
        final DiameterResultCodeType resultCodeType = DiameterResultCodeType.fromCode(experimentalResultCode);
        if (DiameterResultCodeType.ProtocolError != resultCodeType)
            setError(false);

        try {
            final AvpExperimentalResult experimentalResult = new AvpExperimentalResult(buffer, true);
            // The group is filled with its code and vendor before it is added, so a failure in
            // either child leaves out the whole Experimental-Result.
            experimentalResult.addExperimentalResultCode(experimentalResultCode);
            experimentalResult.addVendorId(vendorId);
            addAvp(experimentalResult);
        } catch (ValidationException ex) {
            LoggingUtils.warning(logger, "Failed to add Result-Code Avp " + experimentalResultCode + " to " + this.toString(), ex);
        }

        addFailedAvp(failedAvp);
    }

    private void addFailedAvp(final DiameterAvp failedAvp) {
        if (failedAvp != null) {
            try {
                // The offending AVP is nested through the group's own avpSet, then the group is
                // added to this answer.
                DiameterGroupedAvp failedAvpGroup = new AvpFailedAVP(buffer, true);
                failedAvpGroup.avpSet.addAvp(failedAvp);
                addAvp(failedAvpGroup);
            } catch (ValidationException ex) {
                LoggingUtils.warning(logger, "Failed to add Failed-AVP to " + this.toString(), ex);
            }
        }
    }

    @Override
    public ValidationRecord validate() {
        final ValidationRecord record = super.validate();
        // A non-null record means the superclass already found a failure, which is returned
        // without running the registry rules.
        if (record != null)
            return record;
        try {
            answerValidator.validate(getAvpList());
            return null;
        } catch (AbstractDiameterException ex) {
            // The exception itself serves as the returned ValidationRecord, while null above means
            // the AVP list passed.
            return ex;
        }
    }

    @Override
    public Standard getStandard() {
        return Standard.Base;
    }
}
