/*
 * Gson-mapped reply to joining a conference link, extending BaseResponse with an access token,
 * conference details and role. Its JSON keys are camelCase, and each field may be null.
 */
package conference.model

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class JoinConferenceLinkResponse(
    @SerializedName("accessToken")
    val accessToken: String? = "",
    @SerializedName("conferenceId")
    val conferenceId: String? = "",
    @SerializedName("conferenceUrl")
    val conferenceUrl: String? = "",
    @SerializedName("conferenceType")
    val conferenceType: String? = "",
    @SerializedName("role")
    val role: String? = ""
): BaseResponse()
