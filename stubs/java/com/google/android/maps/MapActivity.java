// Stand-in for Google Maps API v1 (SDK add-on maps.jar, never published to a registry): the base activity of a screen that shows a MapView.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    protected abstract boolean isRouteDisplayed();
}
