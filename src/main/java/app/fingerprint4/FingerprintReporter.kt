/*
 * Implements D_2 with a no-op b(window) that subclasses may override, plus a module-internal
 * logError that logs a nullable throwable at error level under the FingerprintJS tag.
 */
package app.fingerprint4

import android.view.Window
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import d.D_2

open class FingerprintReporter: D_2 {
    override fun b(window: Window) {}

    companion object {
        internal fun logError(throwable: Throwable?) {
            LogInstrumentation.e(
                TAG,
                "Unexpected error occurred. Feel free to create an issue on Github repository of the fingerprintjs-android library.",
                throwable
            )
        }
        private const val TAG = "FingerprintJS"
    }
}
