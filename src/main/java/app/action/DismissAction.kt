/*
 * Action with no data of its own beyond the inherited action type.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType

class DismissAction(actionType: ActionType) : Action(actionType) {
    override fun toString(): String {
        return "DismissAction() ${super.toString()}"
    }
}
