/*
 * Lets refreshUi() on the passport NFCActivity be triggered from any thread by posting it to the
 * UI thread.
 */
package io.talbevo.sdk

import io.talbevo.sdk.reader.passport.view.NFCActivity

class NfcUiThreadLambda(val activity: NFCActivity) : Function0<Unit> {
    override fun invoke() {
        activity.runOnUiThread { activity.refreshUi() }
    }
}
