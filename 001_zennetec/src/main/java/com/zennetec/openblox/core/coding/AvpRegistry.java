/*
 * Base for registries that standards fill through a RegistryLoader. register marks the standard
 * being loaded in registering, lets the loader feed this registry, clears the mark and then lists
 * the standard once. Subclasses supply AVP and message handling and the standard type.
 */
package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StandardType;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AvpRegistry {

    private static final Logger logger = Logger.getLogger(AvpRegistry.class.getName());
    private final List<Standard> standards = new LinkedList<Standard>();
    /**
     * The standard whose loader is running; the AVPs that loader hands over belong to it, also
     * those whose classes another standard defines as well.
     */
    protected Standard registering;

    protected abstract void handleAvp(Avp avp);

    protected abstract void handleMessage(Message message) throws ValidationException;

    protected abstract StandardType getStandardType();


    /**
     * The loader runs even for a standard already listed; only the list entry and the log level
     * differ. If load throws, registering stays set and the standard is not listed.
     */
    void register(Standard standard, RegistryLoader loader) {
        registering = standard;
        loader.load(this);
        registering = null;
        if (standards.contains(standard)) {
            LoggingUtils.log(logger, Level.FINE, LoggingEnum.ALREADY_REGISTERED, standard, null);
        } else {
            LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.LOADING_AVP_FACTORY, standard, null);
            standards.add(standard);
        }
    }
}
