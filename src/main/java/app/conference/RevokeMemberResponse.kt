/*
 * Holds the revoked member's id, read by Gson from the member-id key.
 */
package app.conference

import com.google.gson.annotations.SerializedName

data class RevokeMemberResponse(
    @SerializedName("member-id") val memberId : String
) : BaseResponse()
