/*
 * Response body whose result holds the returned links. It extends BaseResponse and defaults to an
 * empty Result.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class FileDeduplicationResponse(
    @SerializedName("result")
    val result: Result = Result()
) : BaseResponse()
