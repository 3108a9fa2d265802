/*
 * Writes typed notes text into the transfer view model's state, replacing only the notes field.
 */
package app.transfer.ui

import app.transfer.ui2.ConfirmLocalTransfersUiState
import app.transfer.ui2.TransferWalletViewModel

class StateUpdater(private val viewModel: TransferWalletViewModel) : (String) -> Unit {
    public override operator fun invoke(value: String) {
        val state = viewModel.mutableState

        var current: ConfirmLocalTransfersUiState
        var next: ConfirmLocalTransfersUiState

        // Retries until compareAndSet succeeds, so a concurrent change to another field is not
        // overwritten.
        do {
            current = state.value
            next = current.copy(notes = value)
        } while (!state.compareAndSet(current, next))
    }
}
