/*
 * Produces, on invoke, a log line with the video builder's tag and the full-screen dimensions
 * found while its view is being created.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import sdk.internal.model.InAppDimensions

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class FullScreenDimensionLog(private val nudgeBuilder: VideoNudgeBuilder, private val dimensions: InAppDimensions) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): fullScreen dimension: $dimensions"
    }
}
