/*
 * Collects the full view state while the lifecycle allows, but acts only while the withdrawals tab
 * is current. The when chooses an empty-view type for states that need KYC work. If one is chosen,
 * the list is cleared, that view is shown, the decorator is detached and the method returns. Any
 * other state clears the list and removes the empty view. Success then adds the withdrawals, and
 * the decorator is reattached.
 */
package app.payment.manage

import androidx.lifecycle.flowWithLifecycle
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity

/**
 * Observes withdrawal changes and updates UI
 */
internal class ObserveWithdrawalsCoroutine(
    private val activity: ManagePaymentActivity
) {
    suspend fun observe() {
        activity.viewModel.viewState.flowWithLifecycle(activity.lifecycle).collect { state: BankListViewState ->
            if (activity.currentTab != activity.KEY_TAB_WITHDRAWALS) {
                return@collect
            }
            val withdrawalsState = state.withdrawalsState
            // States that need more KYC steps show an empty view instead of the list
            when (withdrawalsState) {
                is BankListViewState.WithdrawalsState.State.Incomplete -> {
                    // Incomplete shows the update-details view with the activity's KYC rejection
                    // reason.
                    EmptyView.Type.UpdateDetails(activity.findKycRejectionReason())
                }
                is BankListViewState.WithdrawalsState.State.PendingInitiated, is BankListViewState.WithdrawalsState.State.Pending -> {
                    EmptyView.Type.COMPLETE_KYC
                }
                else -> {
                    // Null means no empty view applies, so the let block is skipped and control
                    // goes on to list rendering below.
                    null
                }
            }?.let {
                with(activity.adapter) {
                    clearDataItems()
                    setEmptyViewType(it)
                }
                activity.binding.rvBankAccountList.removeItemDecoration(activity.withdrawDecorator)
                // Returning here skips the list rendering and the decorator reattachment that
                // follow.
                return@collect
            }
            with(activity.adapter) {
                clearDataItems()
                removeEmptyViewType()
            }
            activity.binding.rvBankAccountList.setHasFixedSize(true)
            // A non-success state that reaches here is left with an empty list and no empty view,
            // but it still gets the decorator attached.
            if (withdrawalsState is BankListViewState.WithdrawalsState.State.Success) {
                with(activity.adapter) {
                    addDataItems(withdrawalsState.allWithdrawals.toList())
                    addDataItems(withdrawalsState.withdrawals)
                }
            }
            // Removing first keeps exactly one copy of the decorator, because adding it again
            // would stack another.
            activity.binding.rvBankAccountList.removeItemDecoration(activity.withdrawDecorator)
            activity.binding.rvBankAccountList.addItemDecoration(activity.withdrawDecorator)
        }
    }
}
