/*
 * Holds one side's identity and capability values read from a Configuration: vendor and product
 * identity, realm, version numbers, URI, stack type, supported vendor ids, application ids and
 * in-band security ids. init must run first. It reads every value, converts the watchdog timer to
 * milliseconds and loads the id sets. When the configuration is mutable, it also registers inner
 * listeners that rewrite the matching field whenever that entry is changed, added or removed.
 * Subclasses supply message validation and an application-id filter, which updateApplicationIds
 * uses to build the common sets as intersections with the supported sets.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.enums.InbandSecurityId;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.enums.StandardType;
import com.zennetec.openblox.core.enums.TransportProtocol;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.ApplicationId;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.collections.IdBitSet;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationAddedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.configuration.ConfigurationRemovedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * isEncrypted, setEncrypted, getTransportProtocol and toString dereference uri, which stays null
 * until init assigns it.
 */
public abstract class MetaData {

	static final Logger logger = Logger.getLogger(MetaData.class.getName());

	protected final List<InetAddress> inetAddresses;
	/**
	 * Not final because loadSupportedApplicationIds replaces this reference with the set the
	 * configuration returns, instead of refilling it.
	 */
	protected Set<ApplicationId> supportedApplicationIds;

	protected final Set<ApplicationId> commonApplicationIds;

	/**
	 * Holds one bit per id in commonApplicationIds; only updateApplicationIds rebuilds it, so it
	 * matches that set as of the last call.
	 */
	protected final IdBitSet commonApplicationIdBits;

	protected final Set<InbandSecurityId> supportedSecurityIds;
	/**
	 * Mirrors supportedApplicationIds only as of the last updateApplicationIds;
	 * loadSupportedApplicationIds swaps the set without touching these bits.
	 */
	protected final IdBitSet supportedApplicationIdBits;
	protected final Set<InbandSecurityId> commonSecurityIds;

	protected long vendorId;
	protected String productName;
	/**
	 * Replaced as a whole by the vendor-id listeners each time the configuration's
	 * SupportedVendorIDs entries change.
	 */
	protected int[] supportedVendorIds;
	protected String realm;
	protected int majorVersion;
	protected int minorVersion;
	protected long firmwareRevision;
	protected URI uri;
	protected StackType stackType;
	final protected StandardType standardType;

	protected Configuration configuration;

	private boolean blockingMode;
	// in milliseconds
	private long twInit;

	/**
	 * Each subclass decides acceptance; callers get either a boolean or a ValidationException.
	 */
	protected abstract boolean validate(final DiameterMessage message,
			final MetaData metaData) throws ValidationException;

	/**
	 * Applied to both sides in updateApplicationIds before intersecting, so a subclass can keep an
	 * id out of the common set while it still stays in the supported set.
	 */
	protected abstract Set<ApplicationId> filterApplicationIds(Set<ApplicationId> appIds);
	
	/**
	 * Collections start empty and scalar fields at their defaults until init; standardType is the
	 * only value fixed here for the object's lifetime.
	 */
	protected MetaData(StandardType type) {
		this.standardType = type;
		
		this.inetAddresses = new ArrayList<InetAddress>();
		this.supportedApplicationIds = new HashSet<ApplicationId>();
		this.commonApplicationIds = new HashSet<ApplicationId>();
		this.commonApplicationIdBits = new IdBitSet();
		this.supportedSecurityIds = new HashSet<InbandSecurityId>();
		this.supportedApplicationIdBits = new IdBitSet();
		this.commonSecurityIds = new HashSet<InbandSecurityId>();
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public final long getVendorId() {
		return vendorId;
	}

	public final String getProductName() {
		return productName;
	}

	public final long getFirmwareRevision() {
		return firmwareRevision;
	}

	public boolean isEncrypted() {
		return uri.isEncrypted();
	}

	public final int getMajorVersion() {
		return majorVersion;
	}

	public final int getMinorVersion() {
		return minorVersion;
	}

	public final String getRealm() {
		return realm;
	}

	/**
	 * The array itself is returned, so writes through it change this object's values until a
	 * listener replaces the array.
	 */
	public int[] getSupportedVendorIds() {
		return supportedVendorIds;
	}

	public final URI getURI() {
		return uri;
	}

	public final StackType getStackType() {
		return stackType;
	}

	public final StandardType getStandardType() {
		return standardType;
	}

	/**
	 * The view wraps whatever set the field holds now; after loadSupportedApplicationIds swaps the
	 * field, an earlier view keeps showing the old set.
	 */
	public Set<ApplicationId> getSupportedApplicationIds() {
		return Collections.unmodifiableSet(supportedApplicationIds);
	}

	public Set<InbandSecurityId> getSupportedSecurityIds() {
		return Collections.unmodifiableSet(supportedSecurityIds);
	}

	public TransportProtocol getTransportProtocol() {
		return uri.getTransportProtocol();
	}

	/**
	 * The field is final and only refilled, so views returned here reflect later updates.
	 */
	public Set<ApplicationId> getCommonApplicationIds() {
		return Collections.unmodifiableSet(commonApplicationIds);
	}

	public Set<InbandSecurityId> getCommonSecurityIds() {
		return Collections.unmodifiableSet(commonSecurityIds);
	}

	public void setEncrypted(boolean encrypted) {
		uri.setEncrypted(encrypted);
	}

	public boolean isBlockingMode() {
		return blockingMode;
	}

	public long getTwInit() {
		return twInit;
	}

	/**
	 * Values are read in a fixed order; the configuration is stored first because the two loaders
	 * and the listeners read this.configuration.
	 */
	public void init(final Configuration config) throws ConfigurationException {
		this.configuration = config;

		uri = config.getUri();

		// The URI is checked before any other value is read, so on this exception only
		// configuration and uri have been assigned.
		if (uri == null) {
			throw new ConfigurationException(StringUtils.getString(
					LoggingEnum.FAILED_TO_CREATE_FROM, URI.class
							.getSimpleName(), this.configuration));
		}

		this.vendorId = config.getLongValue(Parameter.VendorId);

		this.productName = config.getStringValue(Parameter.ProductName);
		this.realm = config.getStringValue(Parameter.Realm);

		this.firmwareRevision = config
				.getLongValue(Parameter.FirmwareRevision);

		this.majorVersion = config.getIntValue(Parameter.MajorVersion);
		this.minorVersion = config.getIntValue(Parameter.MinorVersion);

		this.stackType = config.getEnum(Parameter.StackType, StackType.class);

		this.supportedVendorIds = config.getSupportedVendorIds();
		// TWTimer is given in seconds; for example 30 becomes a twInit of 30000 milliseconds.
		long twTimerSeconds = this.configuration.getLongValue(Parameter.TWTimer);
		this.twInit = TimeUnit.MILLISECONDS.convert(twTimerSeconds,
				TimeUnit.SECONDS);

		loadSupportedApplicationIds();
		loadInbandSecurityIds();
		
		// No listener is registered for this parameter, so blockingMode keeps the value read here.
		blockingMode = config.getBooleanValue(Parameter.IsBlockingMode);

		// Re-init all properties on the fly.
		if (MutableConfiguration.class.isInstance(config)) {
			// For a non-mutable configuration nothing is registered and every value stays as read
			// above.
			MutableConfiguration mutable = (MutableConfiguration) config;

			mutable.addConfigurationChangedListener(Parameter.VendorId,
					new VendorIdChangedListener(this));

			mutable.addConfigurationChangedListener(Parameter.ProductName,
					new ProductNameChangedListener(this));

			mutable.addConfigurationChangedListener(Parameter.Realm,
					new RealmChangedListener(this));

			mutable
					.addConfigurationChangedListener(
							Parameter.FirmwareRevision,
							new FirmwareRevisionChangedListener(this));

			mutable.addConfigurationChangedListener(Parameter.MajorVersion,
					new MajorVersionChangedListener(this));

			mutable.addConfigurationChangedListener(Parameter.MinorVersion,
					new MinorVersionChangedListener(this));

			mutable.addConfigurationAddedListener(Parameter.SupportedVendorIDs,
					new VendorIdAddedListener(this));

			mutable.addConfigurationRemovedListener(
					Parameter.SupportedVendorIDs, new VendorIdRemovedListener(
							this));

			// One listener instance is shared by the parent and by every SupportedVendorIDs child
			// present now; any of them firing rereads the whole vendor-id array.
			SupportedVendorIdChangedListener vendorIdListener = new SupportedVendorIdChangedListener(
					this);

			mutable.addConfigurationChangedListener(
					Parameter.SupportedVendorID, vendorIdListener);

			// Null is tolerated here; each child is cast to MutableConfiguration so it can take
			// the listener.
			List vendorIdChildren = mutable
					.getChildren(Parameter.SupportedVendorIDs);

			if (vendorIdChildren != null) {
				Iterator i = vendorIdChildren.iterator();
				while (i.hasNext()) {
					((MutableConfiguration) i.next())
							.addConfigurationChangedListener(
									Parameter.SupportedVendorID, vendorIdListener);
				}
			}

			mutable.addConfigurationAddedListener(
					Parameter.SupportedApplicationIds,
					new ApplicationIdAddedListener(this));

			mutable.addConfigurationRemovedListener(
					Parameter.SupportedApplicationIds,
					new ApplicationIdRemovedListener(this));

			mutable.addConfigurationAddedListener(
					Parameter.InbandSecurityIds, new InbandSecurityAddedListener(
							this));
			mutable.addConfigurationRemovedListener(
					Parameter.InbandSecurityIds,
					new InbandSecurityRemovedListener(this));

			// Re-init all properties on the fly.
			InbandSecurityChangedListener securityIdListener = new InbandSecurityChangedListener(
					this);
			mutable.addConfigurationChangedListener(Parameter.SecurityId,
					securityIdListener);

			// Same pattern as the vendor ids: each existing InbandSecurityIds child gets the
			// shared listener for its SecurityId.
			List securityIdChildren = mutable
					.getChildren(Parameter.InbandSecurityIds);

			if (securityIdChildren != null) {
				Iterator i = securityIdChildren.iterator();
				while (i.hasNext()) {
					((MutableConfiguration) i.next())
							.addConfigurationChangedListener(
									Parameter.SecurityId, securityIdListener);
				}
			}
		}

		// Logged at CONFIG only after all values are read and, for a mutable configuration, all
		// listeners are registered.
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
	}

	@Override
	public String toString() {
		// Optional parts are joined by single spaces after the class name and URI, and the text
		// ends with '>'.
		StringBuffer result = new StringBuffer(60);
		result.append(this.getClass().getSimpleName()).append(' ')
				.append(uri.toString());
		if (standardType != null)
			result.append(' ').append(standardType.toString());
		if (stackType != null)
			result.append(' ').append(stackType.toString());
		// A zero vendorId or firmwareRevision, and a version of 0.0, are treated as unset and left
		// out.
		if (vendorId != 0)
			result.append(' ').append(vendorId);
		if (productName != null)
			result.append(' ').append(productName);
		if (firmwareRevision != 0)
			result.append(' ').append(firmwareRevision);
		if (majorVersion > 0 || minorVersion > 0)
			result.append(' ').append(majorVersion).append('.').append(
					minorVersion);
		// commonApplicationIds is never null, so this label is always written, as [] when the set
		// is empty.
		if (commonApplicationIds != null)
			result.append(" Common ApplicationIds=").append(
					commonApplicationIds.toString());
		if (supportedApplicationIds != null && supportedApplicationIds.size() > 0)
			result.append(" Supported ApplicationIds=").append(
					supportedApplicationIds.toString());
		if (supportedSecurityIds != null && supportedSecurityIds.size() > 0)
			result.append(" Inband SecurityIds=").append(
					supportedSecurityIds.toString());
		if (supportedVendorIds != null && supportedVendorIds.length > 0)
			result.append(" Supported VendorIds=").append(
					Arrays.toString(supportedVendorIds));
		result.append('>');
		return result.toString();
	}


	/**
	 * For example, supported {1,2,3} and common {2,3,4} with a filter that keeps everything give
	 * common {2,3}, supported bits 1,2,3 and common bits 2,3.
	 */
	protected void updateApplicationIds(Set<ApplicationId> commonAppIds,
			Set<ApplicationId> supportedAppIds) {

		// Cleared and refilled rather than reassigned, so views handed out earlier see the new
		// content.
		supportedApplicationIds.clear();

		for (ApplicationId id : supportedAppIds) {
			supportedApplicationIds.add(id);
		}

		supportedApplicationIdBits.clear();
		for (ApplicationId id : supportedApplicationIds) {
			supportedApplicationIdBits.set(id
					.getAppId());
		}

		commonApplicationIds.clear();
		commonApplicationIds.addAll(filterApplicationIds(commonAppIds));
		// addAll followed by retainAll leaves only ids that pass the filter on both the given
		// common side and this object's supported side.
		commonApplicationIds.retainAll(filterApplicationIds(supportedApplicationIds));

		commonApplicationIdBits.clear();
		for (ApplicationId id : commonApplicationIds) {
			commonApplicationIdBits.set(id.getAppId());
		}
	}

	/**
	 * For example, supportedSec empty and commonSec {NO_INBAND_SECURITY, X} give supported
	 * {NO_INBAND_SECURITY} and common {NO_INBAND_SECURITY}.
	 */
	protected void updateSecurityIds(Set<InbandSecurityId> commonSec,
			Set<InbandSecurityId> supportedSec) {
		supportedSecurityIds.clear();
		for (InbandSecurityId id : supportedSec) {
			supportedSecurityIds.add(id);
		}

		// An empty supported set is never kept; NO_INBAND_SECURITY stands in so the intersection
		// below can still match a side that also offers no in-band security.
		if (supportedSecurityIds.isEmpty()) {
			supportedSecurityIds.add(InbandSecurityId.NO_INBAND_SECURITY);
		}

		commonSecurityIds.clear();
		commonSecurityIds.addAll(commonSec);
		commonSecurityIds.retainAll(supportedSecurityIds);
	}

	/**
	 * Empties only the id sets and bit sets; scalar fields, uri and the configuration keep their
	 * values.
	 */
	void cleanup() {
		supportedApplicationIds.clear();
		commonApplicationIds.clear();
		commonApplicationIdBits.clear();
		supportedSecurityIds.clear();
		supportedApplicationIdBits.clear();
		commonSecurityIds.clear();
	}

	/**
	 * The result replaces the field itself; the common set and both bit sets stay as they were
	 * until updateApplicationIds runs again.
	 */
	void loadSupportedApplicationIds() {
		this.supportedApplicationIds = this.configuration
				.getSupportedApplicationIdObjects();
	}

	/**
	 * With InbandSecurityIds children, each child's SecurityId is used and null results are
	 * skipped; otherwise the single top-level SecurityId is added as returned. The current set is
	 * cleared first, so entries from earlier loads do not stay.
	 */
	void loadInbandSecurityIds() {
		this.supportedSecurityIds.clear();
		List children = this.configuration
				.getChildren(Parameter.InbandSecurityIds);

		if (!children.isEmpty()) {
			Iterator i = children.iterator();
			while (i.hasNext()) {
				Configuration c = (Configuration) i.next();
				InbandSecurityId supportedSecurityId = InbandSecurityId
						.valueOf(c.getStringValue(Parameter.SecurityId));
				if (supportedSecurityId != null) {
					this.supportedSecurityIds.add(supportedSecurityId);
				}
			}

		} else {
			InbandSecurityId supportedSecurityId = InbandSecurityId
					.valueOf(this.configuration
							.getStringValue(Parameter.SecurityId));
			this.supportedSecurityIds.add(supportedSecurityId);
		}

	}

	void setStackType(StackType stackType) {
		this.stackType = stackType;
	}

	private class InbandSecurityChangedListener implements
			ConfigurationChangedListener {

		private final MetaData owner;

		public InbandSecurityChangedListener(MetaData owner) {
			this.owner = owner;
		}

		/**
		 * The old and new values are ignored; the whole security-id set is rebuilt from the
		 * configuration, and true is always returned.
		 */
		public boolean elementChanged(String oldValue, String newValue) {
			this.owner.loadInbandSecurityIds();

			return true;
		}

	}

	private class InbandSecurityRemovedListener implements
			ConfigurationRemovedListener {

		private final MetaData owner;

		InbandSecurityRemovedListener(MetaData owner) {
			this.owner = owner;
		}

		/**
		 * Any removal under InbandSecurityIds triggers a full reload rather than removing just
		 * that one id.
		 */
		public void configurationRemoved(Configuration config) {
			this.owner.loadInbandSecurityIds();
		}

	}

	private class InbandSecurityAddedListener implements
			ConfigurationAddedListener {

		private final MetaData owner;

		InbandSecurityAddedListener(MetaData owner) {
			this.owner = owner;
		}

		/**
		 * The added node itself is not read; the reload picks it up from the stored configuration.
		 */
		public void configurationAdded(MutableConfiguration configuration) {
			this.owner.loadInbandSecurityIds();
		}

	}

	private class ApplicationIdRemovedListener implements
			ConfigurationRemovedListener {

		private final MetaData owner;

		ApplicationIdRemovedListener(MetaData owner) {
			this.owner = owner;
		}

		/**
		 * Only the supported set is reloaded; common ids and the bit sets are not recomputed here.
		 */
		public void configurationRemoved(Configuration config) {
			this.owner.loadSupportedApplicationIds();
		}

	}

	private class ApplicationIdAddedListener implements
			ConfigurationAddedListener {

		private final MetaData owner;

		ApplicationIdAddedListener(MetaData owner) {
			this.owner = owner;
		}

		public void configurationAdded(MutableConfiguration configuration) {
			this.owner.loadSupportedApplicationIds();
		}

	}

	private class VendorIdRemovedListener implements
			ConfigurationRemovedListener {

		private MetaData owner;

		public VendorIdRemovedListener(MetaData owner) {
			this.owner = owner;
		}

		/**
		 * The removed node is ignored; the full array is read again from the stored configuration.
		 */
		public void configurationRemoved(Configuration configuration) {
			this.owner.supportedVendorIds = this.owner.configuration
					.getSupportedVendorIds();
		}

	}

	private class VendorIdAddedListener implements ConfigurationAddedListener {

		private MetaData owner;

		public VendorIdAddedListener(MetaData owner) {
			this.owner = owner;
		}

		/**
		 * Same full reread as on removal, so additions and removals end in the same state.
		 */
		public void configurationAdded(MutableConfiguration configuration) {
			this.owner.supportedVendorIds = this.owner.configuration
					.getSupportedVendorIds();
		}

	}

	private class SupportedVendorIdChangedListener implements
			ConfigurationChangedListener {

		private final MetaData owner;

		public SupportedVendorIdChangedListener(MetaData owner) {
			this.owner = owner;
		}

		/**
		 * Rereads the whole array whichever child changed, and always returns true.
		 */
		public boolean elementChanged(String oldValue, String newValue) {
			this.owner.supportedVendorIds = this.owner.configuration
					.getSupportedVendorIds();
			return true;
		}

	}

	private class MinorVersionChangedListener implements
			ConfigurationChangedListener {

		private final MetaData owner;

		public MinorVersionChangedListener(MetaData owner) {
			this.owner = owner;
		}

		public boolean elementChanged(String oldValue, String newValue) {
			// A non-numeric value throws NumberFormatException to the caller that fired the event,
			// and the field keeps its old value.
			this.owner.minorVersion = Integer.parseInt(newValue);
			return true;
		}

	}

	private class MajorVersionChangedListener implements
			ConfigurationChangedListener {

		private final MetaData owner;

		public MajorVersionChangedListener(MetaData owner) {
			this.owner = owner;
		}

		/**
		 * Values outside the int range also throw NumberFormatException, and majorVersion keeps
		 * its old value.
		 */
		public boolean elementChanged(String oldValue, String newValue) {
			this.owner.majorVersion = Integer.parseInt(newValue);
			return true;
		}

	}

	private class FirmwareRevisionChangedListener implements
			ConfigurationChangedListener {

		private final MetaData owner;

		public FirmwareRevisionChangedListener(MetaData owner) {
			this.owner = owner;
		}

		public boolean elementChanged(String oldValue, String newValue) {
			// Parsed as a long, so a value such as "7" becomes 7L; non-numeric text throws
			// NumberFormatException and the old value stays.
			this.owner.firmwareRevision = Long.parseLong(newValue);
			return true;
		}

	}

	private class RealmChangedListener implements ConfigurationChangedListener {

		private final MetaData owner;

		public RealmChangedListener(MetaData owner) {
			this.owner = owner;
		}

		public boolean elementChanged(String oldValue, String newValue) {
			// The new value is stored without checks, so it may be null or empty.
			this.owner.realm = newValue;
			return true;
		}

	}

	private class ProductNameChangedListener implements
			ConfigurationChangedListener {

		private final MetaData owner;

		public ProductNameChangedListener(MetaData owner) {
			this.owner = owner;
		}

		public boolean elementChanged(String oldValue, String newValue) {
			// Stored as given, with no trimming or null check.
			this.owner.productName = newValue;
			return true;
		}

	}

	private class VendorIdChangedListener implements
			ConfigurationChangedListener {

		private final MetaData owner;

		public VendorIdChangedListener(MetaData owner) {
			this.owner = owner;
		}

		public boolean elementChanged(String oldValue, String newValue) {
			// For example "42" becomes 42L; invalid text throws NumberFormatException and vendorId
			// is left unchanged.
			this.owner.vendorId = Long.parseLong(newValue);
			return true;
		}

	}

}
