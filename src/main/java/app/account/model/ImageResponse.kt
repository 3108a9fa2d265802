/*
 * Response body whose JSON "result" key holds an ImageResult, defaulting to ImageResult().
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class ImageResponse(
    @SerializedName("result")
    val result: ImageResult = ImageResult()
) : ApiResponse()
