/*
 * Shows a share dialog: an HTML snippet in a WebView above a row of share buttons, whose
 * visibility comes from a bit mask in `ShareMgm`. `onCreateDialog` builds the dialog and calls the
 * `onDialogCreated` hook. A subclass then supplies data through `setShareMgm` and calls
 * `setupContent` to fill in the views. Tapping a button fetches a short URL for the shared link,
 * tagged by channel, and `shareVia` hands it to the matching `ShareUtil` call. Pending requests
 * live in `disposables` and are cleared in `onDestroyView`.
 */
package com.galrilix.ui

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galrilix.earnpoint.RecommendFriendPresenter.SHARE_MODE
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.ShareMgm
import com.galrilix.util.ShareUtil
import com.galrilix.util.WindowUtil
import com.galrilix.util.extensions.copyToClipboard
import com.galrilix.util.extensions.release
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.view.webview.CustomWebView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.disposables.CompositeDisposable

abstract class MgmShareDialogBaseFragment : DialogFragment() {
    private val className = MgmShareDialogBaseFragment::class.java.name

    /**
     * These lazy lookups run on first access and keep whatever they got, null included, so they
     * must first be touched after the dialog exists, as `setupContent` does after its null check.
     */
    private val fbButton by lazy { dialog?.findViewById<ImageView>(R.id.iv_share_fb) }
    private val messengerButton by lazy { dialog?.findViewById<ImageView>(R.id.iv_share_messenger) }
    private val lineButton by lazy { dialog?.findViewById<ImageView>(R.id.iv_share_line) }
    private val emailButton by lazy { dialog?.findViewById<ImageView>(R.id.iv_share_email) }
    private val copyButton by lazy { dialog?.findViewById<ImageView>(R.id.iv_copy_url) }
    private val webView by lazy { dialog?.findViewById<CustomWebView>(R.id.content_webview) }

    var titleView: TextView? = null
    private var shareMgm: ShareMgm? = null
    /**
     * Empty until a copy-mode share succeeds; after that the copy button copies this value without
     * another short-URL request.
     */
    private var copyUrl: String = ""
    /**
     * Holds subscribers from both this class and subclasses, so clearing it cancels their pending
     * requests.
     */
    protected val disposables = CompositeDisposable()
    protected val interactor = InteractorImpl()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView= LayoutInflater.from(context).inflate(R.layout.dialog_msg_share, null)
        // The title comes from a separate layout set as the custom title, so its close button
        // dismisses the whole dialog.
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_tips_title, null)
        titleView = view.findViewById(R.id.tvDialogTitle)
        view.findViewById<View>(R.id.webviewModeBottomWidget_close).setOnClickListener { dismiss() }
        // Runs before this method returns the dialog, so `dialog` is still null here and
        // `setupContent` would return at once; subclasses should call it later, for example from
        // an async result.
        onDialogCreated()
        return KtAlertDialogFactory.createCornerAlertDialog(requireContext())
            .setCustomTitle(view)
            .setView(dialogView)
            .create()
    }

    protected open fun onDialogCreated() {}
    protected open fun onCopyClicked(){}
    protected abstract fun onUrlClicked(url: String)
    protected open fun onFacebookClicked(){}
    protected open fun onMessengerClicked(){}
    protected open fun onLineClicked(){}
    protected open fun onEmailClicked(){}

    protected fun setShareMgm(shareMgm: ShareMgm?) {
        this.shareMgm = shareMgm
    }

    /**
     * Expects `shareMgm` to be set first; with a null `shareMgm` the page is empty, every button
     * is hidden and the title is blank. It returns silently when there is no dialog.
     */
    fun setupContent() {
        val dialog = dialog ?: return
        // Kept invisible until `onPageFinished`, which shows it with a scale-in animation.
        webView?.visibility = View.INVISIBLE
        // For example, a 2000 px screen gives a maximum height of 1300 px.
        webView?.maxHeight = (WindowUtil.getScreenHeight(context) * 0.65).toInt()
        webView?.settings.apply {
            this?.defaultTextEncodingName = "UTF-8"
            this?.builtInZoomControls = false
        }
        // With no base URL, `share_secret` is rendered as plain HTML, and a missing value gives an
        // empty page.
        webView?.loadDataWithBaseURL(null, shareMgm?.share_secret ?: "", "text/html", "utf-8", null)
        webView?.applyWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                view?.apply {
                    visibility = View.VISIBLE
                    playScaleInAnimation(this)
                }
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Any non-empty link tapped in the page goes to `onUrlClicked`, and returning true
                // keeps the WebView from navigating.
                if (!TextUtils.isEmpty(url)) {
                    onUrlClicked(url)
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        })
        // Consuming long clicks keeps the page from offering text selection or a context menu.
        webView?.setOnLongClickListener { true }
        webView?.isLongClickable = false
        webView?.isHapticFeedbackEnabled = false
        // share_method is a bit mask of the share buttons to show
        val shareMethod = shareMgm?.share_method ?: 0
        // For example, `share_method` 0x13 (19) shows Facebook (0x1), Messenger (0x2) and copy
        // (0x10) and hides LINE and email.
        fbButton?.visibility = if (shareMethod and 0x1 > 0) View.VISIBLE else View.GONE
        messengerButton?.visibility = if (shareMethod and 0x2 > 0) View.VISIBLE else View.GONE
        lineButton?.visibility = if (shareMethod and 0x4 > 0) View.VISIBLE else View.GONE
        emailButton?.visibility = if (shareMethod and 0x8 > 0) View.VISIBLE else View.GONE
        copyButton?.visibility = if (shareMethod and 0x10 > 0) View.VISIBLE else View.GONE
        // Each hook runs right after the request starts, before the short URL arrives, whatever
        // the share's outcome.
        fbButton?.setOnClickListener {
            shareByMode(SHARE_MODE.FACEBOOK)
            onFacebookClicked()
        }
        messengerButton?.setOnClickListener {
            shareByMode(SHARE_MODE.FACEBOOK_MESSENGER)
            onMessengerClicked()
        }
        lineButton?.setOnClickListener {
            shareByMode(SHARE_MODE.LINE)
            onLineClicked()
        }
        emailButton?.setOnClickListener {
            shareByMode(SHARE_MODE.MAIL)
            onEmailClicked()
        }
        copyButton?.setOnClickListener {
            // The first tap fetches and caches the short URL; later taps copy the cached value
            // directly.
            if(copyUrl.isEmpty()) shareByMode(SHARE_MODE.COPY_URL) else {
                activity?.let { it.copyToClipboard(copyUrl) }
            }
            onCopyClicked()
        }
        titleView?.text = shareMgm?.share_title ?: ""
        dialog.findViewById<View>(R.id.root_view).visibility = View.VISIBLE
        dialog.findViewById<ProgressBar>(R.id.loading_view).visibility = View.GONE
    }

    /**
     * Does nothing when there is no `share_data` or the link is empty.
     */
    private fun shareByMode(shareMode: SHARE_MODE) {
        val shareData = shareMgm?.share_data ?: return
        val long_url = shareData.link ?: ""
        if(long_url.isEmpty()) return
        // A link L becomes, for example, "L&utm_source=line"; copy mode and any other mode keep L
        // unchanged.
        val modeLongUrl = when (shareMode) {
            SHARE_MODE.FACEBOOK -> "$long_url&utm_source=fb"
            SHARE_MODE.FACEBOOK_MESSENGER -> "$long_url&utm_source=fb_messenger"
            SHARE_MODE.LINE -> "$long_url&utm_source=line"
            SHARE_MODE.MAIL -> "$long_url&utm_source=email"
            else -> long_url
        }
        val title = shareData.title ?: ""
        val content = shareData.content ?: ""
        // The untagged long link is passed as a fallback, so if the short-URL request fails the
        // share still goes ahead with it.
        val shareSubscriber = createShareSubscriber(shareMode, title, content, long_url)
        interactor.fetchShortUrl(modeLongUrl)
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(shareSubscriber)
        // Registering the subscriber lets `onDestroyView` cancel a fetch that is still pending.
        disposables.add(shareSubscriber)
    }

    fun createShareSubscriber(shareMode: SHARE_MODE, title: String, content: String, longUrl: String): RxSubscriber<String> {
            return object : RxSubscriber<String>() {
                override fun showError(code: Int, msg: String) {
                    KLog.e(className, msg)
                    shareVia(shareMode, title, content, longUrl)
                }

                override fun onSuccess(finalUrl: String) {
                    KLog.i(className, "getShortUrlSubscriber$finalUrl")
                    shareVia(shareMode, title, content, finalUrl)
                }
            }
    }

    private fun shareVia(mode: SHARE_MODE, title: String, content: String, shortUrl: String) {
        // Without an attached activity nothing is shared and the dialog stays open.
        activity?.let {
            when (mode) {
                SHARE_MODE.FACEBOOK -> ShareUtil.shareFacebookLink(it, title, content, shortUrl, "")
                // Messenger and LINE failures are logged rather than thrown, so the dialog is
                // still dismissed after them.
                SHARE_MODE.FACEBOOK_MESSENGER -> try {
                    ShareUtil.shareToMessenger(it, content, shortUrl)
                } catch (e: Exception) {
                    KLog.e(className, e)
                }
                SHARE_MODE.LINE -> try {
                    ShareUtil.shareToLine(it, content, shortUrl)
                } catch (e: Exception) {
                    KLog.e(className, e)
                }
                SHARE_MODE.MAIL -> ShareUtil.shareByEmail(it, title, content, shortUrl)

                SHARE_MODE.COPY_URL -> {
                    it.copyToClipboard(shortUrl)
                    copyUrl = shortUrl
                }
                else -> {}
            }
            // Copy mode leaves the dialog open, so the user can still pick another channel.
            if (mode != SHARE_MODE.COPY_URL) dismiss()
        }
    }

    override fun onDestroy() {
        dialog?.let {
            // Releases the WebView while the dialog is still reachable, before the base class
            // tears the fragment down.
            val customWebView: CustomWebView = it.findViewById(R.id.content_webview)
            customWebView.release()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        KLog.i(className, "onPause!")
    }

    override fun onResume() {
        super.onResume()
        KLog.i(className, "onResume!")
    }

    override fun onStop() {
        super.onStop()
        KLog.i(className, "onStop!")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Returns when the fragment is already added, so repeated calls do not add it twice.
        if (this.isAdded) {
            return
        }
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Allows showing after the host has saved its state; any `IllegalStateException` is
            // logged instead of crashing.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            KLog.e(className, e)
        }
    }

    private fun playScaleInAnimation(webView: WebView) {
        webView.startAnimation(AnimationUtils.loadAnimation(webView.context, R.anim.anim_scale_in))
    }

    companion object
}
