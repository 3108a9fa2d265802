/*
 * Profile data with nullable name and image URL; the privacy and settings blocks default to new
 * instances when the constructor's defaults are used.
 */
package profile3

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("nickName")
    var nickName: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("privacySettings")
    val privacySettings: PrivacySettingsResponse = PrivacySettingsResponse(),
    @SerializedName("settings")
    val settings: SettingsResponse = SettingsResponse(),
) : BaseResponse()
