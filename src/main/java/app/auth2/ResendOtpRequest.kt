/*
 * Gson request body carrying one nullable record id, serialized as "recordId".
 */
package app.auth2

import com.google.gson.annotations.SerializedName

data class ResendOtpRequest(
    @field:SerializedName("recordId") val recordId: String?
)
