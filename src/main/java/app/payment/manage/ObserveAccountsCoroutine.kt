/*
 * Collects the accounts summary from the view model's view state and passes each value to a
 * collector that updates the screen. The map step picks out accountsSummary, so the collector sees
 * only that field. flowWithLifecycle stops collecting when the activity drops below STARTED and
 * restarts when it returns. Each non-null value ends with a PreventMultiClick intent.
 */
package app.payment.manage

import com.app.velvilix.R
import androidx.lifecycle.flowWithLifecycle
import app.ui2.Resource
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Observes account changes and updates UI
 */
internal class ObserveAccountsCoroutine(
    private val activity: ManagePaymentActivity
) {
    suspend fun observe() {
        activity.viewModel.viewState.map {
            it.accountsSummary
        }.flowWithLifecycle(activity.lifecycle).collect(AccountsCollector(activity))
    }

    class AccountsCollector<T>(
        private val activity: ManagePaymentActivity
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A null summary returns before the intent at the end, so PreventMultiClick is sent
            // only for non-null values.
            value ?: return
            when (value) {
                is Resource.SuccessResource<*> -> {
                    // The cast is unchecked and treats the success payload as a list of Account.
                    val list = value.value as List<Account>
                    // An empty list leaves the text as the separate_with_dot string alone.
                    // Otherwise the first account's name and a space are put before it.
                    activity.binding.forgotPin.text = activity.getString(R.string.separate_with_dot).let {
                        // Prefix with the first account's name when there is one
                        return@let if (list.isEmpty()) {
                            it
                        } else {
                            "${list.first().accountName} $it"
                        }
                    }
                    with(activity.binding.rvBankAccountList) {
                        setHasFixedSize(true)
                        activity.adapter.addDataItems(list)
                    }
                }
                is Resource.ErrorResource<*> -> {
                    // An error empties the shared list so that no accounts from an earlier value
                    // stay on screen.
                    with(activity.binding.rvBankAccountList) {
                        setHasFixedSize(true)
                        activity.adapter.addDataItems(listOf())
                    }
                }
                else -> {}
            }
            // Loading and any other non-null state reach this line as well, not only success and
            // error.
            activity.viewModel.intent.send(BankListViewIntent.PreventMultiClick)
        }
    }
}
