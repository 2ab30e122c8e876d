/*
 * Shows an update prompt with the text from the "new_msg" extra. OK opens the "new_url" extra, or
 * a fixed store link when it is missing. If no app can open it, OK opens the store web page for
 * the running package instead, then reports the exit to AnalyticsTracker and finishes. Cancel and
 * Back both open the daily deal list with the same extras.
 */
package com.lanranix.galrilix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.mirevex.galrilix2.R;

public class SoftUpdateActivity extends Activity implements android.view.View.OnClickListener {

    private final String logTag = SoftUpdateActivity.class.getSimpleName();

    private Bundle extras;
    private TextView messageView;
    private Button cancelButton;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.soft_update_view);
        // getExtras returns null when the intent has none, so the launching intent must carry
        // extras; openDailyDeals forwards them as well.
        extras = getIntent().getExtras();
        messageView = (TextView)findViewById(R.id.soft_update_tv_msg);
        cancelButton = (Button)findViewById(R.id.soft_update_btn_cancel);
        okButton = (Button)findViewById(R.id.soft_update_btn_ok);

        String msg = extras.getString("new_msg");
        messageView.setText(msg);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPause(this, this);
    }

    @Override protected void onResume() {
        super.onResume();
        AnalyticsTracker.onResume(this, this);
    }

    /**
     * Cancel goes through message 1, so openDailyDeals runs on the main looper after the click
     * handling returns.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what) {
                case 1:
                    openDailyDeals();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        Log.d(logTag, "onClick() View id  = " + String.valueOf(v.getId()));
        if (v.getId() == R.id.soft_update_btn_cancel) {
            handler.sendEmptyMessage(1);
        } else if (v.getId() == R.id.soft_update_btn_ok) {

            String surl;
            surl = extras.getString("new_url");
            if (surl == null)
                surl = "market://details?id=com.mirevex.galrilix2";
            // fall back to the Google Play web page for this package
            String pname = getPackageName();
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(surl));
                startActivity(marketIntent);
            } catch (ActivityNotFoundException anfe) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + pname));
                startActivity(marketIntent);
            }

            // Passes the key that is current at click time; finiListener kills the process only if
            // the time it later receives still equals sessionKey.
            AnalyticsTracker.onExit(this, MainApplication.getInstance().getSessionKey(), MainApplication.getInstance().getFiniListener());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        openDailyDeals();
    }

    public final void openDailyDeals() {
        Intent intent = new Intent(this, DailyDealListActivity.class);
        // CLEAR_TOP finishes any activities above an existing list activity in the task instead of
        // stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }
}
