/*
 * Action holding the text to share, printed in its string form before the base's.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType

class ShareAction(
    actionType: ActionType,
    val shareText:String
) : Action(actionType) {
    override fun toString(): String {
        return "ShareAction(shareText='$shareText') ${super.toString()}"
    }
}
