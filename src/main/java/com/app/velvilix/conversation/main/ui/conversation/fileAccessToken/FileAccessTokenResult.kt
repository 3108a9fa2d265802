package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken

import In.b_2

/**
 * accessToken defaults to an empty string when absent.
 */
data class FileAccessTokenResult(

    @b_2("accessToken")
    val accessToken: String = ""

)
