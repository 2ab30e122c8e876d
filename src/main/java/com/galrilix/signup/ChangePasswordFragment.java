/*
 * Lets a member change a password by entering an email, the old password, a new password and a
 * confirmation. A TextWatcher on all four fields enables submit only while every field is
 * non-empty, and clears field errors on each edit. On submit, the email format, new-password
 * length and confirmation are checked in that order, stopping at the first failure. A passing form
 * is packed into one encrypted string and sent through the interactor on an IO thread, with a
 * loading dialog shown until the result comes back on the main thread. Subscriptions live in a
 * CompositeDisposable that is cleared on pause.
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

public class ChangePasswordFragment extends BaseFragment implements TextWatcher {
  public static String TAG = ChangePasswordFragment.class.getSimpleName();

  @BindView(R.id.actionbar) public Toolbar actionbar;
  @BindView(R.id.et_change_password_email) public EditText mEtEmail;
  @BindView(R.id.et_change_password_old_password) public EditText mEtOldPassword;
  @BindView(R.id.et_change_password_new_password) public EditText mEtNewPassword;
  @BindView(R.id.et_change_password_confirm) public EditText mEtConfirm;
  @BindView(R.id.btn_change_password_submit) public Button mBtnSubmit;

  /**
   * Written only by afterTextChanged; onClick does nothing while it is false.
   */
  public boolean submitEnabled = false;
  public MemberInteractor interactor = new InteractorImpl();
  /**
   * clear() in onPause disposes the keyboard and request subscriptions, so a response arriving
   * after pause is not delivered, while the container stays usable for later subscriptions.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  public Dialog progressDialog;

  public static ChangePasswordFragment newInstance() {
    return new ChangePasswordFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_change_password, container, false);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    actionbar.setNavigationIcon(R.drawable.back_arrow);
  }

  @Override
  public void onDestroyView() {
    // Dismisses the loading dialog before the view is torn down so it is not left over the
    // destroyed view.
    dismissDialog();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    actionbar.setTitle("");
    ((AppCompatActivity)requireActivity()).setSupportActionBar(actionbar);
    // Watchers are added after the views are bound, because they read all four EditTexts on every
    // change.
    addTextWatchers();

    Disposable subscription = Utils.showKeyboardDelayed(mEtEmail).subscribe(()-> KLog.e(TAG, "success"), throwable -> KLog.e(TAG, throwable.getMessage()));
    disposables.add(subscription);
  }

  @Override
  public void onPause() {
    super.onPause();
    disposables.clear();
  }

  @OnClick(R.id.btn_change_password_submit)
  public void onClick() {
    if (!submitEnabled) return;

    DeviceUtil.hideKeyboard(requireActivity());

    String email = mEtEmail.getText().toString();
    String oldPassword = mEtOldPassword.getText().toString();
    String newPassword = mEtNewPassword.getText().toString();
    String confirm = mEtConfirm.getText().toString();

    if (!Pattern.matches("^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}$", email)) {
      mEtEmail.setError(getString(R.string.change_password_email_format_error));
      mEtEmail.requestFocus();
      return;
    }

    // Bounds are inclusive: 6 to 12 characters pass, so a 5-character or 13-character password is
    // rejected.
    if(newPassword.length() < 6 || newPassword.length() > 12) {
      mEtNewPassword.setError(getString(R.string.change_password_password_length));
      mEtNewPassword.requestFocus();
      return;
    }

    // Both the new-password and confirm fields show the mismatch error, but focus goes to the
    // new-password field.
    if (!newPassword.equals(confirm)) {
      mEtNewPassword.setError(getString(R.string.change_password_password_not_match));
      mEtConfirm.setError(getString(R.string.change_password_password_not_match));
      mEtNewPassword.requestFocus();
      return;
    }

    DeviceUtil.hideKeyboard(requireActivity());
    requestPasswordChange(email, oldPassword, newPassword);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // An edit in any of the four fields clears the errors on all of them.
    mEtEmail.setError(null);
    mEtNewPassword.setError(null);
    mEtOldPassword.setError(null);
    mEtConfirm.setError(null);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    String email = mEtEmail.getText().toString();
    String oldPassword = mEtOldPassword.getText().toString();
    String newPassword = mEtNewPassword.getText().toString();
    String confirm = mEtConfirm.getText().toString();

    // Length checks are on the raw text, so a field holding only spaces still counts as filled.
    if (email.length() > 0 && oldPassword.length() > 0 && newPassword.length() > 0 && confirm.length() > 0) {
      submitEnabled = true;
      mBtnSubmit.setBackgroundResource(R.drawable.primary_button_bg_enable);
    } else {
      submitEnabled = false;
      mBtnSubmit.setBackgroundResource(R.drawable.primary_button_bg_unable);
    }
  }

  public final void addTextWatchers() {
    mEtEmail.addTextChangedListener(this);
    mEtOldPassword.addTextChangedListener(this);
    mEtNewPassword.addTextChangedListener(this);
    mEtConfirm.addTextChangedListener(this);
  }

  public final void requestPasswordChange(String email, String oldPassword, String newPassword) {
    showDialog();
    // The email, the md5 of each password and the device id are joined with ":::" and the whole
    // string is passed through Utils.encryptSafely before sending.
    String s = email +":::"+ Utils.md5(oldPassword) +":::"+DeviceUtil.getDeviceId(requireActivity())+":::"+ Utils.md5(newPassword);
    String encodedS = Utils.encryptSafely(s);
    // The call runs on the IO scheduler and results are observed on the main thread, so the
    // dialogs below are built on the UI thread.
    Disposable subs = interactor.changePassword(requireActivity(), encodedS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          dismissDialog();
          // A null response shows a generic failure; otherwise the return code "0000" means
          // success, and any other code shows the server's description.
          if (response == null) {
            AlertDialogFactory.createConfirmDialog(requireActivity(), "", getString(R.string.reset_password_fail)).show();
          }
          else if (!response.getReturnCode().equals("0000")) {
            AlertDialogFactory.createConfirmDialog(requireActivity(), "", response.getDescription()).show();
          } else {
            AlertDialogFactory.createConfirmDialog(requireActivity(), "", getString(R.string.change_password_success)).show();
          }
        }, throwable -> {
          dismissDialog();
          // Only ApiServiceException messages reach the user; every other error shows the generic
          // server error text.
          String message = throwable instanceof ApiServiceException ? throwable.getMessage() : getString(R.string.error_server);
          AlertDialogFactory.createConfirmDialog(requireActivity(), "", message).show();
        });
    disposables.add(subs);
  }

  public final void showDialog() {
    // The dialog is created once and reused on later submits.
    if (progressDialog == null) {
      progressDialog = AlertDialogFactory.createDefaultLoadingDialog(requireActivity(), true);
    }
    progressDialog.show();
  }

  public final void dismissDialog() {
    if (progressDialog != null) progressDialog.dismiss();
  }
}
