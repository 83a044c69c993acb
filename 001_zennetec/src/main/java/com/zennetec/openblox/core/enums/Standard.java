/*
 * Catalogues the Diameter applications the stack knows, plus two core entries, each carrying an
 * application id, a vendor, an application type, a state-machine type and the earlier standards it
 * builds on. After all constants exist, the static block fills two lookup tables: one by ordinal
 * and one keyed first by application id and then by vendor id. Callers resolve a constant through
 * fromOrdinal or fromAppIdAndVendorId, then read its fields. The version string is mutable and is
 * shared by every user of a constant.
 */
package com.zennetec.openblox.core.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;
import com.zennetec.openblox.core.utils.collections.LongKeyMap;

public enum Standard {
    /**
     * Arguments are, in order, application id, vendor, standard type, application type,
     * state-machine type and referenced standards. A reference list can only name constants
     * declared above it, because Java rejects forward references in enum initialisers, so moving a
     * constant above one it references breaks compilation.
     */
    Base(0, Vendor.VendorIETF, StandardType.Diameter, ApplicationType.Both, FSMType.Stateless, null),
    NASREQ(1, Vendor.VendorIETF, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base}),
    Mobileipv4(2, Vendor.VendorIETF, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base}),
    BaseAccounting(3, Vendor.VendorIETF, StandardType.Diameter, ApplicationType.Acc, FSMType.Stateless, null),
    CC(4, Vendor.VendorIETF, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateful, new Standard[]{NASREQ, Base}),
    EAP(5, Vendor.VendorIETF, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, NASREQ}),
    SIP(6, Vendor.VendorIETF, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, null),
    /**
     * The hex literal is stored as a long with the value 4294967295, so it stays positive and
     * distinct from the -1 used by Gi, Gz, Core and Gateway.
     */
    Relay(0xFFFFFFFFL, Vendor.VendorIETF, StandardType.Diameter, ApplicationType.Both, FSMType.Stateless, null),
    Cx(16777216, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateful, new Standard[]{Base, NASREQ}),
    Sh(16777217, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateful, new Standard[]{Base, Cx}),
    Re(16777218, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Rating, FSMType.Stateless, null),
    Wx(16777219, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, null),
    Zn(16777220, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base}),
    Zh(16777221, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, null),
    Gmb(16777223, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, null),
    MM10(16777226, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, null),
    Pr(16777230, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, null),
    /**
     * Gi and Gz both use -1 with the 3GPP vendor, so they fill the same slot in the id lookup
     * table.
     */
    Gi(-1, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Both, FSMType.Stateless, null),
    Rx(16777236, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, NASREQ, CC, Gi}),
    Gq(16777222, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, Rx}),
    /**
     * Gq and Rq share application id 16777222 and differ only by vendor, which is why the lookup
     * table is keyed by vendor as well as application id.
     */
    Rq(16777222, Vendor.VendorETSI, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base}),
    GxCisco(16777238, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, NASREQ, CC, Cx, Gmb, Gi, Rx}),
    /**
     * GxCisco and Gx have the same application id and vendor, and GyCisco, Gy and Ro do too. Each
     * is put under the same keys, so a lookup by ids cannot tell them apart.
     */
    Gx(16777238, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, NASREQ, CC, Cx, Gmb, Gi, Rx}),
    Tx(16777236, Vendor.Vendor3GPP2, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateful, new Standard[]{Base, NASREQ, CC, Rx}),
    Ty(16777237, Vendor.Vendor3GPP2, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, NASREQ, CC, Cx, Rx, Tx}),
    Gxc(16777266, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, NASREQ, CC, Ty, Cx, Gi, Gmb, Rx, Gx}),
    GyCisco(4, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, MM10, Gmb, Rx, GxCisco, Gi, Cx, CC, NASREQ}),
    Gy(4, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, MM10, Gmb, Rx, Gx, Gi, Cx, CC, NASREQ}),
    Gz(-1, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Acc, FSMType.Stateless, null),
    Rf(3, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Acc, FSMType.Stateful, new Standard[]{Base, MM10, Gmb, Rx, Gx, Gi, Cx, CC, NASREQ}),
    Ro(4, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateful, new Standard[]{Base, MM10, Gmb, Rx, Gx, Gi, Cx, CC, NASREQ}), // Stateful
    CMS(2, Vendor.VendorIETF, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base}),
    S6b(99999, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, EAP, NASREQ}),
    AMIP(16777275, Vendor.VendorAcision, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, Ro}),
    VFDCCA(4, Vendor.NoVendor, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, NASREQ, CC}),
    E4(16777231, Vendor.VendorETSI, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base}),
    Dx(16777216, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base}),
    S6a(16777251, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Gy, S6b, Sh, Rx, Gx, Cx, Base}),
    S6d(16777251, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Gy, S6b, Sh, Rx, Gx, Cx, Base}),
    S13(16777252, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Gy, S6b, Sh, Rx, Gx, Cx, Base}),
    S9(16777267, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base}),
    Sd(16777303, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, NASREQ, CC, Cx, Gmb, Gi, Rx, Gy, S6a}),
    Dh(16777217, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Dx, Base}),
    Slh(16777291, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Dx, Base, Sh, S6a, Pr}),
    SLg(16777255, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Dx, Base, Dh, Gy, S6a, Slh}),
    Sy(16777302, Vendor.Vendor3GPP, StandardType.Diameter, ApplicationType.Auth, FSMType.Stateless, new Standard[]{Base, Cx, Dx}),

    /**
     * Core and Gateway pass null for the application type and the state-machine type, so the
     * getters return null for them.
     */
    Core(-1, Vendor.NoVendor, StandardType.Core, null, null, null),
    Gateway(-1, Vendor.NoVendor, StandardType.Core, null, null, null),
    ;

    public static final Standard[] VALUES = values();
    /**
     * Maps each ordinal to its constant, so ordinal 0 gives Base. Ordinals follow declaration
     * order, so inserting a constant shifts the ordinals of every constant after it.
     */
    private static final LicenseMap<Standard> standardsByOrdinal = new LicenseMap<>();
    /**
     * Outer key is the application id and inner key is the vendor id. For example, 16777236 maps
     * to one inner table holding Rx under 10415 and Tx under 5535.
     */
    private static final LongKeyMap<LongKeyMap<Standard>> standardsByAppIdAndVendorId = new LongKeyMap<>();

    public final StandardType standardType;
    public final Vendor vendor;
    public final long vendorId;
    public final long applicationId;
    public final ApplicationType applicationType;
    private final FSMType fsmType;
    private final Standard[] references;
    /**
     * Every constant is a single shared instance, so setVersion changes the value that every
     * caller sees.
     */
    private String version = "";

    static {
        // Registration happens here rather than in the constructor, because the constants are
        // built before the static maps declared below them are initialised.
        for (Standard standard : VALUES) {
            standardsByOrdinal.put(standard.ordinal(), standard);
            long applicationId = standard.applicationId;
            LongKeyMap<Standard> standardsByVendorId = standardsByAppIdAndVendorId.get(applicationId);
            if (standardsByVendorId == null) {
                standardsByVendorId = new LongKeyMap<>();
                standardsByAppIdAndVendorId.put(applicationId, standardsByVendorId);
            }
            standardsByVendorId.put(standard.vendorId, standard);
        }
    }

    public static Standard fromOrdinal(int ordinal) {
        return standardsByOrdinal.get(ordinal);
    }

    public static Standard fromAppIdAndVendorId(long appId, long vendorId) {
        // The inner lookup runs directly on the outer result, so callers should pass an
        // application id that some constant declares. For example, ids (16777236, 10415) give Rx.
        return standardsByAppIdAndVendorId.get(appId).get(vendorId);
    }

    Standard(long applicationId, Vendor vendor, StandardType standardType, ApplicationType applicationType, FSMType fsmType, Standard[] references) {
        this.standardType = standardType;
        this.vendor = vendor;
        // Every constant passes a non-null vendor. A constant without one must use NoVendor, which
        // gives vendor id -1.
        this.vendorId = vendor.getId();
        this.applicationId = applicationId;
        this.applicationType = applicationType;
        this.fsmType = fsmType;
        this.references = references;
    }

    public StandardType getType() {
        return standardType;
    }

    public long getVendorId() {
        return vendorId;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public ApplicationType getApplicationType() {
        return applicationType;
    }

    /**
     * Returns the array held by the constant itself. It is null for constants declared with no
     * references, such as Base, SIP and Relay.
     */
    public Standard[] getReferences() {
        return references;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The stack type only matters for Cx and Sh. For example, Cx asked for by a client stack gives
     * Stateful, while CC, Tx, Rf and Ro stay Stateful for any stack type.
     */
    public FSMType getFsmType(StackType stackType) {
        return switch (this) {
            // Cx and Sh are stateless on the server side
            case Cx, Sh -> {
                if (stackType == StackType.Server)
                    yield FSMType.Stateless;
                yield this.fsmType;
            }
            default -> fsmType;
        };
    }
}
