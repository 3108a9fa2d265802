/*
 * Request body with one status, which Gson's default settings leave out of the JSON when it is
 * null.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class ConfirmPaymentRequest(
    @SerializedName("status") val status: String? = null
)
