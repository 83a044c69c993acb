/*
 * Keeps one registry of named entries per standard, keyed by AVP code and vendor flag, plus a
 * table from application id to standard. registerStandard fills both: it records the id, creates a
 * fresh map, lets the loader populate it and stores it. findEntry and getStandardById then only
 * read them. toString and getName build a label from the class name and the metadata URI host, so
 * stackMetadata must be set before either is called.
 */
package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.utils.collections.LicenseMap;
import com.zennetec.openblox.core.utils.collections.LongKeyMap;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ProtocolStack implements StatisticProducer {

	private static final Logger logger = Logger.getLogger(
			ProtocolStack.class.getName());

	/**
	 * Holds one map per standard; registering a standard whose id is -1 again replaces its map.
	 */
	private final Map<Standard, LicenseMap<Named>> registries = new HashMap<Standard, LicenseMap<Named>>();
	private final LongKeyMap<Standard> standardIds = new LongKeyMap<Standard>();

	protected final AvpRegistry dictionary;

	protected MetaData stackMetadata;

	protected ProtocolStack(MetaData metadata, AvpRegistry dictionary) {
		this.stackMetadata = metadata;
		this.dictionary = dictionary;
	}

	/**
	 * Handles a message; does nothing by default.
	 */
	public void handleMessage(String connectionID, Message message) {
	}

	public void setStackMetadata(MetaData stackMetadata) {
		this.stackMetadata = stackMetadata;
	}

	@Override
	public String getName() {
		return toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(
				StringUtils.addSpacesBeforeUpperCase(getClass().getSimpleName()));
		sb.append("[");
		sb.append(stackMetadata.getURI().getHost());
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Packs code and flag into one int: code 5 gives key 10 without the vendor flag and 11 with
	 * it, so the two never share a key. The top bit of the code is shifted out.
	 */
	private static int encodeKey(int code, boolean vendorAvp) {
		return (code << 1) + (vendorAvp ? 1 : 0);
	}

	/**
	 * Finds the entry for the given code and vendor flag in the registry of the standard.
	 */
	protected Named findEntry(int avpCode, boolean isVendorAvp, Standard standard) {
		LicenseMap<Named> map = registries.get(standard);
		// A standard never registered gives null, the same result as a missing code.
		if (map == null) {
			return null;
		}
		int key = encodeKey(avpCode, isVendorAvp);
		return map.get(key);
	}

	protected Standard getStandardById(long appId) {
		return standardIds.get(appId);
	}

	/*package protected*/ void registerStandard(Standard standard, StandardLoader loader) {
		// Standards with id -1 skip the id table, so nothing stops them from being registered
		// twice.
		if (standard.applicationId != -1L) {
			if (standardIds.containsKey(standard.applicationId)) {
				LoggingUtils.log(logger, Level.FINE, LoggingEnum.ALREADY_REGISTERED,
						standard.applicationId, null);
				// A repeated id is only logged at FINE; the first map stays and the loader is
				// never run.
				return;
			}
			standardIds.put(standard.applicationId, standard);
		}
		LicenseMap<Named> map = new LicenseMap<Named>();
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.LOADING_MESSAGE_FACTORY, standard, null);
		loader.load(map);
		// The map is stored only after the loader has filled it.
		registries.put(standard, map);
	}

}
