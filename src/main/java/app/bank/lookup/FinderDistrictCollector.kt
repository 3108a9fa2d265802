/*
 * Updates the finder screen when a district list finishes loading. collectDistricts passes each
 * state from the view model's districts flow to DistrictStateHandler. On success the handler
 * stores the list on the fragment, clears the branch name and search text, and hides the result
 * container, so an earlier bank detail stays hidden.
 */
package app.bank.lookup

import com.app.velvilix.R
import adddetails.model.GetBankResponse
import app.binding2.FragmentFinderBinding
import app.ui2.Resource
import app.ui3.setGone
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.FinderFragment
import kotlinx.coroutines.flow.collectLatest

internal class FinderDistrictCollector(private val fragment: FinderFragment) {

    suspend fun collectDistricts() {
        fragment.finderViewModel.districts.collectLatest(DistrictStateHandler(fragment)::invoke)
    }

    private class DistrictStateHandler(private val fragment: FinderFragment) {

        suspend operator fun invoke(state: Resource<Any?>) {
            when (state) {
                is Resource.LoadingResource -> fragment.showLoading()
                is Resource.SuccessResource -> {
                    fragment.hideLoading()
                    fragment.districtNames = (state.data as GetBankResponse).result
                    // The branch name is cleared together with the search text so the two stay in
                    // step.
                    fragment.branchName = ""
                    val binding = fragment.binding as FragmentFinderBinding
                    binding.searchInput.apply {
                        hint = fragment.getString(R.string.ifsc_branch_name)
                        text = ""
                    }
                    binding.resultContainer.setGone()
                }
                is Resource.ErrorResource -> fragment.showError(message = state.message)
            }
        }
    }
}
