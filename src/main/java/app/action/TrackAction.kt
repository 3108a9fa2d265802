/*
 * Tracking action holding a TrackType plus an optional value, name and attribute map, all
 * nullable. The attributes are a LinkedHashMap, so toString prints them in insertion order.
 */
package app.action

import app.action.Action
import app.ui.action.ActionType
import app.action.types.TrackType
import java.util.LinkedHashMap

/**
 * @param name tracking state name (screen name)
 * @param attributes attributes
 */
class TrackAction(
    actionType: ActionType,
    val trackType:TrackType,
    val value: String?,
    val name: String?,
    val attributes: LinkedHashMap<String, String>?
):Action(actionType) {
    override fun toString(): String {
        return "TrackAction(trackType=$trackType, value=$value, name=$name, attributes=$attributes) ${super.toString()}"
    }
}
