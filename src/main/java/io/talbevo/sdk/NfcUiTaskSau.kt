/*
 * A task that can be invoked from any thread; it posts to the activity's UI thread and restarts
 * the NFC scan there.
 */
package io.talbevo.sdk

import io.talbevo.sdk.reader.sau.id.view.NFCActivity

internal class NfcUiTaskSau(private val activity: NFCActivity) : () -> Unit {

    private fun postToUiThread() {
        activity.runOnUiThread {
            refreshUi(activity)
        }
    }

    override fun invoke() {
        postToUiThread()
    }

    fun refreshUi(activity: NFCActivity){
        val sessionCount = NFCActivity.sessionCount
        activity.startNfcScan()
    }
}
