package app.transfer

enum class TransferCommand {
    /**
     * Start or stop command for a transfer.
     */
    START, STOP
}
