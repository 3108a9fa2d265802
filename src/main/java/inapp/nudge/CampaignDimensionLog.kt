/*
 * Produces, on each invoke, a log line joining the video builder's tag with the campaign
 * dimensions, so it can be passed where a message-producing function is expected.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import sdk.internal.model.InAppDimensions

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CampaignDimensionLog(
    private val nudgeBuilder: VideoNudgeBuilder,
    private val dimensions: InAppDimensions
) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): Campaign Dimension: $dimensions"
    }
}
