/*
 * Action wrapping a list of nested actions, printed before the base Action's string form.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType

class RatingChangeAction(
    actionType: ActionType,
    val actions:List<Action>
) : Action(actionType) {
    override fun toString(): String {
        return "RatingChangeAction(actions=$actions) ${super.toString()}"
    }
}
