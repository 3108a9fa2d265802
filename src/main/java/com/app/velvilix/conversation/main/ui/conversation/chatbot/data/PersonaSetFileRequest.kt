package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Request for a file-based message; every field defaults to an empty string when unset, and the
 * extension is null when the file url has none.
 */
@Parcelize
data class PersonaSetFileRequest(
    @SerializedName("fileUrl")
    var url: String = "",
    @SerializedName("fileExtension")
    var extension: String? = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("context")
    var context: String = "",
    @SerializedName("contextId")
    var uuidForTagging: String = ""
) : Parcelable
