/*
 * Response model that Gson fills from JSON using the annotated keys; unlike the request classes,
 * it is not Parcelable.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import com.google.gson.annotations.SerializedName
import app.util4.ignoreStringCompanion

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * keys absent from the JSON keep these defaults instead of becoming null.
 */
data class VelvilixAiGenericResponseModel(
    @SerializedName("conversationId")
    var conversationId:String? = null,
    @SerializedName("userId")
    var userId:String? = null,
    @SerializedName("message")
    var message:String = String.ignoreStringCompanion(),
    @SerializedName("end")
    var end:Boolean? = null,
    @SerializedName("messageId")
    var messageId:String = String.ignoreStringCompanion(),
    @SerializedName("type")
    var type:String = String.ignoreStringCompanion(),
    @SerializedName("fileType")
    var fileType:String? = null,
    @SerializedName("fileUrl")
    var fileUrl:String = String.ignoreStringCompanion(),
    @SerializedName("inprogress")
    var inProgress:Boolean = false
)
