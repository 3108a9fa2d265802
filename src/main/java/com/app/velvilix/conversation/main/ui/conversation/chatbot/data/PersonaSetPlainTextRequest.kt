package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Request for a text message; the body goes in textContent, and every field defaults to empty.
 */
@Parcelize
data class PersonaSetPlainTextRequest(
    @SerializedName("textContent")
    var textContent: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("context")
    var context: String = "",
    @SerializedName("contextId")
    var contextId: String = ""
) : Parcelable
