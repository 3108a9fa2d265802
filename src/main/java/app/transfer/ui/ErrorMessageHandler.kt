package app.transfer.ui

import app.chat.compose.TransferViewModel

class ErrorMessageHandler(
    private val viewModel: TransferViewModel,
) : Function1<String, Unit> {
    /**
     * Sends money to the entered number, with a fixed "Unknown" name.
     */
    override fun invoke(it: String) {
        viewModel.sendMoney(
            phoneNumber = it,
            name = "Unknown",
            forceRefresh = false
        )

    }
}
