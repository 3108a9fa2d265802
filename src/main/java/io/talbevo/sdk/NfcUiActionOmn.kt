/*
 * Function object that, when invoked from any thread, schedules startScanning on the OMN
 * NFCActivity's UI thread.
 */
package io.talbevo.sdk

import io.talbevo.sdk.reader.omn.id.view.NFCActivity

class NfcUiActionOmn(val activity: NFCActivity) : () -> Unit {

    override fun invoke() {
        postToUiThread()
    }

    fun postToUiThread() {
        activity.runOnUiThread {
            runOnActivity(activity)
        }
    }

    companion object {
        /**
         * A direct call runs startScanning on the current thread.
         */
        fun runOnActivity(activity: NFCActivity) {
            activity.run {
                startScanning()
            }
        }
    }
}
