package dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui2.Resource
import billpayment.GetRechargeInfoResponse
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment
import kotlinx.coroutines.flow.collectLatest

// Follows the recharge state while the fragment is started and shows the account options for the selected bill.
suspend fun BlrsDashboardFragment.ObserveTransactionsTask() {
    // Collects only while STARTED; collectLatest cancels unfinished handling when a new recharge
    // state arrives.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        dashboardViewModel.rechargeState.collectLatest {
            when (it) {
                is Resource.LoadingResource<*> -> showLoading()
                is Resource.SuccessResource<*> -> {
                    hideLoading()
                    // Throws if the success payload is not a GetRechargeInfoResponse.
                    val result = (it.data as GetRechargeInfoResponse).result
                    // Captured now. actionListener later uses this captured value, while callback
                    // reads selectedBill again when Yes is pressed.
                    val bills = dashboardViewModel.selectedBill
                    // Both paths ask for confirmation first and call listener only on Yes.
                    dialogManager().showAccountOptionDialog(
                        context = requireContext(),
                        transactions = result,
                        selectedBill = bills,
                        selectedIndex = selectedIndex,
                        callback = {
                            dialogManager().showNewRechargeConfirmationDialog(
                                context = requireContext(),
                                itemTitle = "This is a confirmation message",
                                onYesClick = {
                                    listener(dashboardViewModel.selectedBill)
                                }
                            )
                        },
                        actionListener = {
                            dialogManager().showNewRechargeConfirmationDialog(
                                context = requireContext(),
                                itemTitle = "This is a confirmation message",
                                onYesClick = {
                                    listener(bills)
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
