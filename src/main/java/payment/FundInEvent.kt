package payment

/** One-off events of the fund-in screen. */
sealed class FundInEvent {
    /** The payment's status was sent to the server (or the update failed with an API error). */
    data class PaymentStatusUpdated(val status: String) : FundInEvent()
}
