package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.transport.PeerTable;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import com.zennetec.openblox.diameter.enums.ResultCode;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps track of route records in an incoming request, provides mechanism for checking approved nodes
 * and validation of route records.
 */
public class RouteRecordValidator {

    // ------------------------------------------------------------------------
    // Instance Members                                                                    -
    // ------------------------------------------------------------------------

    private PeerTable peerTable;

    /** A set of Strings containing the values from the Route-Record AVPs that have been validated previously */
    private final Set<String> allowedNodes =  new HashSet<String>( 0 );

    /** A set of Strings containing the values from the Route-Record AVPs that have been rejected previously */
    private final Set<String> rejectedNodes =  new HashSet<String>( 0 );

    /** A set of Strings containing the values from the approved Diameter Nodes configuration. */
    private final Set<String> approvedNodePatterns = new HashSet<String>( 0 );

    /**
     * CTOR.
     */
    public RouteRecordValidator() {
    }

    // ------------------------------------------------------------------------
    // Public Methods                                                                      -
    // ------------------------------------------------------------------------

    /**
     * Configures this instance.
     *
     * @param config Configuration object.  Never <code>null</code>.
     * @param table PeerTable providing peer information
     */
    public void configure( Configuration config, PeerTable table ) {
        // Must be set before validateRouteRecords, because uncached lookups query this table.
        this.peerTable = table;
        if( MutableConfiguration.class.isInstance( config )) {
            final MutableConfiguration mutable = (MutableConfiguration) config;
            // Only mutable configurations get the listener. Otherwise the patterns stay as loaded
            // here.
            mutable.addConfigurationChangedListener( Parameter.ApprovedDiameterNodes, new ApprovedNodesListener( this, config ));
        }

        loadApprovedNodes( config );
    }

    /**
     * Loads approved nodes given current settings and clears the cached results.
     *
     * @param config Config from which to pull values.  Never <code>null</code>.
     *
     * @return Always <code>true</code>.
     */
    boolean loadApprovedNodes( Configuration config ) {
        // Cached verdicts depend on the pattern set, so both caches are emptied whenever the
        // patterns are reloaded.
        allowedNodes.clear();
        rejectedNodes.clear();
        approvedNodePatterns.clear();

        approvedNodePatterns.addAll( config.getApprovedDiameterNodes() );

        return true;
    }

    /**
     * Validates an incoming request's route records to ensure they are all approved nodes.
     *
     * @param req Request to be examined.  Never <code>null</code>.
     *
     * @return 2001 for success.  5003 for a non-approved node.  No other values supported at this time.
     */
    public long validateRouteRecords( DiameterMessage req ) {
        //Check all the Route-Records (AVP code 282) for unapproved nodes
        for( final DiameterAvp avp : req.getAvpList( AvpRouteRecord.code, 0L )) {
            // Assumes every AVP with code 282 and vendor 0 is an AvpRouteRecord. Any other type
            // throws ClassCastException.
            final AvpRouteRecord rr = (AvpRouteRecord) avp;

            // Stops at the first unapproved node, so later Route-Records are not examined.
            if( !isAllowedNode( rr.getDiameterIdentity() )) {
                return ResultCode.AUTHORIZATION_REJECTED;
            }
        }

        return ResultCode.SUCCESS;
    }

    // ------------------------------------------------------------------------
    // Private Methods                                                                     -
    // ------------------------------------------------------------------------

    /**
     * Is this an approved node?  If the result is positive it will be remembered as a legal
     * value.  A value of <code>false</code> is stored as well so future comparisons can be performed quickly.
     *
     * @param nodeName Target node.
     *
     * @return <code>true</code> if the target is approved; otherwise <code>false</code>.
     */
    private boolean isAllowedNode( String nodeName ) {
        // With no patterns configured, every node is approved, and no caching or peer lookup
        // happens.
        if( approvedNodePatterns.isEmpty() ) {
            return true;
        }

        //Check cached values first
        if( allowedNodes.contains( nodeName ) ) {
            // A name is held in at most one of the two caches.
            assert !rejectedNodes.contains( nodeName );
            return true;
        } else if( rejectedNodes.contains( nodeName ) ) {
            assert !allowedNodes.contains( nodeName );
            return false;
        }

        //Is the target node a peer?
        if( peerTable.getPeer( nodeName ) != null ) {
            markAllowed( nodeName );
            return true;
        }

        //Check the patterns as a last resort
        for( String pattern : approvedNodePatterns ) {
            // Patterns are compiled on every uncached lookup. matches() needs the whole name to
            // match, so "example" does not accept "a.example.com".
            final Pattern p = Pattern.compile( pattern );
            final Matcher m = p.matcher( nodeName );
            if( m.matches() ) {
                markAllowed( nodeName );
                return true;
            }
        }

        // A rejected name stays rejected until the approved-node patterns are reloaded.
        markRejected( nodeName );
        return false;
    }

    /**
     * Adds a string to the set of allowed destinations
     *
     * @param nodeName value to cache.
     */
    private void markAllowed( String nodeName ) {
        allowedNodes.add( nodeName );
        assert !rejectedNodes.contains( nodeName );
    }

    /**
     * Adds a string to the set of rejected destinations
     *
     * @param nodeName value to cache.
     */
    private void markRejected( String nodeName ) {
        rejectedNodes.add( nodeName );
        assert !allowedNodes.contains( nodeName );
    }

    // ------------------------------------------------------------------------
    // Nested Classes
    // ------------------------------------------------------------------------

    class ApprovedNodesListener implements ConfigurationChangedListener {
        private final RouteRecordValidator validator;
        private final Configuration configuration;

        ApprovedNodesListener( RouteRecordValidator validator, Configuration configuration ) {
            this.validator = validator;
            this.configuration = configuration;
        }

        /**
         * Any change reloads from the captured configuration. The parameter and value passed in
         * are not used.
         */
        public boolean elementChanged( String oldValue, String newValue ) {
            validator.loadApprovedNodes( configuration );
            return true;
        }
    }
}
