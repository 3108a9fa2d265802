package io.talbevo.sdk

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
object TalbevoLogger {
    /**
     * log, logDebug and logThrowable discard their input. Only logInfo and logException reach
     * LogInstrumentation.
     */
    fun log(message: String) {
    }
    fun logInfo(message: String) {
        LogInstrumentation.i("-----TalbevoSDK", message)
    }
    @JvmStatic
    fun logDebug(tag: String, message: String) {

    }
    @JvmStatic
    fun logThrowable(tag: String, throwable: Throwable) {

    }
    fun logException(message: String, throwable: Exception) {
        LogInstrumentation.i("-----TalbevoSDK", message, throwable)
    }

}

internal fun log(tag: String, message: String) = TalbevoLogger.logDebug(tag, message)

internal fun log(tag: String, throwable: Throwable) = TalbevoLogger.logThrowable(tag, throwable)
