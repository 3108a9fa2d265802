// Stand-in for the MoEngage SDK (not served by a registry), as far as app.moengage.MoEngageManager calls it.
// The SDK's logger: logs nothing (the SDK's log adapters are not here).
package com.moengage.core.internal.logger

class Logger {
    companion object a_2 {
        fun a(level: Int, t: Throwable?, logData: Any?, message: () -> String, mask: Int) {
        }

        @JvmStatic
        fun a(logger: Logger, level: Int, t: Throwable?, logData: Any?, message: () -> String, mask: Int) {
        }
    }
}
