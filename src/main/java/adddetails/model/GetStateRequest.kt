/*
 * Request body with only country and bankName, sent under those JSON keys.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class GetStateRequest(
        @SerializedName("country")
        val country: String,
        @SerializedName("bankName")
        val bankName: String
)
