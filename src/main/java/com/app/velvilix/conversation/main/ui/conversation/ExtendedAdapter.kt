/*
 * Chooses which row layout each chat message in the adapter's list should use, returning an
 * ordinal of MessageViewHolderType. getItemViewType checks rules in a fixed order: deletion first,
 * then known numeric message types, then the message's content (email in the body, MIME type, file
 * extension, encryption state, geo URI, emoji-only body). Most branches pick a received or sent
 * variant from isMessageConsiderAsReceivedMessage, while call rows use callDirection instead.
 * getItemsAtPosition offers a lookup that cannot go out of range.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.text.TextUtils
import com.app.velvilix.base.BaseListAdapter
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.message.MessageItemCallback
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.main.utils.MimeUtils
import org.apache.commons.io.FilenameUtils

/**
 * List diffing is handed to BaseListAdapter through MessageItemCallback; this class only adds view
 * type selection and a lenient item lookup.
 */
abstract class ExtendedAdapter : BaseListAdapter<Message>(MessageItemCallback()) {
     override fun getItemViewType(position: Int): Int {
         // The non-null assertion throws if the list holds a null entry at this position.
         val message = currentList[position]!!
         val isReceivedMessage = message.isMessageConsiderAsReceivedMessage()

         // Deletion wins over every other rule, so a deleted type 50 image from the other side
         // still gets MSG_TEXT_RECEIVED.
         if (message.isDeleted) return if (isReceivedMessage) MessageViewHolderType.MSG_TEXT_RECEIVED.ordinal else MessageViewHolderType.MSG_TEXT_SENT.ordinal
         val messageType = message.type
         if (messageType == 3) return MessageViewHolderType.MSG_TYPING_STATUS.ordinal
         if (messageType == 19) return MessageViewHolderType.MSG_STATUS_INFO.ordinal
         if (messageType == 64) return if (isReceivedMessage) MessageViewHolderType.MSG_COLLAGE_RECEIVED.ordinal else MessageViewHolderType.MSG_COLLAGE_SENT.ordinal
         if (messageType == 66) return if (isReceivedMessage) MessageViewHolderType.MSG_VIEW_ONCE_RECEIVED.ordinal else MessageViewHolderType.MSG_VIEW_ONCE_SENT.ordinal
         // A callDirection of 1 means incoming; any other value, including 0, gives the outgoing
         // call row.
         if (messageType == 71) return if (message.callDirection == 1) MessageViewHolderType.MSG_CALL_INCOMING_MESSAGE.ordinal else MessageViewHolderType.MSG_CALL_OUTGOING_MESSAGE.ordinal
         // Message types with a fixed view holder; all others are resolved from their content below
         when (messageType) {
             // Type 7 uses the same callDirection rule as type 71 above.
             7 -> {
                 if (message.callDirection == 1) return MessageViewHolderType.MSG_CALL_INCOMING_MESSAGE.ordinal
                 return MessageViewHolderType.MSG_CALL_OUTGOING_MESSAGE.ordinal
             }
             // These types always map to the status row, whatever the direction.
             8, 9, 10, 12, 13, 14, 15 -> return MessageViewHolderType.MSG_STATUS_INFO.ordinal
             24, 25, 26, 27 -> return MessageViewHolderType.MSG_STATUS_INFO.ordinal
             11 -> return if (isReceivedMessage) MessageViewHolderType.MSG_CONTACT_RECEIVED.ordinal else MessageViewHolderType.MSG_CONTACT_SENT.ordinal
             50 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_RECEIVED_IMAGE.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_IMAGE.ordinal
             51 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_RECEIVED_VIDEO.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_VIDEO.ordinal
             52 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_FILE_RECEIVED.ordinal else MessageViewHolderType.MSG_ATTACH_FILE_SENT.ordinal
             53 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_AUDIO.ordinal
             54 -> return if (isReceivedMessage) MessageViewHolderType.MSG_LOCATION_RECEIVED.ordinal else MessageViewHolderType.MSG_LOCATION_SENT.ordinal

             56 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_RECEIVED.ordinal else MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_SENT.ordinal
             57 -> return if (isReceivedMessage) MessageViewHolderType.MSG_STICKER_RECEIVED.ordinal else MessageViewHolderType.MSG_STICKER_SENT.ordinal

             // Type 58 shares the audio rows with type 53.
             58 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_AUDIO.ordinal
             59, 60 -> return MessageViewHolderType.MSG_STATUS_INFO.ordinal

             // Types 61 and 62 share the view-once rows with type 66.
             61, 62 -> return if (isReceivedMessage) MessageViewHolderType.MSG_VIEW_ONCE_RECEIVED.ordinal else MessageViewHolderType.MSG_VIEW_ONCE_SENT.ordinal

             101 -> return MessageViewHolderType.MSG_ADD_BLOCK_HEADER.ordinal
             102 -> return MessageViewHolderType.MSG_ENCRYPTION_HEADER.ordinal
             103 -> return MessageViewHolderType.MSG_DATE_SEPARATOR.ordinal
             104, 105 -> return MessageViewHolderType.MSG_STATUS_INFO.ordinal
             106 -> return MessageViewHolderType.MSG_ADD_PERMANENT_CONTACT_HEADER.ordinal
             107 -> return MessageViewHolderType.MSG_RECORDING_STATUS.ordinal

             // Only received 2xx messages get a CTA layout; the sent side reuses the plain sent
             // holder of the matching kind.
             201 -> return if (isReceivedMessage) MessageViewHolderType.MSG_TEXT_RECEIVED_CTA.ordinal else MessageViewHolderType.MSG_TEXT_SENT.ordinal
             202 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_RECEIVED_IMAGE_CTA.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_IMAGE.ordinal
             203 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO_CTA.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_AUDIO.ordinal
             204 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_RECEIVED_VIDEO_CTA.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_VIDEO.ordinal
             205 -> return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_FILE_RECEIVED_CTA.ordinal else MessageViewHolderType.MSG_ATTACH_FILE_SENT.ordinal
         }

         // Any type not matched above, for example 4, falls through to content checks. An email
         // found in the body comes before the MIME type, so a body with an email and a video MIME
         // type becomes a link row.
         val containsEmail = StringUtils.checkEmailAvailability(message.body)
         val mimeType = message.mimeType
         if (containsEmail != null && containsEmail.length != 0) return if (isReceivedMessage) MessageViewHolderType.MSG_LINK_RECEIVED.ordinal else MessageViewHolderType.MSG_LINK_SENT.ordinal
         if (mimeType != null) {
             if (mimeType.startsWith("video/")) return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_RECEIVED_VIDEO.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_VIDEO.ordinal
             // GIFs are told apart by a prefix match against MimeUtils.getType("gif"); other
             // images get the plain image rows.
             if (mimeType.startsWith("image/")) {
                 if (isReceivedMessage) return if (!TextUtils.isEmpty(message.mimeType) && message.mimeType.startsWith(MimeUtils.getType("gif"))) MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_RECEIVED.ordinal else MessageViewHolderType.MSG_ATTACH_RECEIVED_IMAGE.ordinal
                 else return if (!TextUtils.isEmpty(message.mimeType) && message.mimeType.startsWith(MimeUtils.getType("gif"))) MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_SENT.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_IMAGE.ordinal
             }
             if (mimeType.startsWith("audio/")) return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO.ordinal else MessageViewHolderType.MSG_ATTACH_SENT_AUDIO.ordinal
             // For any other MIME type, a file row is used only when relativeFilePath has an
             // extension, e.g. "docs/report.pdf" gives "pdf"; a path with no extension gives the
             // empty placeholder.
             val fileExt = FilenameUtils.getExtension(message.relativeFilePath)
             if (fileExt != null && fileExt.isNotEmpty()) {
                 return if (isReceivedMessage) MessageViewHolderType.MSG_ATTACH_FILE_RECEIVED.ordinal else MessageViewHolderType.MSG_ATTACH_FILE_SENT.ordinal
             }
             return MessageViewHolderType.MSG_EMPTY_PLACE_HOLDER.ordinal
         } else {
             // With no MIME type, encryption values 1 or 6 or a failed decryption go to info or
             // text rows before the geo and emoji checks, so such messages never show as location
             // or emoji rows. An empty body selects the info row.
             if (message.encryption == 1 || message.encryption == 6 || MessageUtils.isDecryptionFailedMessage(message)) {
                 val body = message.body
                 if (body.isEmpty()) {
                     return if (isReceivedMessage) MessageViewHolderType.MSG_INFO_RECEIVED.ordinal else MessageViewHolderType.MSG_INFO_SENT.ordinal
                 } else {
                     return if (isReceivedMessage) MessageViewHolderType.MSG_TEXT_RECEIVED.ordinal else MessageViewHolderType.MSG_TEXT_SENT.ordinal
                 }
             }

             if (message.isGeoUri) return if (isReceivedMessage) MessageViewHolderType.MSG_LOCATION_RECEIVED.ordinal else MessageViewHolderType.MSG_LOCATION_SENT.ordinal

             // Emoji-only bodies get the larger emoji rows unless the type is 4, which then drops
             // to the text row below.
             if (message.bodyIsOnlyEmojis() && messageType != 4) return if (isReceivedMessage) MessageViewHolderType.MSG_EMOJI_RECEIVED.ordinal else MessageViewHolderType.MSG_EMOJI_SENT.ordinal

             // Default for everything left: a plain text row in the right direction.
             return if (isReceivedMessage) MessageViewHolderType.MSG_TEXT_RECEIVED.ordinal else MessageViewHolderType.MSG_TEXT_SENT.ordinal
         }
     }

    /**
     * Returns null for an out-of-range position instead of throwing like the indexed access in
     * getItemViewType.
     */
    fun getItemsAtPosition(position: Int): Message? = currentList.getOrNull(position)
}
