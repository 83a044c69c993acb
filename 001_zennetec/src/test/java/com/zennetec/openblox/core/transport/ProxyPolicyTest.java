/*
 * Checks ProxyPolicy's answers for the shipped Base server configuration with and without a
 * licence entry. TestLicences writes into a static map of ProxyPolicy, so the revoke after each
 * test keeps an entry granted in one test from reaching the next.
 */
package com.zennetec.openblox.core.transport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;

import org.junit.After;
import org.junit.Test;

public class ProxyPolicyTest {

	@After
	public void revoke() throws Exception {
		TestLicences.revokeAll();
	}

	@Test
	public void refusesWithoutLicence() throws Exception {
		Configuration config = (Configuration) TestConfigurations.load("conf/base-server.xml");
		ProxyPolicy.init(config);
		assertFalse(ProxyPolicy.isLicensed(config));
		assertFalse(ProxyPolicy.hasLicense(config, LicenseInterfaceId.Base));
	}

	@Test
	public void licenceAllowsRoutingButNoRelay() throws Exception {
		TestLicences.grant(false, LicenseInterfaceId.Base);
		MutableConfiguration config = TestConfigurations.load("conf/base-server.xml");
		ProxyPolicy.init((Configuration) config);
		assertTrue(ProxyPolicy.isLicensed((Configuration) config));
		assertTrue(ProxyPolicy.hasLicense((Configuration) config, LicenseInterfaceId.Base));
		// An entry for the Base interface does not license the Base standard.
		assertFalse(ProxyPolicy.isStandardLicensed(com.zennetec.openblox.core.enums.Standard.Base));

		((MutableConfiguration) config.getChildConfiguration(Parameter.RoutingTable, 0)).set(Parameter.RealmLocalAction, "RELAY");
		assertFalse(ProxyPolicy.isLicensed((Configuration) config));
	}
}
