/*
 * Gson request body for an account, an optional SKU and an amount; its private fields are only
 * ever serialized.
 */
package billpayment

import com.google.gson.annotations.SerializedName

data class AccountRequest (
    @SerializedName("accountId")
    private val accountId: String = "",
    @SerializedName("skuId")
    private val skuId: String? = null,
    @SerializedName("amount")
    private val amount: String = ""
)
