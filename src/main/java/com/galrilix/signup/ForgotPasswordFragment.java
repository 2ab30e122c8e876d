/*
 * Lets a user request a password reset by email. A text watcher on the single field sets
 * submitEnabled. Once it is enabled and the email matches the pattern, a click sends an encrypted
 * email-and-device token through resetPassword on the io scheduler. The outcome appears in a
 * confirm dialog on the main thread. A progress dialog covers the request and is dismissed on a
 * result, on an error and when the view is destroyed, while onPause clears the pending
 * subscription.
 */
package com.galrilix.signup;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.base.BaseFragment;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.MemberInteractor;
import com.galrilix.interactor.service.ApiServiceException;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.DeviceUtil;
import com.galrilix.util.Utils;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

public class ForgotPasswordFragment extends BaseFragment {
    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();
    @BindView(R.id.actionbar)
    public Toolbar actionbar;

    @BindView(R.id.et_forgot_password)
    public EditText mEt;

    @BindView(R.id.btn_forgot_password_submit)
    public Button mBtnSubmit;
    /**
     * Changed only by the watcher; the button remains clickable, and onClick checks this flag
     * instead.
     */
    public boolean submitEnabled = false;
    public MemberInteractor interactor = new InteractorImpl();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created lazily by showProgress and reused; dismissProgress hides it but keeps the reference.
     */
    public Dialog progressDialog;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses clear rather than dispose, so the container still accepts subscriptions when the
        // fragment comes back.
        disposables.clear();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from staying on screen after the view is gone.
        dismissProgress();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionbar.setTitle("");
        ((AppCompatActivity) requireActivity()).setSupportActionBar(actionbar);
        // Attached after binding, since the watcher uses mEt and mBtnSubmit.
        watchEmailField();

        Disposable watchEmail = Utils.showKeyboardDelayed(mEt)
                .subscribe(() -> KLog.e(TAG, "success"),
                        throwable -> KLog.e(TAG, throwable.getMessage()));

        disposables.add(watchEmail);
    }

    public final void watchEmailField() {
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //no op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEt.setError(null);
            }

            @Override
            public void afterTextChanged(Editable target) {
                // Any non-empty text enables submit; the email format is checked only on click.
                if (target.length() > 0) {
                    submitEnabled = true;
                    mBtnSubmit.setBackgroundResource(R.drawable.primary_button_bg_enable);
                } else {
                    submitEnabled = false;
                    mBtnSubmit.setBackgroundResource(R.drawable.primary_button_bg_unable);
                }
            }
        });
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress() {
        // Only the first call creates the dialog, so repeated submissions reuse one instance.
        if (progressDialog == null) {
            progressDialog = AlertDialogFactory.createDefaultLoadingDialog(requireActivity(), true);
        }
        progressDialog.show();
    }

    @OnClick({R.id.btn_forgot_password_submit})
    public void onClick() {
        // Clicks with an empty field do nothing and show no message.
        if (submitEnabled) {
            DeviceUtil.hideKeyboard(requireActivity());

            final String email = mEt.getText().toString();
            if (!Pattern.matches("^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}$", email.toString())) {
                mEt.setError(getString(R.string.change_password_email_format_error));
                mEt.requestFocus();
                return;
            }
            showProgress();
            // The token is the email and device id joined by ":::" and then encrypted; no password
            // is part of it.
            String token = Utils.encryptSafely(email +
                    ":::" + DeviceUtil.getDeviceId(requireActivity()));
            Disposable disposable = interactor.resetPassword(requireActivity(), token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resetPwdModel -> {
                        dismissProgress();
                        // There are three outcomes. A null model gives the generic failure text, a
                        // return code other than "0000" shows the server's description, and "0000"
                        // shows the success text with the email filled in.
                        if (resetPwdModel == null) {
                            AlertDialogFactory.createConfirmDialog(requireActivity(), "", getString(R.string.reset_password_fail)).show();
                        } else {
                            if (!resetPwdModel.getReturnCode().equals("0000")) {
                                AlertDialogFactory.createConfirmDialog(requireActivity(), "", resetPwdModel.getDescription()).show();
                            } else {
                                AlertDialogFactory.createConfirmDialog(requireActivity(), "", String.format(getString(R.string.reset_password_sucess), email)).show();
                            }
                        }
                    }, e -> {
                        KLog.w("ERROR:" + e.getMessage());
                        dismissProgress();
                        // Only an ApiServiceException shows its own message; any other error shows
                        // the generic server error text.
                        String error = e instanceof ApiServiceException ? e.getMessage() : getString(R.string.error_server);

                        AlertDialogFactory.createConfirmDialog(requireActivity(), "", error).show();
                    });
            // Tracked so that onPause drops the result handling of a request still in flight.
            disposables.add(disposable);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }
}
