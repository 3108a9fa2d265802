/*
 * Drives the upgrade flow's navigation from navigationState, which ObserveNavigationStateCoroutine
 * collects. Loading shows the fragment's loader. An error hides the loader when the message is
 * exactly "CANCELLED" and shows the error otherwise. Success hides the loader and opens the
 * upgrade result screen.
 */
package app.wallet.upgrade

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment
import kotlinx.coroutines.flow.FlowCollector

class NavigationStateCollector(
    private val fragment: WalletTypesFragment,
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.LoadingResource -> {
                fragment.showLoading()
            }
            is Resource.ErrorResource -> {
                // A cancelled flow only dismisses the loader.
                if (value.message == "CANCELLED") {
                    fragment.hideLoading()
                } else {
                    // The comparison is case-sensitive, so any other text, including another
                    // casing of CANCELLED, is shown to the user.
                    fragment.showError(message = value.message)
                }
            }
            is Resource.SuccessResource -> {
                fragment.hideLoading()
                val bundle = Bundle()
                bundle.putString("keyDataWalletPremium", fragment.getString(R.string.wallet_is_activated_prompt))
                // Popping up to walletFragment inclusive removes it and every destination above
                // it, so Back from the result screen does not land in this flow.
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.walletFragment, true).build()
                fragment.findNavController().navigate(R.id.walletUpgradeResultFragment, bundle, navOptions)
            }
        }
    }
}
