/*
 * Produces, on invoke, a log line with a fixed prefix instead of a builder tag, reporting the
 * full-screen dimensions used when sizing the primary container.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import sdk.internal.model.InAppDimensions

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class DimensionsFullScreenLog(private val nudgeBuilderHelper: NudgeBuilderHelper, private val dimensions: InAppDimensions) : () -> String {
    override fun invoke(): String {
        return "InApp_8.7.1_NudgeBuilder setPrimaryContainerDimensions() : fullScreen dimension: $dimensions"
    }
}
