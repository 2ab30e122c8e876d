/*
 * Maps the JSON key hot_keywords to a list of keywords, each a name with an action string.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class PopularKeyWord(
        @SerializedName("hot_keywords") val hotKeywords: List<KeywordBean> = emptyList()
) {

        data class KeywordBean(
                val name: String = "",
                val action: String = ""
        )
}
