/*
 * Shares one store: when the dialog is created it requests a `ShareMgm` for the store, the user's
 * promotion code and the source type and id. On success it fills the base dialog; on error it
 * shows a confirm dialog whose button dismisses this one. Each share button records a tracking
 * event with its own code, and links tapped in the page go to the callback. Instances are set up
 * through `newInstance`.
 */
package com.galrilix.ui

import android.content.DialogInterface
import com.galrilix.model.ShareMgm
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.User
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog

class MgmShareDialogFragment : MgmShareDialogBaseFragment() {
    private var storeInfo: SimpleStoreInfo? = null
    private var callBack: ShareCallBack? = null
    private var sourceType: Int = 0
    private var sourceId: Int = 0

    override fun onDialogCreated() {
        // With no store info or an empty promotion code no request is made, so `setupContent`
        // never runs. A fragment recreated without `newInstance` has null `storeInfo` and stops
        // here.
        val storeInfo = this.storeInfo ?: return
        val promotionCode = User.getInstance().promotionCode
        if (promotionCode.isEmpty()) return
        val subscriber = object : RxSubscriber<ShareMgm>() {
            override fun showError(code: Int, msg: String?) {
                KLog.e(TAG, "_onError:$msg")
                activity?.let {
                    AlertDialogFactory.createConfirmDialogWithListener(it,"", msg,
                        DialogInterface.OnClickListener { _, _ ->
                            dismiss()
                        }).show()
                }
            }

            // This runs after `onCreateDialog` has returned, so `setupContent` finds the dialog
            // and its views.
            override fun onSuccess(mgm: ShareMgm?) {
                KLog.d(TAG, mgm.toString())
                setShareMgm(mgm)
                setupContent()
            }
        }
        interactor.getShareMgm(storeInfo, promotionCode, sourceType, sourceId)
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(subscriber)
        // Added to the base class's set, so `onDestroyView` cancels the request if the dialog
        // closes first.
        disposables.add(subscriber)
    }

    override fun onCopyClicked() {
        super.onCopyClicked()
        //Tracking
        TrackingWrapperManager.trackShare(context, storeInfo, 1001)
    }

    override fun onEmailClicked() {
        super.onEmailClicked()
        //Tracking
        TrackingWrapperManager.trackShare(context, storeInfo, 242)
    }

    override fun onFacebookClicked() {
        super.onFacebookClicked()
        //Tracking
        TrackingWrapperManager.trackShare(context, storeInfo, 243)
    }

    override fun onLineClicked() {
        super.onLineClicked()
        //Tracking
        TrackingWrapperManager.trackShare(context, storeInfo, 244)
    }

    override fun onMessengerClicked() {
        super.onMessengerClicked()
        //Tracking
        TrackingWrapperManager.trackShare(context, storeInfo, 310)
    }

    /**
     * Receives any non-empty link tapped inside the shared HTML page.
     */
    override fun onUrlClicked(url: String) {
        callBack?.onShared(url)
    }

    companion object {
        private val TAG = MgmShareDialogFragment::class.java.name
        /**
         * Stores the arguments directly in fields rather than a `Bundle`, so they exist only on
         * this instance.
         */
        fun newInstance(
            simpleStoreInfo: SimpleStoreInfo,
            callBack: ShareCallBack,
            sourceType: Int,
            sourceId: Int
        ): MgmShareDialogFragment {
            val fragment = MgmShareDialogFragment()
            fragment.storeInfo = simpleStoreInfo
            fragment.callBack = callBack
            fragment.sourceType = sourceType
            fragment.sourceId = sourceId
            return fragment
        }
    }
}
