package app.chatbot

/**
 * All four fields are non-null strings with no defaults, so each must be supplied.
 */
data class VelvilixChatBotAttachmentModelDTO(
    val messageId: String,
    val relativeFilePath: String,
    val mediaThumbnail: String,
    val body:String
)
