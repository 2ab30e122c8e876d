package com.f2prateek.dart.henson;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fluent wrapper: each put method writes into the held Bundle and returns this, so calls chain.
 * b() returns that same held Bundle.
 */
public class Bundler {
    public final Bundle a;

    public Bundler(Bundle bundle) {
        this.a = bundle;
    }

    /**
     * Starts a chain on a new, empty Bundle.
     */
    public static Bundler a() {
        return new Bundler(new Bundle());
    }

    public Bundle b() {
        return this.a;
    }

    public Bundler c(String key, double value) {
        this.a.putDouble(key, value);
        return this;
    }

    public Bundler d(String key, int value) {
        this.a.putInt(key, value);
        return this;
    }

    public Bundler e(String key, Parcelable parcelable) {
        this.a.putParcelable(key, parcelable);
        return this;
    }

    public Bundler f(String key, Serializable serializable) {
        this.a.putSerializable(key, serializable);
        return this;
    }

    public Bundler g(String key, String value) {
        this.a.putString(key, value);
        return this;
    }

    public Bundler h(String key, boolean value) {
        this.a.putBoolean(key, value);
        return this;
    }
}
