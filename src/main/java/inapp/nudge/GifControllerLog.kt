/*
 * Produces, on invoke, a log line with the image builder's tag saying that the image or gif
 * controller will be created.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class GifControllerLog(private val nudgeBuilder: ImageNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} getImageController(): Will create the image/gif controller"
    }
}
