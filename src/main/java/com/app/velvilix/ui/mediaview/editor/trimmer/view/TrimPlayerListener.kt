/*
 * Relays ExoPlayer events to a VideoTrimmer: it starts or stops the trimmer's position-polling
 * handler as playback starts or stops, runs trim setup once on a ready state while preparing is
 * set, and on end rewinds to the trim start, pauses and shows the play overlay.
 */
package com.app.velvilix.ui.mediaview.editor.trimmer.view

import app.util4.showView
import com.google.android.exoplayer2.Player

class TrimPlayerListener(val trimmer: VideoTrimmer) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            trimmer.progressHandler.sendEmptyMessage(2)
        } else {
            trimmer.progressHandler.removeMessages(2)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {

            Player.STATE_READY -> {
                if (trimmer.preparing) {
                    VideoTrimmer.setupTrimRange(trimmer)
                    // Cleared so that later ready states do not rerun setup and reset the range.
                    trimmer.preparing = false
                }
            }

            Player.STATE_ENDED -> {
                val initial = VideoTrimmer.INITIAL_VALUE
                trimmer.mediaPlayer.seekTo(trimmer.startPosition.toLong())
                trimmer.mediaPlayer.pause()
                trimmer.binding?.playOverlay?.showView()
            }
        }
    }
}
