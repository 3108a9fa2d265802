package adddetails.model

import In.b_2

/**
 * Only sendAmount and receiveAmount lack defaults and must always be given; every other field may
 * be null. Amounts, rates and fees are all held as strings, not numbers.
 */
data class RemittanceInfo(
    @b_2("exchangeRate")
    var exchangeRate: String? = null,
    @b_2("amount")
    var amount: String? = null,
    @b_2("sendAmount")
    var sendAmount: String,
    @b_2("receiveAmount")
    var receiveAmount: String,
    @b_2("speed")
    var speed: String? = null,
    @b_2("remittanceId")
    var remittanceId: String? = null,
    @b_2("fee")
    var fee: String? = null,
    @b_2("vat")
    var vat: String? = null,
    @b_2("appliedRemittanceFees")
    var appliedRemittanceFees: String? = null,
    @b_2("defaultRemittanceFees")
    var defaultRemittanceFees: String? = null,
)
