/*
 * Renders each state of countriesFlowAlias on AddMoreDetailsFragment: a spinner while loading, a
 * toast and a back navigation on error, and on success a form built from the response's sender and
 * receiver fields. Each non-empty section gets a header row, and the two sections are shown
 * through two BeneficiaryFieldsAdapter instances joined in one ConcatAdapter.
 */
package adddetails.collectors

import app.beneficiary.list.BeneficiaryFieldsAdapter
import adddetails.model.BeneficiaryFields
import adddetails.model.RemittanceAdditionalDetailsResponse
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.binding2.AddDetailsBinding
import app.ui2.Resource
import app.ui3.showToast
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment
import kotlinx.coroutines.flow.collectLatest

class DetailsCollector(private val fragment: AddMoreDetailsFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend fun collect() {
        // collectLatest cancels an unfinished block when a newer state arrives, so only the newest
        // state finishes building the form.
        fragment.viewModel.countriesFlowAlias.collectLatest {
            val response = it
            when (response) {
                is Resource.LoadingResource<*> -> fragment.showLoading()
                is Resource.SuccessResource<*> -> {
                    // The data must be a RemittanceAdditionalDetailsResponse, or the cast throws
                    // ClassCastException. A null result skips the rebuild.
                    val nullableResult = (response.data as RemittanceAdditionalDetailsResponse).result
                    if (nullableResult != null) {

                        // Clearing first keeps a repeated success from appending to the previous
                        // rows.
                        fragment.senderFieldsList.clear()
                        fragment.receiverFieldsList.clear()

                        // A header is added only to a non-empty section, so an empty section gets
                        // no title. The header is inserted into the response's own list before
                        // that list is copied.
                        if (nullableResult.senderFields.size > 0) {
                            nullableResult.senderFields.add(0, BeneficiaryFields(fieldLabel = "Sender Details", dataType = "HEADER"))
                        }

                        if (nullableResult.receiverFields.size > 0) {
                            nullableResult.receiverFields.add(0, BeneficiaryFields(fieldLabel = "Receiver Details", dataType = "HEADER"))
                        }

                        fragment.senderFieldsList.addAll(nullableResult.senderFields)
                        fragment.receiverFieldsList.addAll(nullableResult.receiverFields)

                        // Each adapter gets the first fieldsList entry whose countryCode equals
                        // receiverCountry, or null if none matches. A null receiverCountry is
                        // matched as the empty string.
                        fragment.senderFieldsAdapter = BeneficiaryFieldsAdapter(
                            fragment.viewModel.fieldsList.find { it.countryCode == (nullableResult.receiverCountry?:"")},
                            fragment.senderFieldsList,
                            fragment::onFinder,
                            fragment.viewModel.fieldsList,
                            fragment::onSenderValueChanged
                        )

                        // Example: 3 sender fields and 2 receiver fields become 4 and 3 rows once
                        // the headers are added. The RecyclerView then caches all 7 views, and the
                        // receiver section is listed above the sender section.
                        fragment.receiverFieldsAdapter = BeneficiaryFieldsAdapter(
                            fragment.viewModel.fieldsList.find { it.countryCode == (nullableResult.receiverCountry?:"")},
                            fragment.receiverFieldsList,
                            fragment::onFinder,
                            fragment.viewModel.fieldsList,
                            fragment::onReceiverValueChanged
                        )

                        (fragment.binding as AddDetailsBinding).recyclerView.setItemViewCacheSize(fragment.senderFieldsList.size + fragment.receiverFieldsList.size)
                        (fragment.binding as AddDetailsBinding).recyclerView.adapter = ConcatAdapter(fragment.receiverFieldsAdapter, fragment.senderFieldsAdapter)

                    }

                    // This also runs when result is null, so the spinner is cleared and the list
                    // is left unchanged.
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
