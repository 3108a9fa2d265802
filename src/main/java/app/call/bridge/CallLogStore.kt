/*
 * Keeps a deduplicated list of call log records as one JSON array in CallLogStorage, reading and
 * rewriting the whole array on every add. addCallLog parses a single record, loads the current
 * list through getCallLogs, and saves only when the record is not already there. A malformed
 * incoming record is logged and dropped.
 */
package app.call.bridge

import app.call.CallLogStorage
import app.log.Logger2
import app.util4.simpleTagName
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CallLogStore(
    internal val preferenceManager: CallLogStorage,
    internal val gson: Gson
) {

    fun addCallLog(callLogJson: String) {
        try {
            val callLog = gson.fromJson(callLogJson, CallLogsRequest::class.java)
            val callLogList = getCallLogs()
            // contains relies on CallLogsRequest equality, so an equal record that is already
            // stored causes no write at all.
            if (!callLogList.contains(callLog)) {
                callLogList.add(callLog)
                val compressed = gson.toJson(callLogList)
                preferenceManager.saveCallLogs(compressed)
            }
        } catch (e: JsonSyntaxException) {
            Logger2.error(this.simpleTagName(), "Failed to parse , wrong formatted call log json ")
        }
    }

    fun getCallLogs(): ArrayList<CallLogsRequest> {
        val callList = preferenceManager.loadCallLogs()
        var list = ArrayList<CallLogsRequest>()
        try {
            // An empty stored string and unparsable stored JSON both give an empty list, so
            // addCallLog would then save a list holding only the new record.
            if (callList.isNotEmpty()) {
                val listType: Type = object : TypeToken<ArrayList<CallLogsRequest>>() {}.getType()
                list = gson.fromJson<ArrayList<CallLogsRequest>>(callList, listType)
            }
        } catch (e: JsonSyntaxException) {
            Logger2.error(this.simpleTagName(), "Failed to parse , wrong formatted call log json ")
        }

        return list
    }
}
