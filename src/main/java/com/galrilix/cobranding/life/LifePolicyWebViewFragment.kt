/*
 * Shows the Life policy page in a web view before the Life co-branded web flow starts. newInstance
 * stores the policy URL, title and forward URL as arguments, and onViewCreated reads them back to
 * set a custom user agent and load the page. The policy text opens a service-terms dialog. The
 * agree button clears the cache, pops this fragment and, 100 ms later, opens CoBrandingWebFragment
 * with a LifeCoBrandingPresenter on the forward URL. The toolbar title follows the loaded page's
 * title, and the stored title is used whenever the page has none.
 */
package com.galrilix.cobranding.life

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.cobranding.view.CoBrandingWebFragment
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.SystemInteractor
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.AppInfoUtil
import com.galrilix.util.DeviceUtil
import com.galrilix.view.webview.CustomWebView
import com.galrilix.view.webview.CustomWebViewClient
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class LifePolicyWebViewFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {

    private val logTag = LifePolicyWebViewFragment::class.java.simpleName

    /**
     * These values are filled only from the arguments bundle in onViewCreated, so they stay null
     * when the fragment has no arguments.
     */
    private var url: String? = null
    private var title: String? = null
    private var forwardUrl: String? = null
    /**
     * Caches the inflated layout, so when the view is recreated after a back-stack return, the
     * same view tree and its web view are reused instead of being inflated again.
     */
    private var rootView: View? = null
    private var alertDialog: AlertDialog? = null
    private var systemInteractor: SystemInteractor? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The fragment's view may not exist yet when the menu is created. In that case the back
        // arrow is skipped.
        val supportActionBar = view?.findViewById<Toolbar>(R.id.actionbar) ?: return
        supportActionBar.setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        KLog.d(logTag, "onCreateView.")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_life_policy_web, container, false)
        }
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onDestroy() {
        // Dismisses a dialog that is still showing, so the dialog does not stay open after the
        // fragment is destroyed.
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(logTag, "onViewCreated")
        view.findViewById<Toolbar>(R.id.actionbar).setTitle("")
        (activity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.actionbar))

        view.findViewById<Button>(R.id.btn_agree).setOnClickListener(agreeClickListener)
        view.findViewById<TextView>(R.id.tv_life_policy).setOnClickListener(agreeClickListener)

        // The dialog is built once per view creation and is shown only from the policy-text click.
        alertDialog = AlertDialogFactory.createServiceTermsDialog(
            context,
            fragmentNavigation
        )
        systemInteractor = InteractorImpl()

        // If there are no arguments, no user agent is set and no URL is loaded, so the page stays
        // blank.
        arguments?.let { bundle ->
            url = bundle.getString(bundleUrlKey)
            title = bundle.getString(bundleTitleKey)
            forwardUrl = bundle.getString(bundleForwardUrlKey)

            view.findViewById<CustomWebView>(R.id.wv_life_policy).settings.let { webSetting: WebSettings ->
                val userAgentFormat = this.getString(R.string.cobranding_web_user_agent)
                val newUserAgent = String.format(
                    userAgentFormat,
                    webSetting.userAgentString,
                    AppInfoUtil.getVersionName(this.context),
                    DeviceUtil.getBrand(),
                    DeviceUtil.getModel(),
                    DeviceUtil.getOsVersion()
                )
                webSetting.userAgentString = newUserAgent
            }

            // The client is attached before loadUrl, so callbacks for the first page already reach
            // it.
            view.findViewById<CustomWebView>(R.id.wv_life_policy)?.applyWebViewClient(webViewClient)

            url?.let {
                view.findViewById<CustomWebView>(R.id.wv_life_policy)?.loadUrl(it)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * WebViewClient
     */
    private val webViewClient: CustomWebViewClient = object : CustomWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            KLog.d(logTag, "onPageFinished:$url")

            // The page-finished callback can arrive after the view is destroyed, and requireView
            // would throw in that case, so the view is checked first.
            if (this@LifePolicyWebViewFragment.view != null) {
                requireView().findViewById<TextView>(R.id.actionbar_title_no_arrow)?.let {
                    // Example: if the page title is "Policy", the toolbar shows it and it is
                    // stored in title. If a later page has an empty title, the toolbar falls back
                    // to that stored "Policy".
                    it.text = if (view.title.isNullOrEmpty()) {
                        title
                    } else {
                        title = view.title
                        view.title
                    }
                }
            }
        }

        // Custom app URIs are ignored on this page. A close request from the page simply pops this
        // fragment.
        override fun onGalrilixUri(uri: Uri) {}
        override fun onCloseRequested() {
            fragmentNavigation.popBackStack()
        }
    }

    /**
     * The same listener handles both the agree button and the policy text, and branches on the
     * view id.
     */
    private val agreeClickListener = View.OnClickListener { view: View ->
        when (view.id) {
            R.id.btn_agree -> {
                KLog.d(logTag, "onAgreeClicked")
                systemInteractor?.clearCache()

                fragmentNavigation.popBackStack()
                // Open the co-branding page once this page has been popped
                Handler().postDelayed({
                    openCoBrandingWeb()
                }, 100)
            }

            R.id.tv_life_policy -> {
                KLog.d(logTag, "onAgreeClicked")
                // A local copy is used so the smart cast to non-null holds while show is called.
                val alertDialog = alertDialog
                if (alertDialog?.isShowing == false) {
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * If the forward URL or the title argument is null, orEmpty passes an empty string to the
     * presenter instead.
     */
    private fun openCoBrandingWeb() {
        val cobrandingWebFragment = CoBrandingWebFragment()
        cobrandingWebFragment.setPresenter(
            LifeCoBrandingPresenter(forwardUrl.orEmpty(), arguments?.getString(bundleTitleKey).orEmpty()))
        fragmentNavigation.replaceFragment(cobrandingWebFragment)
    }

    companion object {
        private const val bundleUrlKey = "BUNDLE_URL"
        private const val bundleTitleKey = "BUNDLE_TITLE"
        private const val bundleForwardUrlKey = "BUNDLE_FORWARD_URL"

        /**
         * title may be null, so getString returns null for it later, and the title then comes only
         * from the loaded page.
         */
        fun newInstance(url: String, title: String?, forwardUrl: String): LifePolicyWebViewFragment {
            val fragment = LifePolicyWebViewFragment()
            val bundle = Bundle()
            bundle.putString(bundleUrlKey, url)
            bundle.putString(bundleTitleKey, title)
            bundle.putString(bundleForwardUrlKey, forwardUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}
