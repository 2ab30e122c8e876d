/*
 * Hosts a WebView that shows a page chosen by its presenter, with back, forward, refresh and close
 * controls and a horizontal progress bar. The companion factory creates the presenter with the
 * start URL. onViewCreated wires the controls and configures the web view, and on the first view
 * creation alone it calls presenter.subscribe, which calls back loadUrl or loadUrlWithHeader. The
 * web view client reports page starts and finishes to the progress bar, the arrow icons and the
 * presenter. It also forwards handleGotoUrl to the presenter's login flow, which ends in
 * onLoginSuccess replacing this screen.
 */
package com.galrilix.life

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.galrilix.base.BaseFragment
import com.galrilix.model.LifeToken
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.AppInfoUtil
import com.galrilix.util.DeviceUtil
import com.galrilix.util.User
import com.galrilix.util.extensions.destroyWebView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_life_web.*
import org.json.JSONObject

class LifeWebViewFragment : BaseFragment<LifeWebViewContract.View, LifeWebViewContract.Presenter>(), LifeWebViewContract.View {

    companion object {
        /**
         * The presenter is attached before the fragment is added, so it holds the start URL and
         * the extra value from the first lifecycle callback on.
         */
        fun newInstance(url: String, extra: String): LifeWebViewFragment {
            val fragment = LifeWebViewFragment()
            val presenter = LifeWebViewPresenter(url, extra)
            fragment.presenter = presenter
            return fragment
        }
    }

    /**
     * Kept across view re-creation; onCreateView reuses it instead of inflating again, which also
     * keeps the same web view and its history.
     */
    var rootView: View? = null
    private val TAG = LifeWebViewFragment::class.java.simpleName
    /**
     * Turns false once onCreateView finds an existing rootView, which stops onViewCreated from
     * subscribing the presenter a second time.
     */
    var firstCreate = true

    private val webViewClient = object : LifeWebViewClient() {
        // Hands the page to open after login to the presenter, which stores it and pushes the
        // sign-up screen.
        override fun handleGotoUrl(afterLoginPage: String) {
            KLog.d(TAG, "onLogin:$afterLoginPage")
            if(presenter != null) {
                presenter?.onLogin(afterLoginPage)
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            KLog.i(TAG, "lifeWebViewClient onPageStarted :$url")
            pb_hori_loading?.visibility = View.VISIBLE
        }

        override fun onPageFinished(webView: WebView, url : String) {
            KLog.d(TAG, "lifeWebViewClient onPageFinished:"+url)
            super.onPageFinished(webView, url)

            // Refreshes the arrow icons from the new history and lets the presenter record the
            // URL, then injects script that passes the html element's markup and the page URL to
            // the HtmlViewer interface registered in initWebView.
            updateNavigationArrows()
            if (presenter != null) {
                presenter?.onPageLoaded(webView, url)

                //將 webView 的 HTML 抓出來，轉交給 MyJavaScriptInterface 處理.
                val webView = wv_fragment ?: return
                // The URL is embedded as a quoted JS string literal, so quotes or backslashes in
                // it cannot end the string early.
                webView.loadUrl(
                        "javascript:window.HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>', " + toJsStringLiteral(url) + ");")
            }
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            // Progress 100 hides the bar, and onPageStarted shows it again for the next load.
            if (progress == 100) {
                pb_hori_loading?.visibility = View.GONE
            } else {
                pb_hori_loading?.progress = progress
            }
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            KLog.d(TAG, "onJsAlert: url:$url message:$message")
            return super.onJsAlert(view, url, message, result)
        }
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {

                R.id.fl_back -> {
                    KLog.d(TAG, "fl_back")
                    wv_fragment!!.goBack()
                }
                R.id.fl_forward -> {
                    KLog.d(TAG, "fl_forward")
                    if (wv_fragment!!.canGoForward()) {
                        wv_fragment!!.goForward()
                    }
                }
                R.id.fl_refresh -> {
                    KLog.i(TAG, "onReFreshClick")
                    wv_fragment?.reload()
                }
                R.id.fl_close -> {
                    KLog.i(TAG, "onCloseClick")
                    // Close leaves the fragment through the navigation stack instead of stepping
                    // back in web history.
                    navigation.goBack()
                }
            }
        }
    }

    override fun loadUrlWithHeader(url: String, header: HashMap<String, String>, lifeToken: LifeToken) {
        KLog.d(TAG, "loadUrlWithHeader :$url")

        wv_fragment?.let{
            val uriBuilder = Uri.parse(url).buildUpon()
            uriBuilder.appendQueryParameter("gm_uid", "" + User.getInstance().gmUid)
            uriBuilder.appendQueryParameter("ts", lifeToken.ts.toString())
            uriBuilder.appendQueryParameter("token", lifeToken.token)
            uriBuilder.appendQueryParameter("expire_ts", lifeToken.expire_ts.toString())
            uriBuilder.appendQueryParameter("reg_email", lifeToken.reg_email)

            val postUrl = uriBuilder.build().toString()
            it.loadUrl(postUrl, header)
        }

    }

    override fun showErrorMessage(msg: String) {
        KLog.d(TAG, "showErrorMsg:$msg")
        // The dialog has an empty title, and confirming it leaves this screen.
        val alertDialog = AlertDialogFactory.WarningAlertDialog(activity, "", msg, DialogInterface.OnClickListener { _, _ ->
            navigation.goBack()
        })
        alertDialog.show()
    }

    fun setActionBarTitle(title: String) {
        actionbar_title_no_arrow?.text = title
    }

    /**
     * Pops twice, then pushes a new instance for the post-login page with an empty extra value;
     * its own subscribe takes the token path if User reports a login.
     */
    override fun onLoginSuccess(url: String) {
        KLog.d(TAG, "onLoginSuccess:$url")
        navigation.goBack()
        navigation.goBack()
        navigation.pushFragment(newInstance(url, ""))
    }

    /**
     * Steps back in web history when possible and returns true to report that step as handled;
     * otherwise the base class decides.
     */
    override fun needsRefresh(): Boolean {
        KLog.i(TAG, "onBackPressedBlock")
        val wv = wv_fragment!!
        val canGoBack = wv.canGoBack()
        if(canGoBack){
            wv.goBack()
            return true
        }

        return super.needsRefresh()
    }

    override fun loadUrl(url: String) {
        KLog.d(TAG, "loadUrl:$url")
        wv_fragment?.loadUrl(url)
    }

    private fun toJsStringLiteral(value: String): String {
        // javascript: URLs are percent-decoded before running, so '%' is written as a JS escape
        return JSONObject.quote(value).replace("%", "\\u0025")
    }

    /**
     * Swaps each arrow drawable between its enabled and disabled version from the web view's
     * current history.
     */
    private fun updateNavigationArrows() {
        KLog.d(TAG, "checkGoBackOrForwardArrow")
        iv_back?.setImageResource(if (wv_fragment.canGoBack()) R.drawable.web_back else R.drawable.web_back_disable)
        iv_web_forward?.setImageResource(if (wv_fragment.canGoForward()) R.drawable.web_forward else R.drawable.web_forward_disable)
    }


    @SuppressLint("JavascriptInterface")
    fun initWebView() {
        KLog.d(TAG, "initWebView")
        wv_fragment.webViewClient = webViewClient
        wv_fragment.webChromeClient = webChromeClient

        // The name HtmlViewer must match window.HtmlViewer in the script injected by
        // onPageFinished.
        wv_fragment.addJavascriptInterface(MyJavaScriptInterface(this), "HtmlViewer");

        val webSet: WebSettings = wv_fragment.settings
        // The user agent is built from the life_web_user_agent format resource with, in order, the
        // default agent string, app version name, manufacturer, model and OS version; the resource
        // needs matching placeholders.
        val userAgentStr = String.format(getString(R.string.life_web_user_agent),
                webSet.userAgentString,
                AppInfoUtil.getVersionName(context),
                android.os.Build.MANUFACTURER,
                DeviceUtil.getModel(),
                DeviceUtil.getOsVersion()
        )
        KLog.d(TAG, "userAgentStr:$userAgentStr")

        webSet.userAgentString = userAgentStr
        webSet.builtInZoomControls = true //support zoom
        webSet.displayZoomControls = false //hide zoom bar
        // Mixed content mode exists only from API 21; on older versions the platform default
        // stays.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSet.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        webSet.javaScriptEnabled = true
        webSet.domStorageEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        KLog.d(TAG, "onCreateView.")
        // Inflates once; later calls return the cached view, whose web view keeps its loaded page.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_life_web, container, false)
        }else{
            firstCreate = false
        }
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onDestroy() {
        // The web view is torn down here with the fragment rather than in onDestroyView, because
        // the cached rootView outlives each view destruction.
        rootView?.findViewById<WebView>(R.id.wv_fragment)?.let { destroyWebView(it) }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pb_hori_loading.progressDrawable.setColorFilter(Color.rgb(50, 150, 251), PorterDuff.Mode.SRC_IN)
        pb_hori_loading?.progressDrawable?.setColorFilter(Color.rgb(50, 150, 251), PorterDuff.Mode.SRC_IN)

        //navigation bar
        setActionBarTitle(getString(R.string.life_web_title))
        fl_forward.setOnClickListener(clickListener)
        fl_back.setOnClickListener(clickListener)
        fl_refresh.setOnClickListener(clickListener)
        fl_close.setOnClickListener(clickListener)

        initWebView()
        // Only the first view creation starts loading; a re-created view keeps the page already in
        // the reused web view.
        if (presenter != null && firstCreate) {
            presenter?.subscribe()
        }
    }

    fun loadUrlAndClearHistory(url: String) {
        KLog.d(TAG, "loadUrlAndClearHistory:$url")
        loadUrl(url)
        // clearHistory runs one second later through the web view's message queue, after the new
        // load has begun; the safe call covers the view being gone by then.
        wv_fragment.postDelayed({
            wv_fragment?.clearHistory()
        }, 1000)
    }

    inner class MyJavaScriptInterface(lifeWebViewFragment: LifeWebViewFragment) {

        // Receives the page HTML from the web view; it is not used.
        @JavascriptInterface
        fun showHTML(html: String, url: String) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
