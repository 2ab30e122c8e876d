/*
 * Shows a co-branded web page in a WebView that a presenter drives. onCreateView inflates the
 * layout once and keeps it. onViewCreated wires the WebView, its clients and the toolbar buttons,
 * and subscribes the presenter only on the first inflation. The presenter answers through the View
 * contract methods: it loads urls, with or without headers, and shows dialogs. The custom
 * WebViewClient reports each finished page's url to the presenter and forwards hits on the login
 * url to presenter.onLoginClick. For both the system back and the back arrow, stepping back in the
 * page's history comes before leaving the fragment.
 */
package com.galrilix.cobranding.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.AppInfoUtil
import com.galrilix.util.DeviceUtil
import com.galrilix.util.extensions.addBackPressedCallback
import com.galrilix.util.extensions.clearWebView
import com.galrilix.util.extensions.hideView
import com.galrilix.util.extensions.showView
import com.galrilix.view.webview.BaseGalrilixWebChromeClient
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_life_web.*

class CoBrandingWebFragment : BaseFragment<CoBrandingWebContract.View, CoBrandingWebContract.Presenter<CoBrandingWebContract.View>>(), CoBrandingWebContract.View {
    private val logTag = CoBrandingWebFragment::class.java.simpleName
    // Lazy, so the dialog is built on the first showLoading or hideLoading, and an attached
    // activity is needed at that moment.
    private val mLoadingDialog by lazy {
        AlertDialogFactory.createDefaultLoadingDialog(requireActivity(), false)
    }
    // Kept across view recreation so that onCreateView returns the same inflated view, together
    // with its WebView and page history.
    private var rootView: View? = null
    // Built once per fragment instance from the presenter's webUrl at that time, and reused when
    // the view is recreated.
    private var webViewClient: CoBrandingWebViewClient? = null

    /**
     * False when the already inflated view is reused, so the presenter is not subscribed again.
     */
    private var shouldSubscribe = true

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        KLog.d(logTag, "initWebView")
        // With no presenter, nothing is wired: no clients, no script bridge and no settings.
        val presenter = presenter ?: return
        if (webViewClient == null) {
            webViewClient = createCoBrandingWebViewClient(presenter.webUrl)
        }
        wv_fragment?.webViewClient = webViewClient!!
        wv_fragment?.webChromeClient = mWebChromeClient
        // Exposes the fragment's bridge to page scripts as window.HtmlViewer, which the script in
        // onPageFinished calls.
        wv_fragment?.addJavascriptInterface(MyJavaScriptInterface(this), "HtmlViewer")

        wv_fragment?.settings?.apply {
            val userAgentStrTemplate = getString(R.string.cobranding_web_user_agent)
            // The template receives five values in this order: the default WebView agent, the app
            // version name, the device brand, the model and the OS version.
            val userAgentStr = String.format(userAgentStrTemplate, WebSettings.getDefaultUserAgent(context),
                    AppInfoUtil.getVersionName(context),
                    DeviceUtil.getBrand(), DeviceUtil.getModel(), DeviceUtil.getOsVersion())

            KLog.d(logTag, "userAgentStr:$userAgentStr")

            userAgentString = userAgentStr

            // Pinch zoom is on, and displayZoomControls below hides the on-screen zoom buttons.
            builtInZoomControls = true
            displayZoomControls = false

            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all of them.
            mixedContentMode= WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    private fun createCoBrandingWebViewClient(loginUrl: String): CoBrandingWebViewClient {
        return object : CoBrandingWebViewClient(loginUrl) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                KLog.d(logTag, "onPageStarted")
                pb_hori_loading?.showView()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                KLog.d(logTag, "onPageFinished")
                // Runs after every finished page, so the arrow icons follow the back/forward
                // history as it changes.
                updateNavArrows()
                presenter?.setUrl(url)
                // Escape the url so it stays inside the JavaScript string literal
                val escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'")
                wv_fragment?.loadUrl("javascript:window.HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>', '$escapedUrl');")
            }

            override fun onLogin(afterLoginPage: String) {
                KLog.d(logTag, "onLogin")
                presenter?.onLoginClick(afterLoginPage)
            }
        }
    }

    private val mWebChromeClient = object : BaseGalrilixWebChromeClient(){
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar is hidden, and onPageStarted shows it again for the next load.
            if(newProgress == 100){
                pb_hori_loading?.hideView()
            }else{
                pb_hori_loading?.progress = newProgress
            }
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            KLog.d(logTag, "onJsAlert.url: $url , message: $message")
            // Only logs the alert; the base chrome client decides how it is handled.
            return super.onJsAlert(view, url, message, result)
        }
    }

    class MyJavaScriptInterface(private val coBrandingWebFragment: CoBrandingWebFragment) {
        // Called by the page script after loading; the content is not used.
        @JavascriptInterface
        fun showHTML(html: String, url: String) {
        }
    }

    private fun updateNavArrows() {
        KLog.d(logTag, "checkBackAndForwardArrow")
        val webView = wv_fragment ?: return
        // The same check runs in onBackClick, so the grey icon matches a back tap that does
        // nothing.
        val backArrowResId = if (webView.canGoBack()) R.drawable.web_back else R.drawable.web_back_disable
        iv_back?.setImageResource(backArrowResId)

        val forwardArrowResId = if (webView.canGoForward()) R.drawable.web_forward else R.drawable.web_forward_disable
        iv_web_forward?.setImageResource(forwardArrowResId)
    }

    private fun initView() {
        KLog.d(logTag, "initView")
        addBackPressedCallback(mOnBackPressedCallback)

        initWebView()

        // Tints the progress drawable blue (RGB 50, 150, 251).
        pb_hori_loading?.progressDrawable?.setColorFilter(Color.rgb(50, 150, 251), PorterDuff.Mode.SRC_IN)

        fl_forward?.setOnClickListener { onForwardClick() }
        fl_back?.setOnClickListener { onBackClick() }
        fl_refresh?.setOnClickListener { onWebViewRefreshClick() }
        fl_close?.setOnClickListener { onCloseClick() }
    }


    override fun setTitle(title: String) {
        KLog.d(logTag, "setActionBarTitle: $title")
        actionbar_title_no_arrow?.text = title
    }

    override fun showUrl(url: String) {
        KLog.d(logTag, "loadUrl: $url")
        wv_fragment?.loadUrl(url)
    }

    override fun loadWebPage(url: String, header: HashMap<String, String>) {
        KLog.d(logTag, "loadUrlWithHeader: $url \n $header")
        wv_fragment?.loadUrl(url, header)
    }

    override fun loadUrlAndClearHistory(url: String) {
        KLog.d(logTag, "loadUrlAndClearHistory: $url")
        showUrl(url)
        // History is cleared 1000 ms after the load starts, giving the new page time to become the
        // current entry first, so back then has no older page to return to.
        wv_fragment?.postDelayed({
            wv_fragment?.clearHistory()
        }, 1000)
    }

    override fun showLoading() {
        KLog.d(logTag, "showLoadingDialog")
        mLoadingDialog.show()
    }

    override fun hideLoading() {
        KLog.d(logTag, "dismissLoadingDialog")
        mLoadingDialog.dismiss()
    }

    override fun showError(msg: String) {
        KLog.d(logTag, "showErrorMsg: $msg")
        // The confirm dialog is given an empty title, and only the message is shown.
        val dialog = AlertDialogFactory.createConfirmDialog(requireActivity(), "", msg)
        dialog.show()
    }

    private fun onWebViewRefreshClick() {
        KLog.d(logTag, "onWebViewRefreshClick")
        wv_fragment?.reload()
    }

    private fun onCloseClick() {
        KLog.d(logTag, "onCloseClick")
        // Closes every fragment through the navigation helper, not just this one.
        fragmentNavigation.closeAll()
    }

    private fun onBackClick() {
        KLog.d(logTag, "onBackClick")
        // Does nothing when there is no history, unlike system back, which then leaves the
        // fragment.
        if(wv_fragment?.canGoBack() == true){
            wv_fragment?.goBack()
        }
    }

    private fun onForwardClick() {
        KLog.d(logTag, "onForwardClick")
        if(wv_fragment?.canGoForward() == true){
            wv_fragment?.goForward()
        }
    }

    // Enabled from the start, so while it is registered it handles every system back press.
    private val mOnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val canGoBack = wv_fragment?.canGoBack()
            KLog.i(logTag, "onBackPressed.canGoBack: $canGoBack")
            if (canGoBack == true) {
                wv_fragment?.goBack()
            } else {
                // Leaves the fragment only once the page has no history left.
                fragmentNavigation.popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        KLog.d(logTag, "onCreateView")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_life_web, container, false)
        } else {
            // The existing view is reused, so the presenter is not subscribed again
            shouldSubscribe = false
        }
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onDestroy() {
        // Reached through rootView because the view outlives view recreation, so the WebView is
        // cleared only when the fragment itself is destroyed.
        rootView?.findViewById<WebView>(R.id.wv_fragment)?.clearWebView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(logTag, "onViewCreated")
        initView()

        // Runs after initView, so the WebView already has its clients and settings when the
        // presenter starts loading.
        if (shouldSubscribe) {
            presenter?.subscribe()
        }
    }
}
