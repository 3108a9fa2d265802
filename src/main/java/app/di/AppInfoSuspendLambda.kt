/*
 * Wraps a CallStateMonitor so its pollCallState can be invoked as one suspending call.
 */
package app.di

import com.app.velvilix.CallStateMonitor

class AppInfoSuspendLambda(private val callStateMonitor: CallStateMonitor) {

    suspend fun invoke() {
        callStateMonitor.pollCallState()
    }
}
