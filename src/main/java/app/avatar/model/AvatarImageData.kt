/*
 * Gson model holding one image URL read from the JSON field image_url.
 */
package app.avatar.model

import com.google.gson.annotations.SerializedName

data class AvatarImageData(
    @SerializedName("image_url")
    var imageUrl: String
)
