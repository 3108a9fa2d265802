/*
 * Restarts chip reading on the given activity and passes null as readChip's second argument.
 */
package io.talbevo.sdk

import io.talbevo.sdk.reader.dza.id.view.NFCActivity

private suspend fun resumeReadChip(activity: NFCActivity) {
    NFCActivity.readChip(activity, null)
}
