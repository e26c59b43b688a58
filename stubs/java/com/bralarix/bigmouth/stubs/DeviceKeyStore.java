/*
 * Stand-in for the device's "AndroidKeyStore" (a part of the phone that Robolectric, the app's host, does not have).
 * It keeps the keys that the app asks it to generate (AES keys of androidx.security's MasterKey) in an in-memory
 * JDK key store, so EncryptedSharedPreferences - and with it the stored login - work under the host.
 * install() adds the provider once per JVM; tests and the start call it.
 */
package com.bralarix.bigmouth.stubs;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class DeviceKeyStore extends Provider {
    private static final KeyStore KEYS;

    static {
        try {
            KEYS = KeyStore.getInstance("PKCS12");
            KEYS.load(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "stand-in for the device key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new DeviceKeyStore());
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            try { return KEYS.getKey(alias, null); } catch (Exception e) { return null; }
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Importing a key is refused here, with UnsupportedOperationException, while the
         * AndroidKeyStore accepts imported keys.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) throws java.security.KeyStoreException { KEYS.deleteEntry(alias); }
        @Override public Enumeration<String> engineAliases() { try { return KEYS.aliases(); } catch (Exception e) { throw new IllegalStateException(e); } }
        @Override public boolean engineContainsAlias(String alias) { try { return KEYS.containsAlias(alias); } catch (Exception e) { return false; } }
        @Override public int engineSize() { try { return KEYS.size(); } catch (Exception e) { return 0; } }
        @Override public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Saving to a stream does nothing here, whereas the AndroidKeyStore throws
         * UnsupportedOperationException when asked to store itself to a stream.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** Generates an AES key under the alias that the KeyGenParameterSpec names (read by reflection: an Android class). */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }
        @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; this.random = random; }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // Only the alias and key size are read from the spec, so the purposes and block
                // modes it names are not enforced, unlike in the AndroidKeyStore.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (int) params.getClass().getMethod("getKeySize").invoke(params);
                if (size > 0) bits = size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        @Override protected SecretKey engineGenerateKey() {
            byte[] raw = new byte[bits / 8];
            random.nextBytes(raw);
            // The raw key bytes stay readable through getEncoded, unlike AndroidKeyStore keys,
            // whose material never leaves the key store.
            SecretKey key = new SecretKeySpec(raw, "AES");
            try {
                if (alias != null) KEYS.setEntry(alias, new KeyStore.SecretKeyEntry(key), new KeyStore.PasswordProtection(new char[0]));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return key;
        }
    }
}
