/*
 * Collects the upgrade view model's resultState into a ResultStateCollector, suspending until the
 * flow completes or the coroutine is cancelled.
 */
package app.wallet.upgrade

import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment

class ObserveResultStateCoroutine(
    private val fragment: WalletTypesFragment,
) {

    suspend operator fun invoke() {
        val stateFlow = fragment.upgradeViewModel.resultState
        val wrapped = ResultStateCollector(fragment)
        stateFlow.collect(wrapped)
    }
}
