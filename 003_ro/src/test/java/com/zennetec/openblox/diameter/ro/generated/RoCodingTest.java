/*
 * Round-trips Ro CCR messages through the stack's codec without any network. Each test builds a
 * stack from the client configuration, fills a CCR, passes it to TestCodec.decode and compares the
 * decoded values with those sent. initStack must run first in every test, because ccr and eventCcr
 * read the stack's metadata and buffer pool. destroy releases the stack afterwards. With
 * CheckProtocolErrors on, decoding is expected to reject a group that breaks its rules.
 */
package com.zennetec.openblox.diameter.ro.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.TestConfigurations;
import com.zennetec.openblox.core.transport.TestLicences;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.TestCodec;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.ro.examples.RoClientApplication;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpIMSInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpPSInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpTerminalInformation;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCRequestType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLowPriorityIndicator;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumNodeFunctionality;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;

import org.junit.After;
import org.junit.Test;

public class RoCodingTest {

	private TransportStack stack;

	/**
	 * @param checks whether received messages are checked against their command's rules
	 */
	private void initStack(boolean checks) throws Exception {
		TestLicences.grant(false, LicenseInterfaceId.Base, LicenseInterfaceId.Ro);
		MutableConfiguration config = TestConfigurations.load("conf/ro-client.xml");
		// Turns decode-time rule checking on or off. The round-trip test leaves it off and the
		// others turn it on.
		config.set(Parameter.CheckProtocolErrors, checks);
		stack = new TransportStack();
		stack.init((Configuration) config);
		// A null listener factory is enough here because these tests only encode and decode, and
		// open no sessions.
		RoStandardLoader.load(stack, null);
	}

	@After
	public void destroy() throws Exception {
		stack.destroy();
		TestLicences.revokeAll();
	}

	private MessageCCR ccr() {
		CapabilitiesExchange node = (CapabilitiesExchange) stack.getMetaData();
		MessageCCR ccr = new MessageCCR(TransportHelper.getBufferPool(stack), node);
		// Adds the routing AVPs a request carries. The arguments are fixed strings because nothing
		// is sent to a peer.
		DiameterCodecUtils.addRoutingAvps(ccr, "client;1;2", "server.example.com", "127.0.0.1", node);
		return ccr;
	}

	/**
	 * Base CCR for the checked tests: application id, service context, request type EVENT_REQUEST
	 * and request number 1.
	 */
	private MessageCCR eventCcr() throws Exception {
		MessageCCR sent = ccr();
		sent.addAuthApplicationId(Standard.Ro.applicationId);
		sent.addServiceContextId("ServiceContextId");
		sent.addCCRequestType(EnumCCRequestType.EVENT_REQUEST);
		sent.addCCRequestNumber(1);
		return sent;
	}

	@Test
	public void ccrWithCreditControlGroupDecodesToTheSameValues() throws Exception {
		initStack(false);
		MessageCCR sent = RoClientApplication.addAvpsToCCR(ccr(), EnumCCRequestType.EVENT_REQUEST, 1, false);
		MessageCCR received = (MessageCCR) TestCodec.decode(stack, sent);
		// Comparing toString output checks every AVP at once. The asserts after it spot-check a
		// typed enum and a nested grouped value.
		assertEquals(sent.toString(), received.toString());
		assertEquals(EnumCCRequestType.EVENT_REQUEST, received.getEnumCCRequestType());
		// 78000 is the total-octets value addAvpsToCCR puts in the first Envelope of the first
		// credit-control entry.
		assertEquals(78000L, received.getGroupedMultipleServicesCreditControls()[0].getGroupedEnvelopes()[0].getCCTotalOctets());
	}

	@Test
	public void groupMissingARequiredChildIsRefused() throws Exception {
		initStack(true);
		MessageCCR sent = eventCcr();
		// Builds a money group holding only a currency code, leaving out the child that the test
		// expects to be reported as code 445.
		sent.addGroupedMultipleServicesCreditControl().addGroupedGrantedServiceUnit().addGroupedCCMoney(true).addCurrencyCode(1);
		try {
			TestCodec.decode(stack, sent);
			// Reaching fail means the decoder accepted the incomplete group.
			fail();
		} catch (AbstractDiameterException e) {
			assertEquals(ResultCode.MISSING_AVP, e.getResultCode());
			assertEquals(445, e.getFailedCode());
		}
	}

	@Test
	public void terminalInformationDecodesToTheSameValues() throws Exception {
		initStack(true);
		MessageCCR sent = eventCcr();
		AvpTerminalInformation terminal = sent.addGroupedServiceInformation().addGroupedPSInformation().addGroupedTerminalInformation();
		// Terminal-Information sits three groups down, under Service-Information and
		// PS-Information, so decoding must rebuild every level.
		terminal.addIMEI("35209900176148");
		terminal.addSoftwareVersion("23");
		MessageCCR received = (MessageCCR) TestCodec.decode(stack, sent);
		AvpTerminalInformation decoded = received.getGroupedServiceInformation().getGroupedPSInformation().getGroupedTerminalInformation();
		assertEquals("35209900176148", decoded.getIMEI());
		assertEquals("23", decoded.getSoftwareVersion());
	}

	@Test
	public void vendorZeroChargingAvpsDecodeToTheSameValues() throws Exception {
		initStack(true);
		MessageCCR sent = eventCcr();
		AvpServiceInformation service = sent.addGroupedServiceInformation();
		AvpPSInformation ps = service.addGroupedPSInformation();
		ps.addPDNConnectionChargingID(7);
		ps.addLowPriorityIndicator(EnumLowPriorityIndicator.YES);
		AvpIMSInformation ims = service.addGroupedIMSInformation();
		ims.addNodeFunctionality(EnumNodeFunctionality.SCSCF);
		ims.addIMSApplicationReferenceIdentifier("app-ref");
		ims.addInitialIMSChargingIdentifier("icid");
		// Reuses the service variable for the decoded group, so the asserts below read only
		// received values.
		service = ((MessageCCR) TestCodec.decode(stack, sent)).getGroupedServiceInformation();
		assertEquals(7L, service.getGroupedPSInformation().getPDNConnectionChargingID());
		// The getter yields the numeric code, so the expected value is converted with getCode.
		assertEquals(EnumLowPriorityIndicator.YES.getCode(), service.getGroupedPSInformation().getLowPriorityIndicator());
		assertEquals("app-ref", service.getGroupedIMSInformation().getIMSApplicationReferenceIdentifier());
		assertEquals("icid", service.getGroupedIMSInformation().getInitialIMSChargingIdentifier());
	}
}
