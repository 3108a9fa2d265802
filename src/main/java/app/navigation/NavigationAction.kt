package app.navigation

import app.cards2.types.ActionType
import app.ui.action.LandingType

/**
 ** Represents the NavigationAction class which extends [Action] and is used for navigation-related actions.
 ** This class models an action with additional navigation-specific details such as navigation type
 ** and a key-value pair.
 ** @property actionType represents the type of action to be performed.
 ** @property value represents the value of the action.
 ** @property navigationType represents the type of navigation associated with the action.
 ** @property kvPair additional key-value pairs providing extra data for the action.

 ** Returns the string with values of actionType, value, navigationType, and kvPair fields.
 **/
internal class NavigationAction(
    override val actionType: ActionType?,
    override val value: String?,
    internal val navigationType: LandingType,
    internal val kvPair: Map<String, Any>?
) : Action(actionType, value) {
    /**
     * Reports the overriding properties, which hold the same values passed up to the Action
     * constructor.
     */
    override fun toString(): String {
        return "NavigationAction(actionType=$actionType, value='$value', " +
            "navigationType=$navigationType, kvPair=$kvPair)"
    }
}
