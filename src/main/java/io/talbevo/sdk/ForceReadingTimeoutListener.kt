/*
 * Wraps a no-argument callback that, when invoked, posts the activity's forced-reading-timeout
 * handling onto its UI thread via runOnUiThread.
 */
package io.talbevo.sdk

internal class ForceReadingTimeoutListener(private val activity: UaeIdReadingActivity) : () -> Unit {

    companion object {
        private fun refreshOnUiThread(activity: UaeIdReadingActivity) {
            with(activity) {
                onForceReadingTimeout()
            }
        }
    }

    private fun postToUiThread() = with(activity) {
        runOnUiThread { refreshOnUiThread(this) }
    }

    override fun invoke() = postToUiThread()
}
