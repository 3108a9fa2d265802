/*
 * Session result holding a recordId declared non-null, with a sessionId and verifyType that may be
 * null.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class GenerateSessionResponseResult(
    @SerializedName("recordId")
    val recordId: String,
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("verifyType")
    val verifyType: String?
)
