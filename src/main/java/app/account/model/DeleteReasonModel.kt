/*
 * One deletion reason; its id is private, so only reason is readable outside.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class DeleteReasonModel(
    @SerializedName("id")
    private val id: String = "",
    @SerializedName("reason")
    val reason: String = ""
)
