/*
 * Fills an AVP registry with one prototype instance of each Base AVP class and registers this
 * loader under Standard.Base. load builds each AVP with a null buffer and position 0, so an
 * instance carries only its class's fixed name, code, vendor ID and flag rules, and its parse
 * method can build a new instance over a real buffer. registerFactory does not add any AVPs
 * itself; it hands a fresh loader to the registry, keyed by the Base standard.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.AvpRegistry;
import com.zennetec.openblox.core.coding.RegistryLoader;
import com.zennetec.openblox.core.enums.Standard;

/**
 * Responsible for loading AVP implementations into the Registry.
 */
public class StandardAvpLoader implements RegistryLoader {
    /**
     * Method load - Executes the loader of AVPs.
     *
     * @param registry - The registry to use.
     */
    @Override
    public void load(AvpRegistry registry) {
        // No buffer exists yet, so null and position 0 are passed only to satisfy the parsing
        // constructor. Nothing is read from the buffer here.
        MessageHelper.addAvp(registry, new AvpAccountingApplicationId(null, 0));
        MessageHelper.addAvp(registry, new AvpAccountingInterimInterval(null, 0));
        MessageHelper.addAvp(registry, new AvpAccountingMultiSessionId(null, 0));
        MessageHelper.addAvp(registry, new AvpAccountingRealtimeRequired(null, 0));
        MessageHelper.addAvp(registry, new AvpAccountingRecordNumber(null, 0));
        MessageHelper.addAvp(registry, new AvpAccountingRecordType(null, 0));
        MessageHelper.addAvp(registry, new AvpAccountingSessionId(null, 0));
        MessageHelper.addAvp(registry, new AvpAccountingSubSessionId(null, 0));
        MessageHelper.addAvp(registry, new AvpAuthApplicationId(null, 0));
        MessageHelper.addAvp(registry, new AvpAuthGracePeriod(null, 0));
        MessageHelper.addAvp(registry, new AvpAuthRequestType(null, 0));
        MessageHelper.addAvp(registry, new AvpAuthSessionState(null, 0));
        MessageHelper.addAvp(registry, new AvpAuthorizationLifetime(null, 0));
        MessageHelper.addAvp(registry, new AvpClass(null, 0));
        MessageHelper.addAvp(registry, new AvpDestinationHost(null, 0));
        MessageHelper.addAvp(registry, new AvpDestinationRealm(null, 0));
        MessageHelper.addAvp(registry, new AvpDisconnectCause(null, 0));
        MessageHelper.addAvp(registry, new AvpErrorMessage(null, 0));
        MessageHelper.addAvp(registry, new AvpErrorReportingHost(null, 0));
        MessageHelper.addAvp(registry, new AvpEventTimestamp(null, 0));
        MessageHelper.addAvp(registry, new AvpExperimentalResultCode(null, 0));
        MessageHelper.addAvp(registry, new AvpExperimentalResult(null, 0));
        MessageHelper.addAvp(registry, new AvpFailedAVP(null, 0));
        MessageHelper.addAvp(registry, new AvpFirmwareRevision(null, 0));
        MessageHelper.addAvp(registry, new AvpHostIPAddress(null, 0));
        MessageHelper.addAvp(registry, new AvpInbandSecurityId(null, 0));
        MessageHelper.addAvp(registry, new AvpMultiRoundTimeOut(null, 0));
        MessageHelper.addAvp(registry, new AvpOriginHost(null, 0));
        MessageHelper.addAvp(registry, new AvpOriginRealm(null, 0));
        MessageHelper.addAvp(registry, new AvpOriginStateId(null, 0));
        MessageHelper.addAvp(registry, new AvpProductName(null, 0));
        MessageHelper.addAvp(registry, new AvpProxyHost(null, 0));
        MessageHelper.addAvp(registry, new AvpProxyInfo(null, 0));
        MessageHelper.addAvp(registry, new AvpProxyState(null, 0));
        MessageHelper.addAvp(registry, new AvpReAuthRequestType(null, 0));
        MessageHelper.addAvp(registry, new AvpRedirectHostUsage(null, 0));
        MessageHelper.addAvp(registry, new AvpRedirectHost(null, 0));
        MessageHelper.addAvp(registry, new AvpRedirectMaxCacheTime(null, 0));
        MessageHelper.addAvp(registry, new AvpResultCode(null, 0));
        MessageHelper.addAvp(registry, new AvpRouteRecord(null, 0));
        MessageHelper.addAvp(registry, new AvpSessionBinding(null, 0));
        MessageHelper.addAvp(registry, new AvpSessionId(null, 0));
        MessageHelper.addAvp(registry, new AvpSessionServerFailover(null, 0));
        MessageHelper.addAvp(registry, new AvpSessionTimeout(null, 0));
        // SupportedVendorId (code 265) and VendorId (code 266) are both Unsigned32 AVPs with
        // vendor ID 0. They are told apart only by code.
        MessageHelper.addAvp(registry, new AvpSupportedVendorId(null, 0));
        // TerminationCause (code 295) is Enumerated, and its validity and name lookups go through
        // EnumTerminationCause. Its toString prints the raw number when fromCode throws for an
        // unknown code.
        MessageHelper.addAvp(registry, new AvpTerminationCause(null, 0));
        // UserName has code 1 and holds a UTF8String value.
        MessageHelper.addAvp(registry, new AvpUserName(null, 0));
        MessageHelper.addAvp(registry, new AvpVendorId(null, 0));
        // VendorSpecificApplicationId (code 260) is the only grouped AVP here. Its validate first
        // runs the base checks and then a static rule set that all of its instances share.
        MessageHelper.addAvp(registry, new AvpVendorSpecificApplicationId(null, 0));

    }

    /**
     * This method register the AVP loader - AvpLoader
     */
    public static void registerFactory(AvpRegistry registry) {
        // Each AVP class shown returns Standard.Base.getApplicationId() from getKeyCode, which
        // matches the key used here.
        MessageHelper.addAvpDefinition(registry, Standard.Base, new StandardAvpLoader());


    }

}
