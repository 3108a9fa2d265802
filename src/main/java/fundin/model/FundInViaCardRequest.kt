package fundin.model

import In.b_2

internal data class FundInViaCardRequest(
    @b_2("amount")
    val amount: Amount?,

    @b_2("cardId")
    val cardId: String?,

    @b_2("orderId")
    val orderId: String?,

    @b_2("shouldSaveCard")
    val shouldSaveCard: Boolean?,

    @b_2("parentTransactionId")
    val parentTransactionId: String?,

    @b_2("isPartialPayment")
    val isPartialPayment: Boolean?,

    @b_2("aftProvider")
    val aftProvider: String?
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore cardToken and cvvToken.
     */
    @b_2("cardToken")
    var cardToken : String? = null

    @b_2("cvvToken")
    var cvvToken : String? = null
}
