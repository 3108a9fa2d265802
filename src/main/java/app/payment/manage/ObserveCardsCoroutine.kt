/*
 * Collects the cards summary from the view state while the activity's lifecycle allows, and
 * applies it to two adapters. The cards adapter is always updated. The shared bank account list
 * adapter is updated only while the cards tab is current. Success fills the adapters with the card
 * list, error clears them, and other states change nothing.
 */
package app.payment.manage

import androidx.lifecycle.flowWithLifecycle
import app.ui2.Resource
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Observes cards changes and updates UI
 */
internal class ObserveCardsCoroutine(
    private val activity: ManagePaymentActivity
) {
    suspend fun observe() {
        activity.viewModel.viewState.map {
            it.cardsSummary
        }.flowWithLifecycle(activity.lifecycle).collect(CardsCollector(activity))
    }

    class CardsCollector<T>(
        private val activity: ManagePaymentActivity
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A null value returns early. The cast assumes cardsSummary holds a Resource of an
            // Account list.
            val resourceState: Resource<List<Account>> = (value ?: return) as Resource<List<Account>>
            when (resourceState) {
                is Resource.SuccessResource -> {
                    // The cards adapter is updated whatever tab is shown, so it already holds the
                    // latest cards when the user switches to that tab.
                    activity.cardsAdapter.addDataItems(resourceState.value)
                    // The shared list only shows cards while the cards tab is selected
                    if (activity.currentTab == activity.KEY_TAB_CARDS) {
                        with(activity.binding.rvBankAccountList) {
                            setHasFixedSize(true)
                            activity.adapter.addDataItems(resourceState.value)
                        }
                    }
                }
                is Resource.ErrorResource -> {
                    // The error branch mirrors the success branch with an empty list, so both
                    // adapters drop cards from an earlier value.
                    activity.cardsAdapter.addDataItems(emptyList())
                    if (activity.currentTab == activity.KEY_TAB_CARDS) {
                        with(activity.binding.rvBankAccountList) {
                            setHasFixedSize(true)
                            activity.adapter.addDataItems(emptyList())
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
