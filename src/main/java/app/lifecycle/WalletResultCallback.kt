/*
 * Receives the consent screen's result and asks WalletManager to enable the wallet again only on
 * RESULT_OK; any other result leaves the wallet flow where it stopped.
 */
package app.lifecycle

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class WalletResultCallback(private val walletManager: WalletManager) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            walletManager.enableWallet()
        }
    }
}
