/*
 * Handles a bank picked from the list by recording the bank's identifier as the pending wallet
 * type and then starting customer registration.
 */
package app.wallet.upgrade

import androidx.lifecycle.viewModelScope
import app.payments.dto.BanksModel
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment
import kotlinx.coroutines.launch

class SelectedCodeHandler(
    private val fragment: WalletTypesFragment,
) : (BanksModel) -> Unit {

    override operator fun invoke(bank: BanksModel) {
        val identifier = bank.identifier
        // A bank with a null identifier leaves pendingWalletType empty rather than null.
        fragment.pendingWalletType = identifier ?: ""
        val upgradeViewModel = fragment.upgradeViewModel
        // The launch runs in viewModelScope, so it lasts until the view model is cleared, not just
        // the fragment's view.
        upgradeViewModel.viewModelScope.launch {
            upgradeViewModel.registerCustomer()
        }
    }
}
