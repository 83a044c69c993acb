/*
 * Holds this node's local identity and fills outgoing capabilities-exchange messages from it. init
 * must run first: it resolves host addresses, requires a vendor id, product name and realm,
 * prebuilds Origin-Host, Origin-Realm and possibly Origin-State-Id AVPs, and sets the router flag.
 * dispatch then sends a CER through addLocalAvps and fillCer, and a CEA through fillCea. Both fill
 * methods add addresses, vendor, product, supported vendors, inband security ids, firmware
 * revision and application ids, but only the CER path filters applications against the licensed
 * interfaces. Failures on single AVPs in the fill methods are logged and skipped.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.ApplicationType;
import com.zennetec.openblox.core.enums.InbandSecurityId;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.OriginStateIdPolicy;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.TransportProtocol;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.ProxyPolicy;
import com.zennetec.openblox.core.utils.ApplicationId;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginRealm;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.base.generated.avp.AvpVendorSpecificApplicationId;
import com.zennetec.openblox.diameter.base.generated.event.MessageCEA;
import com.zennetec.openblox.diameter.base.generated.event.MessageCER;
import com.zennetec.openblox.diameter.base.generated.event.MessageDPR;
import com.zennetec.openblox.diameter.transport.DiameterMetaData;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handler of Capabilities-Exchange messages used in Peer connections.
 * Fills Capability messages with the local capabilities
 */
public class CapabilitiesExchange extends DiameterMetaData {

    static final Logger logger = Logger.getLogger(CapabilitiesExchange.class.getName());
    /**
     * Built once in init on a scratch buffer and copied into each CER by writeAvp; null until init
     * gets past its construction.
     */
    private DiameterAvp originHostAvp;
    private DiameterAvp originRealmAvp;
    /**
     * Stays null when the configured policy matches neither switch case or the AVP cannot be
     * built; addLocalAvps then leaves it out.
     */
    private DiameterAvp originStateIdAvp;

    /**
     * Initializes a CapabilitiesExchange handler from a configuration.
     * If the configuration is not valid it throws a ConfigurationException.
     *
     * @param config configuration from which to read
     * @throws ConfigurationException if parameters are missing or invalid
     * @see com.zennetec.openblox.core.utils.configuration.Configuration
     */
    @Override
    public void init(Configuration config) throws ConfigurationException {
        // Runs the superclass initialisation before anything below reads the inherited fields such
        // as uri, vendorId, productName, realm and stackType.
        super.init(config);

        // Resolved before any AVP is built; an unresolvable host aborts init with a
        // ConfigurationException.
        loadHostAddresses();

        // Scratch buffer of 1024 bytes passed to each of the three origin AVP constructors below.
        ByteBuffer avpblob = ByteBuffer.allocate(1024);

        // A zero vendor id counts as missing, just like a null product name or realm, and aborts
        // init.
        if (vendorId == 0)
            throw new ConfigurationException(StringUtils.getString(LoggingEnum.MISSING_VALUE, Parameter.VendorId));

        if (productName == null)
            throw new ConfigurationException(StringUtils.getString(LoggingEnum.MISSING_VALUE, Parameter.ProductName));

        if (realm == null)
            throw new ConfigurationException(StringUtils.getString(LoggingEnum.MISSING_VALUE, Parameter.Realm));
        try {
            // Origin-Host takes the host part of the configured uri; a validation failure is
            // logged and rethrown as a configuration error, unlike the state id below.
            originHostAvp = new AvpOriginHost(avpblob, true, uri.getHost());
        } catch (ValidationException e1) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_AVP, "OriginHost", e1);
            throw new ConfigurationException(e1);
        }

        try {
            originRealmAvp = new AvpOriginRealm(avpblob, true, realm);
        } catch (ValidationException e) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_AVP, "OriginRealm", e);
            throw new ConfigurationException(e);
        }

        // Enum valueOf throws IllegalArgumentException for a string that names no constant and
        // NullPointerException for null; neither is caught here.
        final OriginStateIdPolicy osip = OriginStateIdPolicy.valueOf(config.getStringValue(Parameter.OriginStateId));
        long osid = 0;
        switch (osip) {
            case SendClock:
                // The current wall-clock time in milliseconds becomes the state id; if the AVP
                // cannot be built the failure is only logged, leaving originStateIdAvp null
                // without aborting init.
                osid = System.currentTimeMillis();
                try {
                    this.originStateIdAvp = new AvpOriginStateId(avpblob, true, osid);
                } catch (ValidationException e) {
                    LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_AVP, "OriginStateId", e);
                }
                break;
            // Encodes osid's initial value of 0.
            case SendZero:
                try {
                    this.originStateIdAvp = new AvpOriginStateId(avpblob, true, osid);
                } catch (ValidationException e) {
                    LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_AVP, "OriginStateId", e);
                }
                break;
        }

        // Relay and Proxy stacks are marked as routers; every other stack type clears the flag.
        router = stackType == StackType.Relay || stackType == StackType.Proxy;
    }

    /**
     * Process a CER or CEA message.
     * The message given is for a later processing. This method just populates it with capabilities information.
     *
     * @param message to fill
     * @see com.zennetec.openblox.diameter.base.generated.event.MessageCER
     * @see com.zennetec.openblox.diameter.base.generated.event.MessageCEA
     */
    public void dispatch(Message message) {
        // Only a CER receives the prebuilt origin AVPs here; a CEA gets just the capability AVPs
        // added by fillCea.
        if (MessageCER.class.isInstance(message)) {
            MessageCER cer = (MessageCER) message;
            addLocalAvps(cer.getAvpSet(), cer.getBuffer(), message.getCommandCode());
            fillCer(cer);
        } else if (MessageCEA.class.isInstance(message)) {
            fillCea((MessageCEA) message);
        } else {
            // Any other message type is logged and left unchanged.
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.UNEXPECTED, message, null);
        }
    }

    /**
     * Appends copies of the prebuilt origin AVPs written into avpblob. Origin-State-Id is left out
     * for the DPR command code and whenever init left it null.
     */
    void addLocalAvps(final AvpSet avpSet, final ByteBuffer avpblob, final int commandCode) {
        avpSet.addAvp(writeAvp(originHostAvp, avpblob));
        avpSet.addAvp(writeAvp(originRealmAvp, avpblob));
        if (commandCode != MessageDPR.code && originStateIdAvp != null)
            avpSet.addAvp(writeAvp(originStateIdAvp, avpblob));
    }

    /**
     * Records the buffer position, serialises the prebuilt AVP into the target buffer, then parses
     * it back from that start, so the returned AVP is read from the message's own buffer.
     */
    private static DiameterAvp writeAvp(final DiameterAvp avp, final ByteBuffer avpBlob) {
        final int start = avpBlob.position();
        avp.write(avpBlob);
        return avp.parse(avpBlob, start);
    }

    private void fillCer(final com.zennetec.openblox.diameter.base.generated.event.MessageCER cer) {
        // Each address is added separately; one that fails validation is logged and the rest are
        // still added.
        for (InetAddress address : inetAddresses) {
            try {
                cer.addHostIPAddress(address);
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "HostIPAddress", address, cer, e);
            }
        }

        try {
            cer.addVendorId(vendorId);
        } catch (ValidationException e) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "VendorId", vendorId, cer, e);
        }

        try {
            cer.addProductName(productName);
        } catch (ValidationException e) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "ProductName", productName, cer, e);
        }

        for (int id : supportedVendorIds) {
            try {
                cer.addSupportedVendorId(id);
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "SupportedVendorId", id, cer, e);
            }
        }

        for (InbandSecurityId id : supportedSecurityIds) {
            try {
                cer.addInbandSecurityId(id.code);
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "InbandSecurityId", id, cer, e);
            }
        }

        // A zero firmware revision is treated as unset: a warning is logged and no AVP is added.
        if (firmwareRevision == 0) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_VALUE, "FirmwareRevision", null);
        } else {
            try {
                cer.addFirmwareRevision(firmwareRevision);
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "FirmwareRevision", firmwareRevision, cer, e);
            }
        }
        // Interfaces from ProxyPolicy, cast below to LicenseInterfaceId; an application is
        // advertised in the CER only if its id matches one of them.
        final Set licensedAppIds = ProxyPolicy.getLicensedInterfaces();

        for (ApplicationId id : supportedApplicationIds) {
            try {
                boolean licensed = false;
                DiameterApplicationId appId = (DiameterApplicationId) id;
                long realAppId = appId.getAppId();
                final long vendor = appId.getVendorId();
                final ApplicationType type = appId.getType();
                // Applications typed other than Acc or Auth are logged and skipped.
                if (type != ApplicationType.Acc && type != ApplicationType.Auth) {
                    LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_ADD_AVP_TO_MESSAGE, id, cer, null);
                    continue;
                }
                // Matching uses the application id alone, so a license for an id covers it under
                // any vendor or type.
                for (Object l : licensedAppIds) {
                    final LicenseInterfaceId lid = (LicenseInterfaceId) l;
                    if (appId.getAppId() == lid.getApplicationId()) {
                        licensed = true;
                    }
                }
                // Unlicensed applications are reported through ProxyPolicy and left out of the
                // CER.
                if (!licensed) {
                    ProxyPolicy.logApplicationInvalid(appId);
                    continue;
                }
                // Base-vendor applications are added as plain Accounting- or Auth-Application-Id
                // AVPs; any other vendor gets a Vendor-Specific-Application-Id group with its
                // Vendor-Id, e.g. an Acc application of a non-base vendor gives a group holding
                // Vendor-Id and Accounting-Application-Id.
                if (vendor == Standard.Base.vendorId) {
                    switch (type) {
                        case Acc:
                            cer.addAccountingApplicationId(realAppId);
                            break;

                        case Auth:
                            cer.addAuthApplicationId(realAppId);
                            break;

                        default:
                            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_ADD_AVP_TO_MESSAGE, id, cer, null);
                    }
                } else {
                    // A validation failure on either child reaches the outer catch, which logs it
                    // and moves on to the next application.
                    AvpVendorSpecificApplicationId vsid = cer.addGroupedVendorSpecificApplicationId();
                    vsid.addVendorId(vendor);
                    switch (type) {
                        case Acc:
                            vsid.addAccountingApplicationId(realAppId);
                            break;

                        case Auth:
                            vsid.addAuthApplicationId(realAppId);
                            break;

                        default:
                            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_ADD_AVP_TO_MESSAGE, id, cer, null);
                    }
                }
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, Avp.class.getSimpleName(), id, cer, e);
            }
        }
    }

    /**
     * Same steps as fillCer for the answer, except that the application ids are not checked
     * against the licensed interfaces.
     */
    private void fillCea(final com.zennetec.openblox.diameter.base.generated.event.MessageCEA cea) {

        for (InetAddress address : inetAddresses) {
            try {
                cea.addHostIPAddress(address);
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "HostIPAddress", address, cea, e);
            }
        }

        try {
            cea.addVendorId(vendorId);
        } catch (ValidationException e) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "VendorId", vendorId, cea, null);
        }

        try {
            cea.addProductName(productName);
        } catch (ValidationException e) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "ProductName", productName, cea, e);
        }

        for (int id : supportedVendorIds) {
            try {
                cea.addSupportedVendorId(id);
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "SupportedVendorId", id, cea, e);
            }
        }

        for (InbandSecurityId id : supportedSecurityIds) {
            try {
                cea.addInbandSecurityId(id.code);
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "InbandSecurityId", id, cea, e);
            }
        }

        if (firmwareRevision == 0) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_VALUE, "FirmwareRevision", null);
        } else {
            try {
                cea.addFirmwareRevision(firmwareRevision);
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, "FirmwareRevision", firmwareRevision, cea, e);
            }
        }

        // No license filter here: each Acc or Auth application is added, split by vendor as in
        // fillCer.
        for (ApplicationId id : supportedApplicationIds) {
            try {
                DiameterApplicationId appId = (DiameterApplicationId) id;
                long realAppId = appId.getAppId();
                final long vendor = appId.getVendorId();
                final ApplicationType type = appId.getType();
                if (type != ApplicationType.Acc && type != ApplicationType.Auth) {
                    LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_ADD_AVP_TO_MESSAGE, id, cea, null);
                    continue;
                }
                if (vendor == Standard.Base.vendorId) {
                    switch (type) {
                        case Acc:
                            cea.addAccountingApplicationId(realAppId);
                            break;

                        case Auth:
                            cea.addAuthApplicationId(realAppId);
                            break;

                        default:
                            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_ADD_AVP_TO_MESSAGE, id, cea, null);
                    }
                } else {
                    AvpVendorSpecificApplicationId vendorSpecificAppId = cea.addGroupedVendorSpecificApplicationId();
                    vendorSpecificAppId.addVendorId(vendor);
                    switch (type) {
                        case Acc:
                            vendorSpecificAppId.addAccountingApplicationId(realAppId);
                            break;

                        case Auth:
                            vendorSpecificAppId.addAuthApplicationId(realAppId);
                            break;

                        default:
                            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_ADD_AVP_TO_MESSAGE, id, cea, null);
                    }
                }
            } catch (ValidationException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, Avp.class.getSimpleName(), id, cea, e);
            }
        }
    }

    /**
     * Rebuilds inetAddresses on each call and leaves it empty when uri is null.
     */
    private void loadHostAddresses() throws ConfigurationException {
        inetAddresses.clear();

        if (uri != null) {
            try {
                // With SCTP, the Sctp child's HostIPAddresses value is split on ';', so "a;b"
                // resolves to two entries; if the value is missing, a warning is logged and the
                // list stays empty.
                if (uri.getTransportProtocol() == TransportProtocol.SCTP) {
                    String hostIPAddresses = getConfiguration().getStringValue(Parameter.Sctp, Parameter.HostIPAddresses);
                    if (hostIPAddresses != null) {
                        List ipsList = StringUtils.split(hostIPAddresses, ';');
                        for (int i = 0; i < ipsList.size(); i++) {
                            InetAddress inetAddress = InetAddress.getByName((String) ipsList.get(i));
                            inetAddresses.add(inetAddress);
                        }
                    } else {
                        LoggingUtils.log(logger, Level.WARNING,
                                LoggingEnum.MISSING_CONFIGURATION_PARAMETER, Parameter.HostIPAddresses,
                                getConfiguration().getChildConfiguration(Parameter.Sctp, 0), null);
                    }
                } else {
                    // Other transports get exactly one address: the top-level HostIPAddresses
                    // value if set, otherwise the uri host.
                    if (configuration.getStringValue(Parameter.HostIPAddresses) == null) {
                        inetAddresses.add(InetAddress.getByName(uri.getHost()));
                    } else {
                        inetAddresses.add(InetAddress.getByName(configuration.getStringValue(Parameter.HostIPAddresses)));
                    }
                }
            } catch (UnknownHostException e) {
                // Any unresolvable name aborts init, possibly after earlier SCTP addresses were
                // already added to the list.
                throw new ConfigurationException(e);
            }
        }
    }
}
