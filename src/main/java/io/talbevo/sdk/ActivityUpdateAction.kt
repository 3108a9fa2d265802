package io.talbevo.sdk

import io.talbevo.sdk.reader.irq.id.view.NFCActivity

/**
 * Being a () -> Unit, this can be passed wherever a plain callback is expected; invoking it starts
 * the scan on the UI thread.
 */
class ActivityUpdateAction(private val activity: NFCActivity) : () -> Unit {
    fun postToUiThread() {
        activity.runOnUiThread { updateActivity(activity) }
    }

    override fun invoke(): Unit {
        return postToUiThread()
    }

    companion object {
        fun updateActivity(activity: NFCActivity) {
            activity.startScan()
        }
    }
}
