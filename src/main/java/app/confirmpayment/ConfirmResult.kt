package app.confirmpayment

/**
 * State of the confirm screen's payment request. Every state carries whether the payment has
 * started and the payment screen's result, if one came back.
 */
sealed class ConfirmResult {
    abstract val isPaymentStarted: Boolean
    abstract val result: WalletActivityResult?

    data class Idle(
        override val isPaymentStarted: Boolean = false,
        override val result: WalletActivityResult? = null
    ) : ConfirmResult()

    data class Loading(
        override val isPaymentStarted: Boolean = false,
        override val result: WalletActivityResult? = null
    ) : ConfirmResult()

    data class Error(
        val errorCode: Int,
        val message: String?,
        override val isPaymentStarted: Boolean = false,
        override val result: WalletActivityResult? = null
    ) : ConfirmResult()

    data class Success(
        val breakUpSuccess: BreakUpSuccess,
        val sender: String?,
        override val isPaymentStarted: Boolean = false,
        override val result: WalletActivityResult? = null
    ) : ConfirmResult()

    /** The same state with [result] as the payment screen's result. */
    fun withResult(result: WalletActivityResult?): ConfirmResult = when (this) {
        is Idle -> copy(result = result)
        is Loading -> copy(result = result)
        is Error -> copy(result = result)
        is Success -> copy(result = result)
    }
}

/** The answer of a successful payment request; [message] names what the screen does next. */
data class BreakUpSuccess(
    val message: String? = null,
    val remittanceId: String? = null,
    val currency: String? = null,
    val bankFees: String? = null,
    val commemorateDiscount: String? = null,
    val description: String? = null,
    val fee: String? = null
)
