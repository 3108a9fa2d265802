/*
 * Holds a tag's title plus background and text color strings, mapped from JSON by Gson, each
 * defaulting to empty.
 */
package app.explore2

import com.google.gson.annotations.SerializedName

data class ExploreSectionTagModel(
    @SerializedName("title") val title: String = "",
    @SerializedName("bgColor") val bgColor: String = "",
    @SerializedName("textColor") val textColor: String = ""
)
