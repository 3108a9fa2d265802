package transactions

import com.google.gson.annotations.SerializedName

/**
 * One entry of the transaction list ("transactions" in Result) and of the transaction detail.
 * Remittances carry a remittanceId and a beneficiary; the other types carry the sender and the
 * recipient account. date and formattedAmount default to empty strings; title is not sent by the
 * server: the list stores the name it shows there.
 */
data class TransactionItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("transactionId") val transactionId: String? = null,
    @SerializedName("remittanceId") val remittanceId: String? = null,
    @SerializedName("referenceNumber") val referenceNumber: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("date") val date: String = "",
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("fee") val fee: String? = null,
    @SerializedName("formattedAmount") val formattedAmount: String = "",
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("beneficiary") val beneficiary: BeneficiaryDetails? = null,
    @SerializedName("sender") val sender: Party? = null,
    @SerializedName("recipient") val recipient: Party? = null,
    var title: String? = null
) {

    /**
     * The account on one side of a transfer, deposit, withdrawal or bill payment.
     */
    data class Party(
        @SerializedName("displayName") val displayName: String? = null,
        @SerializedName("accountNumber") val accountNumber: String? = null,
        @SerializedName("currency") val currency: String? = null
    )
}
