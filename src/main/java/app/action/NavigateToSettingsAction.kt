package app.action

import actions.Action
import actiontypes.ActionType

class NavigateToSettingsAction(
    actionType: ActionType
) : Action(actionType) {
    /**
     * It carries no data, so only the base Action description follows.
     */
    override fun toString(): String {
        return "NavigateToSettingsAction() ${super.toString()}"
    }
}
