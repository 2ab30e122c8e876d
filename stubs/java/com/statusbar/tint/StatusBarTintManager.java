// Stand-in for com.statusbar.tint (no such library is served by the registry): colours the window's status and navigation bars once their tint is enabled.
package com.statusbar.tint;

import android.app.Activity;
import android.view.Window;

public class StatusBarTintManager {

    private static final int DEFAULT_TINT_COLOR = 0x99000000;

    private final Window window;
    private boolean statusBarTintEnabled;
    private boolean navigationBarTintEnabled;
    private int tintColor = DEFAULT_TINT_COLOR;

    public StatusBarTintManager(Activity activity) {
        this.window = activity.getWindow();
    }

    public void enableStatusBarTint() {
        statusBarTintEnabled = true;
        applyTint();
    }

    public void enableNavigationBarTint() {
        navigationBarTintEnabled = true;
        applyTint();
    }

    public void setTintColor(int color) {
        tintColor = color;
        applyTint();
    }

    private void applyTint() {
        if (statusBarTintEnabled) {
            window.setStatusBarColor(tintColor);
        }
        if (navigationBarTintEnabled) {
            window.setNavigationBarColor(tintColor);
        }
    }
}
