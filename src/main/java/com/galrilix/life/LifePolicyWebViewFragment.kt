/*
 * Shows a policy page in a web view and lets the user accept it. On acceptance the agreement is
 * recorded through the interactor, this fragment is popped and a follow-up web page is pushed. The
 * URL, title and follow-up URL arrive in the arguments built by newInstance and are read in
 * onViewCreated, which also wires the clicks, the dialog and a custom user agent. The web view
 * client keeps the toolbar title in step with each loaded page, falling back to the argument
 * title, and closes the screen on request.
 */
package com.galrilix.life

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.galrilix.base.BaseContract
import com.galrilix.base.BaseFragment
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
    private var url: String? = null
    private var title: String? = null
    private var forwardUrl: String? = null
    /**
     * Kept across view recreations, so onCreateView hands back the same inflated layout whenever
     * the framework asks for the view again.
     */
    private var rootView: View? = null
    /**
     * Built in onViewCreated; onDestroy dismisses it if it is still showing.
     */
    private var loadingDialog: AlertDialog? = null

    private var interactor: SystemInteractor? = null


    private val customWebViewClient = object : CustomWebViewClient() {


        override fun onCloseRequested() {
            fragmentNavigation.popBackStack()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            KLog.d(logTag, "onPageFinished:$url")

            // Looked up on every page load because the fragment's view may be gone by then; in
            // that case the stored title is left unchanged.
            val titleView = this@LifePolicyWebViewFragment.view?.findViewById<TextView>(R.id.actionbar_title_no_arrow)
            if (titleView != null) {
                // Keep the last known title when the page has none
                title = if (view.title.isNullOrEmpty()) title else view.title

                titleView.setText(title)

            }

        }


        override fun onGalrilixUri(uri: Uri) {

        }
    }

    private val clickListener = View.OnClickListener { view ->
        val viewId = view.id

        when (viewId) {

            R.id.tv_life_policy -> {
                KLog.d(logTag, "onAgreeClicked")
                // isShowing == false is true only when a dialog exists and is hidden, so a null
                // dialog or one already on screen is left alone.
                if (loadingDialog?.isShowing == false) {
                    loadingDialog?.show()
                }
            }
            R.id.btn_agree -> {

                KLog.d(logTag, "onAgreeClicked")
                interactor?.agreeLifePolicy();
                fragmentNavigation.popFragment()

                // Open the forward page once this page has been popped
                Handler().postDelayed({
                    // Handler() binds to the calling thread's looper, the main thread for a click,
                    // so this push runs on the UI thread 100 ms later; forwardUrl!! throws if the
                    // arguments carried no forward URL.
                    fragmentNavigation.pushFragment(LifeWebViewFragment.newInstance(forwardUrl!!, ""))
                }, 100)


            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The back arrow shows because onViewCreated makes this toolbar the support action bar.
        view?.findViewById<Toolbar>(R.id.actionbar)?.setNavigationIcon(R.drawable.back_arrow)
    }


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        KLog.d(logTag, "onCreateView.")
        // Inflates once per fragment instance; later calls reuse the cached layout, and
        // onViewCreated then wires it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_life_policy_web, group, false)
        }


        // Without this, onCreateOptionsMenu is not called and the back arrow is never set.
        setHasOptionsMenu(true)


        return rootView
    }



    override fun onDestroy() {



        // Dismissed here so a visible dialog is not left attached to a window that is going away.
        if(loadingDialog?.isShowing == true){
            loadingDialog?.dismiss()
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KLog.d(logTag, "onViewCreated")


        val actionbar = requireView().findViewById<Toolbar>(R.id.actionbar)
        // Cleared because the page title is written into the separate actionbar_title_no_arrow
        // TextView instead.
        actionbar.setTitle("")



        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.actionbar))



        val btnAgree = requireView().findViewById<Button>(R.id.btn_agree)
        btnAgree.setOnClickListener(clickListener)

        val tvLifePolicy = requireView().findViewById<TextView>(R.id.tv_life_policy)
        tvLifePolicy.setOnClickListener(clickListener)

        // A fresh dialog and interactor are created on every view creation, including when a
        // cached root view is reused.
        loadingDialog = AlertDialogFactory.createLifePolicyDialog(context, fragmentNavigation)
        interactor = InteractorImpl()



        val arg = arguments
        // Without arguments nothing is loaded and the web view stays blank.
        if (arg != null) {
            url = arg.getString(URL_ARG)
            title = arg.getString(TITLE_ARG)
            forwardUrl = arg.getString(FORWARD_URL_ARG)
            val webView = requireView().findViewById<CustomWebView>(R.id.wv_life_policy)
            val settings = webView.settings
            // The format resource gets five values in this order: the web view's default agent,
            // the app version name, the device name, the OS version and the device id.
            val userAgent = String.format(getString(R.string.life_web_user_agent), settings.userAgentString, AppInfoUtil.getVersionName(context),
                    DeviceUtil.getDeviceName(), DeviceUtil.getOsVersion(), DeviceUtil.getDeviceId())
            settings.userAgentString = userAgent
            // The client is set before loadUrl so that onPageFinished also fires for this first
            // load.
            requireView().findViewById<CustomWebView>(R.id.wv_life_policy)?.setCustomWebViewClient(customWebViewClient)
            url?.let { requireView().findViewById<CustomWebView>(R.id.wv_life_policy)?.loadUrl(it) }


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        private val URL_ARG = "BUNDLE_URL"
        private val TITLE_ARG = "BUNDLE_TITLE"
        private val FORWARD_URL_ARG = "BUNDLE_FORWARD_URL"

        /**
         * title may be null; a page with no title of its own then leaves the toolbar title empty,
         * since onPageFinished falls back to this value.
         */
        fun newInstance( url: String, title: String?, forwardUrl: String): LifePolicyWebViewFragment {
            val fragment = LifePolicyWebViewFragment()
            val args = Bundle()
            args.putString(URL_ARG, url)
            args.putString(TITLE_ARG, title)
            args.putString(FORWARD_URL_ARG, forwardUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
