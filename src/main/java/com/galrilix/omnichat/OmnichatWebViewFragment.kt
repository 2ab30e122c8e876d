/*
 * Shows an embedded live chat page in a WebView, with toolbar buttons for back, forward, close and
 * refresh. onViewCreated runs setupViews, which fills the toolbar and then builds the page address
 * from the device id, two Base64-decoded string resources and, for signed-in users, the member id;
 * it also registers the script bridge and a chrome client. When the page asks for a file, the
 * chrome client stores the WebView's callback and opens the system photo and video picker. The
 * picker result comes back through onImagePicked, which answers and clears that callback.
 * onDestroyView tears the WebView down before the base class cleanup runs.
 */
package com.galrilix.omnichat

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.util.DeviceUtil
import com.galrilix.util.User
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentOmnichatWebviewBinding

class OmnichatWebViewFragment : BaseFragment<FragmentOmnichatWebviewBinding>() {

    private val tag = javaClass.simpleName

    /**
     * Holds the callback from the latest onShowFileChooser until the picker returns, so that one
     * request gets exactly one answer.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property initializer, during construction, because the activity result API
     * requires registration before the fragment is created.
     */
    val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onImagePicked(uri)
        }

    /**
     * A null uri means the user left the picker without choosing, and null tells the WebView the
     * choice was cancelled. Clearing the field afterwards stops a later result from reaching an
     * old callback.
     */
    private fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            filePathCallback?.onReceiveValue(arrayOf(uri))
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        filePathCallback = null
    }

    fun onBackClicked(view: View) {
        onBackPress()
    }

    /**
     * Steps back through the page history first, and leaves the chat only when no history remains.
     */
    private fun onBackPress() {
        if (binding.wvOmnichat.canGoBack()) binding.wvOmnichat.goBack() else fragmentNavigation.popBackStack()
    }

    fun onForwardClicked(view: View) {
        if (this@OmnichatWebViewFragment.binding.wvOmnichat.canGoForward()) {
            this@OmnichatWebViewFragment.binding.wvOmnichat.goForward()
        }
    }

    fun onCloseClicked(view: View) {
        fragmentNavigation.popBackStack()
    }

    fun onRefreshClicked(view: View) {
        this@OmnichatWebViewFragment.binding.wvOmnichat.reload()
    }

    /**
     * Runs with the binding as receiver, so the fragment's own setupToolbar is called through the
     * qualified this.
     */
    override fun FragmentOmnichatWebviewBinding.setupViews() {
        this@OmnichatWebViewFragment.setupToolbar()
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The device id becomes the clientId query parameter.
        val deviceId = DeviceUtil.getDeviceId(context)
        val base64AppKey = getString(R.string.omnichat_app_key)
        val base64SsoKey = getString(R.string.omnichat_sso_key)
        // Both keys are kept Base64-encoded in string resources and decoded with the platform
        // default charset before they go into the query string.
        val appKey = String(Base64.decode(base64AppKey, Base64.DEFAULT))
        val ssoKey = String(Base64.decode(base64SsoKey, Base64.DEFAULT))
        var url = "https://client-chat.easychat.co/?embedded=1&device=android&appkey=${appKey}&ssokey=${ssoKey}&clientId=${deviceId}"
        val webView = binding.wvOmnichat

        webView.settings.javaScriptEnabled = true
        // The bridge needs an activity to start view intents, so no bridge is registered while the
        // fragment is detached.
        this@OmnichatWebViewFragment.activity?.let {
            webView.addJavascriptInterface(OmnichatJavaScriptInterface(it, fragmentNavigation), "omnichatLiveChatHandler")
        }

        // Only signed-in users get memberId in the address; guests open the chat without it.
        if (User.instance.isSignedIn) {
            url += "&memberId=${User.instance.gmUid}"
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                this@OmnichatWebViewFragment.filePathCallback = filePathCallback
                // Returning true tells the WebView the app will answer the callback itself. The
                // picker offers images and videos whatever fileChooserParams asks for.
                pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                return true
            }
        }

        // Loads last because an added script interface only takes effect on the next page load, so
        // the first load already has scripting, the bridge and the chooser.
        webView.loadUrl(url)
    }

    private fun setupToolbar() {
        binding.also {
            // The default title is used when the argument is missing or empty; for example,
            // newInstance("") shows omnichat_title.
            it.actionbarTitleNoArrow.text = if (arguments?.getString("TAG_TITLE").isNullOrEmpty()) {
                getString(R.string.omnichat_title)
            } else {
                arguments?.getString("TAG_TITLE")
            }
            it.ivBack.setOnClickListener {
                onBackClicked(it)
            }
            it.flForward.setOnClickListener {
                onForwardClicked(it)
            }
            it.flClose.setOnClickListener {
                onCloseClicked(it)
            }
            it.flRefresh.setOnClickListener {
                onRefreshClicked(it)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentOmnichatWebviewBinding {
        // Always inflates with attachToRoot false, whatever the parameter says, so the fragment
        // manager does the attaching.
        return FragmentOmnichatWebviewBinding.inflate(inflater, container, false)
    }

    /**
     * Detaches the WebView from its parent, stops loading and removes the bridge and chrome client
     * before calling destroy, so nothing runs on a destroyed view. It also drops any pending file
     * callback.
     */
    override fun onDestroyView() {
        val webView = binding.wvOmnichat
        binding.clBaseView.removeAllViews()
        webView.stopLoading()
        webView.removeJavascriptInterface("omnichatLiveChatHandler")
        webView.webChromeClient = null
        webView.destroy()
        filePathCallback = null
        super.onDestroyView()
        clearCachedViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated")
        binding.setupViews()
    }

    companion object {
        /**
         * Stores the title under the same "TAG_TITLE" key that setupToolbar reads.
         */
        fun newInstance(title: String) = OmnichatWebViewFragment().apply {
            arguments = bundleOf(
                "TAG_TITLE" to title
            )
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Runs at the end of onDestroyView, after the base class cleanup.
     */
    override fun clearCachedViews() {
        viewCache.clear()
    }
}
