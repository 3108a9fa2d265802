/*
 * Gson-mapped result of generating a conference link, extending BaseResponse. Absent JSON keys
 * keep the empty-string defaults, while an explicit JSON null still yields null, so every field is
 * nullable.
 */
package conference.model

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class GenerateConferenceLinkResponse(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("conference-id")
    val conferenceId: String? = "",
    @SerializedName("conference-type")
    val conferenceType: String? = "",
    @SerializedName("url")
    val conferenceUrl: String? = "",
    @SerializedName("subject")
    val subject: String? = "",
    @SerializedName("owner-id")
    val ownerId: String? = "",
    @SerializedName("owner-name")
    val ownerName: String? = "",
    @SerializedName("expiration-time")
    val expirationTime: String? = ""
): BaseResponse()
