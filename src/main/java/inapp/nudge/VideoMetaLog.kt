/*
 * Produces, on invoke, a log line with the video builder's tag and the string form of the whole
 * metadata object.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import inapp.model.VideoMetadata

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class VideoMetaLog(private val nudgeBuilder: VideoNudgeBuilder, private val metadata: VideoMetadata) : () -> String {

    override fun invoke(): String {
        return "${nudgeBuilder.tag} getVideoMeta() : metadata: $metadata"
    }
}
