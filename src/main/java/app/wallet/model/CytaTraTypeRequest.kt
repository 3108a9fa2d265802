package app.wallet.model

import com.google.gson.annotations.SerializedName

/** A wallet upgrade request: sent encrypted (RequestMapper) by StringParamsUseCaseB. */
data class CytaTraTypeRequest(
    @SerializedName("wallet_type") val wallet_type: String,
    @SerializedName("bank_code") val bank_code: String,
    @SerializedName("bank_acc_number") val bank_acc_number: String,
    @SerializedName("bank_statement_docs") val bank_statement_docs: List<String>,
    @SerializedName("bank_stamped_salary_docs") val bank_stamped_salary_docs: List<String>,
    @SerializedName("terms_confirmation") val terms_confirmation: Boolean
)
