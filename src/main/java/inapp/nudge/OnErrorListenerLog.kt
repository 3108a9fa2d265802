/*
 * Produces, on invoke, a log line with the video builder's tag and the player error's type and
 * extra codes.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class OnErrorListenerLog(private val nudgeBuilder: VideoNudgeBuilder, private val errorType: Int,private val extra: Int) : () -> String {

    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): onErrorListener(): error type:$errorType, extra: $extra"
    }
}
