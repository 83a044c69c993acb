/*
 * Supplies a Diameter Ro server listener that answers an incoming CCR with one success CCA made of
 * fixed example values and then releases the session. The factory builds a single listener when it
 * is created and returns that same object from every newInstance call, so all sessions share it.
 * handleIncomingCCR calls buildAnswer, which copies the request type, request number and
 * Auth-Application-Id from the CCR and adds fixed cost, quota, filter, trigger and charging AVPs;
 * the answer is then sent and the session released. The other callbacks log an ACR, ignore an ASA,
 * and release the session on an RAA, an error answer or a timeout.
 */
package com.zennetec.openblox.diameter.ro.examples;

import com.zennetec.openblox.core.enums.ApplicationType;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.IPFilter;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterVendorSpecificAvp;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpAFCorrelationInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCCMoney;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpCostInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpEnvelope;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpFinalUnitIndication;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpFlows;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpGSUPoolReference;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpGrantedServiceUnit;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpMultipleServicesCreditControl;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpPSFurnishChargingInformation;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceSpecificInfo;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeQuotaMechanism;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpTrigger;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpUnitValue;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCSessionFailover;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCUnitType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCreditControlFailureHandling;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumDirectDebitingFailureHandling;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumEnvelopeReporting;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumFinalUnitAction;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLowBalanceIndication;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPSAppendFreeFormatData;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReportingReason;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTimeQuotaType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTriggerType;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.ro.generated.session.SessionListenerFactoryRoServer;
import com.zennetec.openblox.diameter.ro.generated.session.SessionListenerRoServer;
import com.zennetec.openblox.diameter.ro.generated.session.SessionRoServer;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * This class implements a server that listens for incoming application sessions.
 *
 */
public class SessionListenerFactoryRoServerImpl extends SessionListenerFactoryRoServer{

    /**
	 * Application identifier related to this Factory
	 */
	static final DiameterApplicationId applicationId = 
		new DiameterApplicationId(Standard.Ro.applicationId, ApplicationType.Auth); 	
	
	/**
	 * Created once per factory. The listener keeps only static final fields, so sharing it across
	 * sessions carries no per-session state from one session to the next.
	 */
	private SessionListenerRoServer sessionListener=
		new SessionListenerRoServerImpl();

    /**
     * {@inheritDoc}
     */
	public SessionListenerRoServer newInstance() {
		// Each call returns the same listener object, not a new one, so callbacks for every
		// session reach this one instance.
		return sessionListener;
	}

    /**
     * Implement the default listener
     */
	static class SessionListenerRoServerImpl extends SessionListenerRoServer{


	    /**
	     * Named after the outer factory class, so log output from the listener appears under the
	     * factory's name.
	     */
	    static final Logger logger = Logger.getLogger(SessionListenerFactoryRoServerImpl.class.getName());

		/**
		 * Parsed again into a URI on every buildAnswer call. A syntax error raises
		 * URISyntaxException, which handleIncomingCCR catches, so no CCA is sent for that request.
		 */
		private static final String URI_STRING = "aaa://client.xxx.com:1101;transport=sctp";
		/**
		 * Passed to IPFilter.parse for each answer and attached as the Restriction-Filter-Rule of
		 * the Final-Unit-Indication.
		 */
		private static final String FILTER_RULE="permit in ip from xxx to yyy";


        /**
         * {@inheritDoc}
         */
		public void handleIncomingCCR(SessionRoServer session, MessageCCR ccr) {

			// The try covers both building and sending the answer, so a failure in either step
			// ends in the catch, which logs and releases the session.
			try {

				// A CCR whose CC-Request-Number is 2 gets no answer and only ends its session. For
				// example, numbers 0 and 1 go on to buildAnswer and sendCCA, while number 2 stops
				// here.
				if (ccr.getCCRequestNumber()==2) {
					session.release();
					// The return skips buildAnswer, so this path cannot throw into the catch and
					// the session is released only once.
					return;
				}

				// Can throw ValidationException or URISyntaxException. If it does, sendCCA is
				// never reached and the catch releases the session.
				MessageCCA cca = buildAnswer(ccr);

				// The session is released right after one CCA, so each handled CCR ends its
				// session. If sending throws, the warning is logged and the session is released
				// in the catch.
				session.sendCCA(cca);

				//terminate the session
				session.release();

	        }
	        catch (Exception ex) {
				// Any failure in building or sending lands here, including a bad redirect URI or
				// filter rule; nothing is sent and the session is released on this path.
				LoggingUtils.warning(logger, "Failed to handle "+ ccr, ex);
				// Release is repeated on the failure path because the release after sendCCA is
				// skipped when anything above throws.
				session.release();
	        } 		
		}

        /**
         * Builds a CCA to ccr
         * @param ccr CCR to response to
         * @return MessageCCA
         * @throws ValidationException Validator failed
         * @throws URISyntaxException invalid URI syntax
         */
		private MessageCCA buildAnswer(MessageCCR ccr) throws ValidationException, URISyntaxException {
			// The AVPs below are added to this success answer.
			MessageCCA cca = ccr.createAnswer(ResultCode.SUCCESS);

			//mandatory
			cca.addCCRequestType(ccr.getEnumCCRequestType());

			//mandatory
			cca.addCCRequestNumber(ccr.getCCRequestNumber());

			//mandatory
			cca.addAuthApplicationId(ccr.getAuthApplicationId());

			//optional
			cca.addCCSessionFailover(EnumCCSessionFailover.FAILOVER_SUPPORTED);

			//optional
			cca.addCreditControlFailureHandling(EnumCreditControlFailureHandling.RETRY_AND_TERMINATE);

			//optional
			cca.addDirectDebitingFailureHandling(EnumDirectDebitingFailureHandling.TERMINATE_OR_BUFFER);

			//optional
			cca.addRedirectHost(new URI(URI_STRING));

			//optional
			cca.addLowBalanceIndication(EnumLowBalanceIndication.NOTAPPLICABLE);

			//optional
			AvpCostInformation costInformation = cca.addGroupedCostInformation();
			{
				//mandatory
				costInformation.addCostUnit("Euros");

				//mandatory
				costInformation.addCurrencyCode(46);

				//mandatory
				AvpUnitValue unitValue = costInformation.addGroupedUnitValue();
				{
					//mandatory
					unitValue.addExponent(0);

					//mandatory
					unitValue.addValueDigits(100);
				}
			}

			//optional
			AvpMultipleServicesCreditControl creditControl = cca.addGroupedMultipleServicesCreditControl();
			{
				//optional
				creditControl.addEnvelopeReporting(EnumEnvelopeReporting.REPORT_ENVELOPES);

				//optional
				creditControl.addQuotaConsumptionTime(10L);

				//optional
				creditControl.addReportingReason(EnumReportingReason.POOL_EXHAUSTED);


				//conditional
				AvpAFCorrelationInformation correlationInformation = creditControl.addGroupedAFCorrelationInformation();
				{

					// optional
					correlationInformation.addAFChargingIdentifier("AFChargingIdentifier");

					//conditional
					AvpFlows flows1 = correlationInformation.addGroupedFlows();
					{
						//optional
						flows1.addMediaComponentNumber(13L);

						//mandatory
						flows1.addFlowNumber(14L);

						//mandatory
						flows1.addFlowNumber(15L);

						//mandatory
						flows1.addFlowNumber(16L);
					}

					//optional
					AvpFlows flows2 = correlationInformation.addGroupedFlows();
					{
						//optional
						flows2.addMediaComponentNumber(23L);

						//mandatory
						flows2.addFlowNumber(24L);

						//mandatory
						flows2.addFlowNumber(25L);

						//mandatory
						flows2.addFlowNumber(26L);
					}

				}

				//optional
				AvpEnvelope envelope = creditControl.addGroupedEnvelope();
				{

					//optional
					long time = System.currentTimeMillis();
					// Start and end times come from a single clock reading, so the end time is
					// exactly 10000 ms, or 10 seconds, after the start.
					envelope.addEnvelopeStartTime(new Date(time));

					//optional
					envelope.addEnvelopeEndTime(new Date(time+10000L));


				}

				//conditional
				AvpFinalUnitIndication finalUnitIndication = creditControl.addGroupedFinalUnitIndication();
				{
					//mandatory
					finalUnitIndication.addFinalUnitAction(EnumFinalUnitAction.TERMINATE);

					//mandatory
					IPFilter ipFilter = new IPFilter();
					// The filter object is filled by parsing the rule text before it is attached,
					// so what goes into the AVP is the parsed form of FILTER_RULE.
					ipFilter.parse(FILTER_RULE);
					// Added after parsing, so the Final-Unit-Indication carries the filter as it
					// stands once parse has returned.
					finalUnitIndication.addRestrictionFilterRule(ipFilter);

					//mandatory
					finalUnitIndication.addFilterId("FilterId");
				}

				//mandatory
				AvpGrantedServiceUnit serviceUnit = creditControl.addGroupedGrantedServiceUnit();
				{

					//optional
					serviceUnit.addCCTime(10L);

					//optional
					serviceUnit.addCCInputOctets(10L,true);

					//optional
					AvpCCMoney money = serviceUnit.addGroupedCCMoney(true);
					{
						//conditional
						money.addCurrencyCode(54L);

						//conditional
						AvpUnitValue unitValue = money.addGroupedUnitValue();
						{
							//mandatory
							unitValue.addExponent(1);

							//mandatory
							unitValue.addValueDigits(54);
						}
					}
				}

				//optional
				AvpGSUPoolReference poolReference = creditControl.addGroupedGSUPoolReference();
				{
					//mandatory
					poolReference.addCCUnitType(EnumCCUnitType.INPUTOCTETS);

					//mandatory
					poolReference.addGSUPoolIdentifier(76L);

					//mandatory
					AvpUnitValue unitValue2 = poolReference.addGroupedUnitValue();
					{

						//mandatory
						unitValue2.addValueDigits(4L);
					}
				}


				//optional
				AvpPSFurnishChargingInformation furnishChargingInformation = creditControl.addGroupedPSFurnishChargingInformation();
				{
					//mandatory
					furnishChargingInformation.add3GPPChargingId("3GPPChargingId");


					//mandatory
					furnishChargingInformation.addPSAppendFreeFormatData(EnumPSAppendFreeFormatData.Overwrite);

					//mandatory
					furnishChargingInformation.addPSFreeFormatData("PSFreeFormatData");
				}


				//optional
				AvpTimeQuotaMechanism timeQuotaMechanism = creditControl.addGroupedTimeQuotaMechanism();
				{
					//mandatory
					timeQuotaMechanism.addBaseTimeInterval(890L);

					//conditional
					timeQuotaMechanism.addTimeQuotaType(EnumTimeQuotaType.CONTINUOUS_TIME_PERIOD);
				}


				//optional
				AvpTrigger trigger = creditControl.addGroupedTrigger();
				{
					//optional
					trigger.addTriggerType(EnumTriggerType.CHANGE_IN_LOCATION);

					//optional
					trigger.addTriggerType(EnumTriggerType.CHANGE_IN_MEDIA_COMPOSITION);

					//optional
					trigger.addTriggerType(EnumTriggerType.CHANGE_IN_QOS);
				}

				//optional
				AvpServiceSpecificInfo serviceSpecificInfo = creditControl.addGroupedServiceSpecificInfo();
				{
					//mandatory
					serviceSpecificInfo.addServiceSpecificData("ServiceSpecificData");

					//optional
					serviceSpecificInfo.addServiceSpecificType(7523);
				}
			}
			// The answer carries result code SUCCESS and every AVP added above. Sending it is left
			// to the caller.
			return cca;
		}		

		/**
		 * Reads the CCR's AVPs for vendor 888 and appends each value to a description, choosing
		 * the getter by AVP code. Can throw ValidationException from those getters.
		 */
		private void describeVendorAvps(MessageCCR ccr)
				throws ValidationException {
			
			final long vendorId = 888;
			// The text starts with the vendor id and a label. Each value found is appended
			// directly after it, with no separator between values.
			StringBuilder sb = new StringBuilder("Vendor ")
				.append(vendorId)
				.append(" Specific Avps:");
			
			// Only AVPs carrying this vendor id are returned, so AVPs from other vendors are not
			// visited.
			List<DiameterAvp> list = ccr.getVendorIdAvps(vendorId);
			for (DiameterAvp a : list) {
				// Each returned AVP is expected to be a DiameterVendorSpecificAvp, because the
				// loop needs its typed getters.
				DiameterVendorSpecificAvp av = (DiameterVendorSpecificAvp) a;
				
				// The code selects the data type used to read the value. Several codes share one
				// type: 1000 and 1011 are read as octet strings, 1001 and 1002 as Integer32, and
				// 1004 and 1005 as Integer64. A code outside 1000 to 1013 matches no case and adds
				// nothing.
				switch (av.getCode()) {
					case 1000:
						sb.append(av.getOctetString());
						break;
					case 1001:
						sb.append(av.getInteger32());
						break;
					case 1002:
						sb.append(av.getInteger32());
						break;
					case 1003:
						sb.append(av.getFloat32());
						break;
					case 1004:
						sb.append(av.getInteger64());
						break;
					case 1005:
						sb.append(av.getInteger64());
						break;
					case 1006:
						sb.append(av.getUnsigned32());
						break;
					case 1007:
						sb.append(av.getUnsigned64());
						break;
					case 1008:
						sb.append(av.getDiameterURI());
						break;
					case 1009:
						sb.append(av.getAddress());
						break;
					case 1010:
						sb.append(av.getTime());
						break;
					case 1011:
						sb.append(av.getOctetString());
						break;
					case 1012:
						sb.append(av.getUTF8String());
						break;
					case 1013:
						// Code 1013 is treated as grouped, and only its first member is read, as a
						// Float32. The group is therefore expected to hold at least one member.
						DiameterVendorSpecificAvp a2 =
							(DiameterVendorSpecificAvp) av.getGroupedAvpList().get(0);
						// The member is written as its code and value inside angle brackets, for
						// example "<1014 2.5>" for a member with code 1014 and value 2.5.
						sb.append("<").append(a2.getCode()).append(' ').append(a2.getFloat32()).append(">");
						break;

				}				
			}
		}

        /**
         * An ACR is only logged. No answer is sent from here, and the session is not released.
         */
        @Override
	    protected void handleIncomingACR(SessionRoServer session, MessageACR acr) {
	    	LoggingUtils.info(logger, "Received "+acr);
	    }


	    /**
	     * An ASA needs no action, so the session stays as it is.
	     */
	    @Override
	    protected void handleIncomingASA(SessionRoServer session, MessageASR asr, MessageASA asa) {
	    	//nothing to do
	    }


	    /**
	     * Receiving the RAA ends the re-auth exchange, and the session is released.
	     */
	    @Override
	    protected void handleIncomingRAA(SessionRoServer session, MessageRAR rar, MessageRAA raa) {
	    	session.release();
	    }

	    /**
	     * Called with the request and the error answer it received. The session is released
	     * whatever the error is.
	     */
	    protected void receivedErrorMessage(final DiameterSession session, final DiameterRequest req,
	            final DiameterAnswer ans)
	    {
	        session.release();
	    }

	    /**
	     * When no answer arrives for req in time, the session is released instead of being kept
	     * open waiting.
	     */
	    protected void timeoutExpired(final DiameterSession session, final DiameterRequest req) {
	        session.release();
	    }
	}
}
