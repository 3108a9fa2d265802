/*
 * Produces, on invoke, a log line with the video builder's tag and the uri that metadata is read
 * from.
 */
package inapp.nudge

import android.net.Uri
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class VideoMetaUriLog(private val nudgeBuilder: VideoNudgeBuilder, private val uri: Uri) : () -> String {

    override fun invoke(): String {
        return "${nudgeBuilder.tag} getVideoMeta() : uri: $uri"
    }
}
