/*
 * Shows a screen where the user types a shop email and exchanges it for a multipass login
 * response. The field's text drives the confirm button's background, and each click validates the
 * address again. A valid address is encrypted and sent with the goto URL taken from the arguments.
 * While the request runs, a loading dialog is shown. On success the fragment pops itself and only
 * then emits the response through mInputShopMailCompleteSubject. NewShCoBrandingPresenter
 * subscribes to that subject before it shows the fragment.
 */
package com.galrilix.cobranding.newsh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.model.AppMultiPassResponse
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.util.MultiPassUtil
import com.galrilix.util.extensions.isValidEmail
import com.galrilix.util.extensions.onTextChange
import com.galrilix.util.extensions.setOnSafeClickListener
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.mirevex.galrilix2.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class InputShopEmailFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {

    /**
     * A PublishSubject does not replay, so only subscribers attached before onNext get the
     * response. It is completed in onDestroy, so anyone who subscribes after that only receives
     * completion.
     */
    val mInputShopMailCompleteSubject: PublishSubject<AppMultiPassResponse> by lazy { PublishSubject.create<AppMultiPassResponse>() }
    private val memberInteractor: MemberInteractor by lazy { InteractorImpl() }
    private val disposables = CompositeDisposable()
    /**
     * Lazy, so `activity` is read when the dialog is first shown during a request rather than at
     * construction, when the fragment is not yet attached.
     */
    private val mLoadingDialog by lazy { AlertDialogFactory.createLoadingDialog(activity, "", false) }
    /**
     * Yields an empty string when there are no arguments or the key is absent, for example when
     * the fragment was built without newInstance.
     */
    private val gotoUrl: String
        get() {
            return arguments?.getString("ARGS_GOTO_URL") ?: ""
        }

    companion object {
        fun newInstance(goto: String) =
            InputShopEmailFragment().apply {
                // Stored under the same key that gotoUrl reads back.
                arguments = bundleOf(Pair("ARGS_GOTO_URL", goto))
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_input_shopmail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        view.findViewById<Toolbar>(R.id.actionbar)?.setTitle("")
        view.findViewById<Toolbar>(R.id.actionbar)?.setNavigationIcon(R.drawable.back_arrow)
        (activity as AppCompatActivity).setSupportActionBar(view.findViewById<Toolbar>(R.id.actionbar))
        // Only the background changes here; the button stays clickable, so submitEmail has to
        // validate again.
        view.findViewById<EditText>(R.id.et_shopmail_input)?.onTextChange { text ->
            val bgRes =
                if (isValidEmail(text)) R.drawable.btn_bg_enable else R.drawable.btn_bg_disable
            view.findViewById<Button>(R.id.btn_confirm)?.setBackgroundResource(bgRes)
        }

        view.findViewById<Button>(R.id.btn_confirm)?.setOnSafeClickListener { submitEmail() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun submitEmail() {
        // Returns silently when the fragment is detached, so no dialog or request is made.
        val context = activity ?: return
        // If the view or field is missing, calling toString on the null result gives the text
        // "null", which then goes through the same validation.
        val shopEmail = view?.findViewById<EditText>(R.id.et_shopmail_input)?.text.toString()
        val shopEmailEncrypted = shopEmail.let {
            if (isValidEmail(it)) {
                it
            } else {
                AlertDialogFactory.createConfirmDialog(
                    context,
                    "",
                    context.getString(R.string.email_format_error)
                ).show()
                // This return exits submitEmail from inside the let block, so an invalid address
                // never reaches sendMultiPassRequest.
                return
            }
        }

        sendMultiPassRequest(shopEmailEncrypted)
    }

    private fun sendMultiPassRequest(shopEmail: String) {
        // A null encryption result is passed to the request as is.
        val encryptedStr: String? = MultiPassUtil.encryptEmail(shopEmail)
        // The third argument is null here, whereas the presenter's direct path sends the stored
        // shop email.
        memberInteractor.submitMultiPassLogin(gotoUrl, encryptedStr, null)
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { mLoadingDialog.show() }
            .doFinally { mLoadingDialog.dismiss() }
            .subscribeWith(createMultiPassSubscriber())
            .addTo(disposables)
    }

    private fun createMultiPassSubscriber() =
        object : RxSubscriber<AppMultiPassResponse>() {
            override fun onSuccess(appMultiPassResponse: AppMultiPassResponse) {
                // The fragment pops itself before emitting. The presenter then handles the
                // emission after a 100 ms delay on the main thread.
                fragmentNavigation.popBackStack()
                mInputShopMailCompleteSubject.onNext(appMultiPassResponse)
            }

            // Errors only produce a dialog; the subject receives nothing, so the presenter's
            // handler does not run.
            override fun showError(code: Int, message: String) {
                showConfirmMessage(message)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Completing the subject ends the presenter's subscription to it.
        mInputShopMailCompleteSubject.onComplete()
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        DeviceUtil.hideKeyboard(activity)
    }



}
