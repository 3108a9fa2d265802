/*
 * Pairs a JSON attribute object with the list of actions that belong to it, as held in
 * ConditionAction's conditions. Equality and hash code use exactly these two fields, so they stay
 * consistent. Two conditions with equal attributes and equal action lists compare equal and hash
 * alike, for example when used as map keys.
 */
package app.action

import org.json.JSONObject
import app.action.Action

class Condition(
    val conditionAttribute: JSONObject,
    val actions: List<Action>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Condition) return false

        if (conditionAttribute != other.conditionAttribute) return false
        if (actions != other.actions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conditionAttribute.hashCode()
        result = 31 * result + actions.hashCode()
        return result

    }

    override fun toString(): String {
        return buildString {
            append("Condition(conditionAttribute=$conditionAttribute, actions=")
            append(actions)
            append(")")
        }
    }
}
