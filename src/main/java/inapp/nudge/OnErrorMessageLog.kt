/*
 * Produces, on invoke, a bare log line with the video builder's tag that marks entry into the
 * error listener.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class OnErrorMessageLog(private val nudgeBuilder: VideoNudgeBuilder) : () -> String {

    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): onErrorListener(): "
    }
}
