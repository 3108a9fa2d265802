/*
 * One section of the explore screen as received from JSON, with its type, title, order,
 * redirection and lists of data items and channels.
 */
package app.explore2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExploreSectionModel(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("order")
    val order: Int = 0,
    @SerializedName("seeAll")
    val seeAll: Boolean? = false,
    @SerializedName("interval")
    val interval: Long? = 5000L,
    @SerializedName("redirection")
    val redirection: ExploreSectionDataRedirectionModel? = null,
    @SerializedName("data")
    val data: ArrayList<ExploreSectionDataModel> = arrayListOf(),
    @SerializedName("channels")
    val channels: ArrayList<ExploreSectionChannelModel> = arrayListOf(),
    val singleDataItem: ExploreSectionDataModel? = null
) : Serializable
