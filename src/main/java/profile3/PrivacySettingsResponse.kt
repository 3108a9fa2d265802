/*
 * Privacy options read from JSON as integers, each defaulting to 1; the allowPresence key fills
 * the onlineVisibility property.
 */
package profile3

import com.google.gson.annotations.SerializedName

data class PrivacySettingsResponse(
    @SerializedName("last")
    var last: Int = 1,
    @SerializedName("allowPresence")
    var onlineVisibility: Int = 1,
    @SerializedName("avatar")
    var avatar: Int = 1,
    @SerializedName("readReceipt")
    var readReceipt: Int = 1,
    @SerializedName("directMember")
    var directMember: Int = 1
)
