/*
 * Reads TLS key store and trust store settings from a configuration and opens the store files on
 * demand. The constructor takes both passwords and both file paths; a missing path is logged as a
 * warning and leaves that file null. Logging goes through the logger of the TlsEncoder class. Each
 * open call then yields a new FileInputStream, which the caller must close, or an
 * IllegalArgumentException if its path was missing.
 */
package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class KeyStoreConfig {
    private static final Logger logger = Logger.getLogger(TlsEncoder.class.getName());
    private final String trustStorePassword;
    private final String keyStorePassword;
    private File keyStoreFile;
    private File trustStoreFile;

    /**
     * A null file raises IllegalArgumentException; a path that is set but names no readable file
     * raises FileNotFoundException from FileInputStream.
     */
    private InputStream openStream(File storeFile) throws IOException {
        if (storeFile == null) {
            throw new IllegalArgumentException("Key store file is null");
        }
        return new FileInputStream(storeFile);
    }

    public InputStream openKeyStoreStream() throws IOException {
        return openStream(keyStoreFile);
    }

    public InputStream openTrustStoreStream() throws IOException {
        return openStream(trustStoreFile);
    }


    /**
     * Each call returns a fresh char array, so a caller may overwrite it after use without
     * changing the stored password.
     */
    public char[] getTrustStorePassword() {
        return trustStorePassword.toCharArray();
    }

    public char[] getKeyStorePassword() {
        return keyStorePassword.toCharArray();
    }

    /**
     * Package-private, so only code in this package builds one, passing the TLS configuration.
     */
    KeyStoreConfig(Configuration sunTlsConfiguration) {

        keyStorePassword = sunTlsConfiguration.getStringValue(Parameter.TLSKeyStorePassword);
        trustStorePassword = sunTlsConfiguration.getStringValue(Parameter.TLSTrustStorePassword);

        String path = sunTlsConfiguration.getStringValue(Parameter.TLSKeyStoreFile);
        if (path == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CONFIGURATION_MISSING_PARAMETER, Parameter.TLSKeyStoreFile, null);
        } else {
            keyStoreFile = new File(path);
            LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, keyStoreFile.toString(), null);
        }

        path = sunTlsConfiguration.getStringValue(Parameter.TLSTrustStoreFile);
        if (path == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CONFIGURATION_MISSING_PARAMETER, Parameter.TLSTrustStoreFile, null);
        } else {
            trustStoreFile = new File(path);
            LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, trustStoreFile.toString(), null);
        }
    }

}
