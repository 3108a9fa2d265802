/*
 * Turns a string callback into a call to the view model's startTransfer, passing the string
 * unchanged.
 */
package app.transfer.ui

import app.transfer.ui2.TransferWalletViewModel

internal class MessageConsumer(
    private val viewModel: TransferWalletViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.startTransfer(it)
    }
}
