/*
 * Signs a member in with email and password. onCreate sends the user on to ChooseSignInWayActivity
 * unless the launching intent carries a check_login extra; otherwise it sets up the form. The
 * sign-in button and the Enter key both validate the fields, store the email and the hashed
 * password in fields, show a progress dialog and start this activity as a Runnable on a new
 * thread. run calls UserInfo.signIn off the main thread and reports one of three outcome codes to
 * handler, which dismisses the dialog and then navigates or shows an error. The Signin_From extra
 * decides both where a successful sign-in leads and how back navigation behaves.
 */
package com.lanranix.galrilix.signin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.SwitchCompat;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.history.HistoryActivity;
import com.lanranix.galrilix.modal.Token;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.NetworkChecker;
import com.lanranix.galrilix.settings.SettingsActivity;
import com.lanranix.galrilix.signup.ConfirmEmailActivity;
import com.lanranix.galrilix.signup.RegisterActivity;
import com.lanranix.galrilix.ui.DialogHelper;
import com.mirevex.galrilix2.R;

import java.util.HashMap;
import java.util.regex.Pattern;

public class SignInActivity extends Activity implements Runnable {
    private Button signInButton;
    private Button signUpButton;
    private EditText emailField;
    private EditText passwordField;
    private SwitchCompat showPasswordSwitch;
    private TextView forgetPasswordView;
    private TextView changePasswordView;
    private LinearLayout backButton;
    private TextView titleView;
    /**
     * Written on the main thread just before the worker thread starts and read by run, so each
     * attempt uses the values captured at the moment of the click or key press.
     */
    private String email;
    private String hashedPassword;
    /**
     * Reloaded from getIntent().getExtras() each time handleBack or the success branch of handler
     * uses it.
     */
    private Bundle signInExtras;
    /**
     * Shown before each worker thread starts and dismissed first thing in handleMessage, so every
     * outcome message closes it.
     */
    private ProgressDialog progressDialog;

    /**
     * One span class serves both link TextViews; onClick tells them apart by the id of the clicked
     * view, so a span attached to any other view does nothing.
     */
    private final class SignInLinkSpan extends ClickableSpan {
        private SignInLinkSpan() {
        }

        public final void onClick(View widget) {
            int id = widget.getId();
            if (id == R.id.sign_in_tv_change_pwd) {
                Intent intent = new Intent(SignInActivity.this, ChangePasswordActivity.class);
                SignInActivity.this.startActivity(intent);
            }
            if (id == R.id.sign_in_tv_forget_pwd) {
                Intent intent = new Intent(SignInActivity.this, ForgetPasswordActivity.class);
                // Started for a result with request code 1, which comes back through
                // onActivityResult.
                SignInActivity.this.startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch without check_login never shows this form: the extras are passed on unchanged
        // to ChooseSignInWayActivity and this activity finishes, returning before setContentView
        // so no view lookups run.
        if (!getIntent().hasExtra("check_login")) {
            Intent intent = new Intent(this, ChooseSignInWayActivity.class);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }

            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.sign_in);
        titleView = (TextView) findViewById(R.id.store_and_quantity_tv_store_name);
        titleView.setText("會員登入");

        backButton = (LinearLayout) findViewById(R.id.my_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // handleBack returns false only when the intent has no extras, and in that case it
                // has already called finish itself.
                if (!SignInActivity.this.handleBack()) {
                    SignInActivity.this.finish();
                }
            }
        });

        emailField = (EditText) findViewById(R.id.sign_in_et_email);
        passwordField = (EditText) findViewById(R.id.sign_in_et_password);
        showPasswordSwitch = (SwitchCompat) findViewById(R.id.sign_in_cb_showPwd);
        showPasswordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked restores the password
                // variation that masks it.
                if (isChecked) {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // Changing the input type can move the caret, so it is put back after the last
                // character; an empty field is skipped.
                if (passwordField.getText().length() > 0) {
                    passwordField.setSelection(passwordField.getText().length());
                }
            }
        });

        signInButton = (Button) findViewById(R.id.sign_in_btn_sign_in);
        signInButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                // Only the hash is kept for the request; the raw password is used just for the
                // emptiness check below. The hash is computed before validation, so it is taken
                // even when a check then fails.
                hashedPassword = ApiClient.hashPassword(passwordField.getText().toString());

                if (email == null || email.length() == 0) {
                    Toast.makeText(SignInActivity.this, "請填寫Email", Toast.LENGTH_SHORT).show();

                } else if (!Pattern.matches("^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}$", email)) {
                    Toast.makeText(SignInActivity.this, "Email格式錯誤", Toast.LENGTH_SHORT).show();

                } else if (password == null || password.length() == 0) {
                    Toast.makeText(SignInActivity.this, "請填寫密碼", Toast.LENGTH_SHORT).show();

                } else {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
                    // The dialog covers the wait; the new thread runs this activity's run method,
                    // which reads the email and hashedPassword set above.
                    progressDialog = ProgressDialog.show(SignInActivity.this, "", "登入中，請稍候");
                    (new Thread(SignInActivity.this)).start();
                }
            }
        });

        signUpButton = (Button) findViewById(R.id.sign_in_btn_sign_up);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intent intent = new Intent(SignInActivity.this, RegisterActivity.class);
                SignInActivity.this.startActivity(intent);
            }
        });

        changePasswordView = (TextView) findViewById(R.id.sign_in_tv_change_pwd);
        String change_password = changePasswordView.getText().toString();
        SpannableString ss = new SpannableString(change_password);
        // The span covers the whole text, so any tap on the view reaches SignInLinkSpan.onClick;
        // the LinkMovementMethod set below is what routes taps to the span.
        ss.setSpan(new SignInLinkSpan(), 0, change_password.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changePasswordView.setText(ss);

        MovementMethod mm = LinkMovementMethod.getInstance();
        changePasswordView.setMovementMethod(mm);

        forgetPasswordView = (TextView) findViewById(R.id.sign_in_tv_forget_pwd);
        String forget_password = forgetPasswordView.getText().toString();
        SpannableString ss1 = new SpannableString(forget_password);
        ss1.setSpan(new SignInLinkSpan(), 0, forget_password.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgetPasswordView.setText(ss1);

        MovementMethod mm1 = LinkMovementMethod.getInstance();
        forgetPasswordView.setMovementMethod(mm1);

        // On key-down of Enter this repeats the sign-in button's checks and start. It
        // returns false, so the key event still goes on to default handling.
        passwordField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordField.getApplicationWindowToken(), 0);
                    email = emailField.getText().toString();
                    String password = passwordField.getText().toString();
                    hashedPassword = ApiClient.hashPassword(passwordField.getText().toString());
                    if (email == null || email.length() == 0) {
                        Toast.makeText(SignInActivity.this, "請填寫Email", Toast.LENGTH_SHORT).show();
                    } else if (!Pattern.matches("^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}$", email)) {
                        Toast.makeText(SignInActivity.this, "Email格式錯誤", Toast.LENGTH_SHORT).show();
                    } else if (password == null || password.length() == 0) {
                        Toast.makeText(SignInActivity.this, "請填寫密碼", Toast.LENGTH_SHORT).show();
                    } else {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
                        progressDialog = ProgressDialog.show(SignInActivity.this, "", "登入中，請稍候");
                        (new Thread(SignInActivity.this)).start();
                    }
                }
                return false;
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views and start activities. Codes: 1 signed in, 2 email not yet verified (data
     * carries Email), 3 failure (data carries Error_Description).
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDialog.dismiss();
            Bundle data;
            Intent registerIntent;
            switch (msg.what) {
                case 1: // 登入成功
                    // The analytics user id is set only when UserInfo confirms a signed-in state.
                    if (UserInfo.checkSingIn(getApplicationContext())) {
                        AnalyticsTracker.setUserId(getApplicationContext(), String.valueOf(UserInfo.getAccountUid()));
                    }
                    signInExtras = getIntent().getExtras();
                    String signinFrom = "";
                    // signinFrom stays empty when there are no extras or no Signin_From key, and
                    // that case falls through to HistoryActivity.
                    if ((signInExtras != null) && (signInExtras.containsKey("Signin_From"))) {
                        signinFrom = signInExtras.getString("Signin_From");
                    }

                    // Routing by Signin_From: Choose_SignIn_Way just closes this screen,
                    // Daily_Deals acts as a back press, confirm_email opens the deal list with the
                    // same extras and clears the activities above it, and any other value opens
                    // HistoryActivity.
                    if ("Choose_SignIn_Way".equals(signinFrom)) {
                        SignInActivity.this.finish();
                        return;
                    }

                    if ((signinFrom != null)
                            && (signinFrom.equals("Daily_Deals"))) {
                        SignInActivity.this.onBackPressed();
                        return;
                    }

                    if ((signinFrom != null)
                            && (signinFrom.equals("confirm_email"))) {
                        Intent i = new Intent(SignInActivity.this, DailyDealListActivity.class);
                        i.putExtras(signInExtras);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SignInActivity.this.startActivity(i);
                        SignInActivity.this.finish();
                        return;
                    }

                    Intent i = new Intent(SignInActivity.this, HistoryActivity.class);
                    SignInActivity.this.startActivity(i);
                    SignInActivity.this.finish();
                    break;

                case 2: // 認證信未驗證
                    data = msg.getData();
                    // The Email from run is passed on, but from_tab and promote_peen are absent,
                    // so ConfirmEmailActivity falls back to 1 and 0. This screen stays open
                    // underneath.
                    registerIntent = new Intent(SignInActivity.this, ConfirmEmailActivity.class);
                    registerIntent.putExtras(data);
                    SignInActivity.this.startActivity(registerIntent);
                    break;

                case 3:
                    data = msg.getData();

                    // Being offline takes precedence: the no-network dialog is shown instead of
                    // any server description.
                    if (!NetworkChecker.isNetworkAvailable(SignInActivity.this)) {
                        DialogHelper.showNoNetworkDialog(SignInActivity.this);
                    } else {
                        String errMsg = data.getString("Error_Description");
                        // A null or empty description is replaced by a fixed default message.
                        if ((errMsg == null) || (errMsg.equals(""))) {
                            errMsg = "電子郵件或密碼發生錯誤";
                        }
                        DialogHelper.showMessageDialog(SignInActivity.this, "", errMsg);
                    }
            }
        }
    };

    /**
     * Runs on the worker thread and never touches views; every outcome is sent to handler as a
     * Message.
     */
    public void run() {
        String token = Token.getToken(this);
        // getToken is asked a second time when the first call yields null; two nulls in a row end
        // the attempt with code 3 before any sign-in request is made.
        if (token == null) {
            token = Token.getToken(this);
            if (token == null) {
                Bundle data = new Bundle();
                data.putString("Error_Description", "網路不穩，請稍候再試");
                Message msg = new Message();
                msg.what = 3;
                msg.setData(data);
                handler.sendMessage(msg);
                return;
            }
        }

        // The returned map is keyed by outcome: key 1 means success, key 2 means the email is
        // unverified, and otherwise the UserInfo under key 3 supplies the error description.
        HashMap<Integer, UserInfo> userInfoDatas = UserInfo.signIn(getApplicationContext(), email, hashedPassword, "", "", token);
        if (userInfoDatas.containsKey(1)) { // 登入成功
            handler.sendEmptyMessage(1);

        } else if (userInfoDatas.containsKey(2)) { // 認證信未驗證
            Bundle data = new Bundle();
            data.putString("Email", email);
            Message msg = new Message();
            msg.what = 2;
            msg.setData(data);
            handler.sendMessage(msg);

        } else {
            UserInfo userInfo = userInfoDatas.get(3);
            Bundle data = new Bundle();
            data.putString("Error_Description", userInfo.description);
            Message msg = new Message();
            msg.what = 3;
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /**
     * For the back key the event is always consumed. The default handling runs only when handleBack
     * returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!handleBack()) {
                super.onKeyDown(keyCode, event);
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private boolean handleBack() {
        boolean result;
        // Any extras make this return true, even when Signin_From matches none of the three values
        // below; in that case nothing is started and the screen stays open.
        if ((signInExtras = getIntent().getExtras()) != null) {
            if ("Settings".equals(signInExtras.getString("Signin_From"))) {
                startActivity(new Intent(SignInActivity.this, SettingsActivity.class));
            } else if ("DailyDeals".equals(signInExtras.getString("Signin_From"))) {
                Intent intent = new Intent(SignInActivity.this, DailyDealListActivity.class);
                // CLEAR_TOP returns to an existing deal list instance by clearing the activities
                // above it instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if ("Choose_SignIn_Way".equals(signInExtras.getString("Signin_From"))) {
                finish();
            }
            result = true;
        } else {
            // Without extras it finishes itself and returns false, so callers fall back to their
            // default handling.
            finish();
            result = false;
        }
        return result;
    }
}
