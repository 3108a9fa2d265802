/*
 * Shared helpers behind the Logcat adapters: appendLogData folds key-value entries into the text,
 * logMessage picks the output call by numeric level, and printLong splits debug and verbose text
 * into chunks. A configured Json instance serializes payloads for logs and reports failures back
 * through the registry logger.
 */
package app.logging

import app.logging.model.LogEntry
import com.app.velvilix.conversation.main.utils.StringUtils
import android.util.Log
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@Instrumented
internal object LogUtil {

    //json instance.
    val json = Json(from = Json.Default) {
        // Encoding defaults and explicit nulls makes every property appear in the output,
        // including ones left at their default or null.
        this.encodeDefaults = true
        this.explicitNulls = true
    }

    /**
     *
     * Logs all necessary data to Logcat
     *
     */
    @JvmStatic
    internal fun logMessage(
        level: Int, tag: String, subTag: String, message: String, e1: Throwable?
    ) {
        // With a non-empty subtag the text becomes "subTag message", so "app1" and "hello" give
        // "app1 hello".
        var finalMessage = message
        if (StringUtils.isEmpty(subTag).not()) { //if user adds app id, its added before the log message.
            finalMessage = "$subTag $message"
        }
        // The empty check uses the original message, so a subtag alone never produces a line.
        if (StringUtils.isEmpty(message)) {
            return
        }
        // Levels follow LogLevelMaps: 1 error, 2 warn, 3 info, 4 debug, 5 verbose; 0 or any other
        // value prints nothing.
        when (level) {
            1 -> {
                // Only the error level passes the throwable on; at other levels e1 is not printed.
                if (e1 != null) {
                    LogInstrumentation.e(tag, finalMessage, e1)
                } else {
                    LogInstrumentation.e(tag, finalMessage)
                }
            }

            2 -> {
                LogInstrumentation.w(tag, finalMessage)
            }

            3 -> {
                LogInstrumentation.i(tag, finalMessage)
            }

            // Only debug and verbose go through printLong and are chunked; error, warn and info
            // are written in a single call.
            4 -> {
                printLong(Log.DEBUG, tag, finalMessage)
            }

            5 -> {
                printLong(Log.VERBOSE, tag, finalMessage)
            }

        }
    }

    /**
     *
     * Helper function to print long logs.
     *
     */
    @JvmStatic
    internal fun printLong(prio: Int, tag: String, message: String) {
        var remaining = message
        // Prints 4000-character pieces while more than 4000 remain; a 9000-character message comes
        // out as 4000, 4000 and 1000, and exactly 4000 prints once.
        while (remaining.length > 4000) {
            // getting a max of 4000 characters.
            val substring = remaining.substring(0, 4000)
            Log.println(prio, tag, substring)
            remaining = remaining.substring(4000)
        }
        Log.println(prio, tag, remaining)
    }


    /**
     *
     * Appends each key-value log entry to the message.
     *
     */
    @JvmStatic
    internal fun appendLogData(
        message: String,
        logData: List<LogEntry>,
    ): String {
        // Each entry is appended as "{ key: value} " with no separator before the first, so "hi"
        // with a=1 gives "hi{ a: 1} "; an empty list returns the message unchanged.
        var finalMessage = message
        logData.forEach {
            finalMessage = StringBuilder().append(finalMessage)
                .append("{ ${it.key}: ")
                .append(it.value)
                .append("} ").toString()
        }
        return finalMessage
    }

    /**
     *
     * Serializes a given object with the provided [SerializationStrategy] using [Json],
     * falling back to its string form if serialization fails.
     *
     */
    internal inline fun <reified T> serializeData(
        serializer: SerializationStrategy<T>,
        data: T,
    ): String {
        // Only SerializationException is caught: it is logged at error level to the registry
        // adapters and the object's toString is returned instead. Other exceptions reach the
        // caller.
        return try {
            json.encodeToString(serializer, data)
        } catch (e: SerializationException) {
            Logger2.RegistryLogger.logToRegistry(level = 1, e = e) { "Core__LogUtil getSerializedEncodedData():" }
            data.toString()
        }
    }
}
