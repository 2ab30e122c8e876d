/*
 * Shows a search popup: a text field whose edits, editor search action and label clicks go to a
 * presenter, and an Epoxy list that is filled with the recent, popular and history data the
 * presenter pushes back through the View methods. onViewCreated wires the listeners, then
 * subscribes the presenter, gives it the input field and asks it for initial data, and
 * onDestroyView unsubscribes it and drops the cached views. A submitted keyword ends in
 * showSearchResult, which pops this popup and opens a result fragment, while a popular label's
 * action string is parsed as a URI and relayed through ActionInteractorImpl.
 */
package com.galrilix.search

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.airbnb.epoxy.EpoxyRecyclerView
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.PopularKeyWord
import com.galrilix.model.SearchAutoComplete
import com.galrilix.model.SimpleCityList
import com.galrilix.search.adapter.SearchLabelListener
import com.galrilix.search.adapter.SearchPopupController
import com.galrilix.search.list.SearchResultFragment
import com.galrilix.util.DeviceUtil
import com.galrilix.view.epoxy.models.SearchHistoryModel
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import java.util.LinkedList

class SearchPopupFragment : BaseFragment<SearchPopupContract.View, SearchPopupContract.Presenter>(), SearchPopupContract.View {
    companion object {
        /**
         * Attaches a presenter built with the country id and city list, and the fragment keeps
         * neither value itself.
         */
        fun newInstance(countryId: Int, cityList: SimpleCityList) =
                SearchPopupFragment().apply {
                    presenter = SearchPopupPresenter(countryId, cityList)
                }
    }

    private val logTag = SearchPopupFragment::class.java.simpleName
    /**
     * The controller belongs to the fragment, not the view, so its data survives a destroyed view
     * and is reattached in onViewCreated.
     */
    private val epoxyController by lazy { SearchPopupController() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        KLog.d(logTag, "onCreateView")
        return inflater.inflate(R.layout.fragment_popup_search, null)
    }

    /**
     * The cache is emptied because its views belong to the hierarchy being destroyed and would
     * otherwise be returned after recreation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.unsubscribe()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onLocationUpdated()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(R.id.tb_search) as Toolbar?)?.apply {
            setNavigationIcon(R.drawable.back_arrow)
            setNavigationOnClickListener(::onBackClick)
        }
        (getCachedView(R.id.edt_search) as EditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter?.onQueryChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        (getCachedView(R.id.edt_search) as EditText).setOnEditorActionListener(this::onEditorAction)
        (getCachedView(R.id.search_clear) as ImageView?)?.setOnClickListener(this::onClearClick)
        getCachedView(R.id.mask_view)?.setOnTouchListener(this::onMaskTouch)
        (getCachedView(R.id.ervSearchItems) as EpoxyRecyclerView).setController(epoxyController)
        // The label listener is set before the presenter loads data, so labels shown from that
        // data can already report clicks.
        epoxyController.searchLabelListener = recentSearchLabelListener
        // The presenter is subscribed first, then bound to the input field, then asked for initial
        // data, and this subscribe pairs with the unsubscribe in onDestroyView.
        presenter?.let {
            it.subscribe()
            it.bindSearchInput(getCachedView(R.id.edt_search) as EditText)
            it.loadInitialData()
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        KLog.d(logTag, "onEditorAction.")
        presenter?.let {
            // Both the keyboard's search action and a hardware Enter key submit the keyword.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // A missing field or text becomes an empty keyword, which is still submitted.
                val keyword = (getCachedView(R.id.edt_search) as EditText?)?.editableText?.toString()
                        ?: ""
                // The typed text fills both fields of the bean.
                return it.submitKeyword(SearchAutoComplete.KeywordsBean(keyword, keyword))
            }
        }
        // Reached when there is no presenter or the action is not a search, so the system handles
        // the event.
        return false
    }

    private fun onMaskTouch(v: android.view.View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            KLog.e(logTag, "TOUCH")
            // Touching the mask outside the list hides the keyboard on press down.
            DeviceUtil.hideKeyboard(activity)
        }
        // The touch is then handed to the view itself, and it counts as consumed when there is no
        // view.
        return v?.onTouchEvent(event) ?: true
    }

    override fun showSearchHistory(data: LinkedList<SearchAutoComplete.KeywordsBean>?) {
        // Data arriving after the fragment is detached is ignored.
        if (!isAdded)
            return
        epoxyController.mData = data
        epoxyController.searchHistoryClickListener = searchHistoryClickListener
    }

    override fun showSearchResult(keyword: String, cityList: SimpleCityList, countryId: Int, lat: Double, long: Double) {
        val searchPlanList = SearchResultFragment.newInstance(keyword, cityList, countryId, lat, long)
        // The popup is popped before the result fragment replaces it, so back navigation does not
        // return to the popup.
        fragmentNavigation.run {
            popBackStack()
            replaceFragment(searchPlanList)
        }
    }

    private fun onBackClick(view: android.view.View) {
        fragmentNavigation.popBackStack()
    }

    override fun showRecentSearch(data: List<SearchAutoComplete.KeywordsBean>) {
        epoxyController.recentSearchData = data
    }

    override fun showPopularSearch(data: List<PopularKeyWord.KeywordBean>) {
        epoxyController.popularSearchData = data
    }

    private fun onClearClick(view: android.view.View) {
        (getCachedView(R.id.edt_search) as EditText?)?.setText("")
    }

    private val recentSearchLabelListener = object : SearchLabelListener {
        override fun onClearClick() {
            presenter?.clearRecentSearch()
            // The list is emptied locally at once, without waiting for the presenter to push new
            // data.
            epoxyController.recentSearchData = emptyList()
        }

        override fun onLabelClick(item: Any) {
            // Recent keywords are submitted as searches, while popular keywords carry an action
            // string that is opened as a URI after this popup is popped.
            if (item is SearchAutoComplete.KeywordsBean) {
                presenter?.submitKeyword(item)
            } else if (item is PopularKeyWord.KeywordBean) {
                var action = ActionInteractorImpl()
                val uri = Uri.parse(item.action)
                fragmentNavigation.popBackStack()
                action.handleRelay(context, uri, fragmentNavigation)
            }
        }
    }

    private val searchHistoryClickListener = object : SearchHistoryModel.OnClickListener {
        override fun onKeywordClicked(item: SearchAutoComplete.KeywordsBean) {
            KLog.d(logTag, "onClick:$item")
            presenter?.submitKeyword(item)
        }
    }

    override fun clearPopularSearch() {
        showPopularSearch(emptyList())
    }

    //region ViewCache control
    private val viewCache = mutableMapOf<Int, android.view.View?>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(id: Int): android.view.View? {
        var view = viewCache[id]
        // Only views that were found are cached, so a failed lookup is retried on every call.
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
    //endregion
}
