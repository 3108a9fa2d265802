package app.action

import app.ui.action.ActionType2

/**
 * Base of the in-app actions: the type of action to be performed.
 */
open class Action(val actionType: ActionType2) {
    override fun toString(): String {
        return "Action(actionType=$actionType)"
    }
}
