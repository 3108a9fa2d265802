/*
 * Request body sent as JSON with one "phoneNumber" field, empty by default.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class GetUserByPhoneRequest(
    @SerializedName("phoneNumber")
    private val phoneNumber: String = ""
)
