/*
 * Callback that receives the action string built when a product row is tapped.
 */
package com.galrilix.ui.live.fullvideo.adapter

interface LiveProductItemListener{
    fun onProductClick(action : String)
}
