/*
 * Reads a profile reply whose name fields use snake_case keys, unlike the camelCase keys of
 * UserProfileRequest; each field defaults to an empty string.
 */
package app.model.profile

import com.google.gson.annotations.SerializedName

data class UserProfileResult (
    @SerializedName("first_name")
    val firstName: String = "",

    @SerializedName("last_name")
    val lastName: String = "",

    @SerializedName("nickname")
    val nickname: String = "",

    @SerializedName("mobile")
    val mobile: String = "",

    @SerializedName("bio")
    val bio: String = ""
) {
    /**
     * Replaces the generated data-class text, labelling it Result and printing the nickname field
     * as nickName.
     */
    override fun toString() =
        "Result(firstName=$firstName, lastName=$lastName, nickName=$nickname, mobile=$mobile, bio=$bio)"

}
