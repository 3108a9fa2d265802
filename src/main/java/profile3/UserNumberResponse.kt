/*
 * Response whose optional result field holds a list of ContactData entries.
 */
package profile3

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class UserNumberResponse(
    @SerializedName("result")
    val result: List<ContactData>? = null
) : BaseResponse()
