/*
 * Runs from the sheet's effect each time the QR code response changes, and acts only once a
 * response is present.
 */
package app.amount.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import app.linking.QrCodeViewModel
import kotlinx.coroutines.flow.update

// Hands a finished request to the caller, resets the request state and closes the sheet.
@OptIn(ExperimentalMaterial3Api::class)
internal class AmountSubmitAction(
    private val state: State<RequestPayAmountState>,
    private val onAmountRequestSuccess: (RequestPayAmountState) -> Unit,
    private val viewModel: QrCodeViewModel,
    private val bottomSheetState: SheetState,
    private val dismissBottomSheet: () -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (state.value.qRCodeResponse != null) {
            onAmountRequestSuccess(state.value)
            // The copy arguments are positional, so their order must match RequestPayAmountState's
            // constructor. Clearing the response turns the restarted effect into a no-op.
            viewModel.stateFlow.update { it.copy(null, null, false, null, false, null) }
            // hide suspends until the sheet is hidden, so the dismiss callback runs afterwards.
            bottomSheetState.hide()
            dismissBottomSheet()
        }
    }
}
