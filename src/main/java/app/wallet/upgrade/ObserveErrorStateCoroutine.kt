/*
 * Collects the upgrade view model's eventFlow into an ErrorStateCollector, suspending until the
 * flow completes or the coroutine is cancelled.
 */
package app.wallet.upgrade

import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment

class ObserveErrorStateCoroutine(
    private val fragment: WalletTypesFragment,
) {

    suspend operator fun invoke() {
        val flow = fragment.upgradeViewModel.eventFlow
        val wrapped = ErrorStateCollector(fragment)
        flow.collect(wrapped)
    }
}
