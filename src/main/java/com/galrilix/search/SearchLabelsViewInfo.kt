/*
 * Holds a label group's title resource, optional image and its list of labels.
 */
package com.galrilix.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SearchLabelsViewInfo(
        @StringRes
        var titleId: Int = 0,
        @DrawableRes
        var image: Int? = null,
        var labels: List<SearchLabelViewInfo<*>> = emptyList())
