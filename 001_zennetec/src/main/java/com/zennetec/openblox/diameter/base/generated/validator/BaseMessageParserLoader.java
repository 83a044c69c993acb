/*
 * Registers the base message validators. load fills a LicenseMap with one validator per command
 * code and direction, keyed by encodeKey. registerParser hands a new loader to MessageHelper under
 * Standard.Base. Seven codes each get an answer entry (flag false) and a request entry (flag
 * true), which makes 14 entries, and each load call creates new validator objects.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.Named;
import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.coding.StandardLoader;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.utils.collections.LicenseMap;

public class BaseMessageParserLoader implements StandardLoader {
    @Override
    public void load(LicenseMap<Named> commands) {
        // Every class whose name ends in A goes under false and every class ending in R goes under
        // true; for example, 271 gives key 542 for ACA and 543 for ACR.
        commands.put(encodeKey(271, false), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorACA());
        commands.put(encodeKey(271, true), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorACR());
        commands.put(encodeKey(274, false), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorASA());
        commands.put(encodeKey(274, true), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorASR());
        commands.put(encodeKey(257, false), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorCEA());
        commands.put(encodeKey(257, true), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorCER());
        commands.put(encodeKey(282, false), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorDPA());
        commands.put(encodeKey(282, true), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorDPR());
        commands.put(encodeKey(280, false), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorDWA());
        commands.put(encodeKey(280, true), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorDWR());
        commands.put(encodeKey(258, false), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorRAA());
        commands.put(encodeKey(258, true), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorRAR());
        commands.put(encodeKey(275, false), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorSTA());
        commands.put(encodeKey(275, true), new com.zennetec.openblox.diameter.base.generated.validator.MessageValidatorSTR());
    }
    
    // command code shifted left by one, low bit set for requests
    private static int encodeKey(int commandCode, boolean request) {
        // More worked keys: 257 gives 514 and 515, and 282 gives 564 and 565. key >> 1 recovers
        // the code and key & 1 recovers the flag. Keys stay distinct only for codes below 2^30,
        // where the shift still fits in an int.
        return (commandCode << 1) + (request ? 1 : 0);
    }

    public static void registerParser(ProtocolStack stack) {
        // registerParser does not call load itself; it only builds the loader and passes it on.
        MessageHelper.addCommandDefinition(stack, Standard.Base, new BaseMessageParserLoader());
    }
}
