/*
 * Converts a test in-app event to JSON, nesting its current state as an object with the screen
 * name and a context array.
 */
package inapp

import inappmodel.CurrentState
import inappmodel.TestInAppEvent
import org.json.JSONArray
import org.json.JSONObject

internal object TestInAppEventJsonMapper {

    fun toJson(testInAppEvent: TestInAppEvent): JSONObject {
        return JSONObject().apply {
            put("name", testInAppEvent.name)
            put("currentState", currentStateToJson(testInAppEvent.currentState))
            put("timestamp", testInAppEvent.timestamp)
            put("attributes", testInAppEvent.attributes)
        }
    }

    private fun currentStateToJson(currentState: CurrentState): Any? {
        val contextArray = JSONArray()
        // Context items are copied in iteration order; an empty context gives an empty array, not
        // a missing key.
        for (item in currentState.context) {
            contextArray.put(item)
        }
        return JSONObject().apply {
            put("screenName", currentState.screenName)
            put("context", contextArray)
        }
    }
}
