/*
 * Loads a Java properties file into a key-value store, logs where it came from, and logs each key
 * and value in key order. It offers plain and defaulted lookups, file lookups, and the highest
 * number that follows a key prefix. getConfiguration keeps one instance per path string in a
 * static cache.
 */
package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * This configuration class is built of the system as a KeyValue store.
 */
public class PropertiesConfiguration {
    // Class Members
    private static final Logger logger = Logger.getLogger(PropertiesConfiguration.class.getName());

    /**
     * Keyed by the exact path string, so two different spellings of the same file load it twice.
     * Loads that fail are not cached, so the next call tries again.
     */
    private static Map<String, PropertiesConfiguration> configurationCache = new HashMap<String, PropertiesConfiguration>();

    // Members
    private String filePath;
    protected Properties properties;

    // Constructors
    public PropertiesConfiguration(String filePath) throws IOException {
        this.filePath = filePath;

        //Load all properties
        properties = new Properties();
        // The stream is closed even if loading fails. An IOException is passed on to the caller.
        try (InputStream inputStream = new FileInputStream(filePath)) {
            properties.load(inputStream);
        }

        LoggingUtils.config(logger, "Properties Configuration loaded from " + filePath);
        //log all properties
        Object propertiesKeys[] = properties.keySet().toArray();
        // Sorting keeps the log output in the same order from one run to the next. The cast below
        // assumes every key is a String.
        Arrays.sort(propertiesKeys);
        for (Object propertyName : propertiesKeys) {
            LoggingUtils.finer(logger, propertyName + "=" + properties.getProperty((String) propertyName));
        }
    }

    // Getters
    public String getProperty(final String propName) {
        return properties.getProperty(propName);
    }

    public String getProperty(final String propName, final String defaultValue) {
        return properties.getProperty(propName, defaultValue);
    }

    /**
     * Returns null and logs a warning when the key is missing. Otherwise the value is wrapped as a
     * File without checking that the file exists.
     */
    public File getFile(final String propName) {
        final String fileName = properties.getProperty(propName);
        if (fileName == null) {
            LoggingUtils.warning(logger, "There is no attribute " + propName + " in " + filePath);
            return null;
        }
        return new File(fileName);
    }

    /*
    * Getting the maximum number that follows a given prefix string in the property keys
    * For example, for prefix RateInterval and keys RateInterval10 and RateInterval20, we'll get 20
    */
    public int getPropertyMaxNumber(final String prefix) {
        int max = 0;
        for (final Iterator itr = properties.keySet().iterator(); itr.hasNext(); ) {
            final String key = (String) itr.next();
            if (key.startsWith(prefix)) {
                // replaceAll reads the prefix as a regular expression and removes every match, not
                // only the leading one. A key equal to the prefix, or one with a non-numeric
                // remainder, makes parseInt throw NumberFormatException.
                int number = Integer.parseInt(key.replaceAll(prefix, ""));

                if (number > max) {
                    max = number;
                }
            }
        }
        // Returns 0 when no key starts with the prefix, so 0 cannot be told apart from a key that
        // really ends in 0.
        return max;
    }

    public static PropertiesConfiguration getConfiguration(String filePath) {
        PropertiesConfiguration propertiesConfig = configurationCache.get(filePath);
        if (propertiesConfig == null) {
            try {
                propertiesConfig = new PropertiesConfiguration(filePath);
            } catch (IOException e) {
                LoggingUtils.warning(logger, "Failed to create Properties from " + filePath, e);
                // Returns null instead of throwing, so callers must check the result.
                return null;
            }
            configurationCache.put(filePath, propertiesConfig);
        }
        return propertiesConfig;
    }

}
