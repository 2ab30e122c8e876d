/*
 * Loads the emails linked to the signed-in account off the main thread, then moves the activity to
 * its next step. fetchMails sends the session email and device id to the API and collects the
 * "multi_mail" array; on error it posts to the activity's handler and returns null. onPostExecute
 * then just closes the dialog on null, prompts and finishes on an empty list, or stores the list
 * in activity.mails and shows EmailChooserFragment with it.
 */
package com.galrilix.card.signup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.galrilix.card.R;
import com.galrilix.card.exception.ApiException;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.RequestMethods;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.tools.Crypto;
import com.galrilix.card.util.Logger;
import com.galrilix.card.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class MailListLoader extends AsyncTask<Void, Void, List<String>> {

    final ChangeBindEmailActivity activity;

    MailListLoader(ChangeBindEmailActivity activity) {
        this.activity = activity;
    }

    /**
     * Before starting background thread Show Progress Dialog
     * */
    @Override
    protected void onPreExecute() {
        activity.progressDialog = ProgressDialog.show(activity, "",
                activity.getString(R.string.gomajicard_processing_wait), true);
    }

    /**
     * Getting List of All Emails
     * */
    @Override
    protected List<String> doInBackground(Void... args) {
        return fetchMails();
    }

    /**
     * After completing background task Dismiss the progress dialog **
     */
    @Override
    protected void onPostExecute(List<String> mails) {
        // Null means fetchMails already posted an error to the handler, which shows its own
        // dialog.
        if (mails == null) {
            // as error happend, just dismiss dialog
            activity.dismissProgress();
            return;
        }

        try {
            // An empty list, for example from a reply without a "multi_mail" array, leaves no
            // email to offer. The dialog can't be cancelled, so its button, which finishes the
            // activity, is the only way out.
            if (mails.size() <= 0) {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setMessage(
                                R.string.gomajicard_change_bindemail_no_authenticate)
                        .setPositiveButton(R.string.gomajicard_btn_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.finish();
                                    }
                                }).create();

                dialog.setCancelable(false);
                dialog.show();
            } else {
                // The list is kept on the activity because verifyEmail checks its length to choose
                // between closing and sending a change request.
                activity.mails = new String[mails.size()];
                mails.toArray(activity.mails);

                EmailChooserFragment fragment = new EmailChooserFragment();
                Bundle args = new Bundle();
                args.putStringArray("mails", activity.mails);

                fragment.setArguments(args);
                // commitAllowingStateLoss lets the fragment switch go through even after the
                // activity has saved its state, where commit would throw.
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.sign_up_fragment_layout, fragment)
                        .commitAllowingStateLoss();
            }
        } finally {
            // This runs on every branch, including when showing the dialog or the fragment throws.
            activity.dismissProgress();
        }
    }

    protected List<String> fetchMails() {
        try {
            List<String> mails = new ArrayList<String>();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("cmd", "android");
            params.put("version", "galrilix-android-" + AppInfo.getInstance().getVersionCode());
            // The session email, read by loadEmail before this task starts, and the device id are
            // joined with ":::" and encrypted into "ea".
            params.put("ea", Crypto.encrypt(activity.email + ":::"+ AppSession.getInstance().getDeviceId()));

            JSONObject response = ApiClient.request(176, params,
                    RequestMethods.HttpMethod.POST);

            // A missing key or a value that is not an array leaves the list empty instead of
            // failing.
            if (response.has("multi_mail")) {
                JSONArray arr = response.optJSONArray("multi_mail");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        mails.add(arr.getString(i));
                    }
                }
            }

            return mails;
        } catch (ApiException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = SignUpActivity.SignUpHandler.HANDLE_SERVER_MESSAGE_EXCEPTION;
            Bundle bundle = new Bundle();
            bundle.putString("error_msg", e.getErrorMessage());
            msg.setData(bundle);
            activity.signUpHandler.sendMessage(msg);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            activity.signUpHandler.sendEmptyMessage(SignUpActivity.SignUpHandler.HANDLE_MESSAGE_VERIFY_ERROR);
        }

        return null;
    }
}
