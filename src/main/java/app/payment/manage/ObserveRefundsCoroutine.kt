/*
 * Collects the full view state while the lifecycle allows, but acts only while the saved-receipt
 * tab is current. It renders the saved receipts state into the adapter shared with the other tabs.
 * Error, pending and incomplete states clear the list, show a matching empty view and detach the
 * withdraw decorator. Success clears the list, removes the empty view and adds months and
 * receipts. Locked leaves the list untouched.
 */
package app.payment.manage

import androidx.lifecycle.flowWithLifecycle
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity

/**
 * Observes refund changes and updates UI
 */
internal class ObserveRefundsCoroutine(
    private val activity: ManagePaymentActivity
) {
    suspend fun observe() {
        activity.viewModel.viewState.flowWithLifecycle(activity.lifecycle).collect { state: BankListViewState ->
            if (activity.currentTab != activity.KEY_TAB_SAVED_RECEIPT) {
                // Emissions while another tab is current are skipped, because the same adapter
                // also shows that tab's content.
                return@collect
            }
            val savedReceiptsState = state.savedReceiptsState
            when (savedReceiptsState) {
                is BankListViewState.SavedReceiptsState.State.Error -> {
                    with(activity.adapter) {
                        clearDataItems()
                        setEmptyViewType(EmptyView.Type.NO_SAVED_RECEIPTS)
                    }
                    activity.binding.rvBankAccountList.removeItemDecoration(activity.withdrawDecorator)
                }
                is BankListViewState.SavedReceiptsState.State.Pending, is BankListViewState.SavedReceiptsState.State.PendingInitiated -> {
                    with(activity.adapter) {
                        clearDataItems()
                        // Pending and PendingInitiated share the complete-KYC empty view.
                        setEmptyViewType(EmptyView.Type.COMPLETE_KYC)
                    }
                    activity.binding.rvBankAccountList.removeItemDecoration(activity.withdrawDecorator)
                }
                is BankListViewState.SavedReceiptsState.State.Incomplete -> {
                    with(activity.adapter) {
                        clearDataItems()
                        // The update-details empty view carries the KYC rejection reason returned
                        // by the activity.
                        setEmptyViewType(
                            EmptyView.Type.UpdateDetails(
                                activity.findKycRejectionReason()
                            )
                        )
                    }
                    activity.binding.rvBankAccountList.removeItemDecoration(activity.withdrawDecorator)
                }
                is BankListViewState.SavedReceiptsState.State.Success -> {
                    with(activity.adapter) {
                        clearDataItems()
                        removeEmptyViewType()
                    }
                    // Removing before adding keeps exactly one copy attached. RecyclerView would
                    // stack a second copy if the decorator were added again without being removed.
                    activity.binding.rvBankAccountList.removeItemDecoration(activity.withdrawDecorator)
                    activity.binding.rvBankAccountList.addItemDecoration(activity.withdrawDecorator)
                    activity.binding.rvBankAccountList.setHasFixedSize(true)
                    with(activity.adapter) {
                        // Months are passed in the first call and receipts in the second.
                        // allMonths is turned into a list with toList first.
                        addDataItems(savedReceiptsState.allMonths.toList())
                        addDataItems(savedReceiptsState.receipts)
                    }
                }
                is BankListViewState.SavedReceiptsState.State.Locked -> {}
            }
        }
    }
}
