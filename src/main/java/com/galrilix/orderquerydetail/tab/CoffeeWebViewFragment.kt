/*
 * Shows a web page whose URL comes from the fragment arguments, first fetching extra parameters
 * from the interactor and passing them to the WebView as additional HTTP headers. If that fetch
 * fails, the page loads without them. `initView` sets up the toolbar, the progress bar and the
 * WebView settings, and records the window's screen brightness before anything changes it. Each
 * time loading reaches 100 percent, the chrome client hides the bar and raises the brightness to
 * full. `onDestroyView` puts the saved brightness back and cancels any pending fetch, so both last
 * only as long as the view.
 */
package com.galrilix.orderquerydetail.tab

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.InteractorImpl
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.view.webview.BaseGalrilixWebChromeClient
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_webview.*

class CoffeeWebViewFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {
    private val tag = CoffeeWebViewFragment::class.java.simpleName
    private val mInteractor by lazy { InteractorImpl() }
    // This holds the window brightness read in `initView` and is written back in `onDestroyView`.
    // It stays 0f if `initView` found no activity.
    private var savedBrightness: Float = 0f
    // Cancels the ad parameter request started for the current view, if one is running.
    private var disposeAdParams: (() -> Unit)? = null

    companion object {
        private const val ARGS_URL = "ARGS_URL"

        /**
         * The URL goes into the arguments bundle, so it survives fragment recreation; `initView`
         * reads it back.
         */
        fun newInstance(url: String): CoffeeWebViewFragment {
            val fragment = CoffeeWebViewFragment()

            val bundle = Bundle()
            bundle.putString(ARGS_URL, url)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        actionbar.setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call `onCreateOptionsMenu` would not run, and the back arrow would never be
        // set.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onDestroyView() {
        // Brightness and the fetch are undone before `super`, while the activity is still
        // reachable.
        restoreBrightness()
        disposeAdParams?.invoke()
        disposeAdParams = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KLog.d(tag, "onViewCreated")

        initView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        KLog.d(tag, "initView")

        // Every setup step needs the activity. With no activity, nothing is configured and no page
        // loads.
        activity?.let {
            actionbar.setTitle("")
            (it as AppCompatActivity).setSupportActionBar(actionbar)
            // `getString` needs the fragment attached, hence the `isAdded` check.
            if (isAdded) actionbar_title_no_arrow.text = getString(R.string.write_off_qr_code)
            // This must be captured before `increaseBrightness` overwrites the same attribute.
            savedBrightness = it.window.attributes.screenBrightness

            pb_hori_loading?.progressDrawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.rgb(50, 150, 251), BlendModeCompat.SRC_IN)

            wv_fragment?.run {
                settings?.run {
                    // Lets an https page load http images and media, but not http scripts.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    builtInZoomControls = true
                    displayZoomControls = false
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
            }

            wv_fragment.setWebViewClient(object : WebViewClient() {
                // Every navigation is loaded in this same WebView, and returning true stops the
                // system from handling it elsewhere.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    KLog.d(tag, "shouldOverrideUrlLoading: ${request?.url}")
                    view?.loadUrl(request?.url.toString())
                    return true
                }
            })

            wv_fragment.setWebChromeClient(object : BaseGalrilixWebChromeClient() {
                override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                    super.onProgressChanged(webView, newProgress)

                    // This runs on each load that completes, including link navigations, so
                    // brightness is set to full again each time.
                    if (newProgress == 100) {
                        pb_hori_loading?.visibility = View.GONE
                        increaseBrightness()
                    } else {
                        pb_hori_loading?.visibility = View.VISIBLE
                        pb_hori_loading?.progress = newProgress
                    }
                }
            })

            ((arguments?.getString(ARGS_URL, "")) ?: "").let { url ->
                val subscription = mInteractor.fetchAdParams(it)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .doOnNext { params -> wv_fragment.loadUrl(url, params) }
                    .subscribe({}, { e ->
                        KLog.e(tag, "fetchAdParams: ${e.message}")
                        // On failure the page still loads, only without the extra headers.
                        wv_fragment?.loadUrl(url)
                    })
                // This keeps a way to cancel the request, so a response arriving after the view is
                // gone does not reach the WebView.
                disposeAdParams = { subscription.dispose() }
            }
        }
    }

    private fun increaseBrightness() {
        KLog.d(tag, "increaseBrightness")

        activity?.let {
            val layoutParams = it.window.attributes.apply {
                screenBrightness = 1f
            }
            // Reassigning the attributes makes the window apply the change. A screenBrightness of
            // 1f means full brightness.
            it.window.attributes = layoutParams
        }
    }

    private fun restoreBrightness() {
        KLog.d(tag, "restoreBrightness")

        activity?.let {
            val layoutParams = it.window.attributes.apply {
                // Whatever value was read in `initView` is put back unchanged.
                screenBrightness = savedBrightness
            }
            it.window.attributes = layoutParams
        }
    }
}
