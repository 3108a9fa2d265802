/*
 * Carries one profile settings entry that Gson reads from JSON, with each property bound to the
 * key named in its annotation.
 */
package profile.settings.model

import com.google.gson.annotations.SerializedName
import app.util4.empty

/**
 * Every parameter has a default, so a key missing from the JSON keeps empty text, a zero image and
 * true for both flags.
 */
data class ProfileSettingResponse(
    @SerializedName("settingType")
    val settingType: String = String.empty(),
    @SerializedName("parentType")
    val parentType: String = String.empty(),
    @SerializedName("image")
    val image: Int = 0,
    @SerializedName("title")
    val title: String = String.empty(),
    @SerializedName("titleValue")
    val titleValue: String = String.empty(),
    @SerializedName("description")
    val description: String = String.empty(),
    @SerializedName("isOptionExpandable")
    val isOptionExpandable: Boolean = true,
    @SerializedName("isFeatureFlagEnabled")
    val isFeatureFlagEnabled: Boolean = true
)
