/*
 * Same three fields as GenerateSessionResponseResult: a non-null recordId and a nullable sessionId
 * and verifyType.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class InitCreatePinResult(
    @SerializedName("recordId")
    val recordId: String,
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("verifyType")
    val verifyType: String?
)
