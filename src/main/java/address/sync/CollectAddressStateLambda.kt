/*
 * Collects the view model's add-address state flow and drives the fragment's UI from each
 * emission. Loading shows the loading indicator. Success hides it and opens a confirmation dialog.
 * Error passes the resource's message to showError. collectLatest cancels work still running for
 * an older state when a newer one arrives. invoke suspends for as long as the flow keeps emitting,
 * so callers launch it in a coroutine.
 */
package address.sync

import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment
import kotlinx.coroutines.flow.collectLatest

class CollectAddressStateLambda(private val fragment: AddAddressFragment) {
    suspend fun invoke() {
        fragment.viewModel.addAddressState.collectLatest {
            state ->
            when (state) {
                is Resource.LoadingResource<*> -> fragment.showLoading()
                is Resource.SuccessResource<*> -> {
                    fragment.hideLoading()
                    // The dialog is built non-cancelable, and its positive button is what triggers
                    // backTwoStepsFnc.
                    fragment.dialogManager().showDetailDialog(
                        fragment.requireActivity(),
                        title = fragment.getString(R.string.add_address),
                        message = fragment.getString(R.string.address_added_success),
                        leftIcon = R.drawable.ic_check,
                        isCancelable = false,
                        onPositiveButton = {
                        fragment.backTwoStepsFnc()
                    })
                }
                is Resource.ErrorResource<*> -> fragment.showError(errorMsg = state.message)
            }
        }
    }



}
