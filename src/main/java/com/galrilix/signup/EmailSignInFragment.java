/*
 * Drives an email-and-password sign-in screen and also supplies a profile refresh helper. One text
 * watcher keeps signInEnabled in step with whether both fields hold text. A click on the sign-in
 * button checks the email's shape. signIn then builds an encrypted token, loads the profile, saves
 * it, updates the push token and fetches the API list as one Rx chain. Each subscription goes into
 * disposables, which onPause clears, and the close subject shared with the caller gets
 * onNext(true) after a successful login and onComplete when the user backs out.
 */
package com.galrilix.signup;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.MemberInteractor;
import com.galrilix.interactor.SystemInteractor;
import com.galrilix.model.UpdatePushToken;
import com.galrilix.model.UserDataBean;
import com.galrilix.util.DeviceUtil;
import com.galrilix.util.User;
import com.galrilix.util.Utils;
import com.galrilix.util.rxutils.RxSubscriber;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.internal.$Gson$Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.regex.Pattern;

public class EmailSignInFragment extends BaseLoginFragment implements TextWatcher {
    public static final String TAG = EmailSignInFragment.class.getSimpleName();

    @BindView(R.id.et_email_signin_email)
    public TextInputEditText mEtEmail;

    @BindView(R.id.et_email_signin_password)
    public TextInputEditText mEtPassword;

    @BindView(R.id.actionbar)
    public Toolbar actionbar;

    @BindView(R.id.btn_email_signin)
    public Button mBtnSignin;

    /**
     * Set only by afterTextChanged; it gates the sign-in click, while the button itself stays
     * clickable and only its background changes.
     */
    public boolean signInEnabled = false;
    /**
     * Tells the caller how the screen ended: onNext(true) after login, onComplete when the user
     * goes back.
     */
    public PublishSubject<Boolean> closeSubject;
    /**
     * Cleared, not disposed, in onPause so the same container still accepts new subscriptions
     * after the screen resumes.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static EmailSignInFragment newInstance(PublishSubject<Boolean> closeSubject) {
        EmailSignInFragment fragment = new EmailSignInFragment();
        fragment.setCloseSubject(closeSubject);
        return fragment;
    }

    public final void setCloseSubject(PublishSubject<Boolean> closeSubject) {
        // The Gson precondition throws NullPointerException on null, so a fragment built through
        // newInstance always holds a subject.
        this.closeSubject = $Gson$Preconditions.checkNotNull(closeSubject);
    }

    public final void signIn(String email, String password) {
        // An empty part returns silently, before any loading dialog appears. onClick passes the
        // Utils.md5 result of the password, so password here is that value, not the typed text.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return;
        }

        showLoadingDialog();
        RxSubscriber subscriber = createLoginSubscriber();
        SystemInteractor interactor = new InteractorImpl();

        // The token joins email, password value and device id with ":::" before encryption.
        // Profile loading runs on the io scheduler and saveGalrilixData runs on the main thread,
        // where its result filters the user. The push token update and API list fetch then run on
        // io. defaultIfEmpty inserts a blank UpdatePushToken when nothing reaches it, for example
        // after the filter drops the user, so fetchApiList still runs and the subscriber still
        // gets a result.
        Flowable.just(Utils.encryptSafely(email + ":::" + password + ":::" + DeviceUtil.getDeviceId(requireActivity())))
                .flatMap(token -> getMMemberInteractor().loadUserProfile(requireActivity(), token))
                .map(UserDataBean::getGalrilix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(userModel -> saveGalrilixData(userModel))
                .observeOn(Schedulers.io())
                .flatMap(userModel -> interactor.updatePushToken(getContext(), TAG, true, false))
                .defaultIfEmpty(new UpdatePushToken("", "", ""))
                .flatMap(baseResponseModel -> interactor.fetchApiList(getContext()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        // Keeping the subscriber here lets onPause cancel a sign-in still in flight.
        disposables.add(subscriber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_signin, container, false);
    }

    @OnClick({R.id.btn_email_signin, R.id.tv_email_signin_forgot_password, R.id.tv_email_signin_modify_password})
    public void onClick(View view) {
        // One handler serves all three bound views, so the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_email_signin_forgot_password:
                if (getFragmentNavigation() != null)
                    getFragmentNavigation().pushFragment(ForgotPasswordFragment.newInstance());
                break;
            case R.id.tv_email_signin_modify_password:
                if (getFragmentNavigation() != null)
                    getFragmentNavigation().pushFragment(ChangePasswordFragment.newInstance());
                break;
            case R.id.btn_email_signin:
                if (signInEnabled) {
                    String email = mEtEmail.getText().toString();
                    if (!Pattern.matches("^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}$", email)) {
                        mEtEmail.setError(getString(R.string.change_password_email_format_error));
                        mEtEmail.requestFocus();
                        return;
                    }

                    DeviceUtil.hideKeyboard(requireActivity());
                    // The password goes through Utils.md5 before reaching signIn; the email text
                    // is read again and matches what was just checked.
                    signIn(mEtEmail.getText().toString(),
                            Utils.md5(mEtPassword.getText().toString()));
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionbar.setTitle("");
        ((AppCompatActivity) requireActivity()).setSupportActionBar(actionbar);
        // This fragment is the watcher for both fields, so afterTextChanged re-reads both each
        // time either changes.
        mEtEmail.addTextChangedListener(this);
        mEtPassword.addTextChangedListener(this);

        // The delayed keyboard subscription is tracked too, so it is cancelled if the fragment
        // pauses first.
        Disposable watchEmail = Utils.showKeyboardDelayed(mEtEmail)
                .subscribe(() -> KLog.e(TAG, "success"),
                        throwable -> KLog.e(TAG, throwable.getMessage()));
        disposables.add(watchEmail);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The bound views are set to null when the bindings are cleared, and a late text change
        // must not touch them.
        if (mBtnSignin == null || mEtPassword == null || mEtEmail == null) {
            return;
        }

        String password = mEtPassword.getText().toString();
        String email = mEtEmail.getText().toString();
        // Only length counts, so whitespace-only text still enables sign-in.
        if (password.length() > 0 && email.length() > 0) {
            signInEnabled = true;
            mBtnSignin.setBackgroundResource(R.drawable.primary_button_bg_enable);
        } else {
            signInEnabled = false;
            mBtnSignin.setBackgroundResource(R.drawable.primary_button_bg_unable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //no op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Either field changing clears the errors on both, since the shared watcher does not know
        // which field fired.
        mEtEmail.setError(null);
        mEtPassword.setError(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    public void onBackPressed() {
        // onComplete tells subscribers the screen closed without a login; after it the subject
        // ignores any later onNext.
        if (closeSubject != null) {
            closeSubject.onComplete();
        }
        KLog.i(TAG, "onBackPressed");
    }

    @Override
    public void onLoginSuccess() {
        // The screen is popped before the subject emits, so subscribers react once it is gone.
        dismissLoadingDialog();
        getFragmentNavigation().popBackStack();
        closeSubject.onNext(true);
    }

    /**
     * Returns an empty Flowable unless four things hold: there is a non-zero account code, an
     * email or id, and either is_refresh or a logged-in user with no stored sk.
     */
    public Flowable<UserDataBean.GalrilixBean> fetchUserData(final Context context,
                                                           final String email,
                                                           final String id,
                                                           final String social_id,
                                                           final boolean is_refresh) {
        int account_state = User.getInstance().getAccountActiveCode();
        // account_state 0 means there is no account to refresh.
        if (account_state == 0 || (TextUtils.isEmpty(email) && TextUtils.isEmpty(id))) {
            return Flowable.empty();
        }

        // Without is_refresh, a refresh happens only when the user is logged in and sk is empty.
        if (is_refresh || (User.getInstance().isLoggedIn() && TextUtils.isEmpty(User.getInstance().getSk()))) {
            // With account_state 3, 3 & 0x2 is 2, so the email token is built. With 1, the result
            // is 0 and the id and social_id token is used.
            String token;
            // bit 2 set: the token is built from the e-mail address
            if ((account_state & 0x2) > 0)
                token = Utils.encryptSafely(email + ":::" + Utils.md5(email) + ":::" +
                        DeviceUtil.getDeviceId(context));
            else
                token = Utils.encryptSafely(id + ":::" + social_id + ":::" +
                        DeviceUtil.getDeviceId(context));
            final MemberInteractor interactor = new InteractorImpl();
            // A memberId of 0 accepts any returned profile. Otherwise the returned GmUID must
            // equal it, so a profile for another account is dropped and not saved.
            final int memberId = User.getInstance().getGmUid();
            return interactor.loadUserProfile(context, token)
                    .map(UserDataBean::getGalrilix)
                    .filter(userModel -> userModel != null)
                    .filter(userModel -> memberId == 0 || memberId == userModel.getGmUID())
                    .doOnNext(userModel -> {
                        // Profiles without an sk are still emitted downstream but not saved.
                        if (!TextUtils.isEmpty(userModel.getSk())) {
                            saveGalrilixData(userModel);
                        }
                    });
        }
        return Flowable.empty();
    }
}
