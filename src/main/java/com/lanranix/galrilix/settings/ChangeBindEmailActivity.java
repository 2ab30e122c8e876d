/*
 * Lets a signed-in user pick one of the emails bound to their account mobile, sends that choice to
 * the server, and then passes the returned mobile to AsyncRequestTask. checkAccountBinding fetches
 * the bound list on an AsyncTask and shows it in an EmailChooserFragment. verifyEmail, the
 * EmailSelectListener callback, posts the bind request on a second AsyncTask. Each task shows a
 * wait dialog in onPreExecute through the shared progressDialog field, and dismissProgress closes
 * whichever dialog that field holds at the time. Background failures are reported by posting what
 * 307, with an "error_msg" bundle, or an empty 308 to messageHandler.
 */
package com.lanranix.galrilix.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.galrilix.card.AppSession;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.exception.ApiException;
import com.galrilix.card.network.ApiCallbacks;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;
import com.galrilix.card.signup.EmailChooserFragment;
import com.galrilix.card.signup.SignUpActivity;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.Logger;
import com.galrilix.card.util.tools.AsyncRequestTask;
import com.galrilix.card.util.tools.ConnectivityChecker;
import com.galrilix.card.util.tools.Crypto;
import com.lanranix.galrilix.modal.UserInfo;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * reload and showError come from ApiCallbacks.ApiListener, and verifyEmail comes from
 * EmailChooserFragment.EmailSelectListener; all of them work on the four fields below.
 */
public class ChangeBindEmailActivity extends GalrilixCardActivity implements ApiCallbacks.ApiListener, EmailChooserFragment.EmailSelectListener {
    /**
     * Holds only the most recently shown wait dialog, because each onPreExecute overwrites it. A
     * dialog must therefore be dismissed before the next one is assigned, or it stays on screen
     * with no reference left to close it.
     */
    ProgressDialog progressDialog;
    /**
     * Background code posts to this handler instead of touching views: what 307 carries the server
     * text under "error_msg", and 308 carries no data.
     */
    SignUpActivity.SignUpHandler messageHandler;
    /**
     * Set only after a non-empty list is fetched; verifyEmail reads its length.
     */
    String[] emails;
    /**
     * Filled by checkAccountBinding and later sent by verifyEmail as the second request parameter.
     */
    String accountMobile;

    @Override
    protected void onCreate(Bundle instanceBundle) {
        super.onCreate(instanceBundle);
        // Created before any task can start, because both background paths post to it.
        messageHandler = new SignUpActivity.SignUpHandler(this);
        setContentView(R.layout.gomajicard_activity_sign_up);
        // When the connectivity check passes, only the wait dialog is shown here, and the email
        // list is loaded later from reload. Otherwise checkAccountBinding runs at once.
        if(ConnectivityChecker.check(ChangeBindEmailActivity.this)) {
            progressDialog = ProgressDialog.show(ChangeBindEmailActivity.this, "", getString(R.string.gomajicard_processing_wait), true);
        } else {
            checkAccountBinding();
        }
    }

    @Override
    public final void reload() {
        // Closing the current dialog first matters because checkAccountBinding shows a new one and
        // overwrites the field.
        dismissProgress();
        checkAccountBinding();
    }

    @Override
    public final void showError(String title, String content, String code) {
        try {
            DialogHelper.createDialog(this, "", content, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
        } finally {
            dismissProgress();
        }
    }

    @Override
    public final void verifyEmail(final String selectedEmail) {
        // With exactly one bound email, choosing it closes the screen and no bind request is sent.
        if(emails != null && emails.length == 1) {
          finish();
        } else {
            new AsyncTask<String, Void, JSONObject>() {
                // Written in requestBindEmail on the worker thread and read in onPostExecute.
                // AsyncTask makes writes in doInBackground visible to onPostExecute.
                boolean serverErrorPosted;

                @Override
                protected final void onPreExecute() {
                    progressDialog = ProgressDialog.show(ChangeBindEmailActivity.this, "", getString(R.string.gomajicard_processing_wait), true);
                }

                @Override
                protected final JSONObject doInBackground(String... voids) {
                    // voids holds {selectedEmail, accountMobile}, in the order passed to execute
                    // below.
                    return requestBindEmail(voids);
                }

                @Override
                protected final void onPostExecute(JSONObject response) {
                    final JSONObject finalResponse = response;
                    boolean nextStarted = false;
                    try{
                        // A null response means requestBindEmail already failed. For an
                        // ApiException it has already posted a 307, so no 308 follows it.
                        if(finalResponse == null){
                            if(!serverErrorPosted)
                                messageHandler.sendEmptyMessage(308);
                            return;
                        }

                        // A missing "galrilix" object or "mobile" field throws JSONException, which
                        // the catch below turns into a 308.
                        JSONObject galrilixObj = finalResponse.getJSONObject("galrilix");
                        String phone = galrilixObj.getString("mobile");

                        // Dismissed here because the follow-up task's onPreExecute replaces
                        // progressDialog with a new dialog.
                        if(progressDialog != null){ progressDialog.dismiss(); }
                        // The follow-up's outcome ends the flow. Success closes the screen. An
                        // error posts 307 with its text, or 308 when the text is null or empty.
                        new AsyncRequestTask(ChangeBindEmailActivity.this, phone, new AsyncRequestTask.AsyncRequestCallback() {
                            @Override
                            public final void onDone(){
                                if(progressDialog != null)
                                    progressDialog.dismiss();
                                finish();
                            }

                            @Override
                            public final void onError(String error){
                                if(progressDialog != null)
                                    progressDialog.dismiss();
                                if(!TextUtils.isEmpty(error)) {
                                    Message message = new Message();
                                    message.what = 307;
                                    Bundle bunlde = new Bundle();
                                    bunlde.putString("error_msg", error);
                                    message.setData(bunlde);
                                    messageHandler.sendMessage(message);
                                } else {
                                    messageHandler.sendEmptyMessage(308);
                                }
                            }
                        }) {
                            @Override
                            protected void onPreExecute() {
                                // The dialog is assigned before super.onPreExecute so the
                                // callbacks above dismiss this new one.
                                progressDialog = ProgressDialog.show(ChangeBindEmailActivity.this, "", getString(R.string.gomajicard_processing_wait), true);
                                super.onPreExecute();
                            }
                        }.execute(new Void[0]);
                        // Set only after execute returns. If construction or execute throws, the
                        // catch posts 308 and the finally block clears the dialog.
                        nextStarted = true;
                        
                    }catch (Exception ex){
                        ex.printStackTrace();
                        messageHandler.sendEmptyMessage(308);
                    } finally {
                        // AsyncTask calls onPreExecute synchronously inside execute(), so once the
                        // follow-up task has started, progressDialog is its dialog and its
                        // callback closes it.
                        if(!nextStarted)
                            dismissProgress();
                    }
                }

                // Returns null on any exception. Only an ApiException posts 307 and sets
                // serverErrorPosted; other exceptions leave the flag false, so onPostExecute posts
                // 308 instead.
                protected JSONObject requestBindEmail(String... params) {
                    JSONObject response = null;
                    try {
                        String mail = params[0];
                        String mobile = params[1];

                        HashMap<String, String> dataMap = new HashMap();
                        dataMap.put("ea", Crypto.encrypt(mail + ":::" + mobile));
                        dataMap.put("device_id", AppSession.getInstance().getDeviceId());
                        dataMap.put("cmd", "android");
                        // For example, version code 57 is sent as "galrilix-android-57".
                        dataMap.put("version", "galrilix-android-" + String.valueOf(AppInfo.getInstance().getVersionCode()));

                        response = ApiClient.request(174, dataMap, RequestMethods.HttpMethod.POST);
                        new StringBuilder("response ").append(response);
                    }catch (ApiException ex){
                        ex.printStackTrace();
                        Message errorMsg = new Message();
                        errorMsg.what = 307;
                        Bundle bunlde = new Bundle();
                        bunlde.putString("error_msg", ex.getErrorMessage());
                        errorMsg.setData(bunlde);
                        messageHandler.sendMessage(errorMsg);
                        serverErrorPosted = true;
                    }catch (Exception ex){
                        ex.printStackTrace();;
                    }
                    return response;
                }
            }.execute(new String[]{selectedEmail, accountMobile});
        }
    }

    /**
     * Needs both a signed-in state and a non-empty account mobile. Otherwise it asks the user to
     * sign up and never fetches.
     */
    private void checkAccountBinding() {
        accountMobile = UserInfo.getAccountMobile();
        if(UserInfo.checkSingIn(ChangeBindEmailActivity.this) && !TextUtils.isEmpty(accountMobile)){
            new AsyncTask<Void, Void, List<String>>() {
                @Override
                protected final void onPreExecute() {
                    progressDialog = ProgressDialog.show(ChangeBindEmailActivity.this, "", getString(R.string.gomajicard_processing_wait), true);
                }

                @Override
                protected final List<String> doInBackground(Void... voids) {
                    return fetchBoundEmails();
                }

                @Override
                protected final void onPostExecute(List<String> datas) {
                    try{
                        // A null list means fetchBoundEmails has already posted 307 or 308. The
                        // finally block still dismisses the dialog.
                        if(datas == null){
                            return;
                        }
                        // An empty list shows a non-cancelable notice whose OK button closes the
                        // screen. emails stays unset in this case.
                        if(datas.size() <= 0){
                            AlertDialog alertDialog = new AlertDialog.Builder(ChangeBindEmailActivity.this).setMessage(R.string.gomajicard_change_bindemail_no_authenticate).setPositiveButton(R.string.gomajicard_btn_ok, new DialogInterface.OnClickListener(){
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create();
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                            return;
                        }
                        // The list is copied into an array because the fragment receives it as the
                        // "mails" string-array argument.
                        String[] arrayOfStrings = new String[datas.size()];
                        datas.toArray(arrayOfStrings);
                        emails = arrayOfStrings;    
                        
                        // show bind email selector fragment
                        EmailChooserFragment emailChooserFragment = new EmailChooserFragment();
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("mails", emails);
                        emailChooserFragment.setArguments(bundle);
                        // commitAllowingStateLoss lets the transaction commit without throwing
                        // even when the task finishes after the activity's state has been saved.
                        getSupportFragmentManager().beginTransaction().replace(R.id.sign_up_fragment_layout, emailChooserFragment).commitAllowingStateLoss();
                    } finally {
                        dismissProgress();
                    }
                }

                // The "ea" value here joins the mobile and the device id, for example
                // "0900:::<deviceId>". This is the opposite order from requestBindEmail. A missing
                // "multi_mail" key, or a value that is not an array, gives an empty list. An
                // ApiException posts 307 and any other exception, including a null response, posts
                // 308; both of these return null.
                protected List<String> fetchBoundEmails() {
                    try {
                        List<String> datas = new ArrayList<>();

                        Map<String, String> params = new HashMap();
                        params.put("cmd", "android");
                        params.put("version", "galrilix-android-" + String.valueOf(AppInfo.getInstance().getVersionCode()));
                        params.put("ea", Crypto.encrypt(accountMobile + ":::" + AppSession.getInstance().getDeviceId()));

                        JSONObject jsonObject = ApiClient.request(176, params, RequestMethods.HttpMethod.POST);
                        new StringBuilder("response ").append(jsonObject);

                        if(jsonObject.has("multi_mail")){
                            // optJSONArray returns null when the value is not an array, so the
                            // list then stays empty.
                            JSONArray mailsJsonArray = jsonObject.optJSONArray("multi_mail");
                            if(mailsJsonArray != null){
                                for(int idx =0; idx < mailsJsonArray.length(); idx++){
                                    String mail = mailsJsonArray.getString(idx);
                                    datas.add(mail);
                                }
                            }
                        }
                        return datas;
                    } catch (ApiException e){
                        e.printStackTrace();
                        Message errorMsg = new Message();
                        errorMsg.what = 307;
                        Bundle bunlde = new Bundle();
                        bunlde.putString("error_msg", e.getErrorMessage());
                        errorMsg.setData(bunlde);
                        messageHandler.sendMessage(errorMsg);
                    }catch (Exception e){
                        Logger.error(e.getMessage());
                        messageHandler.sendEmptyMessage(308);
                    }
                    return null;
                }
            }.execute(new Void[0]);
    	} else {
            // On OK, the sign-up screen opens and this one closes; Cancel only closes this one.
            AlertDialog.Builder builder = new AlertDialog.Builder(ChangeBindEmailActivity.this);
            builder.setMessage(R.string.gomajicard_change_bindemail_no_signin).setPositiveButton(R.string.gomajicard_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(ChangeBindEmailActivity.this, SignUpActivity.class);
                    startActivity(intent);
                    finish();
                }
            }).setNegativeButton(R.string.gomajicard_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * Dismisses only a dialog that is still showing. Any exception from dismiss is printed and
     * swallowed, so callers in finally blocks carry on.
     */
    final void dismissProgress(){
        try {
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }catch (Exception ex){
            ex.printStackTrace();;
        }
    }
}
