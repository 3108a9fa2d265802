/*
 * A function object that, when invoked, calls startScan on the wrapped NFCActivity on that
 * activity's UI thread.
 */
package io.talbevo.sdk

import io.talbevo.sdk.reader.gha.id.view.NFCActivity

class NfcUiActionGha(private val activity: NFCActivity) : () -> Unit {

    private fun dispatchAction(activity: NFCActivity) {
        activity.startScan()
    }

    fun runOnUi() = activity.runOnUiThread {
        dispatchAction(activity)
    }

    override fun invoke() {
        runOnUi()
    }
}
