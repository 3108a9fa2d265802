package app.navigation

import app.cards2.types.ActionType

/**
 ** Represents the Action class which try to perform an action.
 ** This class models a grouping of an action type
 ** and its corresponding value.
 ** @property actionType represents the type of action to be performed.
 ** @property value represents the value of the action.

 ** Returns the A String with the values of actionType, value fields.
 **/
open class Action(open val actionType: ActionType?, open val value: String?) {
    /**
     * The value is wrapped in quotes, so a null value prints as 'null' and cannot be told apart
     * from the text "null".
     */
    override fun toString(): String {
        return "Action(actionType=$actionType, value='$value')"
    }
}
