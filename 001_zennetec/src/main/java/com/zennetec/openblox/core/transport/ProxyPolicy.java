/*
 * Holds process-wide license state in static fields and answers licensing questions from it. init
 * must run first: it records the host, registers keys from the optional license file and from the
 * configuration, parses the separate active license key, and derives the anyNotTrial and allFlagB
 * flags and the port set from the registered keys. isLicensed combines the registered keys, the
 * routing table check and, when a key is not a trial, the active license check with its MAC match.
 * startPorts binds a server socket per collected port and closePorts releases them.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.enums.LocalAction;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.utils.NetworkUtils;
import com.zennetec.openblox.core.utils.collections.LicenseMap;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationParserXML;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProxyPolicy {

	/** The logger */
	final static Logger logger = Logger.getLogger(ProxyPolicy.class.getName());
	static final String MAC_PATTERN = "([0-9a-fA-F][0-9a-fA-F][-:]){5}([0-9a-fA-F][0-9a-fA-F])";
	/**
	 * Filled by collectPorts from key quantities; the LinkedHashSet drops duplicate ports and
	 * keeps the order they are bound in.
	 */
	static Set<Integer> ports = new LinkedHashSet<Integer>();
	/**
	 * Channels opened by bindPorts, closed and emptied by closePorts.
	 */
	static List<ServerSocketChannel> serverChannels = new LinkedList<ServerSocketChannel>();
	static String host;
	/**
	 * Log message texts are stored as byte arrays and turned into Strings with the platform
	 * default charset when the class loads.
	 */
	private static final byte[] expiredLicenseBytes =
	{69, 118, 97, 108, 117, 97, 116, 105,
		111, 110, 32, 112, 101, 114, 105, 111,
		100, 32, 104, 97, 115, 32, 101, 110,
		100, 101, 100, 46, 32, 80, 108, 101,
		97, 115, 101, 32, 99, 111, 110, 116,
		97, 99, 116, 32, 105, 110, 102, 111,
		64, 116, 114, 97, 102, 102, 105, 120,
		115, 121, 115, 116, 101, 109, 115, 46,
		99, 111, 109, 32, 102, 111, 114, 32,
		109, 111, 114, 101, 32, 105, 110, 102,
		111, 114, 109, 97, 116, 105, 111, 110,
		46};
	private static final String expiredLicenseMessage = new String(expiredLicenseBytes);
	private static final byte[] activeLicenseFailureBytes =
	{66, 97, 100, 32, 80, 76, 105, 99,
		101, 110, 115, 101, 46, 32, 80, 108,
		101, 97, 115, 101, 32, 99, 111, 110,
		116, 97, 99, 116, 32, 115, 117, 112,
		112, 111, 114, 116, 64, 116, 114, 97,
		102, 102, 105, 120, 115, 121, 115, 116,
		101, 109, 115, 46, 99, 111, 109, 32,
		102, 111, 114, 32, 109, 111, 114, 101,
		32, 105, 110, 102, 111, 114, 109, 97,
		116, 105, 111, 110, 46};
	private static final String activeLicenseFailureMessage = new String(activeLicenseFailureBytes);
	private static final byte[] relayActionBytes =
	{66, 97, 100, 32, 76, 105, 99, 101,
		110, 115, 101, 46, 32, 82, 101, 108,
		97, 121, 32, 97, 103, 101, 110, 116,
		32, 110, 111, 116, 32, 115, 117, 112,
		112, 111, 114, 116, 101, 100, 46, 32,
		80, 108, 101, 97, 115, 101, 32, 99,
		111, 110, 116, 97, 99, 116, 32, 115,
		117, 112, 112, 111, 114, 116, 64, 116,
		114, 97, 102, 102, 105, 120, 115, 121,
		115, 116, 101, 109, 115, 46, 99, 111,
		109, 32, 102, 111, 114, 32, 109, 111,
		114, 101, 32, 105, 110, 102, 111, 114,
		109, 97, 116, 105, 111, 110, 46, 32};
	private static final String relayActionMessage = new String(relayActionBytes);
	private static final byte[] invalidKeyBytes =
	{66, 97, 100, 32, 108, 105, 99, 101,
		110, 115, 101, 46, 32, 80, 108, 101,
		97, 115, 101, 32, 99, 111, 110, 116,
		97, 99, 116, 32, 115, 117, 112, 112,
		111, 114, 116, 64, 116, 114, 97, 102,
		102, 105, 120, 115, 121, 115, 116, 101,
		109, 115, 46, 99, 111, 109, 32, 102,
		111, 114, 32, 109, 111, 114, 101, 32,
		105, 110, 102, 111, 114, 109, 97, 116,
		105, 111, 110};
	private static final String invalidKeyMessage = new String(invalidKeyBytes);
	private static final byte[] portBindFailureBytes =
	{66, 97, 100, 32, 108, 105, 99, 101,
		110, 115, 101, 46, 32, 84, 104, 101,
		32, 97, 109, 111, 117, 110, 116, 32,
		111, 102, 32, 99, 111, 110, 99, 117,
		114, 114, 101, 110, 116, 108, 121, 32,
		115, 116, 97, 99, 107, 32, 105, 110,
		115, 116, 97, 110, 99, 101, 115, 32,
		114, 117, 110, 110, 105, 110, 103, 32,
		105, 115, 32, 117, 110, 108, 105, 99,
		101, 110, 115, 101, 100, 46, 32, 80,
		108, 101, 97, 115, 101, 32, 99, 111,
		110, 116, 97, 99, 116, 32, 115, 117,
		112, 112, 111, 114, 116, 64, 116, 114,
		97, 102, 102, 105, 120, 115, 121, 115,
		116, 101, 109, 115, 46, 99, 111, 109,
		32, 102, 111, 114, 32, 109, 111, 114,
		101, 32, 105, 110, 102, 111, 114, 109,
		97, 116, 105, 111, 110, 46};
	private static final String portBindFailureMessage = new String(portBindFailureBytes);
	/**
	 * Registered keys, stored under the code of each key's interface id.
	 */
	private static LicenseMap<LicenseKey> licenses = new LicenseMap<LicenseKey>();
	private static LicenseKeyWithMacs activeLicense = new LicenseKeyWithMacs();
	/**
	 * Only ever set to true, never back to false, so a repeated init keeps an earlier true.
	 */
	private static boolean anyNotTrial = false;
	private static boolean allFlagB = false;

	private static void logExpiredLicense(String invalidKey) {
		LoggingUtils.log(logger, Level.SEVERE, LoggingEnum.GENERAL_TEMPLATE, expiredLicenseMessage + " [" + invalidKey + "]", null);
	}

	/**
	 * Expired only when the key is not valid and the current time in milliseconds is past its
	 * license id; a valid key never counts as expired here.
	 */
	private static boolean isTimedExpired(LicenseKeyBase timedLicense) {
		if (!timedLicense.isValid() && System.currentTimeMillis() > timedLicense.getLicenseId()) {
			return true;
		}
		return false;
	}

	/**
	 * Keeps the text after the last '-', or the whole string when there is none since lastIndexOf
	 * then gives -1. Example: "A-B-XYZ" becomes "XYZ".
	 */
	private static String stripToKey(String fullKey) {
		return fullKey.substring(fullKey.lastIndexOf('-') + 1);
	}

	/**
	 * Expiry uses the same rule as isTimedExpired and logs with an empty key. For non-trial keys,
	 * MACs are compared after removing ':' only, so 00:1A:2B:3C:4D:5E matches 001A2B3C4D5E but a
	 * '-' separated form does not. An unexpired trial key passes.
	 */
	private static boolean isActiveLicenseValid(LicenseKeyWithMacs activeLicense) {
		if (!activeLicense.isValid() && System.currentTimeMillis() > activeLicense.getLicenseId()) {
			logExpiredLicense("");
			return false;
		}
		// such licenses must list at least one MAC address of this machine
		if (activeLicense.isNotTrial()) {
			boolean isValid = false;
			Set<String> macsFromLicense = activeLicense.getMacAddresses();
			Set<String> macsOnTheMachine = NetworkUtils.getLocalMacAddresses();

			Set<String> normalizedMacsFromLicense = normalizeMacs(macsFromLicense);
			Set<String> normalizedMacsOnTheMachine = normalizeMacs(macsOnTheMachine);
			// An empty MAC set on either side fails the check.
			if (macsFromLicense == null || macsFromLicense.size() == 0
					|| macsOnTheMachine == null || macsOnTheMachine.size() == 0) {
				return false;
			}
			for (String mac : normalizedMacsOnTheMachine) {
				if (normalizedMacsFromLicense.contains(mac)) {
					isValid = true;
					break;
				}
			}
			return isValid;
		} else {
			return true;
		}
	}

	private static void logActiveLicenseFailure() {
		LoggingUtils.log(logger, Level.SEVERE, LoggingEnum.GENERAL_TEMPLATE, activeLicenseFailureMessage, null);
	}

	private static void logPortBindFailure() {
		LoggingUtils.log(logger, Level.SEVERE, LoggingEnum.GENERAL_TEMPLATE, portBindFailureMessage, null);
	}

	private static Set<String> normalizeMacs(Set<String> macs) {
		Set<String> toConvert = new HashSet<String>();
		Iterator<String> iterator = macs.iterator();
		while (iterator.hasNext()) {
			toConvert.add(iterator.next().replace(":", ""));
		}
		return toConvert;
	}

	/**
	 * The license file is read before the configured keys, so its keys are registered first.
	 */
	private static void loadLicenses(Configuration configuration) {
		loadLicenseFile(configuration);
		loadLicenseKeys(configuration);
	}

	private static void loadLicenseKeys(Configuration configuration) {
		registerKeys(configuration.getLicenseKeys());
	}

	/**
	 * Registration runs inside the try, so an exception midway still leaves the keys registered
	 * before it in place.
	 */
	private static void loadLicenseFile(Configuration configuration) {
		String licenseFile = configuration.getStringValue(Parameter.LicenseFile);
		if (licenseFile != null) {
			try {
				Configuration cc = ConfigurationParserXML.parse(licenseFile);
				registerKeys(cc.getLicenseKeys());
			} catch (Exception e) {
				// an unreadable license file is ignored
			}
		}
	}

	/**
	 * Each key is cut to its last '-' segment and parsed; an unexpired key is stored under its
	 * interface code, while expired and unparsable keys are logged with the full original string.
	 * A null array registers nothing.
	 */
	private static void registerKeys(String[] keys) {
		if (keys != null) {
			for (int x = 0; x < keys.length; x++) {
				LicenseKey le = new LicenseKey();
				if (le.parseKey(stripToKey(keys[x]))) {
					if (!isTimedExpired(le)) {
						licenses.put(le.getInterfaceId().getCode(), le);
					} else {
						logExpiredLicense(keys[x]);
					}
				} else {
					logInvalidKey(keys[x]);
				}
			}
		}
	}

	private static void logInvalidKey(String invalidKey) {
		LoggingUtils.log(logger, Level.SEVERE, LoggingEnum.GENERAL_TEMPLATE, invalidKeyMessage + " [" + invalidKey + "]", null);
	}

	/**
	 * A key that fails to parse sets the active license to null, which makes checkActiveLicense
	 * fail. With no key configured, the default LicenseKeyWithMacs object is kept.
	 */
	private static void checkPLicenseKey(Configuration configuration) {
		String pLicenseKey = configuration.getStringValue(Parameter.PLicenseKey);
		if (pLicenseKey != null) {
			if (!activeLicense.parseKey(stripToKey(pLicenseKey))) {
				activeLicense = null;
			}
		}
	}

	/**
	 * Stops at the first non-trial key; an empty map leaves the flag unchanged.
	 */
	private static void updateAnyNotTrial() {
		Iterator<LicenseKey> iterator = licenses.values().iterator();
		while (iterator.hasNext()) {
			if (iterator.next().isNotTrial()) {
				anyNotTrial = true;
				break;
			}
		}
	}

	/**
	 * Starts true and clears on the first key without flag B, so an empty map leaves it true.
	 */
	private static void updateAllFlagB() {
		allFlagB = true;
		Iterator<LicenseKey> iterator = licenses.values().iterator();
		while (iterator.hasNext()) {
			if (!iterator.next().getFlagB()) {
				allFlagB = false;
				break;
			}
		}
	}

	private static boolean isAllFlagB() {
		return allFlagB;
	}

	/**
	 * Skipped when every key has flag B. Otherwise each routing table entry needs a
	 * RealmLocalAction: a missing value logs a configuration warning and RELAY logs the relay
	 * message, and either returns false at the first such entry.
	 */
	private static boolean checkRoutingTable(Configuration configuration) {
		if (!isAllFlagB()) {
			List<Configuration> routingTable = configuration.getChildren(Parameter.RoutingTable);
			for (Configuration configuration1 : routingTable) {
				LocalAction la = configuration1.getEnum(Parameter.RealmLocalAction,
						LocalAction.class);

				if (la == null) {
					LoggingUtils.log(logger, Level.WARNING,
							LoggingEnum.CONFIGURATION_WRONG_PARAMETER_VALUE,
							Parameter.RealmLocalAction, configuration1);
					return false;
				} else if (la.equals(LocalAction.RELAY)) {
					LoggingUtils.log(logger, Level.SEVERE, LoggingEnum.GENERAL_TEMPLATE, relayActionMessage, null);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Binds one ServerSocketChannel per port on the recorded host; the first IOException closes
	 * every channel in the list, including ones from earlier calls, and returns false.
	 */
	private static boolean bindPorts() {
		for (int x : ports) {
			InetSocketAddress isa = new InetSocketAddress(host, x);
			try {
				ServerSocketChannel ssc = ServerSocketChannel.open();
				ssc.socket().bind(isa);
				serverChannels.add(ssc);
			} catch (IOException ioe) {
				closePorts();
				return false;
			}
		}
		return true;
	}

	/**
	 * Only keys with a quantity contribute, and that quantity is used as the port number.
	 */
	private static void collectPorts() {
		for (LicenseKey le : licenses.values()) {
			if (le.hasQuantity()) {
				ports.add(le.getQuantity());
			}
		}
	}

	/**
	 * Close errors are swallowed so one failing channel does not stop the rest from closing.
	 */
	public static void closePorts() {
		for (ServerSocketChannel ssc : serverChannels) {
			if (ssc.isOpen()) {
				try {
					ssc.close();
				} catch (IOException ioe) {
				}
			}
		}
		serverChannels.clear();
	}

	/**
	 * Order matters: the flags and ports are derived from the licenses map, so keys must be
	 * registered before them.
	 */
	public static void init(Configuration configuration) {
		host = configuration.getHost();
		loadLicenses(configuration);
		checkPLicenseKey(configuration);
		updateAnyNotTrial();
		updateAllFlagB();
		collectPorts();
	}

	/**
	 * Has a license to use the interface
	 * @param configuration
	 * @param interfaceId
	 * @return true if a license entry is registered for the interface
	 */
	public static boolean hasLicense(Configuration configuration,
			LicenseInterfaceId interfaceId) {
		if (licenses.get(interfaceId.getCode()) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Has an active license
	 * @param configuration
	 * @return true if the active license is present and valid
	 */
	public static boolean checkActiveLicense(Configuration configuration) {
		// A null active license, left by a key that failed to parse, gets the same log message as
		// an invalid one.
		if (activeLicense == null || !isActiveLicenseValid(activeLicense)) {
			logActiveLicenseFailure();
			return false;
		}
		return true;
	}

	/**
	 * Determine whether the configuration is licensed
	 * @param configuration
	 * @return true if the registered licenses allow the configuration
	 */
	public static boolean isLicensed(Configuration configuration) {
		// With no registered keys the answer is always false; the active license is checked only
		// when some key is not a trial.
		if (licenses.isEmpty()) {
			return false;
		}
		if (!checkRoutingTable(configuration)) {
			return false;
		}
		if (anyNotTrial) {
			return checkActiveLicense(configuration);
		} else {
			return true;
		}
	}

	public static boolean startPorts() {
		if (!bindPorts()) {
			logPortBindFailure();
			return false;
		}
		return true;
	}

	/**
	 * Keys sharing an interface id collapse to one entry in the returned set.
	 */
	public static Set<LicenseInterfaceId> getLicensedInterfaces() {
		Set<LicenseInterfaceId> set = new HashSet<LicenseInterfaceId>();
		for (LicenseKey le : licenses.values()) {
			set.add(le.getInterfaceId());
		}
		return set;
	}

	public static void logApplicationInvalid(DiameterApplicationId applicationId) {
		LoggingUtils.log(logger, Level.SEVERE, LoggingEnum.GENERAL_TEMPLATE, applicationId + " " + invalidKeyMessage, null);
	}

	public static boolean isFlagA(LicenseInterfaceId licenseInterfaceId) {
		LicenseKey licenseEntry = licenses.get(licenseInterfaceId.getCode());
		if (licenseEntry != null) {
			return licenseEntry.getFlagA();
		} else {
			return false;
		}
	}

	/**
	 * Matches the standard to an interface id by case-insensitive name and returns that id's flag
	 * A; no matching name, or no key for the match, gives false.
	 */
	public static boolean isStandardLicensed(Standard code) {
		boolean found = false;
		for (LicenseInterfaceId li : LicenseInterfaceId.values()) {
			if (code.toString().equalsIgnoreCase(li.toString())) {
				found = isFlagA(li);
				break;
			}
		}
		return found;
	}
}
