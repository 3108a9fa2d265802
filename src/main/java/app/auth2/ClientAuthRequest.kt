/*
 * Gson request body carrying a single optional code, serialized as "code".
 */
package app.auth2

import com.google.gson.annotations.SerializedName

data class ClientAuthRequest(
    @field:SerializedName("code") val code: String? = ""
)
