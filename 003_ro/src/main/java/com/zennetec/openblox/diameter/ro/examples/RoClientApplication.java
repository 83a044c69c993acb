/*
 * Runs a one-shot Ro client over a Diameter transport stack. The constructor loads an XML
 * configuration, initialises the stack and registers the Ro standard with the client listener
 * factory. run starts the stack, takes the first peer in the peer table and reads its host and
 * realm, then sends one event CCR. Answers arrive asynchronously through that listener factory,
 * not through run, which waits two seconds before stopping the stack. The static addAvpsToCCR
 * builds the request body; the listener reads URI_STRING and FILTER_RULE from here to check the
 * answer.
 */
package com.zennetec.openblox.diameter.ro.examples;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StartMode;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationType;
import com.zennetec.openblox.core.utils.configuration.MutableConfigurationImpl;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.coding.DiameterVendorSpecificAvpSet;
import com.zennetec.openblox.diameter.ro.generated.RoStandardLoader;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAFCorrelationInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCCMoney;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpEnvelope;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpFlows;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpMultipleServicesCreditControl;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceSpecificInfo;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpUnitValue;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCRequestType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumEnvelopeReporting;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;
import com.zennetec.openblox.diameter.ro.generated.session.SessionRoClient;
import com.zennetec.openblox.diameter.transport.DiameterMetaData;

import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class RoClientApplication
{
	final static Logger logger = Logger.getLogger(RoClientApplication.class.getName());
	/**
	 * The bytes of MY_DIAMETER_ID become the value of vendor AVP 1000. URI_STRING is sent as AVP
	 * 1008 and is also the Redirect-Host the client listener expects in the CCA. FILTER_RULE is
	 * parsed by that listener to check the restriction filter rule.
	 */
	final static String MY_DIAMETER_ID = "My Diameter Id";
	final static String URI_STRING = "aaa://client.xxx.com:1101;transport=sctp";
	final static String FILTER_RULE = "permit in ip from xxx to yyy";
	private final Stack stack;
	private final SessionFactory sessionFactory;
	private Peer peer;
	/**
	 * run copies these from the first peer's metadata before sendCcr uses them as the CCR
	 * destination. They stay null until then.
	 */
	String realm;
	String host;

	public RoClientApplication(String configPath) throws Exception
	{
		Configuration configuration = (Configuration) MutableConfigurationImpl.createConfiguration(configPath, ConfigurationType.Xml);
		stack = new TransportStack();
		// init returns the factory that sendCcr later uses to open Ro sessions.
		sessionFactory = stack.init(configuration);
		// Registers Ro with the listener factory whose shared listener gets every CCA, ASR, RAR,
		// error and timeout for this client. This must run before the stack starts.
		RoStandardLoader.load(stack, new SessionListenerFactoryRoClientImpl());
	}

	void run()
	{
		try
		{
			// Waits up to 5 seconds for ANY_PEER start mode. Any state other than Working only
			// logs and returns.
			StackState state = stack.start(StartMode.ANY_PEER, 5, TimeUnit.SECONDS);
			if (state != StackState.Working)
			{
				LoggingUtils.warning(logger, "Stack state is " + state);
				return;
			}
			// Uses only the first peer. If the peer table is empty, next() throws
			// NoSuchElementException, and the catch below destroys the stack.
			peer = stack.getPeerTable().getPeers().iterator().next();
			DiameterMetaData metaData = (DiameterMetaData) peer.getMetaData();
			host = metaData.getURI().getHost();
			realm = metaData.getRealm();
			sendCcr();
			// Leaves two seconds for the asynchronous CCA to reach the listener before stop, which
			// itself gets up to 10 seconds.
			Thread.sleep(2000);
			stack.stop(10, TimeUnit.SECONDS);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On any failure the stack is destroyed rather than stopped in an orderly way.
			stack.destroy();
		}
	}

	private void sendCcr() throws Exception
	{
		System.out.println("Scenario 1");
		// The session is cast to SessionRoClient, so Standard.Ro must have been loaded into the
		// stack by the constructor.
		SessionRoClient session = (SessionRoClient)sessionFactory.getNewSession(Standard.Ro);
		MessageCCR ccr = session.createCCR(realm, host);
		// Sends an event request with CC-Request-Number 1 and the vendor-specific AVPs. The
		// listener later checks that the answer echoes this type and number.
		addAvpsToCCR(ccr, EnumCCRequestType.EVENT_REQUEST, 1, true);
		LoggingUtils.info(logger, "Sending " + ccr);
		session.sendCCR(ccr, 5, TimeUnit.SECONDS);
	}

	/**
	 * Fills the CCR with fixed sample AVPs and returns the same message. requestNumber becomes
	 * CC-Request-Number. With addInnerVSAVPs it also appends vendor-specific AVPs under vendor id
	 * 888.
	 */
	public static MessageCCR addAvpsToCCR(MessageCCR ccr, EnumCCRequestType requestType, long requestNumber,
										  boolean addInnerVSAVPs) throws ValidationException, URISyntaxException, UnknownHostException
	{
		ccr.addAuthApplicationId(Standard.Ro.applicationId);
		ccr.addServiceContextId("ServiceContextId");
		ccr.addCCRequestType(requestType);
		ccr.addCCRequestNumber(requestNumber);
		// Each addGrouped call returns the nested group, and the following add calls fill it.
		// Multiple-Services-Credit-Control therefore holds AF-Correlation-Information with Flows,
		// Envelope, Final-Unit-Indication, Granted-Service-Unit with CC-Money, and
		// Service-Specific-Info.
		AvpMultipleServicesCreditControl multipleServicesCreditControl = ccr.addGroupedMultipleServicesCreditControl();
		multipleServicesCreditControl.addEnvelopeReporting(EnumEnvelopeReporting.REPORT_ENVELOPES_WITH_VOLUME);
		AvpAFCorrelationInformation correlationInformation = multipleServicesCreditControl
				.addGroupedAFCorrelationInformation();
		correlationInformation.addAFChargingIdentifier("AFChargingIdentifier");
		AvpFlows flows = correlationInformation.addGroupedFlows();
		flows.addFlowNumber(46);
		flows.addMediaComponentNumber(88);
		AvpEnvelope envelope = multipleServicesCreditControl.addGroupedEnvelope();
		envelope.addEnvelopeStartTime(new Date(System.currentTimeMillis()));
		envelope.addCCTotalOctets(78000);
		// Final-Unit-Indication is added with no inner AVPs, because its return value is not kept.
		multipleServicesCreditControl.addGroupedFinalUnitIndication();
		AvpCCMoney grantedCCMoney = multipleServicesCreditControl.addGroupedGrantedServiceUnit()
				.addGroupedCCMoney(true);
		grantedCCMoney.addCurrencyCode(1);
		AvpUnitValue avpUnitValue = grantedCCMoney.addGroupedUnitValue();
		// Unit-Value is Value-Digits times ten to the Exponent, so 100 with exponent 0 encodes the
		// amount 100.
		avpUnitValue.addExponent(0);
		avpUnitValue.addValueDigits(100);
		AvpServiceSpecificInfo serviceSpecificInfo = multipleServicesCreditControl.addGroupedServiceSpecificInfo();
		serviceSpecificInfo.addServiceSpecificData("ServiceSpecificData");
		serviceSpecificInfo.addServiceSpecificType(15);
		if (addInnerVSAVPs)
		{
			final long eviMadisonId = 888;
			DiameterVendorSpecificAvpSet set = ccr.getVendorSpecificAvpSet();
			// The DiameterIdentity value is passed as raw bytes. AVPs 1000 to 1010 each use vendor
			// id 888.
			set.addAvp(1000, false, eviMadisonId, MY_DIAMETER_ID.getBytes(),
					AvpFormat.DiameterIdentity);
			set.addAvp(1001, true, eviMadisonId, 15, AvpFormat.Integer32);
			set.addAvp(1002, true, eviMadisonId, 17, AvpFormat.Enumerated);
			// AVPs 1003 and 1004 pass no AvpFormat, so only the Java type of the value (float
			// versus double) separates them.
			set.addAvp(1003, false, eviMadisonId, (float)14.1);
			set.addAvp(1004, false, eviMadisonId, 14.1);
			// The same value 56L is sent three times, once each as Integer64, Unsigned32 and
			// Unsigned64, so only the format differs.
			set.addAvp(1005, false, eviMadisonId, 56L, AvpFormat.Integer64);
			set.addAvp(1006, false, eviMadisonId, 56L, AvpFormat.Unsigned32);
			set.addAvp(1007, false, eviMadisonId, 56L, AvpFormat.Unsigned64);
			set.addAvp(1008, false, eviMadisonId, new URI(URI_STRING));
			set.addAvp(1009, false, eviMadisonId, InetAddress.getLocalHost());
			set.addAvp(1010, false, eviMadisonId, new Date(System.currentTimeMillis()));
			// Creates grouped AVP 1013 under vendor 999 and returns its inner set. AVP 11111 goes
			// inside that group with vendor 888, not at the top level.
			DiameterVendorSpecificAvpSet set1 = set.addGroupedAvp(1013, 999L, false);
			set1.addAvp(11111, false, eviMadisonId, 14.4);
		}
		return ccr;
	}

	public static void main(String[] args)
	{
		try
		{
			// args[0] is the configuration path. Running with no argument throws
			// ArrayIndexOutOfBoundsException, which is printed below.
			new RoClientApplication(args[0]).run();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
