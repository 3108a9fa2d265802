/*
 * Starts the gateway of the wallet types view model's sdk, passing a new EventIgnoringAction and a
 * new StringIgnoringAction. Its body is the same as SdkStartAction.
 */
package app.wallet.upgrade

import app.bootstrap.EventIgnoringAction
import app.bootstrap.StringIgnoringAction
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment

class SdkRestartAction(
    private val fragment: WalletTypesFragment,
) : () -> Unit {

    override operator fun invoke() {
        val sdk = fragment.walletTypesViewModel.sdk
        sdk.gateway.start(EventIgnoringAction(), StringIgnoringAction())
    }
}
