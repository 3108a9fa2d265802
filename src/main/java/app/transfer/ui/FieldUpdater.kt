/*
 * A single function object whose variant picks its behaviour. Variant 0 writes typed amount text
 * into TransferWalletViewModel state and enables transfer only for a positive amount. Any other
 * variant shows or hides the add-administrator row of a SubscribersBinding, depending on the
 * affiliation string. Each branch casts value to String and target to its type, so a mismatched
 * pair throws.
 */
package app.transfer.ui

import app.focus.MoneyFormat.toMoneyDecimal as amountOf
import app.focus.MoneyFormat.parseScaledDecimal as parseAmount
import app.transfer.ui2.ConfirmLocalTransfersUiState
import app.transfer.ui2.TransferWalletViewModel
import app.ui.binding.SubscribersBinding
import app.util4.hideView
import app.util4.showView

class FieldUpdater(private val target: Any, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val input = value as String
                val viewModel = target as TransferWalletViewModel
                val state = viewModel.mutableState
                var current: ConfirmLocalTransfersUiState
                var next: ConfirmLocalTransfersUiState
                // Read-copy-compareAndSet loop that retries when another writer replaced the state
                // between the read and the write, so concurrent changes to other fields are not
                // lost.
                do {
                    current = state.value
                    // The amount counts as valid only when it is greater than zero; only then is
                    // the transfer button enabled.
                    val isAmountValid = input.isNotEmpty() && parseAmount(2, input) > amountOf(0)
                    next = current.copy(amount = input, isTransferEnabled = isAmountValid)
                } while (!state.compareAndSet(current, next))
            }
            else -> {
                val affiliation = value as String
                val binding = target as SubscribersBinding

                // Only the exact affiliation "ch_creator" reveals the add-administrator row; every
                // other value hides it.
                if (affiliation == "ch_creator") {
                    binding.includeAdministrators.constraintAddAdministrator.showView()
                } else {
                    binding.includeAdministrators.constraintAddAdministrator.hideView()
                }
            }
        }
    }
}
