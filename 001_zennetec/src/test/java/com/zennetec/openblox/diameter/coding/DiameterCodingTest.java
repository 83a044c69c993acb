/*
 * Builds ACR messages with a licensed but unstarted client stack, decodes them through TestCodec,
 * and checks either the AVPs that come back or the error raised. The stack and its capabilities
 * node are made fresh for each test. They are destroyed afterwards, and the licence entry is
 * revoked.
 */
package com.zennetec.openblox.diameter.coding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.TestConfigurations;
import com.zennetec.openblox.core.transport.TestLicences;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.diameter.base.BaseStandardLoader;
import com.zennetec.openblox.diameter.base.examples.BaseClientApplication;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.base.generated.event.MessageACR;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DiameterCodingTest {

	private TransportStack stack;
	private CapabilitiesExchange node;

	@Before
	public void initStack() throws Exception {
		TestLicences.grant(false, LicenseInterfaceId.Base);
		stack = new TransportStack();
		MutableConfiguration config = TestConfigurations.load("conf/base-client.xml");
		// Turns on protocol checks, which the missing-AVP test depends on.
		config.set(Parameter.CheckProtocolErrors, true);
		stack.init((Configuration) config);
		// No session listener factory is given; only coding is exercised.
		BaseStandardLoader.load(stack, null);
		node = (CapabilitiesExchange) stack.getMetaData();
	}

	@After
	public void destroy() throws Exception {
		stack.destroy();
		TestLicences.revokeAll();
	}

	/**
	 * Each ACR is made from the stack's buffer pool and given the routing AVPs, including the
	 * session id and destination host compared after decoding.
	 */
	private MessageACR acr() {
		MessageACR acr = new MessageACR(TransportHelper.getBufferPool(stack), node);
		DiameterCodecUtils.addRoutingAvps(acr, "client;1;2", "server.example.com", "127.0.0.1", node);
		return acr;
	}

	@Test
	public void acrDecodesToTheAvpsItWasBuiltWith() throws Exception {
		MessageACR sent = acr();
		BaseClientApplication.addAvps(sent);
		MessageACR received = (MessageACR) TestCodec.decode(stack, sent);
		assertEquals(sent.getSessionId(), received.getSessionId());
		assertEquals(sent.getDestinationHost(), received.getDestinationHost());
		// The test expects accounting application id 3, START_RECORD, record number 10 and the
		// user name to come from addAvps.
		assertEquals(3L, received.getAccountingApplicationId());
		assertEquals(EnumAccountingRecordType.START_RECORD, received.getEnumAccountingRecordType());
		assertEquals(10L, received.getAccountingRecordNumber());
		assertEquals("example-user", received.getUserName());

		// Vendor 888 carries an Integer32 of 15 and a grouped AVP of code 1013. The grouped AVP
		// holds a Float32, a UTF8String and a mandatory Integer32.
		List<DiameterAvp> vendorAvps = received.getVendorIdAvps(888L);
		assertEquals(2, vendorAvps.size());
		assertEquals(15, ((DiameterVendorSpecificAvp) vendorAvps.get(0)).getInteger32());
		List<DiameterAvp> grouped = ((DiameterVendorSpecificAvp) vendorAvps.get(1)).getGroupedAvpList();
		assertEquals(1013, vendorAvps.get(1).getCode());
		// A zero delta, because 14.4f encoded as Float32 is expected back bit for bit.
		assertEquals(14.4f, ((DiameterVendorSpecificAvp) grouped.get(0)).getFloat32(), 0f);
		assertEquals("Some UTF8 String", ((DiameterVendorSpecificAvp) grouped.get(1)).getUTF8String());
		assertEquals(17, ((DiameterVendorSpecificAvp) grouped.get(2)).getInteger32());
		assertTrue(grouped.get(2).isMandatory());
	}

	@Test
	public void acrWithoutRecordTypeIsRefusedAsMissingAvp() throws Exception {
		MessageACR sent = acr();
		// Only the record number is added, so the Accounting-Record-Type AVP is absent.
		sent.addAccountingRecordNumber(1L);
		try {
			TestCodec.decode(stack, sent);
			fail();
		} catch (AbstractDiameterException e) {
			assertEquals(ResultCode.MISSING_AVP, e.getResultCode());
			// 480 is the Accounting-Record-Type code in RFC 6733, reported as the AVP that is
			// missing.
			assertEquals(480, e.getFailedCode());
		}
	}
}
