/*
 * Produces, on invoke, a log line with the video builder's tag saying that a player error is being
 * handled.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class OnErrorHandlingLog(private val nudgeBuilder: VideoNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): onErrorListener(): handling error"
    }
}
