/*
 * Handles a wallet action only when the preference check isGalteRoEnabled passes. A non-null
 * action is stored as the wallet deep link URL, while null opens the wallet through the shared
 * NavigatorViewModel's navigator, if one is set.
 */
package app.explore

import app.chat.tasks.NavigatorViewModel
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment

class ExploreWalletActionHandler(
    val fragment: SouqDetailsFragment
) : (String?) -> Unit {
    override fun invoke(walletAction: String?) {
        val walletEnabled = fragment.preferenceManager.isGalteRoEnabled()
        if (walletEnabled) {
            if (walletAction != null) {
                fragment.walletConfigManagerDelegate.setDeepLinkUrl(walletAction)
            } else {
                // The cast throws ClassCastException if the shared view model is not a
                // NavigatorViewModel.
                val shared = fragment.sharedViewModelLazy.value as NavigatorViewModel
                shared.navigator?.openWallet()
            }
        }
    }
}
