/*
 * Tests RfStandardLoader.load on one TransportStack configured from the client file. With the Base
 * and Rf licences, an ACR built on the stack must come back unchanged after encoding and decoding
 * through TestCodec. With the stack not yet initialized, or with only the Base licence, load must
 * leave no Rf session available. After each test the stack is destroyed and all licences are
 * revoked.
 */
package com.zennetec.openblox.diameter.rf.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.TestConfigurations;
import com.zennetec.openblox.core.transport.TestLicences;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.TestCodec;
import com.zennetec.openblox.diameter.rf.examples.SessionListenerFactoryRfClientImpl;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;

import org.junit.After;
import org.junit.Test;

public class RfStandardLoaderTest {

	private final TransportStack stack = new TransportStack();

	@After
	public void destroy() throws Exception {
		stack.destroy();
		TestLicences.revokeAll();
	}

	private void init(LicenseInterfaceId... licences) throws Exception {
		TestLicences.grant(false, licences);
		stack.init((Configuration) TestConfigurations.load("conf/rf-client.xml"));
	}

	@Test
	public void acrDecodesToTheValuesItWasBuiltWith() throws Exception {
		init(LicenseInterfaceId.Base, LicenseInterfaceId.Rf);
		// A null listener factory still registers the AVPs and parsers, which is all that decoding
		// needs.
		RfStandardLoader.load(stack, null);
		CapabilitiesExchange node = (CapabilitiesExchange) stack.getMetaData();
		MessageACR sent = new MessageACR(TransportHelper.getBufferPool(stack), node);
		DiameterCodecUtils.addRoutingAvps(sent, "client;1;2", "server.example.com", "127.0.0.1", node);
		sent.addAccountingRecordType(EnumAccountingRecordType.EVENT_RECORD);
		sent.addAccountingRecordNumber(2L);
		sent.addServiceContextId("32260@3gpp.org");

		// decode writes the ACR into an 8192-byte buffer and parses it back with the stack's
		// parser, so received is a new object and not sent itself.
		MessageACR received = (MessageACR) TestCodec.decode(stack, sent);
		// Comparing toString output checks all AVPs at once; the getters below then check the
		// typed values.
		assertEquals(sent.toString(), received.toString());
		assertEquals(EnumAccountingRecordType.EVENT_RECORD, received.getEnumAccountingRecordType());
		assertEquals(2L, received.getAccountingRecordNumber());
		// An AVP class that Rf shares with Ro is known in Rf messages too.
		assertEquals("32260@3gpp.org", received.getServiceContextId());
	}

	@Test
	public void registersNothingOnAnIdleStackOrWithoutRfLicence() throws Exception {
		// The stack is never initialized here, so load returns at one of its early checks and
		// never reaches the missing session factory.
		TestLicences.grant(false, LicenseInterfaceId.Rf);
		RfStandardLoader.load(stack, new SessionListenerFactoryRfClientImpl());
		assertEquals(StackState.Idle, stack.getState());
		assertNull(stack.getSessionFactory());
		// Revoking here leaves only Base granted for the second case.
		TestLicences.revokeAll();

		init(LicenseInterfaceId.Base);
		RfStandardLoader.load(stack, new SessionListenerFactoryRfClientImpl());
		// With Base alone the stack initializes, but load registers no Rf session factory, so no
		// Rf session can be created.
		assertNull(stack.getSessionFactory().getNewSession(Standard.Rf));
	}
}
