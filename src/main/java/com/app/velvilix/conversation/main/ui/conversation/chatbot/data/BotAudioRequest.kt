/*
 * Carries a conversation id, a type tag, message text and an optional AiInput for an audio request
 * to the chat bot. Gson uses the annotated names, and Parcelize provides Parcelable. Equality and
 * hashing cover all four properties, and aiInput is compared through AiInput's own equals.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Request payload sent to the chat bot for audio.
 * */
@Parcelize
data class BotAudioRequest(
    @SerializedName("conversationId")
    var conversationId: String = "",

    @SerializedName("type")
    var type: String = "",

    @SerializedName("message")
    var message: String = "",

    @SerializedName("aiInput")
    var aiInput: AiInput? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BotAudioRequest) return false

        if (conversationId != other.conversationId) return false
        if (type != other.type) return false
        if (message != other.message) return false
        if (aiInput != other.aiInput) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + message.hashCode()
        // A null aiInput adds 0, so a request with no AI input can hash the same as one whose
        // aiInput hash is 0. equals still tells the two apart.
        result = 31 * result + (aiInput?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BotAudioRequest(" +
                "conversationId=$conversationId, " +
                "type=$type, " +
                "message=$message, " +
                "aiInput=$aiInput" +
                ")"
    }
}
