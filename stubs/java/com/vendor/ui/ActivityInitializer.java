// Stand-in for com.vendor.ui (an unknown outside library, not served by the registry): the caller runs setup() then apply() before setContentView; what the library configured is not known, so here they only record that the steps ran.
package com.vendor.ui;

import android.app.Activity;

public class ActivityInitializer {

    private final Activity activity;
    private boolean setUp;
    private boolean applied;

    public ActivityInitializer(Activity activity) {
        this.activity = activity;
    }

    public void setup() {
        setUp = activity != null;
    }

    public void apply() {
        if (!setUp) {
            throw new IllegalStateException("setup() must run before apply()");
        }
        applied = true;
    }

    public boolean isApplied() {
        return applied;
    }
}
