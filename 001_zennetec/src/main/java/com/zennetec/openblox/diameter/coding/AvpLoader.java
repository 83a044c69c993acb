/*
 * Contract for code that fills a LicenseMap of AbstractRuleSet entries in one load call.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public interface AvpLoader {

    void load(LicenseMap<AbstractRuleSet> ruleSet);

}
