/*
 * Produces, on invoke, a log line with the video builder's tag saying that the video dimensions
 * could not be fetched.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class VideoDimensionFailLog(private val nudgeBuilder: VideoNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} unable to fetch video dimensions"
    }
}
