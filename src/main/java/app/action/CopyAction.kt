package app.action

import app.action.Action
import app.ui.action.ActionType

/**
 * @param message message which you want to show after text is copied to clipboard
 * @param textToCopy text which needs to be copied
 */
class CopyAction(
    actionType: ActionType,
    val message: String?,
    val textToCopy:String
) : Action(actionType) {
    /**
     * The message is nullable, so it prints as "null" when no confirmation text is given.
     */
    override fun toString(): String {
        return "CopyAction(message=$message, textToCopy='$textToCopy') ${super.toString()}"
    }
}
