package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import serialization.SerializedName

/**
 * Both links default to empty strings when built without arguments.
 */
data class Result(
    @SerializedName("thumbnailLink")
    val thumbnailLink: String = "",
    @SerializedName("link")
    val link: String = ""
)
