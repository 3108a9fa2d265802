/*
 * Turns one-off transfer events into navigation or error text: EventCollectSuspend collects the
 * view model's event flow with an EventCollector, which handles each event as it arrives.
 */
package app.transfer.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.chat.compose.TransferEvent
import app.chat.compose.TransferViewModel
import app.util4.empty
import kotlinx.coroutines.flow.FlowCollector

suspend fun EventCollectSuspend(
    viewModel: TransferViewModel,
    navController: NavHostController,
    textState: MutableState<String>
) {
    // collect returns only when the flow completes or the calling coroutine is cancelled.
    viewModel.eventFlow.collect(EventCollector(navController, textState))
}

private class EventCollector(
    private val navController: NavHostController,
    private val textState: MutableState<String>
) : FlowCollector<TransferEvent> {

    override suspend fun emit(value: TransferEvent) {

        when (value) {
            is TransferEvent.NavigateToConfirmScreen -> {
                // Only the receiver's id, name, phone and image come from the event; the last
                // three route arguments are fixed.
                navController.navigate(
                    ConfirmLocalTransferRoute(
                        receiverId = value.receiverId,
                        name = value.name,
                        phoneNumber = value.phoneNumber,
                        imageUrl = value.imageUrl,
                        null,
                        String.empty(),
                        null
                    )
                )
            }

            is TransferEvent.NavigateToInviteScreen -> {
                navController.navigate(
                    InviteContactRoute(value.name, value.phoneNumber)
                )
            }

            is TransferEvent.OnApiError -> {
                // PermissionScreenContent reads this state as its message, so the error shows on
                // the contacts screen.
                textState.value = value.error
            }
        }
    }

}
