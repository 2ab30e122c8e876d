/*
 * Commands for selecting, scrolling to and clicking an item, each identified by its position
 * index.
 */
package com.galrilix.brand.brandwall

interface Input {
    fun selectPosition(position: Int)
    fun scrollToPosition(position: Int)
    fun onItemClick(position: Int)
}
