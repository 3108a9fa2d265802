/*
 * Standalone checks on event attributes, event data points and unique IDs, with no state shared
 * between them. Errors during JSON parsing or regex matching are logged through the registry
 * logger and turned into a default answer instead of being thrown.
 */
package app.instance

import java.util.regex.Pattern
import app.logging.Logger2
import org.json.JSONArray
import org.json.JSONObject
import sdk.internal.model.EventData

class MoECoreEvaluator {
    /**
     * Only an empty array or JSONArray of the kinds listed counts as empty; any other value,
     * including null or an empty string, gives false.
     */
    internal fun isEmptyAttribute(attribute: EventData): Boolean {
        return when (val value = attribute.value) {
            is Array<*> -> value.isEmpty()
            is IntArray -> value.isEmpty()
            is FloatArray -> value.isEmpty()
            is DoubleArray -> value.isEmpty()
            is ShortArray -> value.isEmpty()
            is LongArray -> value.isEmpty()
            is JSONArray -> value.length() == 0
            else -> false
        }
    }
    internal fun isInteractiveEvent(dataPointString: String): Boolean {
        // Without the N_I_E key the event is interactive; with it, only the value 0 is. Invalid
        // JSON or a non-integer value also yields true.
        return try {
            val dataPoint = JSONObject(dataPointString)
            if (dataPoint.has("N_I_E")) {
                dataPoint.getInt("N_I_E") == 0
            } else {
                true
            }
        } catch (e: Exception) {
            Logger2.RegistryLogger.logToRegistry(1, e) { "Core_MoECoreEvaluator isInteractiveEvent() : " }
            true
        }
    }

    /**
     * Rejects a blank ID or one that fully matches a filter regex, e.g. filter "test.*" rejects
     * "test123". A malformed pattern ends the loop, is logged, and the ID is accepted.
     */
    fun isValidUniqueId(trackedUniqueId: String, filterList: HashSet<String>): Boolean {
        if(trackedUniqueId.isBlank()){
            Logger2.RegistryLogger.logToRegistry(2, message = EmptyUniqueIdLogMessage.instance)
            return false
        }
        try {
            for (filterItem in filterList) {
                if (Pattern.matches(filterItem, trackedUniqueId)) return false
            }
        } catch (e: Exception) {
            Logger2.RegistryLogger.logToRegistry(1, e, message = IsValidUniqueIdLogMessage(this))
        }
        return true

    }
}
