/*
 * Validation payload pairing the field list with the transfer quote, where amounts, rate, fee and
 * version travel as strings and only info may be null.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class ValidateBeneficiaryFields(
    @SerializedName("fields") var fields: ArrayList<BeneficiaryFields>,
    @SerializedName("sendAmount") var sendAmount: String,
    @SerializedName("info") var info: String?,
    @SerializedName("receiveAmount") var receiveAmount: String,
    @SerializedName("exchangeRate") var exchangeRate: String,
    @SerializedName("version") var version: String,
    @SerializedName("fee") var fee: String
)
