/*
 * Parses one rule naming every field and checks each getter. It then expects
 * IPFilterValidationException for four rules whose address or port parts are malformed.
 */
package com.zennetec.openblox.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zennetec.openblox.core.enums.Direction;
import com.zennetec.openblox.core.enums.IPFilterAction;
import com.zennetec.openblox.core.exceptions.IPFilterValidationException;

import org.junit.Test;

/**
 * IP filter rules as RFC 6733 writes them: the addresses and ports a rule names, and rules whose
 * addresses do not parse.
 */
public class IPFilterTest {

	@Test
	public void ruleAcceptsItsAddressesAndRefusesMalformedOnes() throws Exception {
		// The "!" negates the source. The test expects it stripped from the address and reported
		// by sourceAddressIsNotModifier, with the port list kept as written.
		IPFilter rule = new IPFilter("deny out 17 from !10.0.0.0/8 1000-2000,3000 to 192.168.1.1 80 frag");
		assertEquals(IPFilterAction.deny, rule.getAction());
		assertEquals(Direction.out, rule.getDirection());
		assertEquals("17", rule.getProtocol());
		assertEquals("10.0.0.0/8", rule.getSourceAddress());
		assertTrue(rule.sourceAddressIsNotModifier());
		assertEquals("1000-2000,3000", rule.getSourcePorts());
		assertEquals("192.168.1.1", rule.getDestinationAddress());
		assertEquals("80", rule.getDestinationPorts());
		assertTrue(rule.isFragment());

		// The four rules have a prefix that is no number, a range with two dashes, and two
		// space-separated port groups on the source side and then on the destination side.
		for (String bad : new String[] {
				"permit in ip from 10.0.0.0/x to any",
				"permit in ip from 10.0.0.1 80-90-100 to any",
				"permit in ip from 10.0.0.1 80 443 to any",
				"permit in ip from any to 10.0.0.1 80 443"}) {
			try {
				new IPFilter(bad);
				// Reached only if the constructor accepted the rule; the rule text becomes the
				// failure message.
				fail(bad);
			} catch (IPFilterValidationException expected) {
			}
		}
	}
}
