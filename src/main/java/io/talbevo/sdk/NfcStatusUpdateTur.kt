package io.talbevo.sdk

import io.talbevo.sdk.reader.tur.id.view.NFCActivity

/**
 * Works as a no-argument callback: invoking it from any thread posts startNfcScan onto the UI
 * thread of the tur NFC activity.
 */
internal class NfcStatusUpdateTur(private val activity: NFCActivity) : () -> Unit {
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
