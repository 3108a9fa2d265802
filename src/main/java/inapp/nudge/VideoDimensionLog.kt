/*
 * Produces, on invoke, a log line with the video builder's tag and the dimensions carried in the
 * video metadata.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import inapp.model.VideoMetadata

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class VideoDimensionLog(
    private val nudgeBuilder: VideoNudgeBuilder,
    private val metadata: VideoMetadata) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): Video Dimension: ${metadata.dimensions}"
    }
}
