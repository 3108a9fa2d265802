package sdk.internal.model

import org.json.JSONObject

/**
 * One tracked event as the in-app module receives it: its name and its attributes.
 */
internal class InAppEvent(val name: String, val attributes: JSONObject) {
    override fun toString(): String = "InAppEvent(name='$name', attributes=$attributes)"
}
