package app.chatbot

/**
 * One stored bot media message as the attachment list reads it: the message id, its file path,
 * thumbnail and body (the chat_bot columns messageId, relativeFilePath, media_thumbnail, body).
 */
data class ChatBotAttachment(
    val messageId: String?,
    val relativeFilePath: String?,
    val mediaThumbnail: String?,
    val body: String?
)
