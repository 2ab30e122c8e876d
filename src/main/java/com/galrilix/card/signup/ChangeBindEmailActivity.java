/*
 * Lets a signed-in user pick one of the emails linked to the account and rebind it. loadEmail
 * reads the session email and runs MailListLoader, which fills mails and shows
 * EmailChooserFragment; the choice comes back through verifyEmail. sendChangeRequest posts that
 * choice, updates the session from the reply and passes the returned mobile to
 * ChangeBindRequestTask, whose ChangeBindCallback closes the screen or reports the error. The
 * package helpers share progressDialog, mails, email and signUpHandler directly, so the step that
 * runs last owns the current progress dialog.
 */
package com.galrilix.card.signup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.galrilix.card.AppSession;
import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.exception.ApiException;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.ApiCallbacks;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.tools.ConnectivityChecker;
import com.galrilix.card.util.tools.Crypto;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangeBindEmailActivity extends GalrilixCardActivity implements
        ApiCallbacks.ApiListener, EmailChooserFragment.EmailSelectListener {

    /**
     * This reuses the sign-up handler, so errors posted here show a non-cancelable dialog whose
     * button finishes this activity.
     */
    SignUpActivity.SignUpHandler signUpHandler;

    ProgressDialog progressDialog;
    String[] mails;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        signUpHandler = new SignUpActivity.SignUpHandler(this);
        setContentView(R.layout.gomajicard_activity_sign_up);

        if (ConnectivityChecker.check(this)) {
            progressDialog = ProgressDialog.show(this, "",
                    getString(R.string.gomajicard_processing_wait), true);
        } else {
            loadEmail();
        }
    }

    /**
     * Dismissing first matters because MailListLoader replaces progressDialog with a new dialog,
     * which would leave the old one showing with no reference to it.
     */
    @Override
    public final void reload() {
        dismissProgress();
        loadEmail();
    }

    @Override
    public final void showError(String title,String message, String err_code) {
        // The dialog's button closes the activity. The finally block removes the progress dialog
        // even if building or showing the error dialog throws.
        try {
            DialogHelper.createDialog(this, "", message,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        } finally {
            dismissProgress();
        }
    }

    @Override
    public final void verifyEmail(String mail) {
        // With exactly one linked email there is nothing to switch to, so the screen closes. A
        // null array or any other length sends the request, with the session email from loadEmail
        // as the second value.
        if (mails != null && mails.length == 1) {
            finish();
        } else {
            sendChangeRequest(mail, email);
        }
    }

    private void loadEmail() {
        email = UserSession.getInstance().getEmail();
        // A signed-in session and a non-empty email are both needed because the mail-list request
        // is built from that email. Otherwise a prompt offers sign-up or closes the screen.
        if (UserSession.getInstance().isSignedIn() && !TextUtils.isEmpty(email)) {
            new MailListLoader(this).execute();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(R.string.gomajicard_change_bindemail_no_signin)
                    .setPositiveButton(R.string.gomajicard_btn_ok,
                            new NoSignInGoSignUpListener(this))
                    .setNegativeButton(R.string.gomajicard_btn_cancel,
                            new NoSignInCancelListener(this));

            builder.show();
        }
    }

    private void sendChangeRequest(String mail, String phone) {
        // serverErrorPosted records that doInBackground already posted the server's own message,
        // so onPostExecute does not post a second, generic error for the same failure.
        new AsyncTask<String, String, JSONObject>() {
            boolean serverErrorPosted;

            /**
             * Before starting background thread Show Progress Dialog
             * */
            @Override
            protected void onPreExecute() {
                progressDialog = ProgressDialog.show(
                        ChangeBindEmailActivity.this,
                        "",
                        ChangeBindEmailActivity.this
                                .getString(R.string.gomajicard_processing_wait),
                        true);
            }

            /**
             * Posting the selected mail to the change bind API
             * */
            @Override
            protected JSONObject doInBackground(String... args) {
                try {
                    String mail = args[0];
                    String phone = args[1];

                    HashMap<String, String> params = new HashMap<String, String>();
                    // The chosen mail and the second argument are joined with ":::" and encrypted
                    // into a single "ea" value. The other fields identify the device and the app
                    // build.
                    params.put("ea", Crypto.encrypt(mail + ":::" + phone));
                    params.put("device_id",AppSession.getInstance().getDeviceId());
                    params.put("cmd", "android");
                    params.put("version", "galrilix-android-"
                            + AppInfo.getInstance().getVersionCode());

                    JSONObject response = ApiClient.request(174,
                            params, RequestMethods.HttpMethod.POST);

                    return response;
                } catch (ApiException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = SignUpActivity.SignUpHandler.HANDLE_SERVER_MESSAGE_EXCEPTION;
                    Bundle bundle = new Bundle();
                    bundle.putString("error_msg", e.getErrorMessage());
                    msg.setData(bundle);

                    signUpHandler.sendMessage(msg);
                    serverErrorPosted = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * After completing background task Dismiss the progress dialog **
             */
            @Override
            protected void onPostExecute(JSONObject json) {
                // nextStarted stays false unless the follow-up task is launched. It decides
                // whether the finally block may dismiss progressDialog.
                boolean nextStarted = false;
                try {
                    if (json == null) {
                        if (!serverErrorPosted) {
                            signUpHandler
                                    .sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_VERIFY_ERROR);
                        }
                    } else {
                        // getJSONObject throws when a key is missing, and the catch below reports
                        // a verify error. The session is updated before "galrilix" is read, so a
                        // response missing only "galrilix" still updates it.
                        JSONObject card = json.getJSONObject("galrilix_card");
                        UserSession.getInstance().update(card);

                        JSONObject us = json.getJSONObject("galrilix");
                        String mobile = us.getString("mobile");

                        // The dialog is dismissed by hand here because execute() runs
                        // ChangeBindRequestTask.onPreExecute at once, and that replaces
                        // progressDialog with a new dialog.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        new ChangeBindRequestTask(
                                ChangeBindEmailActivity.this,
                                ChangeBindEmailActivity.this, mobile,
                                new ChangeBindCallback(
                                        ChangeBindEmailActivity.this)).execute();
                        nextStarted = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    signUpHandler
                            .sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_VERIFY_ERROR);
                } finally {
                    // This is skipped once the follow-up has started, because progressDialog then
                    // points to the follow-up's own dialog, which ChangeBindCallback dismisses.
                    if (!nextStarted) {
                        dismissProgress();
                    }
                }
            }
        }.execute(mail, phone);
    }

    /**
     * The helper classes share this method. The isShowing check and the catch let it run
     * repeatedly without an exception from dismiss escaping.
     */
    final void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
