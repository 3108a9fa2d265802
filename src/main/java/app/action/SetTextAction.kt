/*
 * Action aimed at one widget id, whose content starts null and may be assigned after construction.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType

class SetTextAction(
    actionType: ActionType,
    val widgetId: Int
) : Action(actionType) {
    var content: String?=null

    override fun toString(): String {
        return "SetTextAction(widgetId=$widgetId, content=$content) ${super.toString()}"
    }
}
