/*
 * Holds the context text, file reference and paragraph settings sent with a chat bot AI request.
 * Gson reads and writes the annotated names, and Parcelize supplies Parcelable so the object can
 * be passed in a Bundle or Intent. The hand-written equals, hashCode and toString use all four
 * properties, so two inputs with equal fields can stand in for each other as map keys.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Input data passed along with chat bot AI requests.
 * */
@Parcelize
data class AiInput(
    @SerializedName("context")
    var context: String = "",

    @SerializedName("fileUrl")
    var fileUrl: String = "",

    @SerializedName("fileType")
    var fileType: String = "",

    @SerializedName("settings")
    var settings: ParagraphSettings = ParagraphSettings()

) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiInput) return false

        if (context != other.context) return false
        if (fileUrl != other.fileUrl) return false
        if (fileType != other.fileType) return false
        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + fileUrl.hashCode()
        result = 31 * result + fileType.hashCode()
        // settings must keep its hashCode consistent with its equals, or two equal inputs could
        // hash differently.
        result = 31 * result + settings.hashCode()
        return result
    }

    override fun toString(): String {
        return "AiInput(" +
                "context=$context, " +
                "fileUrl=$fileUrl, " +
                "fileType=$fileType, " +
                "settings=$settings" +
                ")"
    }
}
