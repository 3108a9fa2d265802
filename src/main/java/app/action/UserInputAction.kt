/*
 * Action that ties a UserInputType to one widget id and carries nested actions. toString prints
 * all three ahead of the base Action's text.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType
import app.action.types.UserInputType

class UserInputAction(
    actionType: ActionType,
    val userInputType: UserInputType,
    val widgetId: Int,
    val actions: List<Action>
) : Action(actionType) {
    override fun toString(): String {
        return "UserInputAction(userInputType=$userInputType, widgetId=$widgetId, actions=$actions) ${super.toString()}"
    }
}
