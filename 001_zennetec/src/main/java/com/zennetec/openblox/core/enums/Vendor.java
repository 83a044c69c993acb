/*
 * Lists Diameter vendors with their numeric vendor ids, with a lookup from ordinal back to the
 * constant.
 */
package com.zennetec.openblox.core.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum Vendor {
    /**
     * An id of -1 marks the absence of a vendor, for example on VFDCCA, Core and Gateway.
     */
    NoVendor(-1),
    VendorIETF(0),
    VendorETSI(13019),
    Vendor3GPP(10415),
    Vendor3GPP2(5535),
    VendorAcision(3830)
    ;

    public static final Vendor[] VALUES = values();
    private static final LicenseMap<Vendor> vendorsByOrdinal = new LicenseMap<>();

    static {
        for (Vendor vendor : VALUES) {
            vendorsByOrdinal.put(vendor.ordinal(), vendor);
        }
    }

    public static Vendor fromOrdinal(int ordinal) {
        return vendorsByOrdinal.get(ordinal);
    }

    public final long id;

    Vendor(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
