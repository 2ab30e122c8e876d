/*
 * Lets a user whose phone number maps to several emails pick one and log in with it. onViewCreated
 * reads the email list and phone from the arguments, adds one radio row per email and pre-checks
 * the row matching the "Email" value saved in the "SignedInUser" preferences. The radio and row
 * listeners keep checkedItems and the radio states to a single choice. The confirm button logs in
 * with the first checked email through loginWithEmail, a reactive chain whose subscription lives
 * in disposables until onPause. onLoginSuccess then pops or navigates and signals
 * completionSubject, which onBackPressed completes instead.
 */
package com.galrilix.signup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrilix.interactor.InteractorImpl;
import com.galrilix.interactor.SystemInteractor;
import com.galrilix.model.UpdatePushToken;
import com.galrilix.model.UserDataBean;
import com.galrilix.ui.AlertDialogFactory;
import com.galrilix.util.Utils;
import com.galrilix.util.rxutils.RxSubscriber;
import com.galrilix.util.rxutils.SwitchSchedulers;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.internal.$Gson$Preconditions;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.List;

public class MultiEmailFragment extends BaseLoginFragment {

    public static final String TAG = MultiEmailFragment.class.getSimpleName();

    /**
     * Assigned by MultiEmailFragment_ViewBinding and set to null again by its unbind, so these
     * views are only usable while the view is bound.
     */
    @BindView(R.id.actionbar)
    public Toolbar actionbar;
    @BindView(R.id.ll_multi_email_list)
    public ViewGroup mLlEmailContainer;
    @BindView(R.id.btn_multi_email_confirm)
    public Button mBtnConfirm;

    /**
     * Holds the login subscription from loginWithEmail; clear() in onPause disposes it but leaves
     * the container usable for the next login.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Read from the arguments in onViewCreated; each index doubles as the id of its radio button
     * and as the key in checkedItems.
     */
    public List<String> emails;
    /**
     * Filled by radioClickListener and for the pre-checked row in onViewCreated. Keys that were
     * never set read as false.
     */
    public SparseBooleanArray checkedItems = new SparseBooleanArray();
    /**
     * Appended to the chosen email to build the value sent to loadUserProfile; defaults to "" when
     * the arguments lack it.
     */
    public String phone;

    /**
     * Receives TRUE after a successful login and onComplete on back press; stays null for
     * fragments built by newInstanceForChangeAccount.
     */
    public PublishSubject<Boolean> completionSubject;

    /**
     * The subject is kept only in a field, not in the arguments Bundle, while the emails and phone
     * travel through the Bundle.
     */
    public static Fragment newInstanceWithSubject(List<String> emails, String phone, PublishSubject<Boolean> subject) {
        Bundle args = new Bundle();
        args.putSerializable("ARGS_EMAILS", (Serializable)emails);
        args.putSerializable("ARGS_PHONE", phone);

        Fragment fragment = new MultiEmailFragment();
        fragment.setArguments(args);
        ((MultiEmailFragment) fragment).setCompletionSubject(subject);
        return fragment;
    }

    public static Fragment newInstanceForChangeAccount(List<String> emails, String phone) {
        Bundle args = new Bundle();
        args.putSerializable("ARGS_EMAILS", (Serializable)emails);
        args.putSerializable("ARGS_PHONE", phone);
        // This flag makes onLoginSuccess pop the back stack instead of navigating to page 2.
        args.putBoolean("ARGS_IS_CHANGE_ACCOUNT", true);
        Fragment fragment = new MultiEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void setCompletionSubject(PublishSubject<Boolean> subject) {
        // Rejects a null subject, so the callers of onBackPressed and onLoginSuccess only ever see
        // a real subject or none at all.
        this.completionSubject = $Gson$Preconditions.checkNotNull(subject);
    }

    public void onBackPressed() {
        if (completionSubject != null) completionSubject.onComplete();
        KLog.i(TAG, "onBackPressed");
    }

    @Override
    public void onLoginSuccess() {
        dismissLoadingDialog();
        // The route depends on the arguments: no arguments or the change-account flag pops back,
        // otherwise navigation goes to page 2.
        Bundle args = getArguments();
        if (args == null) {
            getFragmentNavigation().popBackStack();
        } else {
            boolean isChangeAccount = args.getBoolean("ARGS_IS_CHANGE_ACCOUNT", false);
            if (isChangeAccount) {
                getFragmentNavigation().popBackStack();
            } else {
                getFragmentNavigation().navigateToPage(2);
            }
        }

        // Signalled after navigation so a listener on the subject reacts once the page change has
        // been requested.
        if (completionSubject != null) completionSubject.onNext(Boolean.TRUE);
    }

    public final void loginWithEmail(String email) {
        showLoadingDialog();
        SystemInteractor interactor = new InteractorImpl();
        RxSubscriber subscriber = createLoginSubscriber();
        // The email and phone are joined as email + ":::" + phone, and the result of
        // Utils.encryptSafely is passed as the token to loadUserProfile.
        Flowable.just(Utils.encryptSafely(email + ":::" + phone))
                .flatMap(authToken -> getMMemberInteractor().loadUserProfile(requireActivity(), authToken))
                .compose(SwitchSchedulers.flowableTransformer())
                .filter(userDataBean -> {
                    // A profile without a galrilix bean, sk or mobile is dropped here, and the
                    // user gets a confirm dialog instead; cookies are cleared only for usable
                    // profiles.
                    UserDataBean.GalrilixBean galrilixBean = userDataBean.getGalrilix();
                    boolean isEmpty = galrilixBean == null || galrilixBean.getSk() == null || galrilixBean.getMobile() == null;
                    if (isEmpty) {
                        dismissLoadingDialog();
                        AlertDialogFactory.createConfirmDialog(requireActivity(), "", "登入失敗，請稍候再試！！！").show();
                    } else {
                        Utils.clearCookies();
                    }
                    return !isEmpty;
                })
                .map(UserDataBean::getGalrilix)
                .observeOn(Schedulers.io())
                .flatMap(MultiEmailFragment.this::signInWithToken)
                .flatMap(aBoolean -> interactor.updatePushToken(getContext(), TAG, true, false))
                .defaultIfEmpty(new UpdatePushToken("", "",""))
                .flatMap(updatePushToken -> interactor.fetchApiList(getContext()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // Registered so onPause can dispose an in-flight login.
        disposables.add(subscriber);
    }

    @OnClick(R.id.btn_multi_email_confirm)
    public void onClick() {
        // Takes the lowest checked index; with three emails and only index 2 checked, match
        // becomes 2. With nothing checked, match stays -1 and no login starts.
        int match = -1;
        for (int i = 0; i < emails.size(); i++) {
            if (checkedItems.get(i, false)) {
                match = i;
                break;
            }
        }
        if (match != -1) loginWithEmail(emails.get(match));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is where the toolbar gets its back
        // arrow.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multi_email, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        actionbar.setNavigationIcon(R.drawable.back_arrow);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any running login chain, so its callbacks cannot reach a paused fragment.
        disposables.clear();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceSate) {
        super.onViewCreated(v, savedInstanceSate);

        Bundle args = getArguments();
        if (args != null) {
            emails = args.getStringArrayList("ARGS_EMAILS");
            phone = args.getString("ARGS_PHONE", "");
        }

        actionbar.setTitle("");
        ((AppCompatActivity) requireActivity()).setSupportActionBar(actionbar);

        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        int nonSelectionCount = 0;

        for (int i = 0; i < emails.size(); i++) {
            final String email = emails.get(i);
            final View itemView = inflater.inflate(getItemLayoutRes(), null);
            RadioButton btn = itemView.findViewById(R.id.btn_radio);
            btn.setText(email);
            // The radio's id becomes its list index, which radioClickListener compares and looks
            // up with findViewById.
            btn.setId(i);
            itemView.setOnClickListener(rowClickListener);
            btn.setOnClickListener(radioClickListener);
            String oldAccount = requireActivity().getSharedPreferences("SignedInUser", Context.MODE_PRIVATE).getString("Email", "");
            if (email.equals(oldAccount))  {
                btn.setChecked(true);
                checkedItems.put(i, true);
                // A match resets the counter, so it ends up counting only the rows after the last
                // match. For emails [a, b] with b saved, a gives 1 and b resets it to 0.
                nonSelectionCount = 0;
            } else {
                nonSelectionCount++;
            }
            mLlEmailContainer.addView(itemView);
        }
        // The button is hidden only when there is exactly one email and it matches the saved
        // account. Any other case needs a confirm tap.
        mBtnConfirm.setVisibility(emails.size() == 1 && nonSelectionCount == 0 ? View.GONE : View.VISIBLE);
    }

    public final Flowable<Boolean> signInWithToken(final UserDataBean.GalrilixBean galrilixBean) {
        // Without a custom token, the bean is saved and true is emitted at once. Otherwise saving
        // waits for Firebase sign-in, and a failure reaches the subscriber as onError.
        if (TextUtils.isEmpty(galrilixBean.getVt())) {
            saveGalrilixData(galrilixBean);
            return Flowable.just(true);
        } else {
            return Flowable.create(emitter -> {
                FirebaseAuth.getInstance().signInWithCustomToken(galrilixBean.getVt()).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        KLog.i(TAG, "signInWithCustomToken success");
                        saveGalrilixData(galrilixBean);
                        emitter.onNext(true);
                        emitter.onComplete();
                    } else {
                        KLog.v(TAG, "signInWithCustomToken failure :", task.getException());
                        emitter.onError(new Exception(task.getException()));
                    }
                });
            }, BackpressureStrategy.BUFFER);
        }
    }

    /**
     * Acts as a radio group across separately inflated rows. Clicking the radio with id 1 out of
     * three sets 0 false, 1 true and 2 false, in both checkedItems and the buttons.
     */
    public View.OnClickListener radioClickListener = view -> {
        int id = view.getId();
        for (int i = 0; i < emails.size(); i++) {
            checkedItems.put(i, i == id);
            ((RadioButton) mLlEmailContainer.findViewById(i)).setChecked(checkedItems.get(i, false));
        }
    };

    /**
     * A tap on a row is forwarded to the first RadioButton among the row's direct children. Nested
     * radios and non-ViewGroup views are ignored.
     */
    public View.OnClickListener rowClickListener = view -> {
        if (view instanceof ViewGroup) {
            View child;
            ViewGroup vg = (ViewGroup) view;
            final int n = vg.getChildCount();
            for (int i = 0; i < n; i++) {
                child = vg.getChildAt(i);
                if (child instanceof RadioButton) {
                    radioClickListener.onClick(child);
                    break;
                }
            }
        }
    };

    /**
     * Every row in onViewCreated is inflated from this layout, which must contain a RadioButton
     * with id btn_radio.
     */
    public int getItemLayoutRes() {
        return R.layout.adapter_multi_email_item;
    }
}
