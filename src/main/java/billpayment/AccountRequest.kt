package billpayment

import In.b_2

data class AccountRequest (
    @b_2("accountId")
    private val accountId: String = "",
    @b_2("skuId")
    private val skuId: String? = null,
    @b_2("amount")
    private val amount: String = ""
)
