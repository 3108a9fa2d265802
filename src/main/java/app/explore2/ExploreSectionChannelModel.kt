/*
 * One channel entry shown inside an explore section, mapped from JSON by Gson.
 */
package app.explore2

import com.google.gson.annotations.SerializedName

data class ExploreSectionChannelModel(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("followersCount")
    val followersCount: Int = 0,
    @SerializedName("channelId")
    val channelId: String = "",
    @SerializedName("link")
    val link: String = "",
)
