/*
 * Wraps Android EncryptedSharedPreferences in a file named secure_prefs, with string and boolean
 * reads and writes, single-key removal and full clearing. Preference names are encrypted
 * deterministically with AES256-SIV and values with AES256-GCM, both under a master key held by
 * the platform key store.
 */
package com.bralarix.bigmouth.infrastructure.preferences;

import android.content.Context;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class EncryptedPrefsHelper {
    private static final String PREFS_NAME = "secure_prefs";
    private EncryptedSharedPreferences encryptedSharedPreferences;

    /**
     * Each instance builds or reuses the master key and reopens the file; key store or crypto
     * errors surface as the declared checked exceptions.
     */
    public EncryptedPrefsHelper(Context context) throws GeneralSecurityException, IOException {
        MasterKey masterKey = new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();

        encryptedSharedPreferences = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(
                context,
                PREFS_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    public void saveString(String key, String value) {
        // apply commits in memory at once and writes to disk asynchronously, without reporting
        // failures.
        encryptedSharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return encryptedSharedPreferences.getString(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        encryptedSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return encryptedSharedPreferences.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        encryptedSharedPreferences.edit().remove(key).apply();
    }

    public void clear() {
        encryptedSharedPreferences.edit().clear().apply();
    }
}
