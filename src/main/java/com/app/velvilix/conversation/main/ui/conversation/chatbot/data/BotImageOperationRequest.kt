/*
 * Describes a chat bot image operation: a prompt, an image string, an optional AiInput and an
 * isImageEditing flag. Gson writes the annotated names, and by default it writes isImageEditing
 * under its Kotlin name because that property has no annotation. Parcelize provides Parcelable.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Request payload sent to the chat bot for an image operation.
 * */
@Parcelize
data class BotImageOperationRequest(
    @SerializedName("prompt")
    var prompt: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("aiInput")
    var aiInput: AiInput? = null,

    var isImageEditing: Boolean = false
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BotImageOperationRequest) return false

        if (prompt != other.prompt) return false
        if (image != other.image) return false
        if (aiInput != other.aiInput) return false
        if (isImageEditing != other.isImageEditing) return false

        return true
    }

    override fun hashCode(): Int {
        // prompt, image and aiInput are nullable. Kotlin's hashCode extension on a nullable
        // receiver returns 0 for null, so missing values hash without throwing.
        var result = prompt.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + aiInput.hashCode()
        result = 31 * result + isImageEditing.hashCode()
        return result
    }

    override fun toString(): String {
        return "BotImageOperationRequest(" +
                "prompt=$prompt, " +
                "image=$image, " +
                "aiInput=$aiInput, " +
                "isImageEditing=$isImageEditing" +
                ")"
    }
}
