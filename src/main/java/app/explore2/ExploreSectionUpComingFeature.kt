/*
 * Holds a message and an image URL for an upcoming feature, mapped from JSON by Gson.
 */
package app.explore2

import com.google.gson.annotations.SerializedName

data class ExploreSectionUpComingFeature(
    @SerializedName("message") val message: String = "",
    @SerializedName("imageUrl") val imageUrl: String = ""
)
