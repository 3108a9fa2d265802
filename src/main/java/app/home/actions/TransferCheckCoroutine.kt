/*
 * Extension on HomeFragment that, after a short pause, opens the transfer screen if peer-to-peer
 * transfers are enabled, or otherwise shows the flag's message.
 */
package app.home.actions

import android.content.Intent
import app.lean.bank.ErrorCallback
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.transfer.activity.TransferActivity
import kotlinx.coroutines.delay

internal suspend fun HomeFragment.transferCheck() {

    val featureFlags = config.featureFlags

    // Suspends 200 ms before any check, so it must run inside a coroutine.
    delay(200)

    // Stops here when a blocking dialog was shown, so neither the screen nor the error appears.
    if (showBlockingDialogIfNeeded()) {
        return
    }

    if (featureFlags.p2pTransfer.enabled) {
        refreshServiceItems()
        activity?.startActivity(
            Intent(
                requireContext(),
                TransferActivity::class.java
            )
        )
    }
    else {
        showError(
            featureFlags.p2pTransfer.message,
            ErrorCallback()
        )
    }

}
