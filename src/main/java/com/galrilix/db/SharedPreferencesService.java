/*
 * Wraps a SharedPreferences file. Every opener alias funnels into init(context, name), which falls
 * back to DEFAULT_NAME when no name is given. Reads go straight to the stored preferences. Every
 * typed write helper routes through put, which chooses the editor call from the value's runtime
 * type. Any read or write before an opener has run fails, because preferences is still unset.
 */
package com.galrilix.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file, opened with init/open/initialize before use. get/getValue give
 * the type's empty value ("" / 0 / false) for a missing key, so callers can unbox the result.
 */
public class SharedPreferencesService {

    public static final String DEFAULT_NAME = "UserPreference";

    private SharedPreferences preferences;

    public void init(Context context, String name) {
        // The application context is used, so this object never holds an Activity. Calling an
        // opener again replaces the file, and later reads and writes go to the new name.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void init(Context context) {
        init(context, DEFAULT_NAME);
    }

    public void open(Context context, String name) {
        init(context, name);
    }

    public void initialize(Context context) {
        init(context);
    }

    public void attach(Context context, String name) {
        init(context, name);
    }

    public void attach(Context context) {
        init(context);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * The class is mapped to the matching typed getter. Both boxed and primitive class objects are
     * accepted, so get("n", int.class) returns an Integer. Any other class, such as Double.class,
     * throws IllegalArgumentException. If the key holds a different stored type, SharedPreferences
     * itself throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> clazz) {
        Object value;
        if (clazz == String.class) {
            value = preferences.getString(key, "");
        } else if (clazz == Long.class || clazz == long.class) {
            value = preferences.getLong(key, 0L);
        } else if (clazz == Integer.class || clazz == int.class) {
            value = preferences.getInt(key, 0);
        } else if (clazz == Boolean.class || clazz == boolean.class) {
            value = preferences.getBoolean(key, false);
        } else if (clazz == Float.class || clazz == float.class) {
            value = preferences.getFloat(key, 0f);
        } else {
            throw new IllegalArgumentException("Unsupported type " + clazz);
        }
        // The cast is unchecked but matches the branch taken. For primitive classes, T is the
        // boxed type of the value read.
        return (T) value;
    }

    public <T> T getValue(String key, Class<T> clazz) {
        return get(key, clazz);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * The value type is picked at runtime. A null value or a Double matches no branch and throws
     * IllegalArgumentException before anything is written.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new IllegalArgumentException("Unsupported value for " + key);
        }
        // apply() updates the in-memory map at once and writes to disk asynchronously, so an
        // immediate read sees the new value.
        editor.apply();
    }

    public void save(String key, String value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * The boolean is autoboxed to Boolean, so put takes the putBoolean branch. putInt and putLong
     * rely on the same boxing.
     */
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
