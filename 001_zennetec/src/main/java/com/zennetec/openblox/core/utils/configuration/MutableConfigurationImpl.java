/*
 * Holds an editable tree of configuration values, named attributes and child configurations, and
 * tells registered listeners and notifications about each change. A call to set goes through
 * applyValueChange, which logs the change, calls every change notification, then asks each
 * listener for the parameter to accept it; if any listener refuses, the old value is put back. The
 * state counter goes up on each accepted change. Each child made by addConfiguration carries an
 * IncrementStateListener, so a change anywhere below also raises the counters of all its
 * ancestors. The static createConfiguration methods build an empty tree or parse one from a file.
 */
package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.StandardType;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MutableConfigurationImpl extends Configuration implements MutableConfiguration {
    // Class Members
    static final Logger logger = Logger.getLogger(MutableConfigurationImpl.class.getName());
    /**
     * Passed to the parsers so that every node they build from a file is a
     * MutableConfigurationImpl.
     */
    private static final ConfigurationCreator creator = new MutableConfigurationCreator();

    // Members
    private transient Map<Parameter, List<ConfigurationChangedListener>> changedListeners;
    private transient Map<Parameter, List<ConfigurationAddedListener>> addedListeners;
    private transient Map<Parameter, List<ConfigurationRemovedListener>> removedListeners;
    /**
     * Called on every change to this node and on every refused change, whatever the parameter.
     * Parents register an IncrementStateListener here.
     */
    private transient List<ConfigurationChangedNotification> changedNotifications;
    /**
     * Counts accepted changes to this node and to its children. It goes up on each set,
     * setAttribute, add and remove that goes through, and down when a child's change is refused.
     * Callers can compare two reads of getState to see whether anything changed in between.
     */
    int state;

    // Constructors
    protected MutableConfigurationImpl(final Map<Parameter, Entry> inEntries,
            final Map<String, Entry> inAttributes, final int index) {
        super(inEntries, inAttributes, index);
    }

    public MutableConfigurationImpl() {
        super(0);
    }

    MutableConfigurationImpl(final int index) {
        super(index);
    }

    public int getState() {
        return state;
    }

    public void addConfigurationChangedListener(final Parameter parameter, final ConfigurationChangedListener listener) {
        if (changedListeners == null) {
            changedListeners = new HashMap<Parameter, List<ConfigurationChangedListener>>();
        }
        List<ConfigurationChangedListener> listeners = changedListeners.get(parameter);
        if (listeners == null) {
            listeners = new LinkedList<ConfigurationChangedListener>();
            changedListeners.put(parameter, listeners);
        }
        // Unlike the added and removed lists, this list is checked before adding: the new listener
        // is dropped when an existing one's class name compares equal to its own with ==.
        for (int i = 0; i < listeners.size(); ++i) {
            ConfigurationChangedListener testListener = listeners.get(i);
            if (testListener.getClass().getName() == listener
                    .getClass().getName()) {
                return;
            }
        }
        listeners.add(listener);
    }

    public void addConfigurationAddedListener(final Parameter parameter, final ConfigurationAddedListener listener) {
        if (addedListeners == null) {
            addedListeners = new HashMap<Parameter, List<ConfigurationAddedListener>>();
        }
        List<ConfigurationAddedListener> listeners = addedListeners.get(parameter);
        if (listeners == null) {
            listeners = new LinkedList<ConfigurationAddedListener>();
            addedListeners.put(parameter, listeners);
        }
        listeners.add(listener);
    }

    public void addConfigurationRemovedListener(final Parameter parameter, final ConfigurationRemovedListener listener) {
        if (removedListeners == null) {
            removedListeners = new HashMap<Parameter, List<ConfigurationRemovedListener>>();
        }
        List<ConfigurationRemovedListener> listeners = removedListeners.get(parameter);
        if (listeners == null) {
            listeners = new LinkedList<ConfigurationRemovedListener>();
            removedListeners.put(parameter, listeners);
        }
        listeners.add(listener);
    }

    public void addConfigurationChangedNotification(final ConfigurationChangedNotification notification) {
        if (changedNotifications == null) {
            changedNotifications = new ArrayList<ConfigurationChangedNotification>();
        }
        changedNotifications.add(notification);
    }

    public void set(final Parameter parameter, final int value) {
        set(parameter, String.valueOf(value));
    }

    public void set(final Parameter parameter, final long value) {
        set(parameter, String.valueOf(value));
    }

    public void set(final Parameter parameter, final boolean value) {
        set(parameter, String.valueOf(value));
    }

    public void set(final Parameter parameter, final Enum value) {
        set(parameter, value.name());
    }

    /**
     * A null value stands for the parameter's default value in applyValueChange. If the change is
     * refused, an entry that did not exist before stays in the map, now holding the default value.
     */
    public void set(final Parameter parameter, final String value) {
        String oldValue = null;
        Entry entry = entries.get(parameter);
        if (entry == null) {
            entry = new Entry(parameter, null, value, null);
            entries.put(parameter, entry);
        } else {
            oldValue = entry.getValue();
            entry.setValue(value);
        }
        // Example: if the entry holds "5" and a listener refuses "7", the entry goes back to "5"
        // and state does not change. If a new entry is refused, it keeps the parameter's default
        // value.
        if (applyValueChange(parameter, oldValue, value)) {
            state++;
        } else {
            // Return to old value
            if (oldValue == null) {
                entry.setValue(parameter.getDefaultValue());
            } else {
                entry.setValue(oldValue);
            }
        }
    }

    /**
     * Attributes bypass listeners and notifications entirely: the value is stored at once and the
     * counter is always raised.
     */
    public void setAttribute(final String name, final String value) {
        Entry attribute = attributes.get(name);
        if (attribute == null) {
            attribute = new Entry(null, name, value, null);
            attributes.put(name, attribute);
        } else {
            attribute.setValue(value);
        }
        ++state;
    }

    public MutableConfiguration addConfiguration(final Parameter parameter) {
        Entry entry = entries.get(parameter);
        List<Configuration> children;
        if (entry == null) {
            children = new LinkedList<Configuration>();
            entry = new Entry(parameter, null, null, children);
            entries.put(parameter, entry);
        } else {
            children = entry.getChildren();
        }
        // The new child's index is its position at the end of the list. A list of 2 children gives
        // the new one index 2.
        final MutableConfigurationImpl impl = new
                MutableConfigurationImpl(children.size());
        // The child starts disabled. The IncrementStateListener links it back to this node, so
        // later changes to the child raise this node's state.
        impl.setEnabled(false);
        impl.addConfigurationChangedNotification(new IncrementStateListener(this));
        children.add(impl);
        notifyConfigurationAdded(parameter, impl);
        ++state;
        return impl;
    }

    public void removeConfiguration(final Parameter parameter, final Configuration child) {
        Entry entry = entries.get(parameter);
        if (entry == null) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.CANT_REMOVE_MISSING_VARIABLE, child, parameter,
                    null);
            return;
        }
        final List<Configuration> children = entry.getChildren();
        // Nothing is reported if the child is missing: the same warning as for a missing entry is
        // logged and state is left alone.
        if (children.remove(child)) {
            notifyConfigurationRemoved(parameter, child);
            // Indexes are renumbered to match list positions again. Removing index 1 from three
            // children moves the child that had index 2 down to index 1.
            for (int i = 0; i < children.size(); ++i) {
                children.get(i).setIndex(i);
            }
            ++state;
        } else {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.CANT_REMOVE_MISSING_VARIABLE, child, parameter,
                    null);
        }
    }

    @Override
    public String getStringValue(final Parameter parameter) {
        return super.getStringValue(parameter);
    }

    @Override
    public String getStringValue(final Parameter parameter, final Parameter parameterSecond) {
        return super.getStringValue(parameter, parameterSecond);
    }

    @Override
    public int getIntValue(final Parameter parameter) {
        return super.getIntValue(parameter);
    }

    @Override
    public long getLongValue(final Parameter parameter) {
        return super.getLongValue(parameter);
    }

    @Override
    public double getDoubleValue(final Parameter parameter) {
        return super.getDoubleValue(parameter);
    }

    @Override
    public boolean getBooleanValue(final Parameter parameter) {
        return super.getBooleanValue(parameter);
    }

    @Override
    public boolean hasEntry(final Parameter parameter) {
        return super.hasEntry(parameter);
    }

    @Override
    public String getAttribute(final String key) {
        return super.getAttribute(key);
    }

    @Override
    public <T extends Enum<T>> T getEnum(final Parameter parameter, final Class<T> theClass) {
        return super.getEnum(parameter, theClass);
    }

    @Override
    public int getIntValue(final Parameter parameter, final Parameter parameterSecond) {
        return super.getIntValue(parameter, parameterSecond);
    }

    @Override
    public Set<String> getAttributesKeys() {
        return super.getAttributesKeys();
    }

    @Override
    public List<Configuration> getChildren(final Parameter parameter) {
        return super.getChildren(parameter);
    }

    @Override
    public Configuration getChildConfiguration(final Parameter parameter, final int index) {
        return super.getChildConfiguration(parameter, index);
    }

    @Override
    public StandardType getStandardType() {
        return super.getStandardType();
    }

    @Override
    public URI getUri() {
        return super.getUri();
    }

    @Override
    public int[] getSupportedVendorIds() {
        return super.getSupportedVendorIds();
    }

    @Override
    public Set<String> getApprovedDiameterNodes() {
        return super.getApprovedDiameterNodes();
    }

    @Override
    public String[] getCipherSuites() {
        return super.getCipherSuites();
    }

    @Override
    public String[] getCipherProtocols() {
        return super.getCipherProtocols();
    }

    /**
     * Produces a string such as "MutableConfigurationImpl<index,state ...>". Entries are sorted
     * with Entry's natural order so the output does not depend on map order. Attributes follow in
     * the map's own iteration order.
     */
    @Override
    public String toString() {
        final StringBuffer buffer = new StringBuffer(getClass().getSimpleName());
        buffer.append('<').append(getIndex()).append(',').append(state).append(' ');
        Collection<Entry> entries = this.entries.values();
        Entry array[] = entries.toArray(new Entry[entries.size()]);
        Arrays.sort(array);
        for (Entry entry : array) {
            buffer.append(entry.toString());
        }
        for (Entry attribute : this.attributes.values()) {
            buffer.append(attribute.toString());
        }
        buffer.append('>');
        return buffer.toString();
    }

    @Override
    protected Map<Parameter, Entry> getEntries() {
        return super.getEntries();
    }

    @Override
    protected Map<String, Entry> getAttributes() {
        return super.getAttributes();
    }

    /**
     * Passes this node, not the parent, to each notification. Parents use this to pass a change on
     * up the tree.
     */
    void notifyChangedNotifications() {
        if (changedNotifications == null) {
            return;
        }
        for (ConfigurationChangedNotification notification : changedNotifications) {
            notification.configurationChanged(this);
        }
    }

    // Private Functions
    private boolean applyValueChange(final Parameter parameter, final String oldValue, final String val) {
        final String newValue;
        if (val == null) {
            newValue = parameter.getDefaultValue();
        } else {
            newValue = val;
        }
        // A first assignment logs SETTING. Everything else logs CHANGING, including a null old
        // value with no default.
        if (oldValue == null && newValue != null) {
            LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.SETTING, parameter, newValue, null);
        } else {
            LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.CHANGING, parameter, oldValue, newValue, null);
        }
        if ((oldValue != null) && (newValue != null) && (oldValue.equals(newValue))) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CONFIGURATION_SAME_VALUE, parameter, newValue, null);
            return false;
        }
        // Intermediate notification
        notifyChangedNotifications();
        List<ConfigurationChangedListener> listeners = null;
        if (changedListeners != null) {
            listeners = changedListeners.get(parameter);
        }
        if (listeners != null) {
            boolean ok;
            // The loop runs over a copy, so a listener that registers another listener during the
            // callback does not change the loop.
            final ConfigurationChangedListener[] listenersCopy = listeners
                    .toArray(new ConfigurationChangedListener[listeners.size()]);
            // Listeners are asked in the order they were registered. The first refusal stops the
            // loop, so later listeners never see that change.
            for (final ConfigurationChangedListener listener : listenersCopy) {
                ok = false;
                try {
                    ok = listener.elementChanged(oldValue, newValue);
                } catch (final Throwable e) {
                    LoggingUtils.log(logger, Level.WARNING,
                            LoggingEnum.CONFIGURATION_FAILED_TO_EXECUTE_CHANGE_LISTENER, parameter, oldValue, newValue, e);
                }
                if (!ok) {
                    if (changedNotifications != null) {
                        String message = StringUtils.getString(LoggingEnum.CONFIGURATION_FAILED_TO_EXECUTE_CHANGE_LISTENER,
                                parameter, oldValue, newValue);
                        // Gives IncrementStateListener parents the chance to undo the increment
                        // they made in configurationChanged.
                        for (final ConfigurationChangedNotification changedNotification : changedNotifications) {
                            changedNotification.failedToChangeConfiguration(message);
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Parent notifications run before the added listeners. An exception from one listener is
     * logged and the rest are still called.
     */
    private void notifyConfigurationAdded(final Parameter parameter, final MutableConfiguration
                                                  childConfiguration) {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.ADD_TO, childConfiguration, parameter, null);
        notifyChangedNotifications();
        List<ConfigurationAddedListener> listeners = null;
        if (addedListeners != null) {
            listeners = addedListeners.get(parameter);
        }
        if (listeners != null) {
            for (ConfigurationAddedListener listener : listeners.toArray(new ConfigurationAddedListener[listeners.size()])) {
                try {
                    listener.configurationAdded(childConfiguration);
                } catch (final RuntimeException e) {
                    LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, parameter, childConfiguration, this, e);
                }
            }
        }
    }

    /**
     * Called after the child has left the list but before the indexes are renumbered. Removed
     * listeners may therefore still see the old index on the remaining children.
     */
    private void notifyConfigurationRemoved(final Parameter parameter, final Configuration child) {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.REMOVE_FROM, child, parameter, null);
        notifyChangedNotifications();
        List<ConfigurationRemovedListener> listeners = null;
        if (removedListeners != null) {
            listeners = removedListeners.get(parameter);
        }
        if (listeners != null) {
            for (ConfigurationRemovedListener listener : listeners.toArray(new ConfigurationRemovedListener[listeners.size()])) {
                try {
                    listener.configurationRemoved(child);
                } catch (final RuntimeException e) {
                    LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_REMOVE, child, parameter, e);
                }
            }
        }
    }

    /**
     * Reads the file as a properties file.
     */
    public static MutableConfiguration createConfiguration(final String fileName) {
        return createConfiguration(fileName, ConfigurationType.Properties);
    }

    public static MutableConfiguration createConfiguration() {
        return new MutableConfigurationImpl();
    }

    public static MutableConfiguration createConfiguration(final String fileName, final ConfigurationType type) {
        // A null file name gives an empty configuration instead of an error.
        if (fileName == null) {
            return new MutableConfigurationImpl();
        }
        MutableConfigurationImpl configuration;
        switch (type) {
            case Xml:
                configuration = (MutableConfigurationImpl) ConfigurationParserXML.parse(fileName, creator);
                break;
            case Properties:
                configuration = (MutableConfigurationImpl) ConfigurationParserProperties.parse(fileName, creator);
                break;
            // A type with no case here returns null, not an empty configuration.
            default:
                return null;
        }
        return configuration;
    }

    // Nested Classes
    private static class IncrementStateListener implements ConfigurationChangedNotification {
        // Members
        private final MutableConfigurationImpl owner;

        // Constructors
        IncrementStateListener(final MutableConfigurationImpl owner) {
            this.owner = owner;
        }

        public void configurationChanged(MutableConfiguration configuration) {
            ++owner.state;
            owner.notifyChangedNotifications();
        }

        public void failedToChangeConfiguration(String errorMessage) {
            // Undo the state increment of the failed change
            --owner.state;
            if (owner.changedNotifications != null) {
                for (ConfigurationChangedNotification notification : owner.changedNotifications) {
                    notification.failedToChangeConfiguration(errorMessage);
                }
            }
        }
    }

    /**
     * Lets the file parsers build mutable nodes without knowing this class.
     */
    static class MutableConfigurationCreator implements ConfigurationCreator {
        public Configuration create(final Map<Parameter, Entry> entries, final Map<String, Entry> attributes,
                                    final int index) {
            return new MutableConfigurationImpl(entries, attributes, index);
        }
    }

}
