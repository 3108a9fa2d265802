package app.action

import app.action.Action
import app.ui.action.ActionType2

class ShareAction(
    actionType: ActionType2,
    val shareText:String
) : Action(actionType) {
    /**
     * The share text is wrapped in quotes to show empty or padded values.
     */
    override fun toString(): String {
        return "ShareAction(shareText='$shareText') ${super.toString()}"
    }
}
