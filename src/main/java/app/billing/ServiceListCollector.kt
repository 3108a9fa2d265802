/*
 * Collects additionalFieldsFlowView. A loading emission calls showLoading and an error calls
 * showError with its message. A success with a non-empty list stores it in
 * billViewModel.billerData and copies it into fragment.searchResults. With exactly one entry it
 * navigates straight to the enter-bill-number destination, and with several it opens a
 * ServicesBottomSheet over searchResults. collectLatest drops unfinished handling of an older
 * emission when a newer one arrives.
 */
package app.billing

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.bottomDialogs.utility.ServicesBottomSheet
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment
import kotlinx.coroutines.flow.collectLatest
import ui.listeners.OptionDispatcher

class ServiceListCollector(
    private val fragment: AddNewBillAccountFragment
) {
    suspend fun collect() {
        fragment.newAccountViewModel.additionalFieldsFlowView.collectLatest { result ->
            when (result) {
                is Resource.SuccessResource -> {
                    // hideLoading runs before the emptiness check, so an empty success still ends
                    // loading but then does nothing else.
                    fragment.hideLoading()
                    val data = result.data.result
                    if (data.result.isNotEmpty()) {
                        fragment.billViewModel.billerData = result.data.result
                        // The list is cleared before it is refilled so entries from an earlier
                        // emission don't remain; the bottom sheet is later given this same list
                        // object.
                        fragment.searchResults.clear()
                        fragment.searchResults.addAll(data.result)

                        if (data.result.size == 1) {
                            val bundle = Bundle().apply {
                                // selectedIndex 0 points at the only entry in searchResults, and
                                // keyData is passed as false.
                                putBoolean("keyData", false)
                                putInt("selectedIndex", 0)
                            }
                            fragment.findNavController().navigate(
                                R.id.action_addNewBillAccountFragment_to_enterBillNumberFragment,
                                bundle,
                                null,
                                null
                            )
                        } else {
                            val billerName = fragment.billViewModel.selectedAccountId
                            val servicesBottomSheet = ServicesBottomSheet()
                            servicesBottomSheet.serviceModel = OptionDispatcher(fragment, 1)
                            // The sheet's billerName is taken from selectedAccountId.
                            servicesBottomSheet.billerName = billerName
                            servicesBottomSheet.services = fragment.searchResults
                            servicesBottomSheet.show(
                                fragment.requireActivity().supportFragmentManager,
                                fragment.getString(R.string.add)
                            )
                        }
                    }
                }

                is Resource.ErrorResource<*> -> {
                    fragment.showError(result.message)
                }

                is Resource.LoadingResource<*> -> {
                    fragment.showLoading()
                }
            }
        }
    }
}
