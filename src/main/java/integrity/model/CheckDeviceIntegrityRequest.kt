/*
 * Gson body whose fields serialize under the JSON keys token and hashNumber.
 */
package integrity.model

import com.google.gson.annotations.SerializedName

data class CheckDeviceIntegrityRequest(
    @SerializedName("token")
    val integrityToken: String,
    @SerializedName("hashNumber")
    val hashNumber: Int,
)
