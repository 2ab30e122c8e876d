/*
 * Declares a single callback, onShared, that receives a message string.
 */
package com.galrilix.ui

interface ShareCallBack {
    fun onShared(msg: String)
}
