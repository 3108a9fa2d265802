package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import com.google.gson.annotations.SerializedName

/**
 * Links returned by the re-upload endpoint. Both are empty strings when built with Result().
 */
data class Result(
    @SerializedName("thumbnailLink")
    val thumbnailLink: String = "",
    @SerializedName("link")
    val link: String = ""
)
