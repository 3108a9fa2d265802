/*
 * Maps each validation resource onto the fragment's UI. Loading shows the loading view and errors
 * show their message. Success hides the loading view, shows the reply's message and fetches the
 * beneficiaries again.
 */
package remittance.manage

import api.ApiResponse
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment
import kotlinx.coroutines.flow.FlowCollector
import app.ui2.Resource
import app.ui3.ensureReceiver

internal class ManageMoreStateHandler(
  private val fragment: RemittanceManageMoreFragment,
) : FlowCollector<Resource<Any?>> {

  override suspend fun emit(value: Resource<Any?>) {
    when (value) {
      is Resource.LoadingResource -> fragment.showLoading()
      is Resource.SuccessResource -> {
        fragment.hideLoading()

        // Success data must be an ApiResponse, and anything else throws a ClassCastException here.
        val message = (value.data as ApiResponse).message
        fragment.showMessage(message = message)

        fragment.beneficiaryViewModel.fetchBeneficiary(String.ensureReceiver())
      }
      is Resource.ErrorResource -> fragment.showError(value.message)
    }
  }
}
