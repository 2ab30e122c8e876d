/*
 * Carries autocomplete keyword suggestions; each compares and hashes by text alone, so a set keeps
 * one entry per text.
 */
package com.galrilix.model

class SearchAutoComplete(
    val keywords: List<KeywordsBean> = listOf()
) {

    data class KeywordsBean(
        val text: String = "",
        val highlight: String = ""
    ) {

        // Keywords with the same text are equal, whatever their highlight
        override fun equals(other: Any?): Boolean {
            if (other is KeywordsBean && other.text == this.text) return true
            return super.equals(other)
        }

        /**
         * Hashing only the text keeps hashCode in step with equals, which ignores highlight.
         */
        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "KeywordsBean(text=$text, highlight=$highlight)"
        }

    }
}
