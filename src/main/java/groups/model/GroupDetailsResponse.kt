/*
 * Gson response whose JSON result object becomes groupsData, read through getGroupsData, on top of
 * BaseResponse.
 */
package groups.model

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class GroupDetailsResponse(
        @SerializedName("result")
        private val groupsData: GroupsData? = null
) : BaseResponse() {
        fun getGroupsData() = groupsData
}
