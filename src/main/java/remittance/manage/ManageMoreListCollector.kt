/*
 * Renders the beneficiary list from the beneficiary view model's fetch state. Loading shows
 * progress, and errors go to showError. A success hides progress and either fills the adapter and
 * shows the recycler, or clears it and shows the empty view. The call suspends until the flow ends
 * or its coroutine is cancelled.
 */
package remittance.manage

import adddetails.model.BeneficiariesResponse
import app.ui2.Resource
import app.ui3.setGone
import app.ui3.setVisible
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment
import app.binding2.FragmentManageMoreBinding
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RemittanceManageMoreFragment.collectManageMoreList() {

    beneficiaryViewModel.fetchState.collectLatest {
        when (it) {
            is Resource.LoadingResource -> { showProgress() }

            is Resource.SuccessResource -> {
                // This cast throws if a success ever carries data of another type.
                val list = (it.data as BeneficiariesResponse).result

                hideProgress()

                with(binding as FragmentManageMoreBinding) {
                    if (list.size > 0) {
                        adapter.isSelectionMode = true

                        // notifyDataSetChanged rebinds the rows already shown so they pick up
                        // selection mode before the new list is submitted.
                        adapter.notifyDataSetChanged()

                        adapter.submitList(list)

                        recycler.setVisible()

                        empty.setGone()
                    } else {
                        // An empty result still clears the adapter, so earlier rows don't stay
                        // behind the hidden recycler.
                        adapter.submitList(arrayListOf())

                        recycler.setGone()

                        empty.setVisible()
                    }
                }
            }

            is Resource.ErrorResource -> {
                showError(message = it.message)
            }
        }
    }
}
