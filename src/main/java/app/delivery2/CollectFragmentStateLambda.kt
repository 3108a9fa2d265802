/*
 * Turns each state emitted by the delivery options view model into UI changes on a
 * DeliveryOptionsFragment. invoke collects the results flow with FragmentStateCollector and
 * suspends until that flow ends or the calling coroutine is cancelled. The collector shows or
 * hides loading and shows errors. On success it rebuilds the shared options list and then
 * navigates.
 */
package app.delivery2

import app.delivery.DeliveryOptionsServices
import app.delivery.DeliveryOptionsServicesResult
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsFragment
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.findNavController
import app.ui2.Resource

internal class CollectFragmentStateLambda(
    private val fragment: DeliveryOptionsFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.value.results.collect(FragmentStateCollector(fragment))
    }

    internal class FragmentStateCollector(
        private val fragment: DeliveryOptionsFragment,
    ) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            when (value) {
                is Resource.LoadingResource -> fragment.showLoading()
                is Resource.SuccessResource -> {
                    fragment.hideLoading()
                    (value.data as DeliveryOptionsServicesResult).result?.result?.takeIf {
                        it.isNotEmpty()
                    }?.let { list ->
                        fragment.sharedViewModel.options.clear()
                        fragment.sharedViewModel.options.add(
                            DeliveryOptionsServices(
                                fragment.getString(
                                    2132083811
                                )
                            )
                        )
                        fragment.sharedViewModel.options.addAll(list)
                        // Navigation runs only after the list is filled, so the options are
                        // complete when the bank transfer action fires.
                        fragment.findNavController().navigate(
                            R.id.actionBankTransfer
                        )
                    }
                }

                is Resource.ErrorResource -> {
                    fragment.showError(message = value.message)
                }
            }
        }
    }
}
