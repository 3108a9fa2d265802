/*
 * Produces, on invoke, a log line reading the player's current position, video size and
 * width-to-height ratio. For example, 1920x1080 gives about 1.78. Because the division is on
 * floats, a zero height yields Infinity or NaN instead of throwing.
 */
package inapp.nudge

import android.media.MediaPlayer
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class OnPrepareListenerLog(private val nudgeBuilder: VideoNudgeBuilder, private val player: MediaPlayer) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): onPrepareListener(): currentPosition= ${player.currentPosition} videoHeight= ${player.videoHeight} videoWidth= ${player.videoWidth} aspectRatio= ${player.videoWidth.toFloat() / player.videoHeight.toFloat()}"
    }
}
