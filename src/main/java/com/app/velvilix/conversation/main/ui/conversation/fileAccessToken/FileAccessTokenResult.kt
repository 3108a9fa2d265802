/*
 * Holds the access token that Gson reads from the JSON "accessToken" field.
 */
package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken

import com.google.gson.annotations.SerializedName

data class FileAccessTokenResult(

    @SerializedName("accessToken")
    val accessToken: String = ""

)
