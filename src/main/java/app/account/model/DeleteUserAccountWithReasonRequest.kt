/*
 * Request body sent as JSON with one "reason" field, empty by default.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class DeleteUserAccountWithReasonRequest(
    @SerializedName("reason")
    private val reason: String = ""
)
