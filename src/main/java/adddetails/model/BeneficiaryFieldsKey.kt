/*
 * Holds a field list result together with send and receive amounts, exchange rate and optional
 * info, all kept as strings.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BeneficiaryFieldsKey(
    @SerializedName("fields") var fields: BeneficiaryFieldResult,
    @SerializedName("sendAmount") var sendAmount: String,
    @SerializedName("receiveAmount") var receiveAmount: String,
    @SerializedName("exchangeRate") var exchangeRate: String,
    @SerializedName("info") var info: String?
)
