package app.account.model

import In.b_2
import network.ApiResponse

/**
 * result defaults to ImageResult(), so a response without it is never null.
 */
data class ImageResponse(
    @b_2("result")
    val result: ImageResult = ImageResult()
) : ApiResponse()
