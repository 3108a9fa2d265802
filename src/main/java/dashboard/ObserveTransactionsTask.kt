package dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.linking2.ActionDispatcher
import app.ui2.Resource
import billpayment.GetRechargeInfoResponse
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment
import kotlinx.coroutines.flow.collectLatest

// Follows the recharge state while the fragment is started and shows the account options for the selected bill.
suspend fun BlrsDashboardFragment.ObserveTransactionsTask() {
    // Collects only while STARTED; collectLatest cancels unfinished handling when a new recharge
    // state arrives.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        dashboardViewModel.accountOptionsStateFlow.collectLatest {
            when (it) {
                is Resource.LoadingResource<*> -> showLoading()
                is Resource.SuccessResource<*> -> {
                    hideLoading()
                    // Throws if the success payload is not a GetRechargeInfoResponse.
                    val result = (it.data as GetRechargeInfoResponse).result
                    // Captured now. The close action later uses this captured value, while the
                    // primary action reads the selected bill again when Yes is pressed.
                    val bills = dashboardViewModel.billDetailResponse
                    // Both paths ask for confirmation first and submit the selection (ActionDispatcher kind 1) only on Yes.
                    dialogManager().showAccountOptionDialog(
                        context = requireContext(),
                        accountOption = result,
                        billDetail = bills,
                        position = selectedIndex,
                        btnBelowAction = {
                            dialogManager().showSimpleDialog(
                                context = requireContext(),
                                description = "This is a confirmation message",
                                onPositiveButtonClick = {
                                    ActionDispatcher(this@ObserveTransactionsTask, 1)(dashboardViewModel.billDetailResponse)
                                }
                            )
                        },
                        btnAboveAction = {
                            dialogManager().showSimpleDialog(
                                context = requireContext(),
                                description = "This is a confirmation message",
                                onPositiveButtonClick = {
                                    ActionDispatcher(this@ObserveTransactionsTask, 1)(bills)
                                }
                            )
                        }
                    )
                }

                is Resource.ErrorResource<*> -> showErrorDialog(message = it.message)
            }
        }
    }
}
