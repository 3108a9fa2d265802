/*
 * Turns playback controller events into updates of the voice note bar, through the presenter it
 * wraps; that presenter registers it as the controller's listener.
 */
package app.velvilix.voicenote

import android.view.View
import com.app.velvilix.conversation.main.utils.PlaybackState
import app.playback.PlaybackEvent

class PlaybackEventHandler(private val controller: VoiceNotePresenter) :
    (PlaybackEvent) -> Unit {
    override fun invoke(event: PlaybackEvent) {
        with(controller) {
            when (event) {
                is PlaybackEvent.PlaybackPaused -> updateVoiceNoteView(
                    VoiceNoteState.PAUSED_VOICE_NOTE.ordinal, true
                )

                is PlaybackEvent.PlaybackStarted -> updateVoiceNoteView(
                    VoiceNoteState.PLAYING_VOICE_NOTE.ordinal, true
                )

                is PlaybackEvent.PlaybackCompleted, is PlaybackEvent.PlaybackStopped -> {
                    // A finished or stopped note leaves its message idle, the controller reset,
                    // the shared session cleared and the bar hidden.
                    player?.getMessage()?.setPlaybackState(PlaybackState.IDLE)
                    player?.reset()
                    stopPlayback()
                }

                is PlaybackEvent.ProgressUpdate -> {
                    binding?.let {
                        // Progress is applied only while the bar is visible. max is set before
                        // progress, so the new value is not clamped to the old range.
                        if (it.container.visibility == View.VISIBLE) {
                            binding?.progress?.apply {
                                max = event.duration
                                progress = event.progress
                            }
                        }
                    }
                }

                is PlaybackEvent.PlaybackError -> {}
            }
        }
    }
}
