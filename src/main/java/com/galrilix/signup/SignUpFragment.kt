/*
 * Runs a two-step phone sign-up screen: a mobile number is sent with the device id to obtain a
 * gmUId, then a verification code is checked and chained through account checks, Firebase
 * custom-token sign-in, account loading, saving, push-token update and API-list fetch. Fragment
 * arguments pick the starting step, so a nonzero gmUId with a phone opens straight on the code
 * step. The result reaches callers through subject: true from onLoginSuccess, false when backing
 * out without the skip option. Every Rx subscription is added to one CompositeDisposable that
 * onDestroyView clears.
 */
package com.galrilix.signup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.interactor.FirebaseApiException
import com.galrilix.interactor.FirebaseInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.Config
import com.galrilix.model.SinUpBean
import com.galrilix.model.UpdatePushToken
import com.galrilix.model.UserDataBean
import com.galrilix.signup.multiEmail.MultiEmailFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.util.GalrilixBeanDataUtil
import com.galrilix.util.NetworkUtil
import com.galrilix.util.Utils
import com.galrilix.util.extensions.addBackPressedCallback
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.isValidMobile
import com.galrilix.util.extensions.onTextChange
import com.galrilix.util.extensions.setVisible
import com.galrilix.util.extensions.show
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_sign_up.*
import java.util.Locale

/**
 * Login handling such as mMemberInteractor, createLoginSubscriber, saveGalrilixData and the
 * loading dialog comes from BaseLoginFragment; this class supplies the screen steps and the order
 * of the verification chain.
 */
class SignUpFragment : BaseLoginFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {


    private val TAG = SignUpFragment::class.java.simpleName

    private val menuAlertDialog: AlertDialog by lazy {
        AlertDialogFactory.createServiceTermsDialog(activity, fragmentNavigation)
    }

    /**
     * Each lazy builds its own InteractorImpl, so systemInteractor and firebaseInteractor are
     * separate instances.
     */
    private val systemInteractor: SystemInteractor by lazy {
        InteractorImpl()
    }

    private val firebaseInteractor: FirebaseInteractor by lazy {
        InteractorImpl()
    }

    /**
     * clear() disposes the held subscriptions but leaves the container usable, so a re-created
     * view can add new ones.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Enabled from construction; once registered in initView, system back runs the same path as
     * the skip button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressedAction()
        }

    }

    /**
     * A PublishSubject replays nothing, so a caller must subscribe before the result is emitted.
     * onBackPressedAction completes it; onLoginSuccess only emits true.
     */
    var subject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
        private set

    // Views and click target that SignUpFragment_ViewBinding fills (ButterKnife.bind in the base fragment).
    lateinit var actionbar: Toolbar
    @JvmField var mEtMobilePhone: EditText? = null
    @JvmField var mBtnSignUp: Button? = null
    @JvmField var mLinearLayoutSignupMobile: LinearLayout? = null
    @JvmField var mLinearLayoutSignupVerify: LinearLayout? = null
    @JvmField var mTextViewTitle: TextView? = null
    @JvmField var mPromoTitle: TextView? = null
    @JvmField var mSkipBtn: Button? = null
    @JvmField var mEtVerificationCode: EditText? = null
    @JvmField var mBtnVerify: Button? = null

    /**
     * Maps view ids to the same actions initView wires with setOnClickListener.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnSignUp -> submitMobilePhone()
            R.id.btn_skip -> skipSignUp()
            R.id.btnVerify -> verifyCode()
            R.id.tvServiceTermsAndPrivacyPolicy -> showServiceTerms()
            R.id.btnResend -> resendVerification()
        }
    }

    /**
     * 0 means no sign-up response yet; set from ARGS_GMUID or a sign-up response and sent with the
     * verification code.
     */
    var gmUId = 0
        private set
    /**
     * Set from ARGS_PHONE or from the field on submit; reused by resend, verification, account
     * loading and MultiEmailFragment.
     */
    var phone = ""
        private set

    /**
     * Counts characters only, with a missing field counting as 0; "0912" gives 4 and fails. Format
     * is checked separately by isValidMobile.
     */
    fun isMobileValid(): Boolean {
        return (etMobilePhone?.text?.length ?: 0) >= 10
    }

    /**
     * Same length-only rule with a minimum of 4; a missing field gives false.
     */
    fun isCodeValid(): Boolean {
        return (etVerificationCode?.text?.length ?: 0) >= 4
    }

    fun skipSignUp() {
        onBackPressedAction()
    }

    fun verifyCode() {
        submitVerificationCode()
    }

    /**
     * Both outcomes dismiss the loading dialog that signUp showed. A null bean goes through
     * showError with code 404 so it gets the same dialog as a server error.
     */
    private fun createSignUpSubscriber() = object : RxSubscriber<SinUpBean>() {
        override fun showError(i: Int, msg: String) {
            dismissLoadingDialog()
            KLog.e("SignUp error:$msg")
            AlertDialogFactory.createConfirmDialog(activity, "", msg).show()
        }

        override fun onSuccess(s: SinUpBean?) {
            dismissLoadingDialog()
            when (s) {
                null -> showError(404, getString(R.string.login_failed))
                else -> {
                    gmUId = s.gmUId
                    // Storing gmUId before switching lets submitVerificationCode send the new id;
                    // a resend overwrites it again.
                    setVerifyStep(true)
                }
            }
        }
    }

    /**
     * Pops this screen and reports success to whoever holds subject.
     */
    override fun onLoginSuccess() {
        dismissLoadingDialog()
        fragmentNavigation.popBackStack()
        // Emitted after popping; the subject is not completed on this path, unlike in
        // onBackPressedAction.
        subject.onNext(true)
    }

    /**
     * Shared by first submit and resend; the loading dialog stays until createSignUpSubscriber
     * dismisses it.
     */
    private fun signUp(deviceId: String, phone: String) {
        showLoadingDialog()
        with(mMemberInteractor) {
            submitSignUp(deviceId, phone)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribeWith(createSignUpSubscriber())
                    .addTo(compositeDisposable)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)
        // Needed for onPrepareOptionsMenu to be called, where the menu is cleared so the toolbar
        // shows no items.
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        menuAlertDialog.dismiss()
        compositeDisposable.clear()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard on pause so it does not stay open over the next screen.
        DeviceUtil.hideKeyboard(activity)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.clear()
    }

    private fun onBackPressedAction() {
        KLog.i(TAG, "onBackPressed")
        // With skip shown nothing is emitted before completion, so a subscriber sees only
        // onComplete; otherwise it sees false then onComplete.
        when (isSkipShown()) {
            true -> {
            }
            else -> subject.onNext(false)
        }
        subject.onComplete()
        fragmentNavigation.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initView, which reads gmUId and phone to prefill the field and choose
        // the step.
        readArguments()
        initView()
    }

    private fun readArguments() {
        // Missing arguments give 0 and "", which select the mobile-number step.
        gmUId = arguments?.getInt("ARGS_GMUID") ?: 0
        phone = arguments?.getString("ARGS_PHONE").orEmpty()
    }

    private fun initView() {
        // Returns when detached, leaving listeners and the remote config request unset.
        val activity = activity ?: return
        val compatActivity: AppCompatActivity? = activity as? AppCompatActivity
        actionbar?.setTitle("")
        compatActivity?.setSupportActionBar(actionbar)
        actionbar.setNavigationIcon(R.drawable.back_arrow)

        // Registers backPressedCallback so system back runs onBackPressedAction.
        addBackPressedCallback(backPressedCallback)

        tvServiceTermsAndPrivacyPolicy?.setOnClickListener { showServiceTerms() }

        btnSignUp?.setOnClickListener { submitMobilePhone() }

        btnResend?.setOnClickListener { resendVerification() }

        btnVerify?.setOnClickListener { verifyCode() }

        // Shown only when ARGS_IS_SHOW_SKIP is true; the other two factories leave it absent,
        // which reads as false.
        btn_skip?.setVisible(isSkipShown())

        btn_skip?.setOnClickListener { skipSignUp() }

        // Reaching 4 characters hides the keyboard and gives btnVerify its enabled look. Only the
        // background changes; the button still responds, and submitVerificationCode re-checks the
        // length.
        etVerificationCode?.onTextChange {
            //判斷, >=4位才發送
            when (it.length >= 4) {
                true -> {
                    DeviceUtil.hideKeyboard(activity)
                    btnVerify?.setBackgroundResource(R.drawable.primary_button_bg_enable)
                }
                else -> btnVerify?.setBackgroundResource(R.drawable.primary_button_bg_unable)
            }
        }

        // Same pattern with a 10-character threshold for btnSignUp; below it the disabled
        // background returns.
        etMobilePhone?.onTextChange {
            //判斷, >=10位
            // 修改 btn 點選的樣式
            when (it.length >= 10) {
                true -> {
                    DeviceUtil.hideKeyboard(activity)
                    btnSignUp?.setBackgroundResource(R.drawable.primary_button_bg_enable)
                }
                else -> btnSignUp.setBackgroundResource(R.drawable.primary_button_bg_unable)
            }
        }

        // Prefills the number from arguments and puts the cursor at its end; an empty phone leaves
        // the field untouched.
        when (phone.isEmpty()) {
            false -> {
                with(etMobilePhone) {
                    this?.setText(phone)
                    this?.setSelection(this?.length() ?: 0)
                }
            }
            else -> {}
        }

        with(firebaseInteractor) {
            // Empty or null config values are dropped by the filter, so nothing reaches onSuccess
            // and the promo text keeps its layout value. Non-empty values are parsed with Gson
            // into Config.MyBean.
            getRemoteConfig(key = "my", defaultValue = "", firebaseApp = FirebaseApp.getInstance())
                    .filter { !it.isNullOrEmpty() }
                    .map { Gson().fromJson(it, Config.MyBean::class.java) }
                    .subscribeWith(object : RxSubscriber<Config.MyBean>() {
                        override fun onSuccess(s: Config.MyBean) {
                            var msg = s.login_promo
                            // A null or empty login_promo also leaves the existing promo text in
                            // place.
                            if (msg == null) msg = ""

                            if (msg.isNotEmpty()) {
                                tv_promo?.text = msg
                            }
                        }

                        override fun showError(i: Int, msg: String) {
                            KLog.e(TAG, msg)
                        }

                    }).addTo(compositeDisposable)
        }

        when {
            // Both a gmUId and a phone are required to open on the code step; otherwise the
            // keyboard opens on the phone field.
            gmUId != 0 && phone.isNotEmpty() -> setVerifyStep(true)
            else -> Utils.showKeyboardDelayed(etMobilePhone).subscribe().addTo(compositeDisposable)
        }

    }

    private fun setVerifyStep(verifyStep: Boolean) {
        when {
            verifyStep -> {
                ll_signup_mobile?.hide()
                ll_signup_verify?.show()
                // The delayed keyboard subscription is added to compositeDisposable so it ends
                // with the view.
                Utils.showKeyboardDelayed(etVerificationCode).subscribe().addTo(compositeDisposable)
            }
            else -> {
                ll_signup_mobile?.show()
                ll_signup_verify?.hide()
            }
        }
    }

    private fun submitMobilePhone() {
        // The field value is stored before validation, so phone holds the last typed text even
        // when it is rejected.
        this@SignUpFragment.phone = etMobilePhone?.text.toString()
        when (isMobileValid()) {
            // Under 10 characters nothing happens; 10 or more with a bad format shows the
            // format-error dialog instead of calling signUp.
            true -> when (isValidMobile(etMobilePhone?.text?.toString().orEmpty())) {
                true -> signUp(DeviceUtil.getDeviceId(activity), phone)
                else -> AlertDialogFactory.createConfirmDialog(activity, "", getString(R.string.error_mobile_phone_format)).show()
            }
            else -> {}
        }
    }

    private fun resendVerification() {
        when {
            // Reuses the stored phone with a fresh device id; with no stored phone it does
            // nothing.
            !phone.isEmpty() -> signUp(DeviceUtil.getDeviceId(activity), phone)
        }
    }

    private fun showServiceTerms() {
        // Shows the terms dialog only with a network connection; otherwise a network-error dialog.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            menuAlertDialog.show()
        } else {
            AlertDialogFactory.createNetworkErrorDialog(activity, false).show()
        }
    }

    private fun isSkipShown() = arguments?.getBoolean("ARGS_IS_SHOW_SKIP") ?: false

    /**
     * Each filter below can end the chain without an item. checkGalrilixAccount and handleMultiMail
     * dismiss the loading dialog themselves when they stop it.
     */
    private fun submitVerificationCode() {
        // Returns when detached so every step below can use a non-null activity.
        val activity = activity ?: return
        var verificationCode = etVerificationCode.text.toString()

        when {
            // An empty code or one under 4 characters does nothing and shows no loading dialog.
            !TextUtils.isEmpty(verificationCode) -> when (isCodeValid()) {
                true -> {
                    showLoadingDialog()
                    val signUpSubscriber = createLoginSubscriber()
                    // Order: check account, handle multiple mails, Firebase sign-in, load the
                    // account on io, take its galrilix bean, then on main decide whether to save.
                    // defaultIfEmpty keeps the chain going with an empty UpdatePushToken when
                    // saveGalrilixData returns false, so fetchApiList still runs before the login
                    // subscriber on main.
                    mMemberInteractor.verifyUserCode(gmUId, verificationCode, phone)
                            .compose(SwitchSchedulers.flowableTransformer())
                            .filter { checkGalrilixAccount(activity, it) }
                            .filter { handleMultiMail(it) }
                            .flatMap { signInFirebaseWithVt(it) }
                            .observeOn(Schedulers.io())
                            .flatMap { loadUserAccount(activity, it) }
                            .map { extractGalrilixBean(it) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { bean ->
                                Flowable.just(bean)
                                        .filter { shouldUpdateGalrilix(it) }
                                        .doOnNext { clearDiskCache(activity, it) }
                                        .observeOn(Schedulers.io())
                                        .flatMap { updatePushToken(activity, it) }
                                        .defaultIfEmpty(UpdatePushToken("", "", ""))
                            }
                            .flatMap { fetchApiList(activity, it) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(signUpSubscriber)
                    // Added after subscribing so clearing in onDestroyView disposes the whole
                    // verification chain.
                    compositeDisposable.add(signUpSubscriber)
                }
                else -> {}
            }
        }
    }

    private fun checkGalrilixAccount(activity: FragmentActivity, userData: UserDataBean?): Boolean {
        val galrilixAccountIsNull = userData?.galrilix == null
        // A missing galrilix bean stops the chain, so the loading dialog is dismissed here and the
        // authentication error shown.
        when (galrilixAccountIsNull) {
            true -> {
                dismissLoadingDialog()
                AlertDialogFactory
                        .createConfirmDialog(activity, "", activity.getString(R.string.authentication_failed))
                        .show()
            }
            else -> {}
        }

        return !galrilixAccountIsNull
    }

    /**
     * Passes the chain on only for a single mail. Several mails with an empty vt hand the list,
     * the phone and subject to MultiEmailFragment, which then owns the result.
     */
    private fun handleMultiMail(userData: UserDataBean): Boolean {
        // One mail or an empty multiMail list counts as single and returns true. With two mails
        // and an empty vt the screen is replaced by MultiEmailFragment and false is returned.
        val isMultiMail = userData.multiMail.size > 1
        val vt = userData.galrilix?.vt.orEmpty()
        when {
            isMultiMail && TextUtils.isEmpty(vt) -> {
                dismissLoadingDialog()
                fragmentNavigation.replaceFragment(MultiEmailFragment.newInstance(userData.multiMail, phone, subject))
            }
        }
        return !isMultiMail
    }

    private fun loadUserAccount(activity: FragmentActivity, signedIn: Boolean): Flowable<UserDataBean> {
        // The request is built from phone and the device id as "phone:::md5:::deviceId" and
        // encrypted; the Boolean from Firebase sign-in only orders the call after it.
        val md5 = Utils.md5(phone)
        val encodeGalrilix = Utils.encryptSafely("$phone:::$md5:::${DeviceUtil.getDeviceId(activity)}")
        return mMemberInteractor.loadUserAccount(activity, encodeGalrilix)
    }

    private fun signInFirebaseWithVt(userData: UserDataBean): Flowable<Boolean> {
        // A missing bean or vt becomes "", which signInFirebase passes through as true without
        // calling Firebase.
        return signInFirebase(userData.galrilix?.vt.orEmpty())
    }

    private fun updatePushToken(activity: FragmentActivity, galrilixBean: UserDataBean.GalrilixBean): Flowable<UpdatePushToken> {
        // The incoming bean only orders this after caching; the request depends on activity and
        // TAG.
        return systemInteractor.updatePushToken(activity, TAG, true, false)
    }

    /**
     * The push-token result only orders this call, including the empty token from defaultIfEmpty.
     */
    private fun fetchApiList(activity: FragmentActivity, pushToken: UpdatePushToken) = systemInteractor.fetchApiList(activity)

    /**
     * Throws on a null galrilix bean; inside map that reaches the subscriber as an error.
     */
    private fun extractGalrilixBean(userData: UserDataBean) = userData.galrilix!!

    /**
     * Only a true result from saveGalrilixData lets the bean go on to cache clearing and
     * push-token update.
     */
    private fun shouldUpdateGalrilix(galrilixBean: UserDataBean.GalrilixBean) = saveGalrilixData(galrilixBean)

    private fun clearDiskCache(activity: FragmentActivity, galrilixBean: UserDataBean.GalrilixBean) {
        GalrilixBeanDataUtil.clearDiskCache(activity, galrilixBean)
    }

    fun signInFirebase(token: String): Flowable<Boolean> {
        return when {
            // An empty token skips Firebase and emits true so the chain continues.
            token.isEmpty() -> Flowable.just(true)
            else -> Flowable.create({ emitter ->
                FirebaseAuth.getInstance()
                        .signInWithCustomToken(token)
                        .addOnCompleteListener { task ->
                            when (task.isSuccessful) {
                            //firebase 登入成功
                                true -> {
                                    KLog.i(TAG, "signInWithCustomToken success")
                                    // Emits one item and completes, so the following flatMap runs
                                    // once.
                                    emitter.onNext(true)
                                    emitter.onComplete()
                                }
                            //firebase 登入失敗
                                else -> {
                                    KLog.v(TAG, "signInWithCustomToken failure :", task.exception)
                                    val av = GoogleApiAvailability.getInstance()
                                    val available = av.isGooglePlayServicesAvailable(FirebaseApp.getInstance().applicationContext)
                                    // Prefixes the Play services availability code; with code 2
                                    // and message "x" the error text is "SignUpException: 2 , x".
                                    val exception = StringBuilder(String.format(Locale.getDefault(), "SignUpException: %d , ", available))
                                    if (task.exception != null) exception.append(task.exception?.message)
                                    emitter.onError(FirebaseApiException(exception.toString()))
                                }
                            }

                        }

            }, BackpressureStrategy.BUFFER)
        }
    }

    companion object {
        fun newInstance() = SignUpFragment()

        /**
         * A nonzero gmUId with a non-empty phone makes initView open on the code step with the
         * number prefilled.
         */
        fun newVerifyPhoneInstance(gmUId: Int, phone: String): SignUpFragment {
            return SignUpFragment().apply {
                arguments = bundleOf("ARGS_GMUID" to gmUId, "ARGS_PHONE" to phone)
            }
        }

        fun newInstance(isShowSkip: Boolean): SignUpFragment {
            // Only this factory sets ARGS_IS_SHOW_SKIP, which shows the skip button and stops back
            // from emitting false.
            return SignUpFragment().apply { arguments = bundleOf("ARGS_IS_SHOW_SKIP" to isShowSkip) }
        }
    }
}
