/*
 * Action carrying a phone number to call, printed ahead of the base Action's string.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType

class CallAction(
    actionType: ActionType,
    val phoneNumber: String,
) : Action(actionType){
    override fun toString(): String {
        return "CallAction(phoneNumber='$phoneNumber') ${super.toString()}"
    }
}
