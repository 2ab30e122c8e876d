package com.f2prateek.dart.henson;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Stand-in for Dart's henson Bundler (com.f2prateek.dart:henson, not served by the registry).
 * Fluent wrapper: each put method writes into the held Bundle and returns this, so calls chain.
 * get() returns that same held Bundle.
 */
public class Bundler {
    private final Bundle bundle;

    public Bundler(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Starts a chain on a new, empty Bundle.
     */
    public static Bundler create() {
        return new Bundler(new Bundle());
    }

    public Bundle get() {
        return this.bundle;
    }

    public Bundler put(String key, double value) {
        this.bundle.putDouble(key, value);
        return this;
    }

    public Bundler put(String key, int value) {
        this.bundle.putInt(key, value);
        return this;
    }

    public Bundler put(String key, Parcelable parcelable) {
        this.bundle.putParcelable(key, parcelable);
        return this;
    }

    public Bundler put(String key, Serializable serializable) {
        this.bundle.putSerializable(key, serializable);
        return this;
    }

    public Bundler put(String key, String value) {
        this.bundle.putString(key, value);
        return this;
    }

    public Bundler put(String key, boolean value) {
        this.bundle.putBoolean(key, value);
        return this;
    }
}
