/*
 * Declares both sides of the co-branded web screen: the presenter holds the URL and handles login
 * clicks, and the view shows the title, loading state, errors and pages with headers.
 */
package com.galrilix.cobranding.view

import com.galrilix.base.fragment.mvp.BaseContract
import java.util.HashMap

interface CoBrandingWebContract {
    interface View : BaseContract.View {
        fun setTitle(title: String)
        fun hideLoading()
        fun showLoading()
        fun showUrl(url: String)
        fun loadWebPage(fullUrl: String, headers: HashMap<String, String>)
        fun showError(msg: String)
        fun loadUrlAndClearHistory(url: String)
    }

    interface Presenter<V : View> : BaseContract.Presenter<V> {
        val webUrl: String
        fun setUrl(url: String)
        fun onLoginClick(url: String)
    }
}
