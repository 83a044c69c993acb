/*
 * Callback that fills the given LicenseMap with a standard's Named elements.
 */
package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public interface StandardLoader {

    void load(LicenseMap<Named> scopeElements);

}
