/*
 * Request body with a conversation id, type, message and AiInput; Gson uses the annotated keys,
 * and the Parcelize plugin generates the Parcelable code from the constructor properties.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.util4.ignoreStringCompanion

@Parcelize
data class BotWriteParagraphRequest(
    @SerializedName("conversationId")
    var conversationId:String? = null,
    @SerializedName("type")
    var type:String = String.ignoreStringCompanion(),
    @SerializedName("message")
    var message:String = String.ignoreStringCompanion(),
    @SerializedName("aiInput")
    var aiInput: AiInput = AiInput()
):Parcelable
