/*
 * Gson model of the token reply, with result left null when "result" is absent.
 */
package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken

import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

data class FileAccessTokenResponse(

    @SerializedName("result")
    val result: FileAccessTokenResult? = null

) : BaseResponse()
