/*
 * A function object that, when invoked from any thread, posts to the UI thread and restarts
 * scanning on its NFCActivity.
 */
package io.talbevo.sdk

import io.talbevo.sdk.reader.qat.id.view.NFCActivity

class NfcUiActionQat(val activity: NFCActivity) : () -> Unit {

    override operator fun invoke() {
        runOnUi()
    }

    fun runOnUi(){
        activity.runOnUiThread {
            refreshActivity(activity)
        }
    }

    companion object {

        fun refreshActivity(thisActivity: NFCActivity) {
            thisActivity.startScanning()
        }
    }
}
