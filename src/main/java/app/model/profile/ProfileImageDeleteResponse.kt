/*
 * Adds an ImageDeleteResult under "result" to the BaseResponse fields, defaulting to an empty one
 * when the key is missing.
 */
package app.model.profile

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class ProfileImageDeleteResponse (
    @SerializedName("result")
    val result: ImageDeleteResult = ImageDeleteResult()
): BaseResponse()
