/*
 * Request body with country, bankName and stateName, each sent under its SerializedName key.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class GetCityRequest(
        @SerializedName("country")
        val country: String,
        @SerializedName("bankName")
        val bankName: String,
        @SerializedName("stateName")
        val stateName: String
)
