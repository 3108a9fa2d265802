package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken

import In.b_2
import base.BaseResponse

/**
 * result stays null when the response body lacks it.
 */
data class FileAccessTokenResponse(

    @b_2("result")
    val result: FileAccessTokenResult? = null

) : BaseResponse()
