package app.chatbot

/**
 * Thumbnail, file path and caption default to empty strings and transfer status defaults to zero.
 * Every other field is required.
 */
data class ChatBotMessage(
    val messageId: String, val body: String,
    val status: Int, val type: Int, val timeStamp: String, val mediaThumbnail: String = "",
    val fileTransferStatus: Int = 0,
    val conversationJID: String, val conversationType: Int, val filePath: String ="", val messageCaption: String ="",
    val messageDirection: Int)
