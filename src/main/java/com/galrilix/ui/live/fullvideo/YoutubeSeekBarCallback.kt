/*
 * Receives seek times in seconds and touch-tracking start and stop from initSeekBar.
 */
package com.galrilix.ui.live.fullvideo

interface YoutubeSeekBarCallback {
    fun onSeekTo(seconds: Float)

    fun onTrackingStarted()

    fun onTrackingStopped()

}
