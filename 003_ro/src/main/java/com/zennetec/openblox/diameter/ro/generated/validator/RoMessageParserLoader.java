package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.coding.a;
import com.zennetec.openblox.core.coding.d;
import com.zennetec.openblox.core.coding.k;
import com.zennetec.openblox.core.coding.p;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.utils.a.q;

/**
 * Registers one validator per direction for each of the four command codes, so there are eight
 * entries in total.
 */
public class RoMessageParserLoader implements d {
    @Override
    public void load(q<k> messageValidatorQRef) {
        // Answer and request of the same code differ only in the lowest key bit. For example, 271
        // gives 542 for ACA and 543 for ACR.
        messageValidatorQRef.a(messageKey(271, false), new MessageValidatorACA());
        messageValidatorQRef.a(messageKey(271, true), new MessageValidatorACR());
        messageValidatorQRef.a(messageKey(274, false), new MessageValidatorASA());
        messageValidatorQRef.a(messageKey(274, true), new MessageValidatorASR());
        messageValidatorQRef.a(messageKey(272, false), new MessageValidatorCCA());
        messageValidatorQRef.a(messageKey(272, true), new MessageValidatorCCR());
        messageValidatorQRef.a(messageKey(258, false), new MessageValidatorRAA());
        messageValidatorQRef.a(messageKey(258, true), new MessageValidatorRAR());
    }

    /**
     * Hands a new loader, tagged Standard.Ro, to the given parser.
     */
    public static void registerParser(p parser) {
        a.a(parser, Standard.Ro, new RoMessageParserLoader());
    }

    // Command code shifted left, lowest bit set for requests.
    private static int messageKey(int commandCode, boolean request) {
        // Worked example: 272 with request=true gives 544 + 1 = 545. Keys stay distinct only while
        // commandCode is below 2^30, because larger values overflow the shift.
        return (commandCode << 1) + (request ? 1 : 0);
    }
}
