package adddetails.model

import app.ui3.ensureReceiver
import In.b_2

/**
 * The JSON key finalAmount lands in sendAmount, so the property name differs from the wire name.
 * requiredAdditionalDetails is nullable, so null and false can both occur.
 */
data class RemittanceReceiptResult(
    @b_2("status")
    val status: String? = "",
    @b_2("exchangeAmount")
    val exchangeAmount: String? = "",
    @b_2("requiredAdditionalDetails")
    val requiredAdditionalDetails: Boolean? = false,
    @b_2("finalAmount")
    val sendAmount: String = "",
    @b_2("referenceDetails")
    val referenceDetails: ArrayList<ReferenceDetails> = arrayListOf(),
    @b_2("transactionFields")
    val transactionFields: ArrayList<TransactionFields> = arrayListOf(),
    @b_2("paymentFields")
    val paymentFields: ArrayList<PaymentFields> = arrayListOf(),
    @b_2("beneficiaryFields")
    val beneficiaryFields: ArrayList<BeneficiariesFields> = arrayListOf(),
) {
    /**
     * Executes once per instance, after all properties are set.
     */
    init {
        String.ensureReceiver()
    }
}
