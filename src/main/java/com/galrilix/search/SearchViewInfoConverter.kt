/*
 * Turns popular or recent keyword lists into a SearchLabelsViewInfo. Each keyword becomes one
 * label with the given background and text color, under a title resource and an optional header
 * image. Input order is kept, and an empty list gives a section with no labels.
 */
package com.galrilix.search

import com.galrilix.model.PopularKeyWord
import com.galrilix.model.SearchAutoComplete

class SearchViewInfoConverter {
    fun createPopularLabels(
        titleId: Int,
        image: Int?,
        popularSearchList: List<PopularKeyWord.KeywordBean>,
        textColor: Int,
        bg: Int
    ): SearchLabelsViewInfo {
        val labels: MutableList<SearchLabelViewInfo<*>> = ArrayList()
        for (label in popularSearchList) {
            labels.add(SearchLabelViewInfo(label.name, bg, textColor, label))
        }
        return SearchLabelsViewInfo(titleId, image, labels)
    }

    fun createRecentLabels(
        titleId: Int,
        image: Int?,
        recentSearchList: List<SearchAutoComplete.KeywordsBean>,
        textColor: Int,
        bg: Int
    ): SearchLabelsViewInfo {
        val labels: MutableList<SearchLabelViewInfo<*>> = ArrayList()
        for (label in recentSearchList) {
            labels.add(SearchLabelViewInfo(label.text, bg, textColor, label))
        }
        return SearchLabelsViewInfo(titleId, image, labels)
    }

    companion object {
        /**
         * Shared instance; the converter keeps no state between calls.
         */
        val instance = SearchViewInfoConverter()
    }
}
