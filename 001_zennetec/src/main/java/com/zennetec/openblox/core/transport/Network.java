/*
 * Picks the peer that should carry an outgoing message, using a PeerTable built for one layer and
 * a RoutingTable created from the stack's MetaData. init must run before realm routing can happen:
 * it initialises the peer table with the stack, then creates and initialises the routing table. A
 * failure in that step is logged as a warning. getPeer(Message) tries the Destination-Host peer
 * first and otherwise falls back to realm-based selection.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.Layer;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpDestinationHost;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Network {
	
	static final Logger logger = Logger.getLogger(Network.class.getName());
	final private PeerTable peerTable;
	private RoutingTable routingTable;

	public Network(Layer layer) {
		this.peerTable = new PeerTable(layer);
	}
	
	public Peer getPeer(String fqdn) {
		return peerTable.getPeer(fqdn);
	}
	
	public PeerTable getPeerTable() {
		return peerTable;
	}
	
	public void init(Stack stack) {
		this.peerTable.init(stack);
		MetaData metaData = stack.getMetaData();
		// Assigned before its init runs, so it stays in place even when init throws and is still
		// consulted by getPeer.
		routingTable = CoreFactory.createRoutingTable(peerTable, metaData);
		Configuration configuration = metaData.getConfiguration();
		try {
			routingTable.init(configuration);
		} catch (ConfigurationException e) {
			LoggingUtils.log(logger, Level.WARNING, 
					LoggingEnum.FAILED_TO_INITIATE, RoutingTable.class.getSimpleName(), configuration, e); 
		}
	}
	
	/**
	 * Returns null when no peer fits: the Destination-Host peer is absent or not okay and the
	 * routing table is missing, the realm is unresolved or inactive, or validation fails.
	 */
	public Peer getPeer(Message message) {
		DiameterMessage dm = (DiameterMessage) message;
		
		/* first check the peer table to see if you have a peer which serves the 
		 * destination host
		 */
		String hostname = null;
		// AVP code 293: Destination-Host
		DiameterIdentityAvp destinationHostAvp = (DiameterIdentityAvp) dm.getAvp(AvpDestinationHost.code, 0L);
		if (destinationHostAvp != null) {
			hostname = destinationHostAvp.getOctetString();
		}
		try {
			if (hostname != null) {
				Peer peer = peerTable.getPeer(hostname);	
				// A known host peer that is not okay is not returned; the lookup falls through to
				// realm routing instead.
				if (peer != null && peer.isOkay()) {
					return peer;
				}
			}		
			
			if (routingTable == null) {
				return null;
			}
			Realm realm = routingTable.resolveRealm(message);
			// For example, a message whose realm resolves but is inactive yields null without
			// asking that realm to select a peer.
			return ((realm == null || !realm.isActive()) ? null : realm.selectPeer(message));
		} catch (ValidationException e) {
			return null;
		}
	}
	
	public Set<StatisticRecord> getStatisticRecords() {
		return peerTable.getRecords();
	}
	
	/**
	 * Performs a name lookup; when the name cannot be resolved, the given string is returned
	 * unchanged.
	 */
	public static String getHostName(String fqdn) {
		String hostName = fqdn;
		InetAddress address;
		try {
			address = InetAddress.getByName(fqdn);
			hostName = address.getHostName();
		} catch (UnknownHostException e) {
		}
		return hostName;
	}
	
	/*
	 * Dispatch state events to the peers
	 */
	void handleStateEvent(StateEvent event) {
		this.peerTable.dispatchStateEvent(event);			
	}
	
	RoutingTable getRoutingTable() {
		return routingTable;
	}
}
