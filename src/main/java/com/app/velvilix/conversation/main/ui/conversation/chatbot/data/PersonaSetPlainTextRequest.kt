package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Request for a text message; the body goes out as textContent, the chat input as context and
 * the message uuid as contextId. Every field defaults to empty.
 */
@Parcelize
data class PersonaSetPlainTextRequest(
    @SerializedName("textContent")
    var text: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("context")
    var actualMessage: String = "",
    @SerializedName("contextId")
    var messageUUIdForTagging: String = ""
) : Parcelable
