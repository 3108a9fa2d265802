/*
 * Request body with country, bankName, distName, stateName and cityName. Unlike
 * GetBankDetailRequest, it has no branchName.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class GetBranchRequest(
        @SerializedName("country")
        val country: String,
        @SerializedName("bankName")
        val bankName: String,
        @SerializedName("distName")
        val distName: String,
        @SerializedName("stateName")
        val stateName: String,
        @SerializedName("cityName")
        val cityName: String
)
