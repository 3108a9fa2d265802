/*
 * Receipt of a remittance: status, amounts, whether more details are needed, and field lists for
 * references, transaction, payment and beneficiary.
 */
package adddetails.model

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

/**
 * The JSON key finalAmount fills sendAmount; status, exchangeAmount and requiredAdditionalDetails
 * are nullable, so readers must handle null as well as the empty or false defaults.
 */
data class RemittanceReceiptResult(
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("exchangeAmount")
    val exchangeAmount: String? = "",
    @SerializedName("requiredAdditionalDetails")
    val requiredAdditionalDetails: Boolean? = false,
    @SerializedName("finalAmount")
    val sendAmount: String = "",
    @SerializedName("referenceDetails")
    val referenceDetails: ArrayList<ReferenceDetails> = arrayListOf(),
    @SerializedName("transactionFields")
    val transactionFields: ArrayList<TransactionFields> = arrayListOf(),
    @SerializedName("paymentFields")
    val paymentFields: ArrayList<PaymentFields> = arrayListOf(),
    @SerializedName("beneficiaryFields")
    val beneficiaryFields: ArrayList<BeneficiariesFields> = arrayListOf(),
) {
    init {
        String.ensureReceiver()
    }
}
