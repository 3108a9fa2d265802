/*
 * Invoking it starts the scan on a DZA ID NFCActivity, posting the call to the activity's UI
 * thread so it can be invoked from any thread.
 */
package io.talbevo.sdk

import io.talbevo.sdk.reader.dza.id.view.NFCActivity

internal class NfcUiThreadAction(private val activity: NFCActivity) : () -> Unit {

    override fun invoke() {
        dispatchToUiThread()
    }

    private fun dispatchToUiThread() {
        activity.runOnUiThread { invokeActivityAction(activity) }
    }

    companion object {
        private fun invokeActivityAction(activity: NFCActivity) {
            activity.startScan()
        }
    }
}
