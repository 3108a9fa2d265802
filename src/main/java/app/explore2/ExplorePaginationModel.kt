/*
 * Paging data that Gson reads from the limit, pageState and hasMore JSON keys.
 */
package app.explore2

import com.google.gson.annotations.SerializedName

data class ExplorePaginationModel(
    @SerializedName("limit")
    val limit: Int = 0,
    @SerializedName("pageState")
    val pageState: String? = null,
    @SerializedName("hasMore")
    val hasMore: Boolean = false
)
