package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StandardType;
import com.zennetec.openblox.core.exceptions.SessionIdAlreadyInUseValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.storage.StorageAccessor;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerTable;
import com.zennetec.openblox.core.transport.ProxyPolicy;
import com.zennetec.openblox.core.transport.Realm;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.core.utils.pools.SessionIdPool;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.transport.RealmTable;
import com.zennetec.openblox.diameter.transport.TransportFactory;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract session factory.
 */

public abstract class SessionFactory implements StatisticProducer {

	/*
	 * Constants.
	 */

	private static final Logger logger = Logger.getLogger(SessionFactory.class.getName());

	/*
	 * Members.
	 */

	protected final Network network;
	protected final BufferPool bufferPool;
	/**
	 * One creator per standard. Registering a standard again replaces the earlier creator and logs
	 * a warning.
	 */
	protected final Map<Standard,SessionCreator> factories = new HashMap<Standard,SessionCreator>(1);
	protected final MetaData stackMetadata;
	/**
	 * Set through setStorage after construction. The getNewSession and creation paths use it, so
	 * it must be set first.
	 */
	protected Storage storage;
	/**
	 * Assigned in init, so session ids cannot be drawn before init.
	 */
	private SessionIdPool sessionIdPool;
	/**
	 * Session factory's statistic records.
	 */
	private SessionStatistics statistics;

	/**
	 * Returns a stack type assigned to the factory.
	 */
	protected abstract StandardType getStandardType();

	/*
	 * Constructors.
	 */

	protected SessionFactory(Network network, Stack stack){
		this.network = network;
		// The buffer pool and metadata are taken from the stack once and shared by every session
		// this factory creates.
		this.bufferPool = TransportHelper.getBufferPool(stack);
		this.stackMetadata = stack.getMetaData();
	}

	/**
	 * Returns the next session ID from the pool.
	 */
	public String getNewSessionId(){
		return sessionIdPool.next();
	}

	/**
	 * Loads the factory's configuration.
	 *
	 * @param configuration factory's configuration
	 */
	public void init(Configuration configuration){

		// generate ids
		sessionIdPool = new SessionIdPool(
				configuration.getStringValue(Parameter.URI));
		
		// initiate statistic records
		statistics = new SessionStatistics(this);
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
	}

	/**
	 * Returns storage assigned to the factory.
	 *
	 * @return storage assigned to the factory
	 */
	public Storage getStorage() {
		return this.storage;
	}

	/**
	 * Drops the factory's statistic records.
	 */
	public void destroy(){
		// ensureStatistics rebuilds the statistics on demand, so the counts restart from zero
		// after destroy.
		statistics = null;
	}

	/**
	 * Returns a new session.
	 *
	 * @param standard session's standard
	 * @return new session
	 * @throws ValidationException in case of session creation error
	 */
	public Session getNewSession(Standard standard) throws ValidationException{

		String sessionId = sessionIdPool.next();
		// If the drawn id is already stored, the pool is reset and another id is drawn, until a
		// free one comes up.
		while (storage.containsSession(sessionId)) {
			// the id is taken: reset the pool and try the next one
			sessionIdPool.reset(); 
			sessionId = sessionIdPool.next();
		}

		// create a session
		Session session = createSession(sessionId, standard);

		// record session
		if (session != null) {
			// Only a created session is stored; a null result is returned to the caller unchanged.
			StorageAccessor.addSession(storage, session);
		}
		return session;
	}

	/**
	 * Returns a new session.
	 *
	 * @param sessionId user session's ID
	 * @param standard session's standard
	 * @return new session
	 * @throws ValidationException in case of session creation error
	 */
	public Session getNewSession(String sessionId, Standard standard) throws ValidationException{


		// A caller-chosen id that is already in use is rejected; unlike the generated-id variant
		// there is no retry.
		if (storage.containsSession(sessionId)){
			throw new SessionIdAlreadyInUseValidationException(sessionId); // a session id already in use is rejected
		}

		// create a session
		Session session = createSession(sessionId, standard);

		// record session
		if (session != null) {
			StorageAccessor.addSession(storage, session);
		}
		return session;
	}


	/**
	 * Returns a session factory string.
	 */
	public String toString(){
		return new StringBuilder(getStandardType().name())
				.append(' ')
				.append(SessionFactory.class.getSimpleName())
				.toString();
	}

	/**
	 * Refer to {@link StatisticProducer#getName()}.
	 *
	 * @return See {@link StatisticProducer#getName()}
	 */
	public String getName() {
		return toString();
	}

	/**
	 * Refer to {@link StatisticProducer#getStatisticRecords()}.
	 *
	 * @return See {@link StatisticProducer#getStatisticRecords()}
	 */
	public Set<StatisticRecord> getStatisticRecords() {
		ensureStatistics();
		return statistics.getRecords();
	}

	/**
	 * Registers a session factory.
	 *
	 * @param standard session's standard
	 * @param factory session factory
	 */
	public void registerFactory(Standard standard, SessionCreator factory){
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.SESSION_FACTORY_REGISTRATION, standard, factory, null);
		SessionCreator previousFactory = factories.put(standard, factory);
		if (previousFactory != null) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.OVERRIDING, previousFactory, this, factory, null);
		}
	}

	/**
	 * Creates a session of a given standard.
	 *
	 * @param sessionId user session's ID
	 * @param standard session's standard
	 * @return new session
	 */
	protected Session createSession(String sessionId, Standard standard){

		// Returns null, and never throws, when no creator is registered or the creator fails.
		SessionCreator factory = factories.get(standard);

		if (factory == null) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANNOT_CREATE_SESSION_SESSION_ID_APPLICATION_UNSUPPORTED, sessionId, standard, null);
			return null;
		}

		try {
			ensureStatistics();
			// A null id is replaced with a fresh id from the pool.
			Session session = factory.createSession(sessionId == null ? getNewSessionId() : sessionId, storage, network, bufferPool, stackMetadata);
			// Counts every creator result, including null.
			statistics.incrementCreatedSessions();
			return session;
		} catch (Exception error) {
							// The error is logged with the exception and is not rethrown.
							LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_NEW_SESSION_SESSION_ID, sessionId, standard, error);
			return null;
		}
	}

	void setStorage(Storage storage) {
	    this.storage = storage;
	}

	/**
	 * Method create statistic if not exists
	 */
	private void ensureStatistics () {
		if (statistics == null) {
			statistics = new SessionStatistics(this);
		}
	}


	////////////////////////////////////////////////////////////////////


	/**
	 * Creates a session of a given standard.
	 *
	 * @param sessionId user session's ID
	 * @param standard session's standard
	 * @param request request to proxy
	 * @return new session
	 */
	protected Session createProxySession2(String sessionId, Standard standard, DiameterRequest request){											

		// Builds a session that relays a Diameter request. It needs a registered creator, proxy
		// support for the standard, both tables, an origin peer and a destination. The destination
		// is the okay peer for the destination host, else a peer chosen by the destination realm.
		// Returns null on any miss.
		SessionCreator factory = factories.get(standard);

		if (factory == null) {			
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANNOT_CREATE_SESSION_SESSION_ID_APPLICATION_UNSUPPORTED, sessionId, standard, null);
			return null;
		}		

		PeerTable peerTable = network.getPeerTable(); 
		// The routing table is cast to RealmTable; any other table type throws ClassCastException
		// here.
		RealmTable realmTable = (RealmTable) TransportHelper.getRoutingTable(network);
		if (!this.isProxySupported(standard) || peerTable == null || realmTable == null) {			
			return null;
		}

		// Verify that diameter contains a peer for destination host or realm
		ChannelPeer destinationPeer  = findPeerByHost(request, peerTable);
		// An origin peer is required too; without one no proxy session is built, even when a
		// destination exists.
		Peer originPeer = MessageHelper.getOriginPeer(request);						
		if (destinationPeer == null) {			
			destinationPeer = findPeerByRealm(request, realmTable);
		}
		if(destinationPeer == null || originPeer == null ) {			
			return null;
		}

		try {
			ensureStatistics();
			Session session = factory.createProxySession(sessionId, storage, originPeer, destinationPeer, network, bufferPool, stackMetadata);
			if (session != null) {
				// Unlike createSession, only a non-null session is counted.
				statistics.incrementCreatedSessions();				
			}
			return session;
		} catch (Exception error) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_NEW_SESSION_SESSION_ID, sessionId, standard, error);			
			return null;
		}
	}

	/**
	 * Verfies that the stack supports proxing.
	 * @param standard the application standard
	 */
	protected boolean isProxySupported(Standard standard){		
		// Overridable hook; by default the answer comes from ProxyPolicy.
		return ProxyPolicy.isStandardLicensed(standard);
	}

	/**
	 * Search for realm to route message, and returns the peer the realm selects
	 * @param message message to route
	 * @param table the realm Table holding all realms
	 * @return destination peer to route message
	 */
	protected ChannelPeer findPeerByRealm(DiameterRequest message,RealmTable table) {
		Peer destinationPeer = null;
		Realm realm = null;

		// Search for Realm may throw a ValidationException. treat like no realm available
		try {
			// A ValidationException while reading the realm or application id, an absent realm and
			// an inactive realm all mean no route.
			realm = TransportFactory.createTransport(table, message.getDestinationRealm(), message.getApplicationId());
			if (realm == null || !realm.isActive()){
				return null;
			}
		} catch (ValidationException ve){
			return null;
		}
		// select peer from realm. if no peer is available then return null;
		destinationPeer = realm.selectPeer(message);
		if(destinationPeer==null ){
			return null;
		}

		// The selected peer is cast to ChannelPeer; any other Peer type throws ClassCastException.
		return (ChannelPeer)destinationPeer;
	}

	/**
	 * Looks up the peer of the destination host, if that peer is okay
	 * @param message message to route
	 * @param table the Peer Table holding all defined peers
	 * @return destination peer to route message
	 */
	protected ChannelPeer findPeerByHost (DiameterRequest message, PeerTable table) {

		ChannelPeer destinationPeer = null;
		try {
			// A ValidationException is treated as no peer. A peer that is not okay is dropped too,
			// so the caller falls back to realm routing.
			destinationPeer = (ChannelPeer) table.getPeer(message.getDestinationHost());
			if (destinationPeer != null) {
				if (!destinationPeer.isOkay()) {
					destinationPeer = null;
				}
			}
		} catch (ValidationException ve) {
		}
		return destinationPeer;
	}


	////////////////////////////////////////////////////////////////////

	/**
	 * Session factory statistic records.
	 */
	static class SessionStatistics {

		/**
		 * Factory holding the statistics.
		 */
		private SessionFactory sessionFactory;

		/**
		 * Number of created sessions.
		 */
		AtomicLong createdSessions = new AtomicLong(0);

		/**
		 * Class constructor.
		 *
		 * @param sessionFactory factory holding the statistics
		 */
		SessionStatistics(SessionFactory sessionFactory) {
			this.sessionFactory = sessionFactory;
		}

		/**
		 * Clears statistic counters.
		 */
		void clear() {
			// Resets the created-sessions count to zero.
			createdSessions.set(0);
		}

		/**
		 * Returns statistic records.
		 *
		 * @return statistic records
		 */
		Set<StatisticRecord> getRecords() {
			Set<StatisticRecord> records = new LinkedHashSet<StatisticRecord>();
			// A single record holding the created-sessions count as read at call time.
			records.add(new StatisticRecord(StatisticEnum.CreatedSessions, createdSessions.get(),sessionFactory));
			return records;
		}

		// statistics switch

		void incrementCreatedSessions() {
			// Nothing is counted while the global switch is off, so the total covers only the
			// periods when it was on.
			if(true == Stack.statisticCounting) {
				createdSessions.incrementAndGet();
			}
		}

	} // class SessionStatistics

}
