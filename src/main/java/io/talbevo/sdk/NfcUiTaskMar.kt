package io.talbevo.sdk

import io.talbevo.sdk.reader.mar.id.view.NFCActivity

class NfcUiTaskMar(private val activity: NFCActivity) : Function0<Unit> {

    override fun invoke() = postOnUiThread()

    fun postOnUiThread() {
        // The activity's UI must only be touched on the main thread, so the update is posted
        // there.
        activity.runOnUiThread { runActivityStep() }
    }

    private fun runActivityStep() {
        activity.updateUi()
    }
}
