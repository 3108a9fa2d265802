/*
 * Collects the upgrade view model's navigationState into a NavigationStateCollector, suspending
 * the caller until the flow ends or its coroutine is cancelled.
 */
package app.wallet.upgrade

import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment

class ObserveNavigationStateCoroutine(
    private val fragment: WalletTypesFragment,
) {

    suspend operator fun invoke() {
        val stateFlow = fragment.upgradeViewModel.navigationState
        val wrapped = NavigationStateCollector(fragment)
        stateFlow.collect(wrapped)
    }
}
