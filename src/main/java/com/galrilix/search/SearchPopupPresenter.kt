/*
 * Drives the search popup. It keeps up to ten recent keywords in memory and in SharedPreferences,
 * fetches autocomplete suggestions while the user types, loads the city's popular keywords, and
 * passes a submitted keyword to the view for the result screen. subscribe has to run first: it
 * opens the preferences file and reloads the history that saveHistory later rewrites. Network
 * calls run through the interactors and SwitchSchedulers, and each subscription joins the
 * inherited disposables so the base presenter's lifecycle can end it.
 */
package com.galrilix.search

import android.content.Context
import android.content.SharedPreferences
import android.widget.EditText
import com.galrilix.base.LocationBasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.PortalInteractor
import com.galrilix.interactor.ProductInteractor
import com.galrilix.model.PopularKeyWord
import com.galrilix.model.SearchAutoComplete
import com.galrilix.model.SimpleCityList
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.util.NetworkUtil
import com.galrilix.util.Utils
import com.galrilix.util.extensions.showToastResId
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.rxkotlin.addTo
import java.util.LinkedList

class SearchPopupPresenter(private val position: Int,
                           private val simpleCityList: SimpleCityList) : LocationBasePresenter<SearchPopupContract.View>(), SearchPopupContract.Presenter {
    companion object {
        private const val SP_HISTORY = "history"
        private val TAG = SearchPopupPresenter::class.java.simpleName
    }
    /**
     * Null until subscribe finds an activity. Writes use safe calls, so history saved before that
     * stays in memory only.
     */
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Most recent entry first.
     */
    private val recentSearch: LinkedList<SearchAutoComplete.KeywordsBean>
    private val productInteractor: ProductInteractor = InteractorImpl()
    private val portalInteractor: PortalInteractor = InteractorImpl()
    /**
     * Subscriber of the latest suggestion request, kept so the next query can take it out of
     * disposables.
     */
    private var suggestionSubscriber: RxSubscriber<LinkedList<SearchAutoComplete.KeywordsBean>>? = null

    init {
        recentSearch = LinkedList()
    }

    /**
     * Moves or inserts the keyword at the head, then rewrites the whole list as one comma-joined
     * string. Example: with ten stored entries, a new keyword makes eleven and the oldest is
     * dropped. A repeated keyword is only moved, so the cap is checked only for new ones.
     */
    private fun saveHistory(bean: SearchAutoComplete.KeywordsBean) {
        if (recentSearch.contains(bean)) {
            recentSearch.remove(bean)
            recentSearch.addFirst(SearchAutoComplete.KeywordsBean(bean.text,bean.text))
        } else {
            recentSearch.addFirst(SearchAutoComplete.KeywordsBean(bean.text,bean.text))
            if (recentSearch.size > 10) {
                recentSearch.removeLast()
            }
        }
        val builder = StringBuilder()
        val recentSize = recentSearch.size
        for (i in 0 until recentSize) {
            val item = recentSearch[i]
            // Empty texts are skipped, but an earlier item's comma is still written, so the string
            // can end in a comma; subscribe drops trailing empty pieces on reload.
            if(item.text.isNotEmpty()) {
                builder.append(item.text)
                if (i < recentSize - 1) {
                    builder.append(",")
                }
            }
        }
        KLog.i(TAG,"sharedPreferences :$builder")
        sharedPreferences?.edit()?.putString(SP_HISTORY, builder.toString())?.apply()
    }

    /**
     * Returns false for an empty keyword or no network, and true otherwise. With no activity,
     * nothing is searched or saved and the result is still true.
     */
    override fun submitKeyword(searchKeyword: SearchAutoComplete.KeywordsBean): Boolean {
        val view = view
        val activity = view?.activity
        if(activity != null) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                KLog.d(TAG, "doSearch:$searchKeyword")
                if (searchKeyword.text.isEmpty()) {
                    activity.showToastResId(R.string.search_keyword_empty)
                    return false
                }
                saveHistory(searchKeyword)
                // Coordinates stay 0.0 for other cities and when no location is known.
                var lat = 0.0
                var lng = 0.0
                // Only this city searches around the current location
                if (100001 == simpleCityList.cityID) {
                    lat = location?.latitude ?: 0.0
                    lng = location?.longitude ?: 0.0
                }
                val currentView = this.view
                currentView?.showSearchResult(searchKeyword.text, simpleCityList, position, lat, lng)
                TrackingWrapperManager.trackSearch(activity,searchKeyword.text, recentSearch.size, simpleCityList.cityID)
            } else {
                AlertDialogFactory.createNetworkErrorDialog(activity, false).show()
                return false
            }
        }
        return true
    }

    private fun toLinkedList(searchAutoComplete: SearchAutoComplete): LinkedList<SearchAutoComplete.KeywordsBean> {
        return LinkedList(searchAutoComplete.keywords)
    }

    /**
     * An empty query starts no request and leaves the last suggestions showing. Each new query
     * first takes the previous subscriber out of disposables.
     */
    override fun onQueryChanged(keyword: String) {
        KLog.d(TAG, "autoCompleteByKeyword:$keyword")
        if (keyword.isNotEmpty()) {
            suggestionSubscriber?.let { disposables.remove(it) }
            val keywordsSubscriber = keywordsSubscriber()
            suggestionSubscriber = keywordsSubscriber
            val lat = location?.latitude ?: 0.0
            val lng = location?.longitude ?: 0.0
            productInteractor.fetchSearchSuggestions(keyword, position, simpleCityList, lat, lng)
                    .map { this.toLinkedList(it) }
                    .compose(SwitchSchedulers.flowableTransformer<LinkedList<SearchAutoComplete.KeywordsBean>>())
                    .subscribe(keywordsSubscriber)
            disposables.add(keywordsSubscriber)
        }
    }

    /**
     * Suggestions go to showSearchHistory; errors are only logged.
     */
    private fun keywordsSubscriber(): RxSubscriber<LinkedList<SearchAutoComplete.KeywordsBean>> {
        return object : RxSubscriber<LinkedList<SearchAutoComplete.KeywordsBean>>() {
            override fun onSuccess(keywordsBeans: LinkedList<SearchAutoComplete.KeywordsBean>) {
                view?.showSearchHistory(keywordsBeans)
            }

            override fun showError(code: Int, message: String) {
                KLog.e(TAG,"_onError.$message")
            }
        }
    }

    /**
     * On error, the view clears the popular section instead of keeping stale labels.
     */
    override fun loadInitialData() {
        val subscribe = portalInteractor.loadPopularKeywords(position,simpleCityList.cityID)
            .onBackpressureBuffer()
            .compose<PopularKeyWord>(SwitchSchedulers.flowableTransformer())
            .subscribeWith(popularKeywordSubscriber())
        subscribe.addTo(disposables)
    }

    private fun popularKeywordSubscriber(): RxSubscriber<PopularKeyWord> {
        return object : RxSubscriber<PopularKeyWord>() {
            override fun onSuccess(popularKeyWord: PopularKeyWord) {
                view?.showPopularSearch(popularKeyWord.hotKeywords)
            }

            override fun showError(code: Int, message: String) {
                view?.clearPopularSearch()
            }
        }
    }

    /**
     * The stored empty string makes the next subscribe treat the history as absent.
     */
    override fun clearRecentSearch() {
        KLog.d(TAG, "clearHistory")
        recentSearch.clear()
        sharedPreferences?.edit()?.putString(SP_HISTORY, "")?.apply()
    }

    /**
     * Clears the in-memory list before reloading, so entries are not duplicated. Example: "a,b,"
     * splits into a, b and an empty piece, which dropLastWhile removes. The view is updated only
     * when the stored string is non-empty.
     */
    override fun subscribe() {
        super.subscribe()
        KLog.d(TAG, "subscribe")
        val view = view
        val activity = view?.activity
        if(activity != null) {
            sharedPreferences = activity.getSharedPreferences("search_history", Context.MODE_PRIVATE)
            recentSearch.clear()

            val history = sharedPreferences?.getString(SP_HISTORY, "") ?: ""
            KLog.d(TAG, "history:" + history)
            if (history.isNotEmpty()) {
                val split = history.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (s in split) {
                    recentSearch.add(SearchAutoComplete.KeywordsBean(s,s))
                }
                this.view?.showRecentSearch(recentSearch)
            }
        }
    }

    override fun unsubscribe() {
        super.unsubscribe()
        val activity = view?.activity
        if(activity != null) {
            DeviceUtil.hideKeyboard(activity)
        }
    }

    /**
     * The delayed keyboard subscription is added to disposables, so it ends with the others.
     */
    override fun bindSearchInput(edt_search: EditText) {
        val disposable = Utils.showKeyboardDelayed(edt_search).subscribe()
        disposables.add(disposable)
    }
}
