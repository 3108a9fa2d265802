/*
 * Footer label for an explore item, with background and text colours held as strings.
 */
package app.explore2

import com.google.gson.annotations.SerializedName

data class ExploreSectionFooterModel(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("bgColor")
    val bgColor: String = "",
    @SerializedName("textColor")
    val textColor: String = ""
)
