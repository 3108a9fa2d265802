/*
 * Request body for funding via a card, mapped to JSON keys by Gson's serialized names; every
 * constructor field is nullable.
 */
package fundin.model

import com.google.gson.annotations.SerializedName

data class FundInViaCardRequest(
    @SerializedName("amount")
    val amount: Amount?,

    @SerializedName("cardId")
    val cardId: String?,

    @SerializedName("orderId")
    val orderId: String?,

    @SerializedName("shouldSaveCard")
    val shouldSaveCard: Boolean?,

    @SerializedName("parentTransactionId")
    val parentTransactionId: String?,

    @SerializedName("isPartialPayment")
    val isPartialPayment: Boolean?,

    @SerializedName("aftProvider")
    val aftProvider: String?
) {
    /**
     * The card and CVV tokens sit outside the constructor, so they start as null and are set after
     * the request is built.
     */
    @SerializedName("cardToken")
    var cardToken : String? = null

    @SerializedName("cvvToken")
    var cvvToken : String? = null
}
