/*
 * Top-level explore reply: a list of sections plus optional paging data, on top of BaseResponse.
 */
package app.explore2

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class ExploreResponse(
    @SerializedName("result")
    val result: ArrayList<ExploreSectionModel> = arrayListOf(),
    @SerializedName("pagination")
    val pagination: ExplorePaginationModel? = null,
) : BaseResponse()
