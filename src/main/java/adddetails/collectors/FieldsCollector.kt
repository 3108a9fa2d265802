/*
 * Renders each state of fieldsFlowAlias on AddMoreDetailsFragment: a spinner while loading, a
 * toast and a back navigation on error, and on success one list of beneficiary fields. That list
 * replaces whatever adapter the RecyclerView held, and edits are reported through
 * onBeneficiaryValueChanged.
 */
package adddetails.collectors

import app.beneficiary.list.BeneficiaryFieldsAdapter
import adddetails.model.BeneficiaryAdditionalDetailsResponse
import androidx.navigation.fragment.findNavController
import app.binding2.AddDetailsBinding
import app.ui2.Resource
import app.ui3.showToast
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment
import kotlinx.coroutines.flow.collectLatest

class FieldsCollector(private val fragment: AddMoreDetailsFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend fun collect() {
        fragment.viewModel.fieldsFlowAlias.collectLatest { response ->
            when (response) {
                is Resource.LoadingResource<*> -> fragment.showLoading()
                is Resource.SuccessResource<*> -> {
                    // The data must be a BeneficiaryAdditionalDetailsResponse, or the cast throws
                    // ClassCastException. A null result leaves the list untouched.
                    val nullableResult = (response.data as BeneficiaryAdditionalDetailsResponse).result
                    if (nullableResult != null) {

                        // The fragment's list is emptied before refilling, so repeated successes
                        // do not stack rows. Unlike the remittance form, no header row is added
                        // here.
                        fragment.additionalFields.clear()
                        fragment.additionalFields.addAll(nullableResult.fields)
                        // The country entry is the first fieldsList item whose countryCode equals
                        // receiverCountry, or the empty string when that is null. The entry is
                        // null if nothing matches.
                        fragment.additionalFieldsAdapter = BeneficiaryFieldsAdapter(
                            fragment.viewModel.fieldsList.find { it.countryCode == (nullableResult.receiverCountry?:"")},
                            fragment.additionalFields,
                            fragment::onFinder,
                            fragment.viewModel.fieldsList,
                            fragment::onBeneficiaryValueChanged
                        )

                        (fragment.binding as AddDetailsBinding).recyclerView.adapter = fragment.additionalFieldsAdapter

                    }

                    // The spinner is cleared even when result is null.
                    fragment.hideLoading()
                }
                is Resource.ErrorResource<*> -> {
                    showToast(fragment.requireContext(), response.message)
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
