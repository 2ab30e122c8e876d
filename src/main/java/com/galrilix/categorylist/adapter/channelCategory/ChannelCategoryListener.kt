/*
 * Receives the action string of a tapped channel category.
 */
package com.galrilix.categorylist.adapter.channelCategory

interface ChannelCategoryListener {
    fun onCategoryAction(action: String)
}
