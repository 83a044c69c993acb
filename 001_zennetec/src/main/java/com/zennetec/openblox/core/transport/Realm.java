package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.LocalAction;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationAddedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.configuration.ConfigurationRemovedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A routing realm, identified by its name and application-Id, holding the URIs of the peers that belong to it.
 */
public class Realm {
	
	static final Logger logger = Logger.getLogger(Realm.class.getName());
	/** Name of the routing-peerRealm. */
	String realmName;		// TODO: protect
	/** Application-Id that belongs to this peerRealm. */
	long applicationId;		// TODO: protect
	/** Local action of this realm. */
	LocalAction localAction;	// TODO: protect
	/** Lock used to protect resources that have to be read and written atomically. */
	private ReentrantReadWriteLock lock;
	/** URIs of the peers of this realm. */
	final List<URI> uris;		// TODO: protect
	/** If the realm is active. */
	boolean active;	// TODO: protect
	
	private PeerTable peerTable;
	private PeerSelector peerSelector;
	/** The peer table version the selected peers were taken at; -1 forces a new selection. */
	private int peerTableVersion = -1;
	/** The peers last selected for this realm, guarded by {@link #lock}. */
	private List<Peer> peers;
	
	
	/**
	 * The peer table resolves peer identities and supplies the candidate peers; while the selector
	 * is null, selectPeer always returns null.
	 */
	public Realm(PeerTable peerTable, PeerSelector peerSelector) {
		this.peerTable = peerTable;
		this.peerSelector = peerSelector;
		
		uris = new ArrayList<>();
		lock = new ReentrantReadWriteLock();
	}

	public String getRealmName() {
		return realmName;
	}
	
	public long getApplicationId() {
		return applicationId;
	}

	public LocalAction getLocalAction() {
		return localAction;
	}

	public boolean isActive() {
		return active;
	}
	
	public void setRealmName(String realmName) {
		this.realmName = realmName;
	}

	public void setApplicationId(long applicationId) {
		this.applicationId = applicationId;
	}

	public void setLocalAction(LocalAction localAction) {
		this.localAction = localAction;
	}

	public void setActive(boolean enabled) {
		this.active = enabled;
	}
	
	public Peer selectPeer(Message msg) {
		if (peerSelector == null) {
			return null;
		}
		
		// Returns null without a selector, when the peer table has no peers for this realm, or
		// when the selector throws. Any Throwable from the selector is logged and not rethrown.
		List<Peer> selectedPeers = peerTable.selectPeers(this);
		if (selectedPeers.isEmpty())
			return null;
		
		Peer peer = null; 
		try {
			peer = peerSelector.select(msg, selectedPeers);
		} catch (Throwable t) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_GET_PEER, msg, t);
		}
		return peer;
	}

	public void setPeerSelector(PeerSelector peerSelector) {
		this.peerSelector = peerSelector;
	}

	public PeerSelector getPeerSelector() {
		return peerSelector;
	}

	public void init(Configuration config) throws ConfigurationException {
		// A missing name fails initialization.
		realmName = config.getStringValue(Parameter.RealmName);
		if (this.realmName == null) {
			throw new ConfigurationException("No name for realm " + config);
		}
		this.applicationId = config.getLongValue(Parameter.RealmApplicationId);
		// -1 is taken to mean that no application-Id was configured.
		if (this.applicationId == -1) {
			throw new ConfigurationException("No application-Id for realm " + config);
		}

		// Realm name and application-Id are set before peers are registered, so warnings for
		// unknown peers show a named realm.
		localAction = config.getEnum(Parameter.RealmLocalAction, LocalAction.class);
		active = config.getBooleanValue(Parameter.RealmActive);
		
		// Register the configured peers.
		for (Configuration child : config.getChildren(Parameter.RealmPeers)) {
			// An identity the peer table does not know is logged and skipped, and initialization
			// continues with the next peer.
			addPeer(child.getStringValue(Parameter.RealmPeerIdentity));
		}
		
		// Set-up listeners.
		if (MutableConfiguration.class.isInstance(config)) {
			// Only a mutable configuration reports later changes; with any other configuration the
			// values read above stay fixed. The added-listener does not add a URI itself; it only
			// watches the new child, so the peer joins when that child's identity value is
			// changed.
			MutableConfiguration castedConfig = (MutableConfiguration)config;
			castedConfig.addConfigurationChangedListener(Parameter.RealmName,new RealmNameListener(this));
			castedConfig.addConfigurationChangedListener(Parameter.RealmApplicationId, new RealmApplicationIdListener(this));
			castedConfig.addConfigurationChangedListener(Parameter.RealmLocalAction, new RealmLocalActionListener(this));
			castedConfig.addConfigurationChangedListener(Parameter.RealmActive, new RealmActiveListener(this));

			// Listen for changes to uriList
			castedConfig.addConfigurationAddedListener(Parameter.RealmPeers, new RealmPeerAddedListener(this));
			// The removal listener finds the peer by comparing URI hosts with the removed child's
			// identity.
			castedConfig.addConfigurationRemovedListener(Parameter.RealmPeers, new RealmPeerRemovedListener(this));
		}

	}

	/**
	 * Equality uses only the application-Id and the name; local action, active flag and URIs are
	 * ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
            return true;
        }
		if (obj == null || getClass() != obj.getClass()) {
           return false;
        }
		
		Realm that = (Realm) obj;
		return (this.applicationId == that.applicationId && this.realmName.equals(that.getRealmName()));
	}

	/**
	 * Example: a name hash of 1 and application-Id 5 give 31 * 1 + 5 = 36. Both fields can be
	 * changed by the configuration listeners, which changes the hash of a realm already placed in
	 * a hashed collection.
	 */
	@Override
	public int hashCode() {
		return (int) (31 * this.realmName.hashCode() + this.applicationId);
	}

	@Override
       public String toString() {
              StringBuilder sb = new StringBuilder(getClass().getSimpleName()); //$NON-NLS-1$               
              sb.append('[') // $NON-NLS-1$
                  .append(realmName).append(' ') //$NON-NLS-1$
                  .append(applicationId).append(' ') //$NON-NLS-1$
                  .append(localAction).append(' ') //$NON-NLS-1$
                  .append(uris)
                  .append(']'); //$NON-NLS-1$
              return sb.toString();
       }

	/**
	 * Returns the realm's own list, so changes made by the caller change the realm.
	 */
	public List<URI> getUris() {
		return uris;
	}

	// ----- Configuration listeners methods ----- //
	
	/** Add a new peer to the list of uriList.
	 * 
	 * @param peerIdentity
	 *            The identity under which the peer is looked up in the peer table.
	 */
	boolean addPeer(String peerIdentity) {
		Peer peer = peerTable.getPeer(peerIdentity);
		if (peer == null){
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANT_ADD_ROUTING_PEER_IDENTIFIER, peerIdentity, this, null);
			return false;
		}
		// -1 makes the next selection start over, so the new URI is taken into account.
		peerTableVersion = -1;	// Force update of peer selection.
		// ArrayList.add always returns true, so every found peer yields true. Adding the same
		// identity twice stores its URI twice.
		return uris.add(peer.getMetaData().getURI());
	}

	/**
	 * Removes the peer whose URI is built from the given host.
	 */
	boolean addPeerByHost(String peerIdentity) {
		URI peerUri;
		try {
			peerUri = new URI("aaa://" + peerIdentity);
		} catch (URISyntaxException e) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_FROM, URI.class.getSimpleName(), peerIdentity,
					null);
			return false;
		}
		return removeUri(peerUri);
	}

	/**
	 * Remove a peer's URI from this realm.
	 * 
	 * @param peerUri
	 *            The peers' URI.
	 */
	boolean removeUri(URI peerUri) {
		// Removes only the first equal URI. The selection is reset only if something was actually
		// removed.
		boolean result = uris.remove(peerUri);
		if (result) {
			peerTableVersion = -1;	// Force selection on next request.
		}
		return result;
	}
	
	//----- Listener stuff ---------//
	
	static class RealmNameListener implements ConfigurationChangedListener{
		private final Realm realm;
		
		public RealmNameListener(Realm realm) {
			this.realm = realm;
		}


		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			// A null name is ignored and the old name is kept.
			if (newValue == null) {
				LoggingUtils.warning(logger, "Cannot set name to null");
				return true;
			}
			realm.realmName = newValue;
			return true;
		}
		
	}
	
	static class RealmApplicationIdListener implements ConfigurationChangedListener{
		private final Realm realm;
		
		public RealmApplicationIdListener(Realm realm) {
			this.realm = realm;
		}


		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			// A null or non-numeric value throws NumberFormatException out of the listener,
			// leaving the old Id in place.
			realm.applicationId = Long.parseLong(newValue);
			return true;
		}
		
		
	}
	
	static class RealmLocalActionListener implements ConfigurationChangedListener{
		private final Realm realm;
		
		public RealmLocalActionListener(Realm realm) {
			this.realm = realm;
		}


		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			// An unknown constant name throws IllegalArgumentException, and null throws
			// NullPointerException.
			realm.localAction = LocalAction.valueOf(newValue);
			return true;
		}
		
	}
	
	static class RealmActiveListener implements ConfigurationChangedListener{
		private final Realm realm;
		
		public RealmActiveListener(Realm realm) {
			this.realm = realm;
		}


		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			// Any value other than "true" in any letter case, including null, sets the realm
			// inactive.
			realm.active = Boolean.parseBoolean(newValue);
			return true;
		}
		
	}
	
	

	static class RealmPeerIdentityListener implements ConfigurationChangedListener{
		private final Realm realm;
		/** The identity currently configured for the watched peer. */
		private String identity;
		
		public RealmPeerIdentityListener(Realm realm) {
			this.realm = realm;
		}
		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			// Every change removes the URI of the previous value and adds the peer for the new
			// value.
			if (identity != null) {
				Peer peer = realm.peerTable.getPeer(identity);
				if (peer != null) {
					realm.removeUri(peer.getMetaData().getURI());
				}
			}
			identity = newValue;
			realm.addPeer(newValue);
			return true;
		}
		
	}
	
	static class RealmPeerAddedListener implements ConfigurationAddedListener{
		private final Realm realm;
		
		public RealmPeerAddedListener(Realm realm) {
			this.realm = realm;
		}
		@Override
		public void configurationAdded(MutableConfiguration child) {
			child.addConfigurationChangedListener(Parameter.RealmPeerIdentity, new RealmPeerIdentityListener(realm));
		}
		
	}
	
	static class RealmPeerRemovedListener implements ConfigurationRemovedListener{
		private final Realm realm;
		
		public RealmPeerRemovedListener(Realm realm) {
			this.realm = realm;
		}
		@Override
		public void configurationRemoved(Configuration child) {
			String peerIdentity = child.getStringValue(Parameter.RealmPeerIdentity);
			for (URI peerUri : realm.uris) {
				if (peerUri.getHost().equals(peerIdentity)) {
					// Returning right after the removal keeps the loop from continuing over a list
					// it has just changed. Only the first URI with a matching host is removed.
					realm.removeUri(peerUri);
					return;
				}
			}
		}
		
	}
	
	int getPeerTableVersion() {
		return this.peerTableVersion;
	}


	List<Peer> getPeers(){
		// The read lock pairs with the write lock in updatePeers, so this never sees a list that
		// is only half-replaced.
		lock.readLock().lock();
		List<Peer> peers = this.peers;
		lock.readLock().unlock();
		return peers;
		
	}

	/** Atomically replaces the selected peers and the peer table version. */
	void updatePeers(List<Peer> peers, int peerTableVersion) {
		// The peers and the version are replaced together under the write lock.
		// getPeerTableVersion reads the version without taking this lock.
		lock.writeLock().lock();
		this.peers = peers;
		this.peerTableVersion = peerTableVersion;
		lock.writeLock().unlock();
	}

	
}
