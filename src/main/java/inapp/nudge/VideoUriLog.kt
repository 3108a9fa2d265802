/*
 * Produces, on invoke, a log line with the video builder's tag and the video uri used while the
 * view is being created.
 */
package inapp.nudge

import android.net.Uri
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class VideoUriLog(private val nudgeBuilder: VideoNudgeBuilder,private val uri: Uri) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView(): videoUri: $uri"
    }
}
