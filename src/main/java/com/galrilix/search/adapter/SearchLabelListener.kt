/*
 * Callbacks a label section sends for its clear icon and its label taps.
 */
package com.galrilix.search.adapter

interface SearchLabelListener {
    fun onClearClick()
    fun onLabelClick(`object`: Any)
}
