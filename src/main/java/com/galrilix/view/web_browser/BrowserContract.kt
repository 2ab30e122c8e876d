/*
 * Lists what a browser screen's presenter can ask its view to do: load a URL with headers and
 * cookies, open a share dialog, report a third-party login, and update progress, title, loading
 * and error state.
 */
package com.galrilix.view.web_browser

import com.facebook.share.model.ShareLinkContent
import com.galrilix.base.fragment.mvp.BaseContract

interface BrowserContract {
    // view contract
    interface View : BaseContract.View {
        fun showUrl(url: String)
        fun loadUrlWithHeaders(url: String, header: HashMap<String, String>, cookieMap: HashMap<String, String>)
        fun showShareDialog(url: String, shareLinkContent: ShareLinkContent)
        fun showLoginResult(isSuccess: Boolean, thirdPartId: String, errMsg: String)
        fun hideLoading()
        fun setProgress(progress: Int)
        fun showTitle(title: String)
        fun showError()
    }
}
