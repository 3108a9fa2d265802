/*
 * Collects the transfer view model's one-off effects in a coroutine and turns them into navigation
 * or authentication. collect launches RouteCollectingJob in the given scope. Its run suspends on
 * effectsFlow for as long as that scope lives and passes every event to RouteEventSink.
 * NavigateToSuccess builds a status route from the event's fields and navigates to it. PinRequired
 * starts authentication with a MessageConsumer, whose string result goes to startTransfer. Other
 * event types are ignored.
 */
package app.transfer.ui

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController as BackStackNavController
import app.transfer.ui2.TransferEvent
import app.transfer.ui2.TransferWalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class RouteCollector(
    private val scope: CoroutineScope,
    private val viewModel: TransferWalletViewModel,
    private val transferStore: BackStackNavController,
    private val activity: FragmentActivity,
) {
    fun collect() {
        // collect returns at once; the collection keeps running until the scope is cancelled.
        scope.launch {
            RouteCollectingJob(viewModel, transferStore, activity).run()
        }
    }
    internal class RouteCollectingJob(
        private val viewModel: TransferWalletViewModel,
        private val transferStore: BackStackNavController,
        private val activity: FragmentActivity,
    ) {
        suspend fun run() {
            viewModel.effectsFlow.collect(RouteEventSink(viewModel, transferStore, activity))
        }
        internal class RouteEventSink(
            private val viewModel: TransferWalletViewModel,
            private val transferStore: BackStackNavController,
            private val activity: FragmentActivity,
        ) : FlowCollector<TransferEvent> {
            override suspend fun emit(value: TransferEvent) {
                if (value is TransferEvent.NavigateToSuccess) {
                    LocalTransferStatusRoute(value.transactionId, value.userName, value.phoneNumber, value.profileImage, value.transferAmount, value.transferFee, value.transferNote)
                        .let { transferStore.navigate(it) }
                } else if (value is TransferEvent.PinRequired) {
                    viewModel.authenticationUtils.authenticate(activity, MessageConsumer(viewModel))
                }
            }
        }
    }
}
