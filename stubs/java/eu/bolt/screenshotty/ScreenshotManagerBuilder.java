// Stand-in for screenshotty (eu.bolt, not served by the registry): builds the ScreenshotManager of an activity; the app never requests a capture, so the manager only keeps the last screen-capture permission result it is handed.
package eu.bolt.screenshotty;

import android.app.Activity;
import android.content.Intent;

public class ScreenshotManagerBuilder {

    private static final int DEFAULT_REQUEST_CODE = 888;

    private final Activity activity;
    private final int permissionRequestCode = DEFAULT_REQUEST_CODE;

    public ScreenshotManagerBuilder(Activity activity) {
        this.activity = activity;
    }

    public ScreenshotManager build() {
        return new Manager(activity, permissionRequestCode);
    }

    private static final class Manager implements ScreenshotManager {
        private final Activity activity;
        private final int requestCode;
        private Intent projectionData;
        private int projectionResultCode;

        Manager(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != this.requestCode || activity == null) {
                return;
            }
            projectionResultCode = resultCode;
            projectionData = resultCode == Activity.RESULT_OK ? data : null;
        }
    }
}
