/*
 * Offers two sign-in routes: a mobile sign-up screen and an email sign-in screen. Both are started
 * for a result under the request code Signin_code. When either returns, the activity reloads the
 * stored user data and the keychain. If its own "action" extra names a purchase-history screen, it
 * forwards there, and then it finishes.
 */
package com.lanranix.galrilix.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galrilix.card.signup.SignUpActivity;
import com.lanranix.galrilix.history.HistoryActivity;
import com.lanranix.galrilix.history.details.HistoryFragmentActivity;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.util.KeychainManager;
import com.mirevex.galrilix2.R;

public class ChooseSignInWayActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.galrilix_activity_choose_sign_in_way);

        findViewById(R.id.btn_login_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseSignInWayActivity.this, SignUpActivity.class);
                intent.putExtra("is_from_galrilix", true);
                // The mobile route marks the intent with is_from_galrilix.
                startActivityForResult(intent, ChooseSignInWayActivity.Signin_code);
            }
        });

        findViewById(R.id.btn_login_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseSignInWayActivity.this, SignInActivity.class);
                intent.putExtra("check_login",true);
                // Any extras this activity was started with, including "action", are passed on to
                // the email sign-in screen. Signin_From is added on top of them and replaces any
                // earlier value under that key.
                Bundle bundle = getIntent().getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("Signin_From", "Choose_SignIn_Way");
                intent.putExtras(bundle);
                startActivityForResult(intent, ChooseSignInWayActivity.Signin_code);
            }
        });

        // back 按鈕生效設定
        findViewById(R.id.container_btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackResume(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.trackPause(this, this);
    }

    /** 登入專用. */
    private static final int Signin_code = 256;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, not resultCode. So the reload, any forward and the
        // finish happen even when the sign-in screen returns without a successful sign-in.
        if (requestCode == Signin_code) {
            // Signin
            UserInfo.loadData(this);
            // 重新去拿KeyChain
            KeychainManager.refresh(this);

            // Jump to intent action url
            String intentAction = getIntent().getStringExtra("action");
            if (!TextUtils.isEmpty(intentAction)) {
                Uri intentUri = Uri.parse(intentAction);
                if ("GALRILIX".equals(intentUri.getScheme())) {
                    if ("purchase_history".equals(intentUri.getHost())) {
                        Intent intent = new Intent(ChooseSignInWayActivity.this, HistoryActivity.class);
                        // CLEAR_TOP reuses an instance of the target already in the task and
                        // removes the activities above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("action", intentAction);
                        startActivity(intent);
                    }

                    if ("purchase_history_detail".equals(intentUri.getHost())) {
                        Intent intent = new Intent(ChooseSignInWayActivity.this, HistoryFragmentActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("action", intentAction);
                        startActivity(intent);
                    }
                }
            }

            // Runs after any forward, so this chooser leaves the back stack whenever a sign-in
            // attempt it started returns.
            finish();
        }
    }

}
