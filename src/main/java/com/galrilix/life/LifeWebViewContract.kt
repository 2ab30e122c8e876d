package com.galrilix.life

import android.webkit.WebView
import com.galrilix.base.BaseContract
import com.galrilix.model.LifeToken
import java.util.HashMap

interface LifeWebViewContract {
    interface View : BaseContract.View {
        fun showLoginToken(startUrl: String, authHeaderMap: HashMap<String, String>, token: LifeToken)

        fun showErrorMessage(message: String)

        fun showDialogMessage(message: String)

        fun showPageTitle(title: String)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun requestToken(url: String)
        fun onPageLoaded(view: WebView, url: String)
    }
}
