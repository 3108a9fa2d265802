/*
 * Gson request body for a PIN change: newPin and type default to empty strings, while recordId,
 * talbevoJwtToken and oldPin default to null.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class UpdatePinRequest(
    @SerializedName("newPin") private val newPin: String="",
    @SerializedName("type") private val type: String="",
    @SerializedName("recordId")private val recordId: String? = null,
    @SerializedName("talbevoJwtToken")private val talbevoJwtToken: String? = null,
    @SerializedName("oldPin") private val oldPin: String? = null
)
