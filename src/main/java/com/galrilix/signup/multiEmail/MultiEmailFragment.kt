/*
 * Shows the email addresses from its arguments as a list, tracks which one the user picks, and
 * signs in with it on confirm. Row taps arrive through onMailItemSelected, which stores the choice
 * and forwards it to MultiEmailController. The confirm button runs submitEmail, which loads a
 * profile for the chosen email and the phone, signs in through signInByBean, updates the push
 * token and fetches the API list. That whole chain lives in one Rx chain held by
 * mCompositeDisposable. Which newInstance built the fragment decides where onLoginSuccess goes
 * next.
 */
package com.galrilix.signup.multiEmail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.UpdatePushToken
import com.galrilix.model.UserDataBean
import com.galrilix.signup.BaseLoginFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.GalrilixBeanDataUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.extensions.setVisible
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.firebase.auth.FirebaseAuth
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_multi_email.*
import java.util.ArrayList

class MultiEmailFragment : BaseLoginFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>(), MultiEmailSelectListener {
    private val TAG: String = javaClass.simpleName
    private val mSystemInteractor: SystemInteractor by lazy { InteractorImpl() }
    private val mCompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Created lazily on first use, which must come after attachment, since requireActivity throws
     * before it.
     */
    private val mController: MultiEmailController by lazy { MultiEmailController(requireActivity(), this) }
    /**
     * Set only by the three-argument newInstance and kept outside the arguments bundle, so a
     * fragment recreated from saved state has it null and notifies nobody.
     */
    private var checkSignInSubject: PublishSubject<Boolean>? = null

    /**
     * Read from the arguments on every access; with no arguments or no list it yields a new empty
     * list.
     */
    val emails: ArrayList<String>
        get() = arguments?.getStringArrayList(ARGS_EMAILS) ?: arrayListOf()

    val phone: String
        get() = arguments?.getString(ARGS_PHONE) ?: ""

    /**
     * Starts as the current user's email, which may be empty; submitEmail then falls back to the
     * first address.
     */
    private var mSelectedEmail = User.getInstance().email

    companion object {
        private const val ARGS_IS_CHANGE_ACCOUNT = "ARGS_IS_CHANGE_ACCOUNT"
        private const val ARGS_EMAILS = "ARGS_EMAILS"
        private const val ARGS_PHONE = "ARGS_PHONE"

        /**
         * Sets the change-account flag, so onLoginSuccess pops the back stack instead of
         * navigating.
         */
        fun newInstance(alEmail: List<String>, phone: String): MultiEmailFragment {
            val multiEmailFragment = MultiEmailFragment()
            multiEmailFragment.arguments = bundleOf(
                    ARGS_EMAILS to alEmail,
                    ARGS_PHONE to phone,
                    ARGS_IS_CHANGE_ACCOUNT to true
            )
            return multiEmailFragment
        }

        /**
         * Leaves the change-account flag unset, so onLoginSuccess calls navigateToPage(2) and then
         * reports to the given subject.
         */
        fun newInstance(alEmail: List<String>, phone: String, checkSignInSubject: PublishSubject<Boolean>): MultiEmailFragment {
            val multiEmailFragment = MultiEmailFragment()
            multiEmailFragment.arguments = bundleOf(
                    ARGS_EMAILS to alEmail,
                    ARGS_PHONE to phone
            )
            multiEmailFragment.checkSignInSubject = checkSignInSubject
            return multiEmailFragment
        }
    }

    override fun onLoginSuccess() {
        KLog.d(TAG, "finishLogin")
        dismissLoadingDialog()
        // Pops the back stack when arguments are missing or carry the change-account flag;
        // otherwise navigates to page 2.
        arguments?.let { fragmentSave ->
            if (fragmentSave.getBoolean(ARGS_IS_CHANGE_ACCOUNT, false))
                getFragmentNavigation().popBackStack()
            else getFragmentNavigation().navigateToPage(2)
        } ?: getFragmentNavigation().popBackStack()
        checkSignInSubject?.onNext(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Clearing here disposes any sign-in chain still running when the fragment is destroyed.
        mCompositeDisposable.clear()
        super.onDestroy()
    }

    override fun onMailItemSelected(email: String) {
        KLog.d(TAG, "onCLickMultiMailItem: $email")
        mSelectedEmail = email
        mController.setMSelectEmail(email)
    }

    private fun setupController() {
        mController.setMAlMultiEmail(emails)
        mController.setMSelectEmail(mSelectedEmail)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionbar.title = ""
        (activity as? AppCompatActivity)?.setSupportActionBar(actionbar)
        actionbar.setNavigationIcon(R.drawable.back_arrow)
        setupController()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        activity?.let {
            rv_mutli_email_list?.layoutManager = LinearLayoutManager(it)
            rv_mutli_email_list?.adapter = mController.adapter
            // Passes false to setVisible when exactly one address was given.
            btn_multi_email_confirm?.setVisible(emails.size != 1)
            btn_multi_email_confirm?.setOnClickListener {
                onClickConfirm()
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_multi_email, container, false)

    private fun onClickConfirm() {
        KLog.d(TAG, "onClickConfirm")
        submitEmail(mSelectedEmail)
    }

    private fun submitEmail(email: String) {
        (activity ?: return).let { activity ->
            val selectEmail = if (email.isEmpty()) emails.first() else email
            showLoadingDialog()
            mCompositeDisposable.add(Flowable.just(Utils.encryptSafely("$selectEmail:::$phone"))
                    .flatMap { ea -> mMemberInteractor.loadUserProfile(activity, ea) }
                    .compose(SwitchSchedulers.flowableTransformer())
                    // Stop the chain when the profile lacks a session key or mobile number
                    .filter {
                        (it.galrilix?.sk != null && it.galrilix?.mobile != null).apply {
                            // A rejected profile shows the failure dialog from inside the filter;
                            // an accepted one clears cookies before sign-in.
                            if (!this) {
                                dismissLoadingDialog()
                                AlertDialogFactory.createConfirmDialog(activity, "", getString(R.string.login_failed)).show()
                            } else Utils.clearCookies()
                        }
                    }
                    .map { it.galrilix!! }
                    .observeOn(Schedulers.io())
                    .flatMap { signInByBean(it) }
                    .flatMap { mSystemInteractor.updatePushToken(activity, TAG, true, false) }
                    .defaultIfEmpty(UpdatePushToken("", "", ""))
                    .flatMap { mSystemInteractor.fetchApiList(activity) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(createLoginSubscriber())
            )
        }
    }

    /**
     * Emits true once the sign-in data is saved. A null or empty vt skips Firebase and saves at
     * once. Otherwise signInWithCustomToken is wrapped in a Flowable that emits true and completes
     * on success, or fails with the wrapped task exception, which sends the outer chain to the
     * subscriber's error path.
     */
    private fun signInByBean(galrilixBean: UserDataBean.GalrilixBean): Flowable<Boolean> {
        return if (TextUtils.isEmpty(galrilixBean.vt)) {
            saveGalrilixData(galrilixBean)
            GalrilixBeanDataUtil.clearDiskCache(requireActivity(), galrilixBean)
            Flowable.just(true)
        } else {
            val hostActivity = requireActivity()
            // Firebase Task listeners added without an executor run on the main thread, so saving
            // and emitting happen there despite the io scheduler upstream.
            Flowable.create({ emitter: FlowableEmitter<Boolean> ->
                FirebaseAuth.getInstance().signInWithCustomToken(galrilixBean.vt!!).addOnCompleteListener { it ->
                    if (it.isSuccessful) {
                        KLog.i(TAG, "signInWithCustomToken success")
                        saveGalrilixData(galrilixBean)
                        // This runs in the Firebase callback, so the activity captured before the
                        // sign-in started is used, as the fragment may have been detached by then.
                        GalrilixBeanDataUtil.clearDiskCache(hostActivity, galrilixBean)
                        emitter.onNext(true)
                        emitter.onComplete()
                    } else {
                        KLog.v(TAG, "signInWithCustomToken failure :", it.exception)
                        // tryOnError does not throw if the downstream has already been disposed.
                        emitter.tryOnError(Exception(it.exception))
                    }
                }
            }, BackpressureStrategy.BUFFER)
        }
    }

}
