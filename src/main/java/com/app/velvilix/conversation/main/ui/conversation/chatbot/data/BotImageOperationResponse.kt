/*
 * Adds a list of image strings to the streaming fields it inherits from
 * BotMediaOperationBaseResponse.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Images returned by a chat bot image operation.
 * */
@Parcelize
data class BotImageOperationResponse(
    @SerializedName("images")
    var images: ArrayList<String>? = null,
) : BotMediaOperationBaseResponse() {

    /**
     * Only images is compared. Two responses with the same images but a different chunk, event,
     * messageId, conversationId or end are equal, and hashCode matches this by using images alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BotImageOperationResponse) return false

        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        return images?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BotImageOperationResponse(" +
                "images=$images" +
                ")"
    }
}
