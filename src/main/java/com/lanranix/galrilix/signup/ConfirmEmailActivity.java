/*
 * Tells a member whose address is not yet verified to look for the activation mail, and lets them
 * resend it. onCreate reads Email, promote_peen and from_tab from the extras, fills in the
 * reminder and turns two TextViews into links to sign-in and registration. The resend button shows
 * a progress dialog and runs this activity's run method on a new thread, which sends the request
 * and reports success or an error message to handler on the main thread. The back button and the
 * back key both lead to DailyDealListActivity with from_tab attached.
 */
package com.lanranix.galrilix.signup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.signin.SignInActivity;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.HashMap;

public class ConfirmEmailActivity extends Activity implements Runnable {
    private String email;
    /**
     * Defaults used when the extras lack the keys: from_tab 1 and promote_peen 0, the same as the
     * getInt defaults in onCreate.
     */
    private int fromTab = 1;
    private int promotePeen = 0;
    private LinearLayout backButton;
    private TextView reminderView;
    private TextView signInView;
    private TextView signUpView;
    private TextView titleView;
    private Button sendValidateButton;
    private ProgressDialog progressDialog;

    /**
     * Shared by both links and dispatched by the clicked view's id; both intents carry from_tab
     * and promote_peen and use CLEAR_TOP.
     */
    private final class ConfirmEmailLinkSpan extends ClickableSpan {
        private ConfirmEmailLinkSpan() {
        }

        public final void onClick(View widget) {
            int id = widget.getId();
            if (id == R.id.confirm_email_tv_sign_in) {
                Intent intent = new Intent(ConfirmEmailActivity.this, SignInActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("from_tab", fromTab);
                extras.putInt("promote_peen", promotePeen);
                // SignInActivity sends a successful sign-in with this value on to the deal list.
                // No check_login extra is set, so SignInActivity first hands these extras to
                // ChooseSignInWayActivity.
                extras.putString("Signin_From", "confirm_email");
                intent.putExtras(extras);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (id == R.id.confirm_email_tv_sign_up) {
                Intent intent = new Intent(ConfirmEmailActivity.this, RegisterActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("from_tab", fromTab);
                extras.putInt("promote_peen", promotePeen);
                intent.putExtras(extras);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_email);

        Bundle data = getIntent().getExtras();
        // With no extras, email stays null and the defaults above remain. When launched from
        // SignInActivity only Email is present, so from_tab is 1 and promote_peen is 0.
        if (data != null) {
            email = data.getString("Email");
            promotePeen = data.getInt("promote_peen", 0);
            fromTab = data.getInt("from_tab", 1);
        }

        titleView = (TextView) findViewById(R.id.store_and_quantity_tv_store_name);
        titleView.setText("會員認證");

        backButton = (LinearLayout) findViewById(R.id.my_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // fromTab is 1 unless an extra sets it; a negative value skips the deal list and
                // only finishes.
                if (fromTab >= 0) {
                    int gpPromoteCount = ApiClient.getPromotePeen(getApplicationContext());
                    Intent intent = new Intent(ConfirmEmailActivity.this, DailyDealListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle extras = new Bundle();
                    extras.putInt("from_tab", fromTab);
                    // promote_peen here comes from ApiClient.getPromotePeen, not from the field,
                    // and is added only when that count is exactly 1.
                    if (gpPromoteCount == 1) {
                        extras.putInt("promote_peen", gpPromoteCount);
                    }
                    intent.putExtras(extras);
                    startActivity(intent);
                }
                finish();
            }
        });

        sendValidateButton = (Button) findViewById(R.id.confirm_email_btn_send_validate);
        sendValidateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // handler dismisses the dialog whichever message run sends.
                progressDialog = ProgressDialog.show(ConfirmEmailActivity.this, "", "");
                (new Thread(ConfirmEmailActivity.this)).start();
            }
        });

        reminderView = (TextView) findViewById(R.id.confirm_email_tv_reminder);
        signInView = (TextView) findViewById(R.id.confirm_email_tv_sign_in);
        signUpView = (TextView) findViewById(R.id.confirm_email_tv_sign_up);

        // The email from the extras is shown so the member knows which inbox to check.
        reminderView.setText(new StringBuilder()
                .append("請至 ")
                .append(email)
                .append(" 收取認證信件，點選啟用連結，以完成會員加入")
                .toString());
        String link_signin = signInView.getText().toString();
        SpannableString ss2 = new SpannableString(link_signin);
        ss2.setSpan(new ConfirmEmailLinkSpan(), 0, link_signin.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signInView.setText(ss2);

        MovementMethod mm2 = LinkMovementMethod.getInstance();
        signInView.setMovementMethod(mm2);

        String link_signup = signUpView.getText().toString();
        SpannableString ss3 = new SpannableString(link_signup);
        ss3.setSpan(new ConfirmEmailLinkSpan(), 0, link_signup.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signUpView.setText(ss3);

        MovementMethod mm3 = LinkMovementMethod.getInstance();
        signUpView.setMovementMethod(mm3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.trackPause(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackResume(this, this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Unlike the back button, the back key uses the promotePeen field from the extras
                // and does not finish this activity; the event is reported as handled, so default
                // back handling does not run.
                Intent intent = new Intent(ConfirmEmailActivity.this, DailyDealListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle extras = new Bundle();
                extras.putInt("from_tab", fromTab);

                if (promotePeen == 1) {
                    extras.putInt("promote_peen", promotePeen);
                }
                intent.putExtras(extras);
                startActivity(intent);
                result = true;
                break;
            }
            default:
                result = super.onKeyDown(keyCode, event);

                break;
        }
        return result;
    }

    /**
     * Runs on the main thread. Code 2 means the resend request returned without an exception and
     * shows a long centred toast naming the email; code 3 shows the Error_Description as a short
     * toast.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDialog.dismiss();
            Bundle data;
            String errMsg;
            switch (msg.what) {
                case 2: // 認證信件寄送
                    String message = String.format("認證信已重新寄出\r\n請至 %s 收取認證信件，點選啟用連結，即成功加入會員囉。", email);
                    Toast toast = Toast
                            .makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;

                case 3:
                    data = msg.getData();
                    errMsg = data.getString("Error_Description");
                    Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Request code 52 is sent as a GET with account set to the email; its result is not read, so
     * returning without an exception counts as success. Each of the four caught exception types
     * becomes a code 3 message: a server failure passes on the server's own message, and the
     * others get fixed texts.
     */
    public void run() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("account", email);
            ApiClient.request(52, params, ApiRequest.HttpMethod.GET);
            handler.sendEmptyMessage(2);
        } catch (ServerReturnFailException e) {
            showError(e.getErrorMessage());
        } catch (IOException e) {
            showError("網路發生錯誤，請再試一次，謝謝。");
        } catch (ConnectionException e) {
            showError("無效的連結，請跟客服連絡，謝謝。");
        } catch (ServerFormatException e) {
            showError("資料錯誤，請再試一次，謝謝。");
        }
    }

    /**
     * Wraps the text under the same Bundle key and message code that handler's case 3 reads.
     */
    private void showError(String message) {
        Bundle data = new Bundle();
        data.putString("Error_Description", message);
        Message msg = new Message();
        msg.what = 3;
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
