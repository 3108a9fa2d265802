/*
 * Gson model whose JSON keys match the property names; every field is a nullable String defaulting
 * to null, so a key absent from the JSON leaves its field null.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

/**
 * The amount is carried as text, so any arithmetic on it needs a parse that can fail on null or
 * non-numeric text.
 */
data class QRCodeResult(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("profileImage") val profileImage: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("notes") val notes: String? = null,
)
