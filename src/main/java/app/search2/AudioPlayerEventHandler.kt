/*
 * Maps playback events onto the search fragment's audio UI and per-message playback state. Every
 * branch except progress calls updatePlaybackState with the message uuid, which may be null, and a
 * PlaybackState, always with false as the third argument. The optional audio wrapper is reached
 * through safe calls, so an event that arrives while no wrapper exists still updates state.
 */
package app.search2

import app.playback.PlaybackEvent
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import org.greenrobot.eventbus.EventBus

class AudioPlayerEventHandler(private val fragment: SearchAllFragment) : Function1<PlaybackEvent, Unit> {
    override fun invoke(event: PlaybackEvent) {
        when (event) {
            is PlaybackEvent.PlaybackCompleted -> {
                // On completion the player UI is reset and the state goes to IDLE, and then a
                // PauseAudioPlayerEvent is posted on the default EventBus.
                fragment.audioMessageViewWrapper?.resetPlayerUi()
                fragment.updatePlaybackState(event.message?.uuid, PlaybackState.IDLE, false)
                EventBus.getDefault().post(PauseAudioPlayerEvent(false, true))
            }
            is PlaybackEvent.PlaybackStopped -> fragment.updatePlaybackState(event.message?.uuid, PlaybackState.IDLE, false)
            is PlaybackEvent.PlaybackError -> {
                fragment.audioMessageViewWrapper?.resetPlayerUi()
                fragment.updatePlaybackState(event.message?.uuid, PlaybackState.IDLE, false)
            }
            is PlaybackEvent.PlaybackPaused -> {
                // Pause calls onPause on the wrapper instead of resetting it, unlike completion
                // and error.
                fragment.audioMessageViewWrapper?.onPause()
                fragment.updatePlaybackState(event.message?.uuid, PlaybackState.PAUSED, false)
            }
            is PlaybackEvent.PlaybackStarted -> {
                fragment.updatePlaybackState(event.message?.uuid, PlaybackState.PLAYING, false)
                fragment.audioMessageViewWrapper?.onStart()
            }
            is PlaybackEvent.ProgressUpdate -> {
                fragment.audioMessageViewWrapper?.let { wrapper ->
                    if (event.message?.uuid.equals(wrapper.currentMessage?.uuid, ignoreCase = false)) {
                        fragment.audioMessageViewWrapper?.let {
                            // A hidden wrapper skips the progress update.
                            if (it.isVisible) {
                                it.updatePlaybackProgress(event.progress, event.duration)
                            }
                        }
                    }
                }
            }
        }
        return
    }
}
