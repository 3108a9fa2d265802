/*
 * Watches beneficiaryFieldsListFlowAlias, and once it succeeds starts the next load. It calls
 * loadCountries with remittanceId when isFromRemittance is true, and loadFields with beneficiaryId
 * otherwise. Errors show a toast and navigate back.
 */
package adddetails.collectors

import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import app.ui3.showToast
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class SubmitStateCollector(private val fragment: AddMoreDetailsFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend fun collect() {
        fragment.viewModel.beneficiaryFieldsListFlowAlias.collectLatest { response ->
            when (response) {
                is Resource.LoadingResource<*> -> fragment.showLoading()
                is Resource.SuccessResource<*> -> {
                    fragment.hideLoading()
                    // The view model loads the details in its own scope
                    val viewModel = fragment.viewModel
                    // The job belongs to viewModelScope, not to the collecting coroutine. A newer
                    // state cancelling this block therefore does not cancel a load already
                    // started.
                    viewModel.viewModelScope.launch {
                        // The flag is read when the coroutine runs, not when the state arrived.
                        if (fragment.isFromRemittance) {
                            viewModel.loadCountries(fragment.remittanceId)
                        } else {
                            viewModel.loadFields(fragment.beneficiaryId)
                        }
                    }
                }
                is Resource.ErrorResource<*> -> {
                    showToast(fragment.requireContext(), response.message)
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
