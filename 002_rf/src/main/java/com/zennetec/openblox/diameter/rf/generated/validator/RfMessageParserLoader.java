package com.zennetec.openblox.diameter.rf.generated.validator;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.StandardLoader;
import com.zennetec.openblox.core.coding.Named;
import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Registers one validator per direction for each of the two command codes, so there are four
 * entries in total.
 */
public class RfMessageParserLoader implements StandardLoader {
    @Override
    public void load(LicenseMap<Named> messageValidatorQRef) {
        // Answer and request of the same code differ only in the lowest key bit. For example, 271
        // gives 542 for ACA and 543 for ACR.
        messageValidatorQRef.put(messageKey(271, false), new MessageValidatorACA());
        messageValidatorQRef.put(messageKey(271, true), new MessageValidatorACR());
        messageValidatorQRef.put(messageKey(274, false), new MessageValidatorASA());
        messageValidatorQRef.put(messageKey(274, true), new MessageValidatorASR());
    }

    /**
     * Hands a new loader, tagged Standard.Rf, to the given parser.
     */
    public static void registerParser(ProtocolStack parser) {
        MessageHelper.addCommandDefinition(parser, Standard.Rf, new RfMessageParserLoader());
    }

    // Command code shifted left, lowest bit set for requests.
    private static int messageKey(int commandCode, boolean request) {
        // Worked example: 274 with request=true gives 548 + 1 = 549.
        return (commandCode << 1) + (request ? 1 : 0);
    }
}
