/*
 * Hosts the sign-up flow. Fragments report user actions through the listener methods, which pass
 * them to SignUpController, and results come back as messages to SignUpHandler. The handler maps
 * each message code to a UI step: swapping in the email-verify or email-chooser fragment, showing
 * a dialog, or finishing the activity. SignUpHandler is public and static, so
 * ChangeBindEmailActivity builds one for itself and reuses its codes; each action it takes goes
 * through the activity it was built with.
 */
package com.galrilix.card.signup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentTransaction;

import com.galrilix.card.R;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.network.ApiCallbacks;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.tools.ConnectivityChecker;

import java.lang.ref.WeakReference;

public class SignUpActivity extends GalrilixCardActivity implements ApiCallbacks.ApiListener, EmailChooserFragment.EmailSelectListener, EmailFragment.EmailFragmentListener, EmailVerifyCallbacks.EmailVerifyListener {

    private SignUpHandler signUpHandler;
    private SignUpController presenter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        signUpHandler = new SignUpHandler(this);
        // The handler is created first because the controller is built with it.
        presenter = new SignUpController(this, signUpHandler);

        if (ConnectivityChecker.check(this)) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.gomajicard_processing_wait), true);
        }

        setContentView(R.layout.gomajicard_activity_sign_up);

        // EmailFragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if (findViewById(R.id.sign_up_fragment_layout) != null) {
            if (savedInstanceState == null) {
                getSupportFragmentManager()
                        .beginTransaction().add(R.id.sign_up_fragment_layout,
                                new EmailFragment())
                        .commit();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (signUpHandler != null) {
            // Dropping every pending message stops queued results from opening dialogs or fragment
            // transactions for a destroyed activity.
            signUpHandler.removeCallbacksAndMessages(null);
        }

        // The dialog is dismissed here so it does not outlive its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each listener callback passes its arguments to the controller unchanged.
     */
    @Override
    public final void onAuthResult(String code, boolean resend) {
        presenter.onAuthResult(code, resend);
    }

    @Override
    public final void onFinish() {
        presenter.onFinish();
    }

    @Override
    public final void onEmailChanged(String email) {
        presenter.onEmailChanged(email);
    }

    @Override
    public final void verifyEmail(String email) {
        presenter.verifyEmail(email);
    }

    @Override
    public final void reload() {
        // Only the progress dialog is dismissed here; the catch keeps a failed dismiss from
        // escaping.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showError(String title,String message, String err_code) {
        try {
            // The message goes through the handler so the server text gets the same non-cancelable
            // dialog as other server errors, whose button finishes the activity.
            Message msg = new Message();
            msg.what = SignUpHandler.HANDLE_SERVER_MESSAGE_EXCEPTION;
            Bundle bundle = new Bundle();
            bundle.putString("error_msg", message);
            msg.setData(bundle);
            signUpHandler.sendMessage(msg);
        } finally {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The activity is held weakly, so a queued message can't keep it alive. Once the activity has
     * been collected, handleMessage ignores every message.
     */
    public static final class SignUpHandler extends Handler {
        /**
         * Codes 301 to 308 are the message what values. Any other code matches no case and is
         * ignored.
         */
        public static final int HANDLE_MESSAGE_USER_SIGN_UP_FAIL = 301;
        public static final int HANDLE_MESSAGE_VERIFY_EMAIL = 302;
        public static final int HANDLE_MESSAGE_GET_CODE_FAIL = 303;
        public static final int HANDLE_MESSAGE_SUCCESS = 304;
        public static final int HANDLE_MESSAGE_RESEND = 305;
        public static final int HANDLE_MESSAGE_EMAIL_LIST = 306;
        public static final int HANDLE_SERVER_MESSAGE_EXCEPTION = 307;
        public static final int HANDLE_MESSAGE_VERIFY_ERROR = 308;

        private WeakReference<GalrilixCardActivity> activityRef;

        public SignUpHandler(GalrilixCardActivity activity) {
            this.activityRef = new WeakReference<GalrilixCardActivity>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            final GalrilixCardActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case HANDLE_MESSAGE_USER_SIGN_UP_FAIL:
                        DialogHelper.createDialog(activity, "").show();
                        break;
                    // The verify fragment goes on the back stack, so Back returns to the previous
                    // fragment.
                    case HANDLE_MESSAGE_VERIFY_EMAIL: {
                        FragmentTransaction tran = activity.getSupportFragmentManager().beginTransaction();
                        EmailVerifyCallbacks fragment = new EmailVerifyCallbacks();
                        tran.replace(R.id.sign_up_fragment_layout, fragment);
                        tran.addToBackStack(null);
                        tran.commitAllowingStateLoss();
                    }
                    break;
                    case HANDLE_MESSAGE_GET_CODE_FAIL: {
                        Bundle bundle = msg.getData();
                        try {
                            // A failure while building or showing this dialog is logged instead of
                            // being thrown out of the handler.
                            DialogHelper.createDialog(activity, "", bundle.getString("error_msg")).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case HANDLE_MESSAGE_SUCCESS:
                        activity.finish();
                        break;
                    case HANDLE_MESSAGE_RESEND:
                        DialogHelper.createDialog(activity, "", activity.getString(R.string.gomajicard_resend_verification_code_success)).show();
                        break;
                    case HANDLE_MESSAGE_EMAIL_LIST: {
                        // Senders must put a String[] in obj; any other type makes this cast
                        // throw.
                        String[] mails = (String[]) msg.obj;
                        EmailChooserFragment fragment = new EmailChooserFragment();
                        Bundle args = new Bundle();
                        args.putStringArray("mails", mails);

                        fragment.setArguments(args);
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.sign_up_fragment_layout,
                                        fragment).addToBackStack(null)
                                .commitAllowingStateLoss();
                    }
                    break;
                    // Both codes share one dialog. VERIFY_ERROR messages are posted empty, so they
                    // get the generic server-error text, while server errors carry their own text
                    // under "error_msg".
                    case HANDLE_MESSAGE_VERIFY_ERROR:
                    case HANDLE_SERVER_MESSAGE_EXCEPTION: {
                        Bundle bundle = msg.getData();
                        String errMsg = null;
                        if (bundle != null && bundle.containsKey("error_msg")) {
                            errMsg = bundle.getString("error_msg");
                        } else {
                            errMsg = activity
                                    .getString(R.string.gomajicard_error_server);
                        }

                        AlertDialog dialog = DialogHelper.createDialog(
                                activity, "",
                                errMsg,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        SignUpHandler.this.activityRef.get().finish();
                                    }
                                });

                        // The dialog can't be cancelled, so the only way out is the button, which
                        // finishes the activity.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    break;
                }
            }
        }
    }
}
