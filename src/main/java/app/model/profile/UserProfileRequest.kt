/*
 * Sends profile edits with camelCase keys; firstName, lastName and nickname may be null, while bio
 * must be given.
 */
package app.model.profile

import com.google.gson.annotations.SerializedName

data class UserProfileRequest (
    @SerializedName("firstName")
    val firstName: String?,

    @SerializedName("lastName")
    val lastName: String?,

    @SerializedName("nickname")
    val nickname: String?,

    @SerializedName("bio")
    val bio: String
)
