/*
 * Receives player events passed on by initYoutubePlayer: state changes, errors, and the ready
 * player instance that callers can keep for playback commands.
 */
package com.galrilix.ui.live.fullvideo

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

interface YoutubeCallback {
    fun onStateChange(state: PlayerState)

    fun onReady(youTubePlayer: YouTubePlayer)

    fun onError(error: PlayerError)
}
