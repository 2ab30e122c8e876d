/*
 * Drives a refer-a-friend screen. On subscribe it shows or hides the Messenger and LINE buttons
 * depending on whether those apps are installed, then loads the share config and the user's bonus
 * points, or reuses both once they are cached, and fills in the title, description and promotion
 * code. A click on a share icon picks a SHARE_MODE and requests a short URL built from that mode,
 * the app share settings and the promotion code. The share subscriber then opens the matching
 * channel with template text in which "{promotion_code}" is replaced. Every request's subscriber
 * is kept in disposables.
 */
package com.galrilix.earnpoint

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.BonusPoints
import com.galrilix.model.Config
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.NetworkUtil
import com.galrilix.util.PackageUtil
import com.galrilix.util.ShareUtil
import com.galrilix.util.extensions.buildShareUrl
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable

class RecommendFriendPresenter : BasePresenter<RecommendFriendContract.View>(), RecommendFriendContract.Presenter {
    private val interactor = InteractorImpl()

    /**
     * Stays empty until the BonusPoints result arrives, and while it is empty onViewClick shows
     * the error dialog instead of sharing.
     */
    var promotionCode = ""
    var bonusPoints: BonusPoints? = null

    /**
     * Starts as OTHER, so an unrecognised view id on the first click shares through the system
     * chooser. Only onViewClick changes it.
     */
    var shareMode: SHARE_MODE = SHARE_MODE.OTHER
        private set
    var config: Config? = null

    override fun subscribe() {
        val view = this.view ?: return
        val activity = view.activity ?: return
        view.setMessengerVisibility(if (PackageUtil.isMessengerInstalled(activity)) View.VISIBLE else View.GONE)
        view.setLineVisibility(if (PackageUtil.isLineInstalled(activity)) View.VISIBLE else View.GONE)

        // If either value is missing, both are fetched again. concat runs the config request first
        // and the bonus-points request after it, so the config subscriber receives the Config
        // before the BonusPoints.
        if (config == null || bonusPoints == null) {
            val subscriber = createConfigSubscriber()
            Flowable.concat(interactor.fetchConfig(activity), interactor.loadBonusPoints())
                    .compose(SwitchSchedulers.flowableTransformer())
                    ?.subscribeWith(subscriber)
            disposables.add(subscriber)
        } else {
            showShareInfo()
        }
    }

    /**
     * Falls back to empty strings and 0 for anything not yet loaded, so after only the Config has
     * arrived the code shows as empty and the count as 0.
     */
    private fun showShareInfo() {
        val view = this.view ?: return
        view.setMgmTitle(config?.setting?.mgm_title ?: "")
        view.setMgmDesc(config?.setting?.mgm_description ?: "")
        view.showPromotedCode(bonusPoints?.promotionCode ?: "", bonusPoints?.numPromotes ?: 0)
    }

    override fun onViewClick(viewId: Int) {
        val view = this.view ?: return
        // Refuses to share before the bonus points have supplied a code, or when the network is
        // unavailable.
        if (TextUtils.isEmpty(promotionCode) || !NetworkUtil.isNetworkAvailable(view.activity)) {
            view.showErrorDialog()
            return
        }

        // Any other view keeps the current share mode
        shareMode = when (viewId) {
            R.id.iv_facebook -> SHARE_MODE.FACEBOOK
            R.id.iv_line -> SHARE_MODE.LINE
            R.id.iv_mail -> SHARE_MODE.MAIL
            R.id.iv_messenger -> SHARE_MODE.FACEBOOK_MESSENGER
            R.id.iv_more -> SHARE_MODE.OTHER
            else -> shareMode
        }

        // When the config has no share.app section, the click still updates shareMode but starts
        // no request and shows nothing.
        config?.share?.app?.let {
            val subscriber = createShareSubscriber()
            InteractorImpl().fetchShortUrl(buildShareUrl(shareMode, it, promotionCode))
                    .compose(SwitchSchedulers.flowableTransformer())
                    ?.subscribeWith(subscriber)
            disposables.add(subscriber)
        }
    }

    private fun createShareSubscriber(): RxSubscriber<String> {
        val mode = shareMode
        return object : RxSubscriber<String>() {
            override fun showError(errCode: Int, errMsg: String?) {
                KLog.e("RecommendFriendPresenter", errMsg)
                val view = this@RecommendFriendPresenter.view
                val activity = view?.activity
                // The failure dialog appears only while an activity exists and the fragment is
                // still added.
                if (activity == null || this@RecommendFriendPresenter.view?.isFragmentAdded() != true) return
                AlertDialogFactory.createConfirmDialog(activity, "", activity.getString(R.string.share_failed)).show()
            }

            override fun onSuccess(shortUrl: String?) {
                val view = this@RecommendFriendPresenter.view ?: return
                if (!view.isFragmentAdded()) return

                val app = config?.share?.app
                // Uses the mode captured when this request was made, so a later click that changed
                // the mode does not decide the channel.
                when (mode) {
                    SHARE_MODE.FACEBOOK -> {
                        val title = app?.facebook?.title
                        val content = app?.facebook?.content?.replace("{promotion_code}", promotionCode)
                        // Each named channel is skipped silently if its title, content or short
                        // URL is null. For example, a Facebook share whose config has no title
                        // opens nothing.
                        if (title != null && shortUrl != null && content != null) {
                            ShareUtil.shareFacebookLink(view.activity, title, content, shortUrl, "")
                        }
                    }
                    SHARE_MODE.FACEBOOK_MESSENGER -> {
                        val content = app?.messenger?.content?.replace("{promotion_code}", promotionCode)
                        if (content != null && shortUrl != null) ShareUtil.shareToMessenger(view.activity, content, shortUrl)
                    }
                    SHARE_MODE.LINE -> {
                        val content = app?.line?.content?.replace("{promotion_code}", promotionCode)
                        if (content != null && shortUrl != null) ShareUtil.shareToLine(view.activity, content, shortUrl)
                    }
                    SHARE_MODE.MAIL -> {
                        val title = app?.mail?.title
                        val content = app?.mail?.content?.replace("{promotion_code}", promotionCode)
                        if (title != null && content != null && shortUrl != null) ShareUtil.shareByEmail(view.activity, title, content, shortUrl)
                    }
                    SHARE_MODE.OTHER -> {
                        // Unlike the other branches, OTHER always opens the chooser. A template
                        // "Join with {promotion_code}" and code X1 give the text "Join with X1 "
                        // followed by the short URL.
                        val text = "${app?.other?.content?.replace("{promotion_code}", promotionCode)} $shortUrl"
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, app?.other?.title)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                        view.activity.startActivity(Intent.createChooser(shareIntent, view.activity.getString(R.string.earn_preferential)))
                    }
                    else -> {}
                }
            }
        }
    }

    private fun createConfigSubscriber(): RxSubscriber<Any> {
        return object : RxSubscriber<Any>() {
            /**
             * Called once for each item the concatenated stream emits. Each item fills its own
             * field and the screen is redrawn every time, so after the first item it is only
             * partly filled.
             */
            override fun onSuccess(data: Any?) {
                if (data is Config) {
                    config = data
                } else if (data is BonusPoints) {
                    bonusPoints = data
                    // Copying the code here is what lets onViewClick proceed past its empty-code
                    // check.
                    promotionCode = data.promotionCode
                }
                showShareInfo()
            }

            override fun showError(errorCode: Int, errorMessage: String?) {
                KLog.e("RecommendFriendPresenter", errorMessage)
            }
        }
    }

    companion object {}

    /**
     * Channels a share can target. COPY_URL has no handling branch in the share subscriber.
     */
    enum class SHARE_MODE {
        FACEBOOK,
        FACEBOOK_MESSENGER,
        LINE,
        MAIL,
        COPY_URL,
        OTHER
    }
}
