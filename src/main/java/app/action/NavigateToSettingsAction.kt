/*
 * Action with no fields; only its class and the inherited action type distinguish it.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType

class NavigateToSettingsAction(
    actionType: ActionType
) : Action(actionType) {
    override fun toString(): String {
        return "NavigateToSettingsAction() ${super.toString()}"
    }
}
