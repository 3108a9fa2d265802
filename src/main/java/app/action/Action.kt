package app.action

import app.ui.action.ActionType

/**
 * Base of the in-app actions: the type of action to be performed.
 */
open class Action(val actionType: ActionType) {
    override fun toString(): String {
        return "Action(actionType=$actionType)"
    }
}
