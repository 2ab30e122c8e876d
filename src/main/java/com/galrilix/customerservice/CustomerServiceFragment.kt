/*
 * Runs a customer-service screen whose content depends on a help-status fetch. onViewCreated
 * configures the views first and then calls loadData, whose subscription switches schedulers
 * through SwitchSchedulers and hands the CheckHelpService result to onHelpStatus. onHelpStatus
 * saves the result, recomputes the chat icon with updateChatEntry, and loads the returned URL into
 * the web view only when support is enabled. The pending fetch lives in disposables, which
 * onDestroyView clears before releasing the web view.
 */
package com.galrilix.customerservice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.CheckHelpService
import com.galrilix.omnichat.OmnichatWebViewFragment
import com.galrilix.util.extensions.release
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentCustomerServiceBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * Customer-service page: fetches the help-service setting, keeps it through OnlineSupportManager,
 * shows its page in the web view, and offers the chat entry while support is open.
 */
class CustomerServiceFragment : BaseFragment<FragmentCustomerServiceBinding>() {

    private val tag = "CustomerServiceFragment"
    /**
     * Holds the help-status subscription so that onDestroyView can drop it. clear() leaves the
     * container usable, so a recreated view can add a new fetch to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * The attachToRoot argument is ignored and false is always passed, so the inflated root is
     * returned rather than added to container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentCustomerServiceBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before loadData, so the web view already has JavaScript and its clients
        // when onHelpStatus loads a URL.
        binding.setupViews()
        loadData()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun FragmentCustomerServiceBinding.setupViews() {
        actionbar.title = getString(R.string.daily_deals_main_menu_item_customer_service)
        actionbar.setNavigationIcon(R.drawable.back_arrow)
        actionbar.setNavigationOnClickListener { fragmentNavigation.popBackStack() }
        wvFragment.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to an external browser.
        wvFragment.webViewClient = WebViewClient()
        wvFragment.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                pbHoriLoading.progress = newProgress
                // The bar shows while loading is unfinished and hides at 100. For example, 40
                // shows it at 40% and 100 hides it.
                pbHoriLoading.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        ivCustomOmnichat.setOnClickListener {
            fragmentNavigation.pushFragment(OmnichatWebViewFragment.newInstance(getString(R.string.omnichat_title)))
        }
        // This uses whatever OnlineSupportManager reports before the new fetch completes.
        // onHelpStatus calls it again once fresh data is saved.
        updateChatEntry()
    }

    /**
     * A failed fetch is only logged. The page stays blank and the chat icon keeps the state set
     * during setupViews.
     */
    override fun loadData() {
        disposables.add(InteractorImpl().fetchHelpStatus()
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe({ onHelpStatus(it) }, { KLog.e(tag, "fetchHelpStatus: $it") }))
    }

    private fun onHelpStatus(helpService: CheckHelpService) {
        // If the fragment is detached, the result is dropped and nothing is saved or shown.
        val context = context ?: return
        OnlineSupportManager.saveSupportConfig(context, helpService)
        updateChatEntry()
        // Both conditions must hold. With enable 0 or an empty URL, the config is still saved and
        // the icon updated, but no page loads.
        if (helpService.enable > 0 && helpService.url.isNotEmpty()) {
            binding.wvFragment.loadUrl(helpService.url)
        }
    }

    private fun updateChatEntry() {
        val context = context ?: return
        // The icon is shown only if support is enabled and the current time is valid. Either check
        // failing hides it.
        val open = OnlineSupportManager.isSupportEnabled(context) && OnlineSupportManager.isWithinValidTime(context)
        binding.ivCustomOmnichat.visibility = if (open) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // The fetch is cleared first, so a late result cannot reach onHelpStatus and touch a web
        // view that is being released.
        disposables.clear()
        binding.wvFragment.release()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = CustomerServiceFragment()
    }
}
