/*
 * Epoxy controller for the popup list. When mData has entries, it shows only those, one
 * SearchHistoryModel row each. Otherwise it shows the recent-search section and then the
 * popular-keyword section, each only if its list is non-empty. Every data setter requests a
 * rebuild.
 */
package com.galrilix.search.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.PopularKeyWord
import com.galrilix.model.SearchAutoComplete.KeywordsBean
import com.galrilix.search.SearchLabelsViewInfo
import com.galrilix.search.SearchViewInfoConverter
import com.galrilix.view.epoxy.models.SearchHistoryModel
import com.galrilix.view.epoxy.models.SearchHistoryModel_
import com.mirevex.galrilix2.R
import java.util.LinkedList

class SearchPopupController : EpoxyController() {

    /**
     * Null and empty both switch the list back to the label sections.
     */
    var mData: LinkedList<KeywordsBean>? = LinkedList()
        set(historyData) {
            field = historyData
            requestModelBuild()
        }


    var recentSearchData: List<KeywordsBean> = listOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    var popularSearchData: List<PopularKeyWord.KeywordBean> = listOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * This setter does not rebuild, so models built before the listener is set keep the old value
     * until the next build.
     */
    var searchLabelListener: SearchLabelListener? = null

    var searchHistoryClickListener: SearchHistoryModel.OnClickListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        if(!mData.isNullOrEmpty()) {
            // Row ids come from position, so a slot keeps its id when its keyword changes.
            mData?.forEachIndexed { index, item ->
                SearchHistoryModel_()
                    .id(SearchHistoryModel::class.java.simpleName + index)
                    .setKeywordsBean(item)
                    .onClickListener(searchHistoryClickListener)
                    .addTo(this)
            }
        } else {
            // A fixed id lets Epoxy match each section across rebuilds, and addIf leaves out an
            // empty section.
            SearchLabelModel_()
                .id(SearchLabelModel::class.java.simpleName + "_搜尋紀錄")
                .searchData(getRecentSearchData(recentSearchData))
                .searchLabelListener(searchLabelListener)
                .addIf(recentSearchData.isNotEmpty(),this)

            SearchLabelModel_()
                .id(SearchLabelModel::class.java.simpleName + "_熱門關鍵字")
                .searchData(getPopularSearchData(popularSearchData))
                .searchLabelListener(searchLabelListener)
                .addIf(popularSearchData.isNotEmpty(),this)
        }
    }

    /**
     * Popular labels get orange styling and no clear icon; recent labels get gray styling and the
     * garbage-can icon that triggers onClearClick.
     */
    private fun getPopularSearchData(list: List<PopularKeyWord.KeywordBean>): SearchLabelsViewInfo {
        return SearchViewInfoConverter.instance.createPopularLabels(
            R.string.popular_keyword,
            null,
            list,
            R.color.color_accent_orange,
            R.drawable.search_corner_orange
        )
    }

    private fun getRecentSearchData(list: List<KeywordsBean>): SearchLabelsViewInfo {
        return SearchViewInfoConverter.instance.createRecentLabels(
            R.string.recent_search,
            R.drawable.garbage_can,
            list,
            R.color.color_search_gray_text,
            R.drawable.search_corner_gray
        )
    }
}
