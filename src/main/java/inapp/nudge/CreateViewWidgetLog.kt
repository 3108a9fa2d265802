/*
 * Produces, on invoke, a log line with the video builder's tag announcing that it will create its
 * video widget, and printing that widget.
 */
package inapp.nudge

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CreateViewWidgetLog(private val nudgeBuilder: VideoNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${nudgeBuilder.tag} createView() : Will create video widget: ${nudgeBuilder.inAppWidget}"
    }
}
