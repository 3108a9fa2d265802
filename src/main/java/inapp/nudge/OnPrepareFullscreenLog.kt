/*
 * Produces, on invoke, a log line with the video builder's tag and the full-screen dimensions
 * computed once the player is prepared.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import sdk.internal.model.InAppDimensions

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class OnPrepareFullscreenLog(private val nudgeBuilder: VideoNudgeBuilder, private val dimensions: InAppDimensions) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): onPrepareListener(): fullscreen dimensions: $dimensions"
    }
}
