package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.generated.event.MessageCEA;

import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HostAddressValidator extends DiameterMetaData {
    static final Logger logger = Logger.getLogger(HostAddressValidator.class.getName());

    public HostAddressValidator() {
    }

    /**
     * Compares the addresses in the CEA with the addresses bound by the server.
     * If all addresses are in agreement it's ok to continue processing the
     * message; otherwise no.
     *
     * @param cea The body to be resolved and should contain the
     *            Host-IP-Address.
     * @return true should be returned if processing of the message should
     *         continue.
     */
    @Override
    protected boolean processCEA(MessageCEA cea, MetaData md) {
        // Base CEA handling runs first; its return value does not affect the result here.
        super.processCEA(cea, md);

        InetAddress[] hosts = null;

        try {
            hosts = cea.getHostIPAddresss();
        } catch (ValidationException ve) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.FAILED_TO_GET_AVP_VALUE,
                    "HostIPAddress", cea, ve);
            // If the Host-IP-Address AVP cannot be read, processing stops.
            return false;
        }

        String boundAddresses = configuration.getStringValue(Parameter.HostIPAddresses);
        StringBuffer error = new StringBuffer("The following addresses are bound by server, but were not connected: ");
        boolean unboundFound = false;
        for (int i = 0; i < hosts.length; i++) {
            final InetAddress host = hosts[i];
            // Membership is an exact match against an entry of the configured HostIPAddresses string,
            // an entry's :port aside.
            if (!isBound(boundAddresses, host.getHostAddress())) {
                unboundFound = true;
                error.append(host + "; ");
            }
        }

        // One flagged address is enough to reject. Every flagged address is listed in a single
        // warning.
        if (unboundFound) {
            LoggingUtils.warning(logger, error.toString());
            return false;
        }

        return true;
    }

    private static boolean isBound(String boundAddresses, String address) {
        for (String bound : boundAddresses.split("[\\s,;]+")) {
            if (bound.equals(address) || bound.startsWith(address + ":")) {
                return true;
            }
        }
        return false;
    }
}
