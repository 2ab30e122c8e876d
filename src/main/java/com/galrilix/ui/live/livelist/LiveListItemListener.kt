/*
 * Callback fired when a live list item is clicked, given that item's action string.
 */
package com.galrilix.ui.live.livelist

interface LiveListItemListener {

    fun onItemClick(action: String)

}
