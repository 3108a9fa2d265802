package app.action

import app.action.Action
import app.ui.action.ActionType2

class DismissAction(actionType: ActionType2) : Action(actionType) {
    /**
     * It has no fields of its own, so only the base Action description follows.
     */
    override fun toString(): String {
        return "DismissAction() ${super.toString()}"
    }
}
