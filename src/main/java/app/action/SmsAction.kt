/*
 * Action carrying a phone number and message text, both non-null, printed ahead of the base
 * Action.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType

class SmsAction(
    actionType: ActionType,
    val phoneNumber: String,
    val message: String,
) : Action(actionType){
    override fun toString(): String {
        return "SmsAction(phoneNumber='$phoneNumber', message='$message') ${super.toString()}"
    }
}
