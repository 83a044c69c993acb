/*
 * Identifies a Diameter application by application id, vendor id and application type, plus a
 * stack type. Values come from a constructor or from init. Init reads them from a Configuration
 * and, for a MutableConfiguration, registers listeners that rewrite the id, vendor and type fields
 * in place when those parameters change. Ids may be given as a Standard constant name or as a
 * plain number. Because equals and hashCode read those fields, a configuration change alters how
 * an instance compares and hashes.
 */
package com.zennetec.openblox.diameter.utils;

import com.zennetec.openblox.core.enums.ApplicationType;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.utils.ApplicationId;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;

import java.util.logging.Logger;

/**
 * Application Id specialization for Diameter stack.
 */
public class DiameterApplicationId extends ApplicationId {
	// ------------------------------------------------------------------------
	// Statics and Constants
	// ------------------------------------------------------------------------

    /** The System logger */
    static final Logger logger = Logger.getLogger( DiameterApplicationId.class.getName() );

	// ------------------------------------------------------------------------
	// Instance Members
	// ------------------------------------------------------------------------
    
    long applicationId;
    /**
     * Standard.Base.vendorId is treated as the default vendor and is left out of toString.
     */
    long vendorId;
    ApplicationType type;
    /**
     * Set only by init and never updated by a listener; it takes no part in equals or hashCode.
     */
    StackType stackType;

	public DiameterApplicationId(long applicationId, long vendorId, ApplicationType type) {
		this.applicationId = applicationId;
		this.vendorId = vendorId;
        this.type = type;
	}

	public DiameterApplicationId(long applicationId, ApplicationType type) {
		this.applicationId = applicationId;
        this.type = type;
		this.vendorId = Standard.Base.vendorId;
	}

    /**
     * Leaves both ids at zero and type null until init runs; toString needs type to be set.
     */
    public DiameterApplicationId() {}

    /**
     * Initialize this app as specified by the configuration
     * @param config Configuration to configure from.  Never <code>null</code>.
     */
    public void init( Configuration config ) {   
        // ApplicationId is tried first as a Standard name; if it is not one, VendorId is tried,
        // and a match on either supplies both ids from that Standard constant.
        Standard s = config.getEnum( Parameter.ApplicationId, Standard.class );     
        if( s == null ) {
            s = config.getEnum( Parameter.VendorId, Standard.class );
        }

        if( s == null ) { //Not a standard one
            // Neither parameter names a Standard, so both are read as raw numbers.
            applicationId = config.getLongValue( Parameter.ApplicationId );
            vendorId = config.getLongValue( Parameter.VendorId );
        } else {
            applicationId = s.applicationId;
            vendorId = s.vendorId;
        }

        type = config.getEnum( Parameter.ApplicationIdType, ApplicationType.class );

        if( MutableConfiguration.class.isInstance( config ) ) {
            final MutableConfiguration mcfg = (MutableConfiguration) config;

            // Each listener writes one field of this instance directly; StackType gets no
            // listener, so it keeps its init value.
            mcfg.addConfigurationChangedListener( Parameter.ApplicationId, new AppIdListener( this ) );
            mcfg.addConfigurationChangedListener( Parameter.VendorId, new VendorIdListener( this ) );
            mcfg.addConfigurationChangedListener( Parameter.ApplicationIdType, new TypeListener( this ) );
        }

        this.stackType = config.getEnum( Parameter.StackType, StackType.class );
    }


    @Override
    public long getAppId() {
		return applicationId;
	}

	public long getVendorId() {
		return vendorId;
	}

    public ApplicationType getType() {
        return type;
    }

    @Override
    public String toString() {
    	StringBuffer sb = new StringBuffer("[").append(getClass().getSimpleName()).append(' ');
    	sb.append(applicationId).append(' ').append(type.toString());
    	// Example: application 4 with the Base vendor prints as [DiameterApplicationId 4 <type>];
    	// any other vendor id is appended after the type.
    	if(vendorId != Standard.Base.vendorId) {
    		sb.append(' ').append(vendorId);
    	}
    	sb.append(']');
    	return sb.toString();
    }

	@Override
	public boolean equals(Object obj) {
		if(DiameterApplicationId.class.isInstance(obj)) {
			DiameterApplicationId otherId = (DiameterApplicationId)obj;
			return (applicationId == otherId.applicationId &&
					vendorId == otherId.vendorId &&
					type == otherId.type);
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Folds each 64-bit id to 32 bits by XOR of its halves; type is left out, which still
		// agrees with equals. Example: vendorId 5 and applicationId 4 give 31*5+4 = 159.
		return 31 * (int)(vendorId ^ (vendorId >>> 32)) + (int)(applicationId ^ (applicationId >>> 32));
	}

    public StackType getStackType() {
        return stackType;
    }

    static class TypeListener implements ConfigurationChangedListener {
        private final DiameterApplicationId application;

        TypeListener( DiameterApplicationId application ) { this.application = application; }

        public boolean elementChanged( String oldValue, String newValue ) {
            // valueOf needs the exact constant name and throws IllegalArgumentException otherwise,
            // leaving type unchanged.
            application.type = ApplicationType.valueOf( newValue );
            return true;
        }
    }

    static class VendorIdListener implements ConfigurationChangedListener {
        private final DiameterApplicationId application;

        VendorIdListener( DiameterApplicationId application ) { this.application = application; }

        public boolean elementChanged( String oldValue, String newValue ) {
            try {
                // A Standard name is tried first; only when valueOf rejects it is the text parsed
                // as a decimal vendor id, and text that is neither makes parseLong throw
                // NumberFormatException.
                Standard s = Standard.valueOf( newValue );
                application.vendorId = s.vendorId;
            } catch( IllegalArgumentException ignored ) {
                application.vendorId = Long.parseLong( newValue );
            }
            return true;
        }
    }

    static class AppIdListener implements ConfigurationChangedListener {
        private final DiameterApplicationId application;

        AppIdListener( DiameterApplicationId application ) { this.application = application; }

        public boolean elementChanged( String oldValue, String newValue ) {
            try {
                // Same name-then-number rule as the vendor listener, but takes the Standard's
                // application id.
                Standard s = Standard.valueOf( newValue );
                application.applicationId = s.applicationId;
            } catch( IllegalArgumentException ignored ) {
                application.applicationId = Long.parseLong( newValue );
            }
            return true;
        }
    }
}
