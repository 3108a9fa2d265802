/*
 * Produces, on invoke, a log line with the video builder's tag and the final dimensions computed
 * while its view is being created.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import sdk.internal.model.InAppDimensions

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class FinalDimensionLog(private val nudgeBuilder: VideoNudgeBuilder, private val dimensions: InAppDimensions) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): final computed dimension: $dimensions"
    }
}
