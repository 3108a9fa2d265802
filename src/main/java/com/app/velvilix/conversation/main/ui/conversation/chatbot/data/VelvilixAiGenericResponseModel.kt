package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import In.b_2
import util.ignoreStringCompanion

/**
 * Every field has a default, so a response missing keys still builds; only conversationId, userId,
 * end and fileType stay null when absent.
 */
data class VelvilixAiGenericResponseModel(
    @b_2("conversationId")
    var conversationId:String? = null,
    @b_2("userId")
    var userId:String? = null,
    @b_2("message")
    var message:String = String.ignoreStringCompanion(),
    @b_2("end")
    var end:Boolean? = null,
    @b_2("messageId")
    var messageId:String = String.ignoreStringCompanion(),
    @b_2("type")
    var type:String = String.ignoreStringCompanion(),
    @b_2("fileType")
    var fileType:String? = null,
    @b_2("fileUrl")
    var fileUrl:String = String.ignoreStringCompanion(),
    @b_2("inprogress")
    var inProgress:Boolean = false
)
