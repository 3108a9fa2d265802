/*
 * Fills the wallet types list from walletTypesFlow, which ObserveWalletTypesCoroutine collects.
 * Loading shows the loader and an error shows its message. Success hides the loader, builds a new
 * adapter and then shows or hides the list.
 */
package app.wallet.upgrade

import app.binding2.WalletTypesBinding
import app.ui2.Resource
import app.ui3.setGone
import app.ui3.setVisible
import wallet.ui.WalletTypesListAdapter
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment
import app.wallet.model.WalletTypesResponse
import kotlinx.coroutines.flow.FlowCollector

class WalletTypesCollector(
    private val fragment: WalletTypesFragment,
) : FlowCollector<Resource<WalletTypesResponse>> {

    override suspend fun emit(value: Resource<WalletTypesResponse>) {
        when (value) {
            is Resource.LoadingResource -> {
                fragment.showLoading()
            }
            is Resource.SuccessResource -> {
                fragment.hideLoading()
                val data = value.data
                val result = data.result
                // Each success replaces the adapter. The new one is wired to onWalletTypeSelected
                // and built from the user's current wallet type and the response's walletChanges.
                fragment.walletTypesListAdapter = WalletTypesListAdapter(fragment::onWalletTypeSelected, fragment.userWalletType, result.walletChanges)
                // This cast throws ClassCastException if the fragment's binding is of another
                // type.
                val binding = fragment.binding as WalletTypesBinding
                binding.recyclerView.adapter = fragment.walletTypesListAdapter
                if (result.walletTypes.isNotEmpty()) {
                    fragment.walletTypesListAdapter.submitList(result.walletTypes)
                    val recyclerView = binding.recyclerView
                    recyclerView.setVisible()
                } else {
                    // When there are no wallet types, the new adapter gets no list and the
                    // RecyclerView is hidden.
                    val recyclerView = binding.recyclerView
                    recyclerView.setGone()
                }
            }
            is Resource.ErrorResource -> {
                fragment.showError(message = value.message)
            }
        }
    }
}
