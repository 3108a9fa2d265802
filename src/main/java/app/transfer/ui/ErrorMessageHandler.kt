package app.transfer.ui

import app.chat.compose.TransferViewModel

class ErrorMessageHandler(
    private val viewModel: TransferViewModel,
) : Function1<String, Unit> {
    /**
     * Sends money with the clicked string as receiverId, a fixed "Unknown" name and no image.
     */
    override fun invoke(it: String) {
        viewModel.sendMoney(
            receiverId = it,
            receiverName = "Unknown",
            hasImage = false
        )

    }
}
