/*
 * Builds a TLS SSLContext from a JKS key store and trust store described by the configuration. The
 * constructor makes a SunX509 key manager factory from the key store and its password and a trust
 * manager factory from the trust store. It then initialises the context with both and a new
 * SecureRandom. Any exception is logged as a warning and swallowed, so getSslContext returns null
 * if setup failed before the context was created. It returns an uninitialised context if only init
 * failed.
 */
package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SslContextProvider {
    private static final Logger logger = Logger.getLogger(SslContextProvider.class.getName());

    private static final String KEYSTORE_TYPE = "JKS";
    private static final String SSL_PROTOCOL = "TLS";
    private static final String ALGORITHM = "SunX509";

    private SSLContext sslContext;

    public SslContextProvider(Configuration configuration, boolean clientMode) {
        KeyStoreConfig jksConfig = new KeyStoreConfig(configuration);
        try {
            KeyManagerFactory kmf = createKeyManagerFactory(jksConfig);
            TrustManagerFactory tmf = createTrustManagerFactory(jksConfig);

            sslContext = SSLContext.getInstance(SSL_PROTOCOL);
            // Key managers are built from the key store and trust managers from the trust store,
            // each loaded into a KeyStore instance of its own.
            sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());

        } catch (Exception e) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_INITIATE, "SSLContext", null, e);
        }
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    private KeyManagerFactory createKeyManagerFactory(KeyStoreConfig jksConfig) throws KeyStoreException,
            IOException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, UnrecoverableKeyException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(ALGORITHM);
        KeyStore ks = loadKeyStore(jksConfig.openKeyStoreStream(), jksConfig.getKeyStorePassword());
        // The same key store password both opens the store and recovers its private keys.
        kmf.init(ks, jksConfig.getKeyStorePassword());
        return kmf;
    }

    private TrustManagerFactory createTrustManagerFactory(KeyStoreConfig jksConfig)
            throws NoSuchAlgorithmException, KeyStoreException, CertificateException, IOException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(ALGORITHM);
        KeyStore ks = loadKeyStore(jksConfig.openTrustStoreStream(), jksConfig.getTrustStorePassword());
        // The trust store password only opens the store, since trust managers take no key
        // password.
        tmf.init(ks);
        return tmf;
    }

    private KeyStore loadKeyStore(InputStream stream, char[] password) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        // The stream passed in is closed here after loading, whether load succeeds or throws, so
        // callers must not reuse it.
        try (InputStream in = stream) {
            KeyStore ks = KeyStore.getInstance(KEYSTORE_TYPE);
            ks.load(in, password);
            return ks;
        }
    }
}
