/*
 * Lists the licensable interfaces, each with a one-byte code, an application id, a vendor and an
 * application type. fromCode maps a code byte back to its constant. The codes run from 0 to 36
 * with no gaps or repeats. Application ids do repeat: 4, for instance, belongs to CC, Gy, Ro,
 * GyCisco and VFDCCA. So only the code identifies a single constant.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.enums.ApplicationType;
import com.zennetec.openblox.core.enums.Vendor;

/**
 * The enumeration of licensable diameter application interfaces.
 */
public enum LicenseInterfaceId
{
	Base((byte) 0, 0l, Vendor.VendorIETF, ApplicationType.Both),
	
	CC((byte) 1, 4L, Vendor.VendorIETF, ApplicationType.Auth),
	
	Gy((byte) 2, 4L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	/**
	 * Gx and GxCisco have the same application id, vendor and type, and differ only in code.
	 */
	Gx((byte) 3, 16777238L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Ro((byte) 4, 4L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Rf((byte) 5, 3L, Vendor.Vendor3GPP, ApplicationType.Acc),
	
	Sh((byte) 6, 16777217L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Cx((byte) 7, 16777216L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	E4((byte) 8, 16777231L, Vendor.VendorETSI, ApplicationType.Auth),
	
	EAP((byte) 9, 5L, Vendor.VendorIETF, ApplicationType.Auth),
	
	Gq((byte) 10, 16777222L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Gxc((byte) 11, 16777266L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	NASREQ((byte) 12, 1L, Vendor.VendorIETF, ApplicationType.Auth),
	
	/**
	 * Rq shares application id 16777222 with Gq and differs from it only in vendor.
	 */
	Rq((byte) 13, 16777222L, Vendor.VendorETSI, ApplicationType.Auth),
	
	Rx((byte) 14, 16777236L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	S6b((byte) 15, 99999L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	/**
	 * Tx shares application id 16777236 with Rx and differs in vendor, so the id alone does not
	 * tell them apart.
	 */
	Tx((byte) 16, 16777236L, Vendor.Vendor3GPP2, ApplicationType.Auth),
	
	Ty((byte) 17, 16777237L, Vendor.Vendor3GPP2, ApplicationType.Acc),
	
	Zn((byte) 18, 16777220L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	AMIP((byte) 19, 16777275L, Vendor.VendorAcision, ApplicationType.Auth),
	
	Gmb((byte) 20, 16777223L, Vendor.Vendor3GPP, ApplicationType.Auth),

	/**
	 * The L suffix keeps this as the long value 4294967295; an int literal of the same hex digits
	 * would be -1.
	 */
	Relay((byte) 21, 0xffffffffL, Vendor.VendorIETF, ApplicationType.Both),
	
	S6a((byte) 22, 16777251L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	MobileIPV4((byte) 23, 2L, Vendor.VendorIETF, ApplicationType.Auth),
	
	GxCisco((byte) 24, 16777238L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	GyCisco((byte) 25, 4L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	VFDCCA((byte) 26, 4L, Vendor.NoVendor, ApplicationType.Auth),
	
	S6d((byte) 27, 16777251L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	S13((byte) 28, 16777252L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	S9((byte) 29, 16777267L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Dx((byte) 30, 16777216L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Zh((byte) 31, 16777221L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Dh((byte) 32, 16777217L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Slh((byte) 33, 16777291L, Vendor.Vendor3GPP, ApplicationType.Auth),

	SLg((byte) 34, 16777255L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Sd((byte) 35, 16777303L, Vendor.Vendor3GPP, ApplicationType.Auth),
	
	Sy((byte) 36, 16777302L, Vendor.Vendor3GPP, ApplicationType.Auth);

	/**
	 * The byte that fromCode matches; it is distinct for every constant.
	 */
	private byte code;
	private final Vendor vendor;
	private final long vendorId;
	private final long applicationId;
	private final ApplicationType applicationType;
	
	/**
	 * vendorId is read from vendor.id once, here at enum initialization, and getVendorId returns
	 * that stored value.
	 */
	private LicenseInterfaceId(byte licensable, long applicationId, Vendor vendor, ApplicationType applicationType)
	{
		this.code = licensable;
		this.applicationId = applicationId;
		this.applicationType = applicationType;
		this.vendor = vendor;
		this.vendorId = vendor.id;
	}

	public byte getCode()
	{
		return code;
	}
	
	public Vendor getVendor()
	{
		return vendor;
	}

	public long getVendorId()
	{
		return vendorId;
	}

	public long getApplicationId()
	{
		return applicationId;
	}

	public ApplicationType getApplicationType()
	{
		return applicationType;
	}
	
	/**
	 * Walks an explicit switch rather than indexing values(), so the result does not depend on
	 * declaration order. For example, code 22 returns S6a.
	 */
	public static LicenseInterfaceId fromCode(byte code)
	{
		switch(code)
		{
		case 0:
			return Base;
		case 1:
			return CC;
		case 2:
			return Gy;
		case 3:
			return Gx;
		case 4:
			return Ro;
		case 5:
			return Rf;
		case 6:
			return Sh;
		case 7:
			return Cx;
		case 8:
			return E4;
		case 9:
			return EAP;
		case 10:
			return Gq;
		case 11:
			return Gxc;
		case 12:
			return NASREQ;
		case 13:
			return Rq;
		case 14:
			return Rx;
		case 15:
			return S6b;
		case 16:
			return Tx;
		case 17:
			return Ty;
		case 18:
			return Zn;
		case 19:
			return AMIP;
		case 20:
			return Gmb;
		case 21:
			return Relay;
		case 22:
			return S6a;
		case 23:
			return MobileIPV4;
		case 24:
			return GxCisco;
		case 25:
			return GyCisco;
		case 26:
			return VFDCCA;
		case 27:
			return S6d;
		case 28:
			return S13;
		case 29:
			return S9;
		case 30:
			return Dx;
		case 31:
			return Zh;
		case 32:
			return Dh;
		case 33:
			return Slh;
		case 34:
			return SLg;
		case 35:
			return Sd;
		case 36:
			return Sy;
		// Any byte outside 0 to 36, negative ones included, yields null, and callers must allow
		// for it. A new constant also needs its own case here, or its code falls through to this
		// null.
		default:
			return null;
		}
	}
	
}
