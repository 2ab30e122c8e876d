/*
 * Settings screen that looks up the signed-in user's extra email addresses and moves on to the
 * multi-email screen when any exist. onViewCreated reads the user's getPhone value into email and,
 * if signed in with a non-empty value, starts loadMultiEmails; otherwise it offers sign-up. The
 * request runs as an Rx subscriber held in disposables behind a loading dialog, is cancelled in
 * onPause and restarted in onResume if it was still running. Each dialog button, like a successful
 * lookup, pops this fragment.
 */
package com.galrilix.setting.changebindemail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galrilix.base.fragment.mvp.BaseFragment;
import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.MemberInteractor;
import com.galrilix.signup.SignUpFragment;
import com.galrilix.signup.multiEmail.MultiEmailFragment;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.DeviceUtil;
import com.galrilix.util.User;
import com.galrilix.util.Utils;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ChangeBindEmailFragment extends BaseFragment {
  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.ll_muti_email_contianer)
  public LinearLayout llContainer;

  public CompositeDisposable disposables;
  public MemberInteractor memberInteractor;
  public String email;
  public Dialog loadingDialog;
  /**
   * Set when onPause interrupts a running load, so onResume knows to start it again.
   */
  private boolean reloadOnResume;

  public static ChangeBindEmailFragment newInstance() {
    return new ChangeBindEmailFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Options-menu callbacks are enabled so onCreateOptionsMenu can set the toolbar's back icon.
    setHasOptionsMenu(true);

    this.disposables = new CompositeDisposable();
    memberInteractor = new InteractorImpl();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    mToolbar.setNavigationIcon(R.drawable.back_arrow);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_multi_email, container, false);
    return view;
  }

  @Override public void onDestroyView() {
    dismissLoading();
    super.onDestroyView();
  }

  @Override public void onPause() {
    super.onPause();

    if( disposables != null ) {
      // A showing loading dialog is taken as the sign that a request is still in flight.
      if( loadingDialog != null && loadingDialog.isShowing() ) {
        reloadOnResume = true;
        dismissLoading();
      }
      // clear disposes the pending subscriber so no result arrives after pause, while the
      // container stays usable for the reload.
      disposables.clear();
    }
  }

  @Override public void onResume() {
    super.onResume();

    if( reloadOnResume ) {
      reloadOnResume = false;
      loadMultiEmails();
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mToolbar.setTitle("");
    ( (AppCompatActivity) getActivity() ).setSupportActionBar(mToolbar);

    llContainer.setVisibility(View.GONE);

    // email holds the value returned by getPhone; it goes into the token and is passed on to the
    // multi-email screen.
    email = User.getInstance().getPhone();

    if( User.getInstance().isSignedIn() && !TextUtils.isEmpty(email) ) {
      loadMultiEmails();
    } else {
      showNotSignedInDialog();
    }
  }

  public final void loadMultiEmails() {
    showLoading();
    String deviceId = DeviceUtil.getDeviceId(getActivity());
    // The source joins both values with three colons, e.g. "a:::b" for value a and device id b,
    // before Utils.encryptSafely turns it into the token.
    String sourceCode = email + ":::" + deviceId;
    String token = Utils.encryptSafely(sourceCode);
    RxSubscriber<List<String>> subscriber = createSubscriber();
    memberInteractor.loadUserData(getActivity(), token)
                    .map(userDataBean -> userDataBean.getMultiMail() )
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(subscriber);
    // Adding the subscriber to disposables is what lets onPause cancel this request.
    disposables.add(subscriber);
  }

  public final RxSubscriber<List<String>> createSubscriber() {
    return new RxSubscriber<List<String>>(){
      @Override public void showError(int code, String msg) {
        dismissLoading();
        // Any error code other than 911 shows the no-authentication dialog; every error also goes
        // to handleForceLogout and is logged.
        if( code != 911 ) {
          showNoAuthDialog();
        }
        Utils.handleForceLogout(getActivity(), code, msg);
        KLog.w("ERROR" + msg);
      }

      @Override public void onSuccess(List<String>data) {
        dismissLoading();
        // An empty list means no extra addresses and gets the same no-authentication dialog as an
        // error.
        if( data.size() <= 0 ) {
          showNoAuthDialog();;
        } else {
          // The pop runs before the replace, so this fragment is removed first and then
          // MultiEmailFragment is shown with the addresses and email.
          ChangeBindEmailFragment.this.getFragmentNavigation().popBackStack(); // pop change bind email fragment
          ChangeBindEmailFragment.this.getFragmentNavigation().replaceFragment( MultiEmailFragment.Companion.newInstance(data, email) );
        }
      }
    };
  }

  public final void showNotSignedInDialog() {
    AlertDialog.Builder builder = AlertDialogFactory.newDialogBuilder(getActivity());
    builder.setMessage(R.string.change_bindemail_no_signin)
           .setPositiveButton(R.string.btn_ok, (dialog, which) -> navigateToSignUp(dialog, which) )
           .setNegativeButton(R.string.btn_cancel, (dialog, which) -> onNotSignedInCancel(dialog, which) );
    builder.show();
  }

  private void navigateToSignUp(DialogInterface dialog, int which) {
    getFragmentNavigation().popBackStack();
    getFragmentNavigation().replaceFragment(SignUpFragment.Companion.newInstance());
  }

  private void onNotSignedInCancel(DialogInterface dialog, int which) {
    getFragmentNavigation().popBackStack();
  }

  public final void showNoAuthDialog() {
    Dialog dialog = AlertDialogFactory.createConfirmDialogWithListener(getActivity(),
        "",
        getString(R.string.change_bindemail_no_authenticate),
        (dialog1, which) -> onNoAuthConfirm(dialog1, which));

    // Not cancelable, so the confirm button, which pops this fragment, is the only way out.
    dialog.setCancelable(false);
    dialog.show();
  }

  private void onNoAuthConfirm(DialogInterface dialog, int which) {
    getFragmentNavigation().popBackStack();
  }

  public final void showLoading() {
    // The dialog is built once and reused for every later load.
    if (loadingDialog == null) {
      loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(getActivity(), true);
    }
    loadingDialog.show();
  }

  public final void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

}
