package io.talbevo.sdk

import io.talbevo.sdk.reader.nld.dl.view.NFCActivity

/**
 * Runs the activity's resume step on the UI thread.
 */
class NfcUiRunnable(private val activity: NFCActivity) : () -> Unit {
    override fun invoke() {
        postToUiThread(activity)
    }

    companion object {
        fun postToUiThread(activity: NFCActivity) {
            // The resume call is posted to the UI thread, so this runnable may be invoked from any
            // thread.
            activity.runOnUiThread {
                activity.resumeActivity()
            }
        }
    }
}
