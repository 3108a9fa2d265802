package adddetails.model

import In.b_2

/**
 * Both amounts are nullable; the country and currency codes must be supplied.
 */
data class RemittanceStartRequest(
    @b_2("receiveCountryCode")
    val receiveCountryCode: String,
    @b_2("receiveCurrencyCode")
    val receiveCurrencyCode: String,
    @b_2("sendAmount")
    val sendAmount: String?,
    @b_2("receiveAmount")
    val receiveAmount: String?,
)
