/*
 * A single item within an explore section, carrying display text, images, position, an enabled
 * flag and an optional tag, footer, redirection and upcoming-feature details.
 */
package app.explore2

import com.google.gson.annotations.SerializedName

data class ExploreSectionDataModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("bannerImageUrl")
    val bannerImageUrl: String = "",
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("position")
    val position: Int = 0,
    @SerializedName("message")
    val message: String? = "",
    @SerializedName("tag")
    val tag: ExploreSectionTagModel? = null,
    @SerializedName("footer")
    val footer: ExploreSectionFooterModel? = null,
    @SerializedName("redirection")
    val redirection: ExploreSectionDataRedirectionModel? = null,
    @SerializedName("upcomingFeature")
    val upcomingFeature: ExploreSectionUpComingFeature? = null
) {
    /**
     * True only when an id was set; id defaults to null, while title and message default to an
     * empty string.
     */
    fun hasId(): Boolean {
        return id != null
    }
}
