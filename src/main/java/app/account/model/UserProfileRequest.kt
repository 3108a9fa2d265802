/*
 * Profile update body with optional nickname and email, each null by default.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class UserProfileRequest(
    @SerializedName("nickname") private val nickname: String? = null,
    @SerializedName("email") private val email: String? = null
)
