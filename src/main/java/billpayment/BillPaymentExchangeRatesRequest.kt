package billpayment

/**
 * Amount defaults to "1.00", so omitting it asks for the rate per unit.
 */
data class BillPaymentExchangeRatesRequest(
    @In.SerializedName("accountId") val accountId: String,
    @In.SerializedName("amount") val amount: String = "1.00"
)
