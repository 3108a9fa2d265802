/*
 * Produces, on invoke, a log line with the video builder's tag that marks the completion callback.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SetOnCompletionLog(private val nudgeBuilder: VideoNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): setOnCompletion(): "
    }
}
