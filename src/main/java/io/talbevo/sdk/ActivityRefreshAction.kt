/*
 * Callable as a no-argument function from any thread; each call posts startScan onto the
 * activity's UI thread.
 */
package io.talbevo.sdk

import io.talbevo.sdk.reader.bhr.id.view.NFCActivity

internal class ActivityRefreshAction(private val activity: NFCActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.runOnUiThread { onRefresh(activity) }
    }

    private fun onRefresh(activity: NFCActivity) {
        activity.startScan()
    }
}
