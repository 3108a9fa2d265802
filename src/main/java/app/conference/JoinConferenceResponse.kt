/*
 * Holds the access token and conference URL that Gson reads from hyphenated JSON keys.
 */
package app.conference

import com.google.gson.annotations.SerializedName

data class JoinConferenceResponse(
    @SerializedName("access-token") val accessToken : String,
    @SerializedName("conference-url") val conferenceUrl : String
) : BaseResponse()
