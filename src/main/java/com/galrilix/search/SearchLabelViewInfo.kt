/*
 * Holds the text, color resources and action of one search label.
 */
package com.galrilix.search

import androidx.annotation.ColorRes

data class SearchLabelViewInfo<T>(
        var text: String,
        @ColorRes
        var background: Int,
        @ColorRes
        var textColor: Int,
        var action: T)
