package app.confirmpayment

/** What the payment screen handed back to the confirm screen. */
sealed class WalletActivityResult {
    data class Error(val message: String?) : WalletActivityResult()
}
