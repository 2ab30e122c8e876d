/*
 * Declares the two sides of the search popup's MVP pair. The View receives the history, recent,
 * popular and result data to display. The Presenter receives input events and extends a
 * location-aware base presenter typed to this View.
 */
package com.galrilix.search

import android.widget.EditText
import com.galrilix.base.LocationBaseContract
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.PopularKeyWord
import com.galrilix.model.SearchAutoComplete
import com.galrilix.model.SimpleCityList
import java.util.LinkedList

interface SearchPopupContract {
    interface View : BaseContract.View {
        /**
         * The list may be null, and the fragment hands it to its controller unchanged.
         */
        fun showSearchHistory(data: LinkedList<SearchAutoComplete.KeywordsBean>?)
        fun showRecentSearch(data: List<SearchAutoComplete.KeywordsBean>)
        fun showPopularSearch(data: List<PopularKeyWord.KeywordBean>)
        fun showSearchResult(keyword: String, cityList: SimpleCityList, countryId: Int, lat: Double, long: Double)
        fun clearPopularSearch()
    }

    interface Presenter : LocationBaseContract.Presenter<SearchPopupContract.View> {
        fun loadInitialData()
        fun clearRecentSearch()
        fun onQueryChanged(text: String)
        fun bindSearchInput(input: EditText)
        /**
         * Returns whether the keyword was handled; the fragment passes this back from its editor
         * action listener.
         */
        fun submitKeyword(keyword: SearchAutoComplete.KeywordsBean): Boolean
    }
}
