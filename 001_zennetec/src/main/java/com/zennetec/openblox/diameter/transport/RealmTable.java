/*
 * Keeps the configured Diameter realms in a two-level map, keyed first by realm name and then by
 * application id, and looks up the realm for a request from its Destination-Realm and application
 * id. init sets the default peer selector from the realm policy and adds each configured realm.
 * When the configuration is mutable, init also registers listeners that keep the map in step with
 * later changes. A newly added realm configuration is only put into the map the first time its
 * active flag becomes true. Removal takes the realm out by name and id, and changes to a realm's
 * name or application id move the realm to its new key.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.RealmPolicy;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.PeerSelector;
import com.zennetec.openblox.core.transport.PeerTable;
import com.zennetec.openblox.core.transport.Realm;
import com.zennetec.openblox.core.transport.RoutingTable;
import com.zennetec.openblox.core.utils.collections.LongKeyMap;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationAddedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.configuration.ConfigurationRemovedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.coding.DiameterRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @description Realms Table implementation
 *
 */
public class RealmTable extends RoutingTable{
    
    private static final Logger logger = Logger.getLogger(RealmTable.class.getName());
    /**
     * Realm name, then application id, to realm. A name's inner map stays here even after its last
     * realm is removed or moved.
     */
    protected final Map<String, LongKeyMap<Realm>> realms;
    protected final PeerTable peerTable;
    /**
     * The default selector handed to each realm as it is created. Replacing it only affects realms
     * created afterwards through addRealm.
     */
    protected PeerSelector peerSelector;
    protected DiameterAnswerHandler redirectListener;
    
    public RealmTable(PeerTable peerTable) {
        this.peerTable = peerTable;
        realms = new HashMap<String, LongKeyMap<Realm>>(0);
    }
    
    protected RealmTable(PeerTable peerTable, Map<String, LongKeyMap<Realm>> realms) {
        this.realms = realms;
        this.peerTable = peerTable;
    }
    
    @Override
    public void init(Configuration config) throws ConfigurationException {
        peerSelector = CoreFactory.createPeerSelector(
                config.getEnum(Parameter.DefaultRealmPolicy, RealmPolicy.class));
        for (Configuration r : config.getChildren(Parameter.RoutingTable)) {
            this.addRealm(r);
        }
        if (MutableConfiguration.class.isInstance(config)) {
            MutableConfiguration mutable = (MutableConfiguration)config;
            mutable.addConfigurationChangedListener(Parameter.DefaultRealmPolicy,
                new RealmPolicyChangedListener(this));
            mutable.addConfigurationAddedListener(Parameter.RoutingTable, new RealmAddedListener(this));
            mutable.addConfigurationRemovedListener(Parameter.RoutingTable, new RealmRemovedListener(this));
        }
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
    }
    
    @Override
    public int size() {
        // Counts realm entries, not names; for example, a realm name with application ids 1 and 4
        // plus another name with id 1 gives 3.
        int result = 0;
        for (LongKeyMap<Realm> applicationIds : realms.values()) {
            result += applicationIds.size();
        }
        return result;
    }
    
    public void setPeerSelector (String realm, long applicationId, PeerSelector peerSelector) {
        // The realm must already exist for this name and id; otherwise getRealm returns null and
        // the call throws a NullPointerException.
        this.getRealm(realm, applicationId).setPeerSelector(peerSelector);
    }
    
    @Override
    public String toString() {
        // peerSelector is only set by init or a policy change, so before that the table reports
        // itself as External.
        if (peerSelector != null){
            return getClass().getSimpleName()+' '+
                peerSelector.getRealmPolicy().toString();
        }
        else {
            return getClass().getSimpleName()+' '+"External";
        }
    }
    
    @Override
    protected Realm resolveRealm(Message m) throws ValidationException {
        DiameterRequest request = (DiameterRequest)m;
        String realm = request.getDestinationRealm();
        // A request without a Destination-Realm value resolves to no realm rather than an error.
        if (realm != null) {
            return this.getRealm(realm, request.getApplicationId());
        }
        return null;
    }
    
    protected boolean acceptMessage(Message message, ChannelPeer peer) {
        // This table never accepts messages itself.
        return false;
    }
    
    /**
     * Each listener reads the current other value from the configuration when it runs: the name
     * listener reads the application id, and the id listener reads the realm name.
     */
    protected void addListeners(Configuration realmConfig) {
        if (MutableConfiguration.class.isInstance(realmConfig)) {
            MutableConfiguration mutable = (MutableConfiguration)realmConfig;
            mutable.addConfigurationChangedListener(Parameter.RealmName,
                new RealmNameChangedListener(this, realmConfig));
            mutable.addConfigurationChangedListener(Parameter.RealmApplicationId,
                new ApplicationIdChangedListener(this, realmConfig));
        }
    }
    
    /**
     * Overridable so a subclass can supply its own inner map; addRealm uses it for each new realm
     * name.
     */
    protected LongKeyMap<Realm> createRealmMap() {
        return new LongKeyMap<Realm>();
    }
    
    protected void putRealm(long applicationId, Configuration realmConfig, LongKeyMap<Realm> applicationIds, Realm realm) {
        // In this implementation an existing realm with the same application id is replaced
        // without a warning, and realmConfig is not used.
        applicationIds.put(applicationId, realm);
    }
    
    protected Realm getRealm(String realmName, long applicationId) {
        LongKeyMap<Realm> applicationIds = realms.get(realmName);
        // An unknown name gives null, the same as a known name without that application id.
        if (applicationIds == null) {
            return null;
        }
        return applicationIds.get(applicationId);
    }
    
    Realm addRealm(Configuration realmConfig) {
        Realm realm;
        try {
            // Each realm is built with the default selector current at this moment.
            realm = this.newRealm(peerTable, peerSelector);
            realm.init(realmConfig);
        } catch (ConfigurationException ex) {
            LoggingUtils.warning(logger, "Failed to create Realm from " + realmConfig, ex);
            // A realm whose configuration fails init is logged and left out of the table.
            return null;
        }
        LoggingUtils.config(logger, "Adding realm " + realm.toString());
        String realmName = realm.getRealmName();
        LongKeyMap<Realm> applicationIds = realms.get(realmName);
        if (applicationIds == null) {
            applicationIds = this.createRealmMap();
            realms.put(realmName, applicationIds);
        }
        long applicationId = realm.getApplicationId();
        this.putRealm(applicationId, realmConfig, applicationIds, realm);
        // Listeners are registered on each add, so the realm follows later name and id changes in
        // its configuration.
        this.addListeners(realmConfig);
        return realm;
    }
    
    Realm removeRealm(Configuration realmConfig) {
        String realmName = realmConfig.getStringValue(Parameter.RealmName);
        if (realmName == null) {
            LoggingUtils.warning(logger, "No RealmName entry in " + realmConfig + ", Cannot remove realm");
            return null;
        }
        long applicationId = realmConfig.getLongValue(Parameter.RealmApplicationId);
        // An application id of -1 is treated as an absent entry, as the warning says.
        if (applicationId == -1) {
            LoggingUtils.warning(logger, "No RealmApplicationId entry in " + realmConfig + ", Cannot remove realm");
            return null;
        }
        LongKeyMap<Realm> applicationIds = realms.get(realmName);
        if (applicationIds == null) {
            LoggingUtils.warning(logger, "No realms with name " + realmName + ", Cannot remove realm " + realmConfig);
            return null;
        }
        // Only the inner entry is removed; the name's map remains in realms even if it becomes
        // empty.
        Realm realm = applicationIds.remove(applicationId);
        if (realm == null) {
            LoggingUtils.warning(logger, "No realm to remove with name " + realmName + " and appId " + applicationId);
        }
        return realm;
    }
    
    static class ApplicationIdChangedListener implements ConfigurationChangedListener {
        private static final Logger logger = Logger.getLogger(ApplicationIdChangedListener.class.getName());
        private final RealmTable realmTable;
        private final Configuration config;
        
        ApplicationIdChangedListener(RealmTable realmTable, Configuration config) {
            this.realmTable = realmTable;
            this.config = config;
        }
        
        /**
         * Both values are parsed with Long.parseLong, so a null or non-numeric value throws out of
         * the listener. The realm name is read from the configuration at call time.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            long oldApplicationId = Long.parseLong(oldValue);
            long newApplicationId = Long.parseLong(newValue);
            String realmName = config.getStringValue(Parameter.RealmName);
            LongKeyMap<Realm> applicationIds = this.realmTable.realms.get(realmName);
            if (applicationIds == null) {
                logger.warning("No ApplicationId Map for " + realmName);
                return true;
            }
            Realm realm = applicationIds.remove(oldApplicationId);
            if (realm == null) {
                logger.warning("No realm to move with name " + realmName + " and appId " + oldApplicationId);
                return true;
            }
            // When assertions are enabled, the realm itself must already report the new id before
            // this listener runs.
            assert realm.getApplicationId() == newApplicationId : realm.getApplicationId()+" "+newApplicationId;
            // The realm stays under the same name; any realm already stored under the new id is
            // overwritten and only logged.
            Realm replaced = applicationIds.put(newApplicationId, realm);
            if (replaced != null) {
                logger.warning("Overrided: " + replaced);
            }
            return true;
        }
    }
    
    static class RealmNameChangedListener implements ConfigurationChangedListener {
        private static final Logger logger = Logger.getLogger(RealmNameChangedListener.class.getName());
        private final RealmTable realmTable;
        private final Configuration config;
        
        RealmNameChangedListener(RealmTable realmTable, Configuration config) {
            this.realmTable = realmTable;
            this.config = config;
        }
        
        @Override
        public boolean elementChanged(String oldValue, String newValue) {
            // The application id is read from the configuration at call time, and the realm is
            // looked up under the old name.
            long applicationId = config.getLongValue(Parameter.RealmApplicationId);
            if (newValue == null) {
                logger.warning("No new name, Cannot move realm with appId " + applicationId);
                return true;
            }
            LongKeyMap<Realm> applicationIds = this.realmTable.realms.get(oldValue);
            if (applicationIds == null) {
                logger.warning("No ApplicationId Map for " + oldValue);
                return true;
            }
            Realm realm = applicationIds.remove(applicationId);
            if (realm == null) {
                logger.warning("No realm to move with name " + oldValue + " and appId " + applicationId);
                return true;
            }
            assert newValue.equals(realm.getRealmName()) : newValue+' '+realm.getRealmName();
            // A map is created for the new name when none exists yet. The old name's map is kept
            // even if it is now empty.
            applicationIds = this.realmTable.realms.get(newValue);
            if (applicationIds == null) {
                applicationIds = new LongKeyMap<Realm>();
                this.realmTable.realms.put(newValue, applicationIds);
            }
            Realm replaced = applicationIds.put(applicationId, realm);
            if (replaced != null) {
                logger.warning("Overrided: " + replaced);
            }
            return true;
        }
    }
    
    static class RealmRemovedListener implements ConfigurationRemovedListener {
        private final RealmTable realmTable;
        
        RealmRemovedListener(RealmTable realmTable) {
            this.realmTable = realmTable;
        }
        public void configurationRemoved(Configuration realmConfig) {
            this.realmTable.removeRealm(realmConfig);
        }
    }
    
    static class RealmActiveListener implements ConfigurationChangedListener {
        private final MutableConfiguration realmConfig;
        /**
         * Makes sure the realm is added only on the first change to true. A later false does not
         * remove it, and a failed add leaves this false so a later true tries again.
         */
        private boolean added = false;
        private final RealmTable realmTable;
        
        RealmActiveListener(MutableConfiguration realmConfig, RealmTable realmTable) {
            this.realmConfig = realmConfig;
            this.realmTable = realmTable;
        }
        
        public boolean elementChanged(String oldValue, String newValue) {
            if (!added && Boolean.parseBoolean(newValue)) {
                if (this.realmTable.addRealm((Configuration) realmConfig) != null) {
                    added = true;
                }
            }
            return true;
        }
    }
    
    static class RealmAddedListener implements ConfigurationAddedListener {
        private final RealmTable realmTable;
        
        RealmAddedListener(RealmTable realmTable) {
            this.realmTable = realmTable;
        }
        
        public void configurationAdded(MutableConfiguration realmConfig) {
            // A new realm configuration is not added here; adding waits until its RealmActive
            // value changes to true.
            realmConfig.addConfigurationChangedListener(Parameter.RealmActive,
                new RealmActiveListener(realmConfig, this.realmTable));
        }
    }
    
    static class RealmPolicyChangedListener implements ConfigurationChangedListener {
        private static final Logger logger = Logger.getLogger(RealmPolicyChangedListener.class.getName());
        private final RealmTable realmTable;
        
        RealmPolicyChangedListener(RealmTable realmTable) {
            this.realmTable = realmTable;
        }
        
        public boolean elementChanged(String oldValue, String newValue) {
            try {
                // valueOf throws for a null or unknown policy name. That is caught below, and the
                // previous default selector is kept.
                RealmPolicy policy = RealmPolicy.valueOf(newValue);
                this.realmTable.peerSelector = CoreFactory.createPeerSelector(policy);
            } catch (RuntimeException ex) {
                logger.log(Level.WARNING, "Failed to set default peer selector", ex);
            }
            return true;
       }
    }
    
}
