/*
 * Process-wide singleton that stores strings in one private SharedPreferences file. Each key is
 * namespace + "." + key name, so namespace "user" with KeychainKey.Account becomes "user.Account".
 * getInstance runs initialize itself, so callers need no separate init step. getValue returns an
 * Object that is a String or null.
 */
package com.galrilix.card.util.account;

import android.content.Context;
import android.content.SharedPreferences;

/** Small key/value keychain kept per namespace in a private preference file. */
public final class KeychainManager {
    private static KeychainManager instance;
    private final SharedPreferences prefs;

    public enum KeychainKey {
        Account
    }

    private KeychainManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("gomajicard_keychain", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized and idempotent. The first context creates the instance, and later contexts are
     * ignored.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new KeychainManager(context);
        }
    }

    public static void init(Context context) {
        initialize(context);
    }

    public static synchronized KeychainManager getInstance(Context context) {
        initialize(context);
        return instance;
    }

    /** The stored value (a String), or null. */
    public final Object getValue(KeychainKey key, String namespace) {
        return prefs.getString(namespace + "." + key.name(), null);
    }

    public final Object get(KeychainKey key, String namespace) {
        return getValue(key, namespace);
    }

    public final void setValue(KeychainKey key, String namespace, String value) {
        // apply writes to disk in the background, but getValue sees the new value at once.
        prefs.edit().putString(namespace + "." + key.name(), value).apply();
    }
}
