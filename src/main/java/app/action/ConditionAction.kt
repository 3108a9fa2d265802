/*
 * Action holding a list of conditions, each with its own actions, tied to one widget id.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType

class ConditionAction(
    actionType: ActionType,
    val conditions: ArrayList<Condition>,
    val widgetId: Int,
) : Action(actionType) {
    override fun toString(): String {
        return "ConditionAction(conditions=$conditions, widgetId=$widgetId) ${super.toString()}"
    }
}
