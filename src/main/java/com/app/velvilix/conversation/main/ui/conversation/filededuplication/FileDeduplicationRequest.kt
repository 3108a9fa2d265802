/*
 * Request body for the re-upload endpoint. Gson writes each field under its own name, and every
 * field defaults to empty or false.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import com.google.gson.annotations.SerializedName

data class FileDeduplicationRequest(
    @SerializedName("s3FileUrl")
    val s3FileUrl: String = "",
    @SerializedName("s3ThumbnailUrl")
    val s3ThumbnailUrl: String = "",
    @SerializedName("isThumbnailRequired")
    val isThumbnailRequired: Boolean = false,
)
