package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import serialization.SerializedName
import apimodel.BaseResponse

data class FileDeduplicationResponse(
    @SerializedName("result")
    val result: Result = Result()
) : BaseResponse()
