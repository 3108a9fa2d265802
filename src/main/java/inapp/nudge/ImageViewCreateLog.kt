/*
 * Produces, on invoke, a log line with the image builder's tag saying that the image view will be
 * created.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ImageViewCreateLog(private val nudgeBuilder: ImageNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView() : will create image view"
    }
}
