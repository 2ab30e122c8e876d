/*
 * Drives the promotion-code screen: it loads the "setting" remote config, takes its
 * input_promotion_code block and shows its title, description and comment, then posts the code the
 * user typed. subscribe fills the view and caches the config block in inputPromotionCode, so later
 * calls reuse it instead of fetching again. submit checks the code locally, then disables submit
 * and shows a dialog while the request runs. Both callbacks enable the button again and dismiss
 * the dialog. Each subscription goes into the base presenter's disposables.
 */
package com.galrilix.earnpoint

import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.ApiResponse
import com.galrilix.model.Config
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.gson.Gson
import com.socks.library.KLog
import com.mirevex.galrilix2.R

/**
 * MGM Presenter
 */
class MgmPresenter(val source: String?) : BasePresenter<MgmContrct.View>(), MgmContrct.Presenter {
    private val interactor = InteractorImpl()
    private var inputPromotionCode: Config.SettingBean.InputPromotionCodeBean? = null//提升点数输入的相关Title

    override fun subscribe() {
        // With no view or activity, neither the config fetch nor setPromotedCode runs, so
        // subscribe must be called again once attached.
        if (view == null || view!!.activity == null) {
            return
        }

        // Null on the first call, or after a fetch that emitted nothing or failed, so the fetch is
        // retried on the next subscribe.
        if (inputPromotionCode == null) {
            // Empty config strings are filtered out, so nothing reaches the success callback and
            // the cache stays null.
            disposables.add(InteractorImpl().getRemoteConfig("setting", "")
                    .filter { it.isNotEmpty() }
                    .map {
                        Gson().fromJson(it, Config.SettingBean::class.java)
                    }
                    .map {
                        it.input_promotion_code
                    }
                    .subscribe({
                        // Cache before rendering so later subscribe calls take the else branch.
                        inputPromotionCode = it
                        showPromotionInfo()
                    }, {
                        KLog.e(TAG, it)
                    })
            )
        } else {
            showPromotionInfo()
        }

        // Runs at once and does not wait for the asynchronous fetch.
        view?.setPromotedCode(source)
    }

    private fun buildPromotionParams(): HashMap<String, String> = HashMap<String, String>().apply {
        // A missing view or code sends an empty string.
        put("promotion_code", view?.getPromotedCode() ?: "")
    }

    private fun showPromotionInfo() {
        // Does nothing while the config block has not loaded.
        inputPromotionCode?.apply {
            view?.setTitle(this.title)
            view?.setDescription(this.description)
            view?.setComment(this.comment)
        }
    }

    override fun submit() {
        if (view == null || view!!.activity == null) {
            return
        }

        val currentView = view
        // A null code counts as length 0. For example, "ab" has length 2, so it is rejected with
        // an error message and no request is made.
        if ((currentView?.getPromotedCode()?.length ?: 0) < 3) {
            val errorString = view?.activity?.getString(R.string.error_promotion_code_format)
            currentView?.showMessage(errorString!!)
            return
        }

        // The dialog and the disabled button block repeated submits until a callback restores
        // them.
        currentView!!.showDialog()
        currentView!!.setSubmitEnabled(false)
        val rxSubscriber = object : RxSubscriber<ApiResponse>() {
            override fun onSuccess(response: ApiResponse?) {
                // If the view or activity is gone, this returns before touching the button or
                // dialog.
                val activity = view?.activity ?: return
                view?.setSubmitEnabled(true)
                view?.dismissDialog()
                // The server's description is preferred, with the local success text as fallback.
                view?.showMessage(response?.description ?: activity.getString(R.string.earn_point_success))
            }

            override fun showError(code: Int, message: String?) {
                KLog.e(TAG, message)
                view?.setSubmitEnabled(true)
                view?.dismissDialog()
                // A null message is shown as an empty string.
                view?.showMessage(message ?: "")
            }
        }

        interactor.postMgmPoint(currentView!!.activity!!, buildPromotionParams())
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(rxSubscriber)
                .apply { disposables.add(this) }
    }

    companion object {
        private const val TAG = "MgmPresenter"
    }

}
