package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import In.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import util.ignoreStringCompanion

/**
 * Defaults for every field let the class be built with no arguments, which the parcel and JSON
 * readers can rely on.
 */
@Parcelize
data class BotWriteParagraphRequest(
    @b_2("conversationId")
    var conversationId:String? = null,
    @b_2("type")
    var type:String = String.ignoreStringCompanion(),
    @b_2("message")
    var message:String = String.ignoreStringCompanion(),
    @b_2("aiInput")
    var aiInput: AiInput = AiInput()
):Parcelable
