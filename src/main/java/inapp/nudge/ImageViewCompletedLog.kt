/*
 * Produces, on invoke, a log line with the image builder's tag saying that view creation has
 * finished.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ImageViewCompletedLog(private val nudgeBuilder: ImageNudgeBuilder) :  () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView() : completed"
    }
}
