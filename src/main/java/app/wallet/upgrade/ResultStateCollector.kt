/*
 * Handles the customer registration result. Loading shows the loader, and an error shows the
 * loader and the error message. Success passes customerId and paymentDestinationId, together with
 * the fragment's pendingWalletType, to connectLean.
 */
package app.wallet.upgrade

import app.payments.dto.AftRegisterCustomerResponse
import app.ui2.Resource
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment
import kotlinx.coroutines.flow.FlowCollector

class ResultStateCollector(
    private val fragment: WalletTypesFragment,
) : FlowCollector<Resource<AftRegisterCustomerResponse>> {

    override suspend fun emit(value: Resource<AftRegisterCustomerResponse>) {
        when (value) {
            is Resource.LoadingResource -> {
                fragment.showLoading()
            }
            is Resource.SuccessResource -> {
                val data = value.data
                val result = data.result
                // The loader stays up while connectLean runs, because nothing in this collector
                // hides it.
                fragment.showLoading()
                val requireActivity = fragment.requireActivity()
                // pendingWalletType is set by SelectedCodeHandler before it launches
                // registerCustomer.
                fragment.upgradeViewModel.connectLean(requireActivity, fragment.pendingWalletType, result.customerId, result.paymentDestinationId)
            }
            is Resource.ErrorResource -> {
                fragment.showLoading()
                fragment.showError(message = value.message)
            }
        }
    }
}
