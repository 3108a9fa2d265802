/*
 * Defines the events players emit to report state. Some events carry a payload, such as the new
 * media, the caption text, the timeline duration or the mute flag.
 */
package app.giphy

import com.giphy.sdk.core.models.Media

/**
 * Represents events that can fire from the players to communicate state.
 */
internal sealed class PlayerEvent {
    object Buffering : PlayerEvent()
    object Seeking : PlayerEvent()
    object Playing : PlayerEvent()
    object Paused : PlayerEvent()
    object Stopped : PlayerEvent()
    object Ended : PlayerEvent()
    data class MediaChanged(val media: Media) : PlayerEvent()
    data class CaptionsVisibilityChanged(val visible: Boolean) : PlayerEvent()
    /**
     * The duration is 0 when the event is created without one.
     */
    data class TimelineChanged(val duration: Long = 0) : PlayerEvent()
    data class Error(val details: String) : PlayerEvent()
    data class CaptionsTextChanged(val subtitle: String) : PlayerEvent()
    data class MuteChanged(val muted: Boolean = false) : PlayerEvent()
}
