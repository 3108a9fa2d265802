/*
 * Works as a no-argument callback: invoking it from any thread posts a call to startNfcScan onto
 * the NFC activity's UI thread.
 */
package io.talbevo.sdk

import io.talbevo.sdk.reader.sen.id.view.NFCActivity

internal class NfcStatusUpdate(private val activity: NFCActivity) : () -> Unit {
    override fun invoke() {
        postToUiThread()
    }

    fun postToUiThread() {
        activity.runOnUiThread { handleUiTick(activity) }
    }

    companion object {
        private fun handleUiTick(activity: NFCActivity) {
            activity.startNfcScan()
        }
    }
}
