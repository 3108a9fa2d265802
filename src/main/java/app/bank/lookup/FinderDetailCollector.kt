/*
 * Fills the finder screen with the result of a bank detail lookup. collectBankDetail collects the
 * view model's bankDetail flow, and DetailStateHandler shows loading, shows an error, or fills the
 * result views from the first detail entry. Because collectLatest is used, a newer state cancels
 * any unfinished handling of an older one.
 */
package app.bank.lookup

import com.app.velvilix.R
import adddetails.model.GetBankDetailResponse
import app.binding2.FragmentFinderBinding
import app.ui2.Resource
import app.ui3.setGone
import app.ui3.setVisible
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.FinderFragment
import kotlinx.coroutines.flow.collectLatest

internal class FinderDetailCollector(private val fragment: FinderFragment) {

    suspend fun collectBankDetail() {
        // This call suspends for as long as collection runs, so it returns only when the flow
        // completes or the calling coroutine is cancelled.
        fragment.finderViewModel.bankDetail.collectLatest(DetailStateHandler(fragment)::invoke)
    }

    private class DetailStateHandler(private val fragment: FinderFragment) {

        suspend operator fun invoke(state: Resource<Any?>) {
            when (state) {
                is Resource.LoadingResource -> fragment.showLoading()
                is Resource.SuccessResource -> {
                    fragment.hideLoading()
                    // Only the first entry of result is shown; an empty result shows nothing.
                    val detail = (state.data as GetBankDetailResponse).result.firstOrNull() ?: return
                    fragment.ifscDetails = detail
                    val binding = fragment.binding as FragmentFinderBinding
                    // Only the exact string "routing" picks routingNo and distName; any other flow
                    // type shows ifscCode and bankAddress.
                    val isRouting = fragment.flowType == "routing"
                    binding.codeLabel.text = fragment.getString(if (isRouting) R.string.routing else R.string.ifsc)
                    binding.codeText.text = if (isRouting) detail.routingNo else detail.ifscCode
                    binding.addressText.text = if (isRouting) detail.distName else detail.bankAddress
                    // In the IFSC flow this line leaves the routing layout's visibility unchanged.
                    if (isRouting) binding.routingLayout.setGone()
                    binding.resultContainer.setVisible()
                }
                is Resource.ErrorResource -> fragment.showError(message = state.message)
            }
        }
    }
}
