/*
 * Fills a LicenseMap with one validator per Ro command direction, eight in all, keyed by
 * messageKey so that the request and answer of one command sit on neighbouring keys.
 * registerParser hands a new loader to MessageHelper.addCommandDefinition for Standard.Ro, and the
 * map itself is filled only when load runs.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.StandardLoader;
import com.zennetec.openblox.core.coding.Named;
import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.utils.collections.LicenseMap;

public class RoMessageParserLoader implements StandardLoader {
    @Override
    public void load(LicenseMap<Named> messageValidatorQRef) {
        // Answers use request=false and requests use true, so the pairs below occupy keys 542/543,
        // 548/549, 544/545 and 516/517.
        messageValidatorQRef.put(messageKey(271, false), new MessageValidatorACA());
        messageValidatorQRef.put(messageKey(271, true), new MessageValidatorACR());
        messageValidatorQRef.put(messageKey(274, false), new MessageValidatorASA());
        messageValidatorQRef.put(messageKey(274, true), new MessageValidatorASR());
        messageValidatorQRef.put(messageKey(272, false), new MessageValidatorCCA());
        messageValidatorQRef.put(messageKey(272, true), new MessageValidatorCCR());
        messageValidatorQRef.put(messageKey(258, false), new MessageValidatorRAA());
        messageValidatorQRef.put(messageKey(258, true), new MessageValidatorRAR());
    }

    public static void registerParser(ProtocolStack parser) {
        MessageHelper.addCommandDefinition(parser, Standard.Ro, new RoMessageParserLoader());
    }

    // Command code shifted left, lowest bit set for requests.
    private static int messageKey(int commandCode, boolean request) {
        // For example, messageKey(272, true) gives 544 + 1 = 545. After the shift the low bit is
        // always 0, so request keys are always odd and answer keys always even.
        return (commandCode << 1) + (request ? 1 : 0);
    }
}
