/*
 * Produces, on invoke, a log line with the video builder's tag saying that the controller setup
 * has completed.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class VideoCompletedLog(private val nudgeBuilder: VideoNudgeBuilder) : () -> String {

    override fun invoke(): String {
        return "${nudgeBuilder.tag} getVideoController() : completed"
    }
}
