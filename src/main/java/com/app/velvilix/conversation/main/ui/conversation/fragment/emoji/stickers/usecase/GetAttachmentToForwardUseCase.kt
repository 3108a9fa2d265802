package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.app.velvilix.conversation.main.entities.DownloadableFile
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.AwsUploadedFile
import com.app.velvilix.conversation.main.utils.MimeUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import app.util4.ignoreStringCompanion
import java.io.File

/**
 * Use case for retrieving attachments to be forwarded in a conversation.
 *
 * This class is responsible for processing message attachments, including images and stickers,
 * and preparing them for forwarding to another conversation.
 *
 * @property context The application context used for file operations.
 */
class GetAttachmentToForwardUseCase(private val context: Context) {
    /**
     * Creates an [Attachment] object from the given parameters.
     *
     * @param awsUploadedFile The uploaded file information, if available.
     * @param uri The URI of the file.
     * @param file The local file.
     * @param mediaType The type of media (image, video, etc.).
     * @param message The original message containing the attachment.
     * @return An [Attachment] object representing the file to be forwarded.
     */
    private fun getAttachment(
        awsUploadedFile: AwsUploadedFile?,
        uri: Uri,
        file: File,
        mediaType: Attachment.Type,
        message: Message?
    ): Attachment {
        var result: Attachment
        if (awsUploadedFile != null) {
            // An uploaded file always produces a sticker attachment, whatever media type was
            // passed in, and no caption is attached.
            result =
                Attachment(
                    uri,
                    Attachment.Type.IMAGE_STICKER,
                    MimeUtils.guessMimeTypeFromUri(context, uri)
                )
            result.awsUploadedFile = awsUploadedFile
        } else {
            // Local files keep the requested media type and the original caption, which becomes
            // empty when there is none.
            result = Attachment.of(
                context,
                Uri.fromFile(file),
                mediaType,
                message?.mediaCaption.orEmpty()
            )
        }
        return result
    }

    /**
     * Extracts the AWS uploaded file information from a message.
     *
     * @param message The message containing the attachment.
     * @param uri The URI of the file.
     * @return An [AwsUploadedFile] object if the message contains a sticker, null otherwise.
     */
    private fun getAwsUploadFile(message: Message, uri: Uri): AwsUploadedFile? {
        // 57 is the sticker message type
        if (message.type == 57 && message.body.isNotEmpty()) {
            // Only the part before the first '|' is kept as the uploaded URL.
            val tempUrl = message.body.substringBefore('|')
            // The name comes from the file, because the ignoreString value is passed as the
            // sticker name.
            return AwsUploadedFile(
                tempUrl, uri, getStickerName(String.ignoreStringCompanion(), uri),
                57, false
            )
        }
        return null
    }

    /**
     * Retrieves the name of the sticker.
     *
     * If the sticker name is empty, it extracts the name from the URI.
     *
     * @param stickerName The current name of the sticker.
     * @param uri The URI of the sticker file.
     * @return The name of the sticker.
     */
    fun getStickerName(stickerName: String, uri: Uri): String {
        // A blank name falls back to the file name without its last extension, so "/x/smile.webp"
        // gives "smile".
        return stickerName.ifBlank {
            val file = uri.path?.let { File(it).name }
            // If the URI has no path, the block gives null and the original blank name is
            // returned.
            file?.substringBeforeLast('.')
        } ?: stickerName
    }

    /**
     * Invokes the use case to get the attachment to forward.
     *
     * @param mediaType The type of media to forward.
     * @param message The message containing the attachment.
     * @param getFileForPath A function to retrieve a file given its path and direction.
     * @return An [Attachment] object if one can be created, null otherwise.
     */
    operator fun invoke(
        mediaType: Attachment.Type, message: Message,
        getFileForPath: (String, Int) -> DownloadableFile?
    ): Attachment? {
        var result: Attachment? = null
        //Check if the message has an attachment
        val path = message.relativeFilePath ?: ""
        // A message without a stored file path produces no attachment.
        if (!TextUtils.isEmpty(path)) {
            // Received messages resolve the path through the callback, which may return null;
            // other messages read the path directly as a local file.
            val file = if (message.isMessageConsiderAsReceivedMessage()) {
                getFileForPath(path, message.messageDirection)
            } else {
                File(path)
            }
            // A file that is missing from disk gives null instead of a broken attachment.
            if (file != null && file.exists()) {
                val uri = Uri.fromFile(file)
                result = getAttachment(
                    getAwsUploadFile(message, uri),
                    uri, file, mediaType, message
                )
            }
        }
        return result
    }
}
