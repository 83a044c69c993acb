/*
 * Supplies the client-side Ro session listener. newInstance returns one shared listener for every
 * session, so the listener keeps no per-session state beyond a static logger. ASR and RAR requests
 * are answered with SUCCESS, and ACA is only logged. A CCA is checked against fixed expected
 * values and then the session is released. Error answers and timeouts log and also release the
 * session. Every path except ACA ends with release.
 */
package com.zennetec.openblox.diameter.ro.examples;

import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.IPFilter;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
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
import com.zennetec.openblox.diameter.ro.generated.event.MessageACA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.ro.generated.session.SessionListenerFactoryRoClient;
import com.zennetec.openblox.diameter.ro.generated.session.SessionListenerRoClient;
import com.zennetec.openblox.diameter.ro.generated.session.SessionRoClient;
import com.zennetec.openblox.diameter.session.DiameterSession;

import java.net.URISyntaxException;
import java.util.logging.Logger;

public class SessionListenerFactoryRoClientImpl extends SessionListenerFactoryRoClient
{
	/**
	 * Created once with the factory and handed to every session.
	 */
	private SessionListenerRoClient listener =  new SessionListenerRoClientImpl();

	public SessionListenerRoClient newInstance()
	{
		return listener;
	}

	static class SessionListenerRoClientImpl extends SessionListenerRoClient
	{
		final static Logger logger = Logger.getLogger(SessionListenerFactoryRoClientImpl.class.getName());

		protected void handleIncomingASR(SessionRoClient session, MessageASR message) {
			LoggingUtils.info(logger, "Received " + message);
			try {
				// The answer is built from the incoming request. If sending fails, the error is
				// only logged and the session is left open.
				session.sendASA(message.createAnswer(ResultCode.SUCCESS));
			} catch (Exception e) {
				LoggingUtils.warning(logger, "Failed to handle " + message, e);
			}
		}

		protected void handleIncomingRAR(SessionRoClient session, MessageRAR message) {
			LoggingUtils.info(logger, "Received " + message);
			try {
				// Same pattern as ASR: a SUCCESS answer, with send failures only logged.
				session.sendRAA(message.createAnswer(ResultCode.SUCCESS));
			} catch (Exception e) {
				LoggingUtils.warning(logger, "Failed to handle " + message, e);
			}
		}

		/**
		 * Checks the CCA against fixed expected values, then releases the session. The asserts run
		 * only when assertions are enabled; otherwise only logging and release happen. Only
		 * ValidationException and URISyntaxException are caught; any other exception leaves the
		 * method after release.
		 */
		protected void handleIncomingCCA(SessionRoClient session, MessageCCR request, MessageCCA answer)
		{
			LoggingUtils.info(logger, "Received " + answer);
			try
			{
				// Only these first three checks compare the answer with the request. All later
				// checks use fixed values that do not depend on what the client sent.
				assert answer.getEnumCCRequestType() == request.getEnumCCRequestType();
				assert answer.getCCRequestNumber() == request.getCCRequestNumber();
				assert answer.getAuthApplicationId() == request.getAuthApplicationId();
				// Some getters return raw codes, which are compared with an enum's code field.
				// Others return enum values, which are compared directly.
				assert answer.getCCSessionFailover() == EnumCCSessionFailover.FAILOVER_SUPPORTED.code;
				assert answer.getEnumCreditControlFailureHandling() == EnumCreditControlFailureHandling.RETRY_AND_TERMINATE;
				assert answer.getDirectDebitingFailureHandling() == EnumDirectDebitingFailureHandling.TERMINATE_OR_BUFFER.code;
				// Building the URI can throw URISyntaxException, which is caught below. The first
				// Redirect-Host must equal the URI the client itself sends as AVP 1008.
				URI uri = new URI(RoClientApplication.URI_STRING);
				assert answer.getRedirectHosts()[0].equals(uri);
				assert answer.getEnumLowBalanceIndication() == EnumLowBalanceIndication.NOTAPPLICABLE;
				AvpCostInformation costInformation = answer.getGroupedCostInformation();
				assert costInformation.getCostUnit().equals("Euros");
				assert costInformation.getCurrencyCode() == 46;
				AvpUnitValue unitValue = costInformation.getGroupedUnitValue();
				assert unitValue.getExponent() == 0;
				// Cost-Information amount: 100 times ten to the 0 is 100.
				assert unitValue.getValueDigits() == 100;
				// This lookup is a plain statement, so it runs even when assertions are disabled.
				// An empty array throws ArrayIndexOutOfBoundsException, which none of the catches
				// below handle, so it leaves the method after release.
				AvpMultipleServicesCreditControl multipleServicesCreditControl = answer
						.getGroupedMultipleServicesCreditControls()[0];
				assert multipleServicesCreditControl.getEnvelopeReporting() == EnumEnvelopeReporting.REPORT_ENVELOPES.code;
				assert multipleServicesCreditControl.getQuotaConsumptionTime() == 10;
				assert multipleServicesCreditControl.getReportingReasons()[0] == EnumReportingReason.POOL_EXHAUSTED.code;
				AvpAFCorrelationInformation correlationInformation = multipleServicesCreditControl
						.getGroupedAFCorrelationInformations()[0];
				assert correlationInformation.getAFChargingIdentifier().equals("AFChargingIdentifier");
				AvpFlows flows = correlationInformation.getGroupedFlowss()[0];
				assert flows.getMediaComponentNumber() == 13;
				assert flows.getFlowNumbers()[0] == 14;
				assert flows.getFlowNumbers()[1] == 15;
				assert flows.getFlowNumbers()[2] == 16;
				// Two Flows groups are expected. In each, the flow numbers follow the media
				// component number: 13 gives 14 to 16, and 23 gives 24 to 26.
				flows = correlationInformation.getGroupedFlowss()[1];
				assert flows.getMediaComponentNumber() == 23;
				assert flows.getFlowNumbers()[0] == 24;
				assert flows.getFlowNumbers()[1] == 25;
				assert flows.getFlowNumbers()[2] == 26;
				AvpEnvelope envelope = multipleServicesCreditControl.getGroupedEnvelopes()[0];
				long currentTime = System.currentTimeMillis();
				// With now at 100000 ms, the start time must be later than 97000.
				assert currentTime - envelope.getEnvelopeStartTime().getTime() < 3000;
				// The end time must be later than now plus 7000 ms. With now at 100000, that means
				// later than 107000, and no upper bound is checked.
				assert currentTime + 10000 - envelope.getEnvelopeEndTime().getTime() < 3000;
				AvpFinalUnitIndication finalUnitIndication = multipleServicesCreditControl
						.getGroupedFinalUnitIndication();
				assert finalUnitIndication.getEnumFinalUnitAction() == EnumFinalUnitAction.TERMINATE;
				IPFilter ipFilter = new IPFilter();
				ipFilter.parse(RoClientApplication.FILTER_RULE);
				// Both sides go through toString, so the parsed text of FILTER_RULE is compared,
				// not the filter objects.
				assert finalUnitIndication.getRestrictionFilterRules()[0].toString().equals(ipFilter.toString());
				assert finalUnitIndication.getFilterIds()[0].equals("FilterId");
				AvpGrantedServiceUnit grantedServiceUnit = multipleServicesCreditControl.getGroupedGrantedServiceUnit();
				assert grantedServiceUnit.getCCTime() == 10;
				assert grantedServiceUnit.getCCInputOctets() == 10;
				AvpCCMoney ccMoney = grantedServiceUnit.getGroupedCCMoney();
				assert ccMoney.getCurrencyCode() == 54;
				unitValue = ccMoney.getGroupedUnitValue();
				// Granted CC-Money amount: 54 times ten to the 1 is 540.
				assert unitValue.getExponent() == 1;
				assert unitValue.getValueDigits() == 54;
				AvpGSUPoolReference gsuPoolReference = multipleServicesCreditControl
						.getGroupedGSUPoolReferences()[0];
				assert gsuPoolReference.getCCUnitType() == EnumCCUnitType.INPUTOCTETS.code;
				assert gsuPoolReference.getGSUPoolIdentifier() == 76;
				unitValue = gsuPoolReference.getGroupedUnitValue();
				// Only Value-Digits is checked in the pool's Unit-Value. The exponent is not
				// checked.
				assert unitValue.getValueDigits() == 4;
				AvpPSFurnishChargingInformation psFurnishChargingInformation = multipleServicesCreditControl
						.getGroupedPSFurnishChargingInformation();
				assert psFurnishChargingInformation.get3GPPChargingId().equals("3GPPChargingId");
				assert psFurnishChargingInformation.getEnumPSAppendFreeFormatData() == EnumPSAppendFreeFormatData.Overwrite;
				assert psFurnishChargingInformation.getPSFreeFormatData().equals("PSFreeFormatData");
				AvpTimeQuotaMechanism timeQuotaMechanism = multipleServicesCreditControl.getGroupedTimeQuotaMechanism();
				assert timeQuotaMechanism.getBaseTimeInterval() == 890;
				assert timeQuotaMechanism.getTimeQuotaType() == EnumTimeQuotaType.CONTINUOUS_TIME_PERIOD.code;
				AvpTrigger trigger = multipleServicesCreditControl.getGroupedTrigger();
				assert trigger.getTriggerTypes()[0] == EnumTriggerType.CHANGE_IN_LOCATION.code;
				assert trigger.getTriggerTypes()[1] == EnumTriggerType.CHANGE_IN_MEDIA_COMPOSITION.code;
				assert trigger.getTriggerTypes()[2] == EnumTriggerType.CHANGE_IN_QOS.code;
				AvpServiceSpecificInfo serviceSpecificInfo = multipleServicesCreditControl
						.getGroupedServiceSpecificInfos()[0];
				assert serviceSpecificInfo.getServiceSpecificData().equals("ServiceSpecificData");
				// The request sent Service-Specific-Type 15, but the answer is expected to carry
				// 7523. This field is not an echo.
				assert serviceSpecificInfo.getServiceSpecificType() == 7523;
			}
			catch (ValidationException e)
			{
				// Both caught exceptions are printed, and the method then ends through the finally
				// block.
				e.printStackTrace();
			}
			catch (URISyntaxException e)
			{
				e.printStackTrace();
			}
			finally
			{
				// Released once the answer is handled, whether or not the checks threw an
				// exception.
				session.release();
			}
		}

		protected void receivedErrorMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer)
		{
			LoggingUtils.warning(logger, "Error " + answer);
			// An error answer also ends the session, so no later answer is handled for it.
			session.release();
		}

		protected void timeoutExpired(DiameterSession session, DiameterRequest request)
		{
			LoggingUtils.warning(logger, "Timeout " + request);
			// After a timeout the session is released in the same way as after an error answer.
			session.release();
		}

		@Override
		protected void handleIncomingACA(SessionRoClient session, MessageACR acr, MessageACA aca) {
			// Unlike CCA, errors and timeouts, an ACA only logs and does not release the session.
			LoggingUtils.info(logger, "Received ACA " + aca);
		}
	}
}
