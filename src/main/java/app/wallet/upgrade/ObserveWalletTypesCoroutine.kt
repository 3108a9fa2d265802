/*
 * Collects walletTypesFlow from the wallet types view model into a WalletTypesCollector,
 * suspending until the flow ends or the coroutine is cancelled.
 */
package app.wallet.upgrade

import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment

class ObserveWalletTypesCoroutine(
    private val fragment: WalletTypesFragment,
) {

    suspend operator fun invoke() {
        val flow = fragment.walletTypesViewModel.walletTypesFlow
        val wrapped = WalletTypesCollector(fragment)
        flow.collect(wrapped)
    }
}
