package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

import java.lang.reflect.Field;

/**
 * Test-only: puts licence entries straight into ProxyPolicy's state, so that tests can run the
 * stack behind the licence check. No key is made or parsed.
 */
public final class TestLicences {

	private TestLicences() {
	}

	/**
	 * Registers a trial entry for each interface; with proxy set, the entries also allow proxying.
	 */
	public static void grant(boolean proxy, LicenseInterfaceId... interfaces) throws Exception {
		for (LicenseInterfaceId id : interfaces) {
			LicenseKey entry = new LicenseKey();
			set(entry, "interfaceId", id);
			set(entry, "trial", true);
			set(entry, "flagA", proxy);
			licences().put(id.getCode(), entry);
		}
	}

	/**
	 * Removes every entry, so ProxyPolicy is back to a machine without a licence.
	 */
	public static void revokeAll() throws Exception {
		LicenseMap<LicenseKey> licences = licences();
		for (int code : licences.keys()) {
			licences.remove(code);
		}
	}

	@SuppressWarnings("unchecked")
	private static LicenseMap<LicenseKey> licences() throws Exception {
		Field field = ProxyPolicy.class.getDeclaredField("licenses");
		field.setAccessible(true);
		return (LicenseMap<LicenseKey>) field.get(null);
	}

	private static void set(LicenseKey entry, String name, Object value) throws Exception {
		Field field = LicenseKey.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(entry, value);
	}
}
