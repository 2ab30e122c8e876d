// Stand-in for screenshotty (eu.bolt, not served by the registry): the screenshot manager an activity forwards its results to.
package eu.bolt.screenshotty;

import android.content.Intent;

public interface ScreenshotManager {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
