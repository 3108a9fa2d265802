/*
 * Gates logging on logLevel, compared against android.util.Log priorities, and writes through New
 * Relic's LogInstrumentation under tags prefixed "RNV". With the default of 5 (Log.WARN), debug
 * output is suppressed while warn and logError are written.
 */
package app.rn.utils

import android.util.Log
import com.newrelic.agent.android.instrumentation.LogInstrumentation

// Minimum android.util.Log priority that gets written
internal var logLevel: Int = 5

/**
 * When true, formatMessage prefixes each message with the current thread name, e.g. "[main]
 * started".
 */
internal var threadNameEnabled: Boolean = true

internal fun debug(tag: String, msg: String) {
    if (logLevel <= Log.DEBUG) {
        LogInstrumentation.d("RNV$tag", formatMessage(msg))
    }
}

internal fun warn(tag: String, msg: String) {
    if (logLevel <= Log.WARN) {
        LogInstrumentation.w("RNV$tag", formatMessage(msg))
    }
}

internal fun logError(msg: String) {
    if (logLevel <= Log.ERROR) {
        LogInstrumentation.e("RNV" + "ExoPlayer Exception", formatMessage(msg))
    }
}

fun formatMessage(msg: String): String { val prefix: String = if (threadNameEnabled) "[${Thread.currentThread().name}] " else ""; return "$prefix$msg" }
