/*
 * Request body with country, bankName, stateName, cityName, distName and branchName strings; Gson
 * writes each one under the key in its SerializedName.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class GetBankDetailRequest (
        @SerializedName("country")
        val country: String,
        @SerializedName("bankName")
        val bankName: String,
        @SerializedName("stateName")
        val stateName: String,
        @SerializedName("cityName")
        val cityName: String,
        @SerializedName("distName")
        val distName: String,
        @SerializedName("branchName")
        val branchName: String
)
