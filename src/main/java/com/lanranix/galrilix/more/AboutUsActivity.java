package com.lanranix.galrilix.more;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.mirevex.galrilix2.R;

/** "About us": the app's name and version. Written from its callers, which only start it. */
public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // version stays empty
        }
        text.setText(getString(R.string.app_name) + " " + (version != null ? version : ""));
        setContentView(text);
    }
}
