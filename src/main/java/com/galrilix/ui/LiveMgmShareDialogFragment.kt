package com.galrilix.ui

import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.galrilix.model.ShareMgm
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog

/**
 * Share dialog filled from the live share data for shareId; link clicks go to callBack.
 */
class LiveMgmShareDialogFragment : MgmShareDialogBaseFragment() {

    private val shareId: Int
        get() = arguments?.getInt("ARGS_SHARE_ID") ?: 0

    // A fragment the system recreates has no callBack set, so it falls back to the host activity.
    private var callBack: ShareCallBack? = null
        get() = field ?: activity as? ShareCallBack

    override fun onDialogCreated() {
        val rxSubscriber = object : RxSubscriber<ShareMgm>() {
            override fun showError(code: Int, error: String) {
                KLog.e(TAG, "_onError:$error")
                // The error prompt is shown only when activity is non-null; confirming it closes this
                // dialog.
                if (activity != null) {
                    AlertDialogFactory.createConfirmDialogWithListener(
                        activity,
                        "",
                        error,
                        DialogInterface.OnClickListener { _, _ -> dismiss() }
                    ).show()
                }
            }

            override fun onSuccess(result: ShareMgm) {
                KLog.d(TAG, result.toString())
                setShareMgm(result)
                setupContent()
            }
        }
        interactor.getLiveShareMgm(shareId)
                .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(rxSubscriber)
        // Kept in disposables so the request is disposed with the other subscriptions.
        disposables.add(rxSubscriber)    }

    override fun onUrlClicked(url: String) {
        callBack?.onShared(url)
    }

    companion object {
        /**
         * Keeps shareId in the arguments, so a fragment the system recreates still has it; without
         * this, shareId is 0.
         */
        fun newInstance(shareId: Int, callBack: ShareCallBack): LiveMgmShareDialogFragment = LiveMgmShareDialogFragment().apply {
            arguments = bundleOf("ARGS_SHARE_ID" to shareId)
            this.callBack = callBack
        }

        val TAG: String = LiveMgmShareDialogFragment::class.java.name
    }
}
