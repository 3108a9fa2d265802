/*
 * Produces, on invoke, a log line with a fixed prefix naming the position whose margin is being
 * transformed.
 */
package inapp.nudge

import androidx.annotation.RestrictTo
import app.inapp.model.enums.Position

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class TransformMarginLog(private val nudgeBuilderHelper: NudgeBuilderHelper, private val position: Position) : () -> String {
    override fun invoke(): String {
        return "InApp_8.7.1_NudgeBuilder transformMarginForInAppPosition() : Position: $position"
    }
}
