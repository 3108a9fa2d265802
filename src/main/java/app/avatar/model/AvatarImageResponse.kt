/*
 * Gson response model whose result field is read as a list of image URL entries.
 */
package app.avatar.model

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class AvatarImageResponse(
    @SerializedName("result")
    var avatarImageData: ArrayList<AvatarImageData>
) : BaseResponse()
