package app.confirmpayment

/** One-off events of the confirm screen's payment. */
sealed class PaymentUiEvent {
    /** The fraud check's answer: [risky] shows the stored error, otherwise the fraud warning. */
    data class FraudCheckResult(val risky: Boolean) : PaymentUiEvent()
}
