/*
 * Wires the YouTube player view and its seek bar to app callbacks. initYoutubePlayer ties the
 * player to the activity lifecycle and initializes it manually. It mirrors the playback position
 * into LiveStreamingTask each second. On ready, it loads the task's current video at the stored
 * position, so a recreated player resumes where the last one was. initSeekBar hides the time
 * labels and recolors the bar. It forwards seeks and touch tracking to a YoutubeSeekBarCallback
 * while still letting the seek bar run its own handlers.
 */
package com.galrilix.ui.live.fullvideo

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity

import com.galrilix.ui.live.LiveStreamingTask
import com.galrilix.util.extensions.gone
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener
import com.socks.library.KLog
import com.mirevex.galrilix2.R

/**
 * Must be called once per view, after the activity exists, because it registers the view as a
 * lifecycle observer and starts initialization.
 */
fun YouTubePlayerView.initYoutubePlayer(activity: AppCompatActivity, youtubeCallback: YoutubeCallback) {
    val tag = YouTubePlayerView::class.java.simpleName

    KLog.d(tag, "initTaskView")

    // lifecycle管理youtubeplayer
    activity.lifecycle.addObserver(this)

    // 11.x draws no player UI of its own (controls=0, fs=0), so there is no fullscreen button to hide

    this.enableAutomaticInitialization = false
    // Manual initialization, with automatic initialization switched off just above. The true
    // argument asks the library to handle network events itself.
    this.initialize(object : AbstractYouTubePlayerListener() {
        override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
            super.onVideoId(youTubePlayer, videoId)
            KLog.d(tag, "onVideoId: $videoId")
        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, f: Float) {
            super.onCurrentSecond(youTubePlayer, f)
            // Stored so the next onReady can resume from this second.
            LiveStreamingTask.setPosition(f)
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
            super.onStateChange(youTubePlayer, state)
            KLog.d(tag, "onStateChange: $state")
            youtubeCallback.onStateChange(state)
        }

        override fun onReady(youTubePlayer: YouTubePlayer) {
            super.onReady(youTubePlayer)
            KLog.d(tag, "onReady: ${LiveStreamingTask.currentVideoId()}")
            // The callback receives the player before loadVideo, so the holder already has it when
            // state changes start.
            youtubeCallback.onReady(youTubePlayer)
            youTubePlayer.loadVideo(LiveStreamingTask.currentVideoId(), LiveStreamingTask.currentPosition())
        }

        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
            super.onError(youTubePlayer, error)
            KLog.e(tag, "onError: $error")
            youtubeCallback.onError(error)
        }
    }, true)
}

/**
 * The time labels are hidden, and the bar only shows progress and forwards seeks.
 */
fun YouTubePlayerSeekBar.initSeekBar(activity: AppCompatActivity, youtubeSeekBarCallback: YoutubeSeekBarCallback) {
    val tag = YouTubePlayerSeekBar::class.java.simpleName

    //gone the options not need at this time
    this.videoCurrentTimeTextView.gone()
    this.videoDurationTextView.gone()

    this.seekBar.apply {
        // Progress uses the app color on a white track. Secondary progress is transparent, so
        // buffered progress is not shown.
        setProgressTintList(ColorStateList.valueOf(activity.getColor(R.color.youtube_seekbar_progress)))
        setProgressBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
        setSecondaryProgressTintList(ColorStateList.valueOf(Color.TRANSPARENT))
    }

    // The library calls this when the user commits a seek. The time is forwarded unchanged.
    this.youtubePlayerSeekBarListener = object : YouTubePlayerSeekBarListener {
        override fun seekTo(time: Float) {
            KLog.d(tag, "seekBar seekTo: $time")
            youtubeSeekBarCallback.onSeekTo(time)
        }
    }

    // A SeekBar holds one change listener. Each override therefore calls the
    // YouTubePlayerSeekBar's matching method before notifying the callback.
    this.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            this@initSeekBar.onProgressChanged(seekBar, progress, fromUser)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            KLog.d(tag, "onStopTrackingTouch")
            this@initSeekBar.onStopTrackingTouch(seekBar)
            // The callback runs after the seek bar's own stop handling.
            youtubeSeekBarCallback.onTrackingStopped()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            KLog.d(tag, "onStartTrackingTouch")
            this@initSeekBar.onStartTrackingTouch(seekBar)
            youtubeSeekBarCallback.onTrackingStarted()
        }

    })
}
