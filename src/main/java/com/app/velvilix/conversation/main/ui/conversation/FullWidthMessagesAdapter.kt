package com.app.velvilix.conversation.main.ui.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import binding.AudioMessageReceivedFullWidthBinding
import binding.AudioMessageReceivedFullWidthCtaBinding
import binding.AudioMessageSentFullWidthBinding
import binding.CollageMessageReceivedFullWidthBinding
import binding.CollageMessageSentFullWidthBinding
import binding.ContactMessageReceivedFullWidthBinding
import binding.ContactMessageSentFullWidthBinding
import binding.EmojiMessageReceivedFullWidthBinding
import binding.EmojiMessageSentFullWidthBinding
import binding.FileMessageReceivedFullWidthBinding
import binding.FileMessageReceivedFullWidthCtaBinding
import binding.FileMessageSentFullWidthBinding
import binding.FullWidthCollageItemBinding
import binding.GifMessageReceivedFullWidthBinding
import binding.GifMessageSentFullWidthBinding
import binding.ImageMessageReceivedFullWidthBinding
import binding.ImageMessageReceivedFullWidthCtaBinding
import binding.ImageMessageSentFullWidthBinding
import binding.LinkMessageReceivedFullWidthBinding
import binding.LinkMessageSentFullWidthBinding
import binding.LocationMessageReceivedFullWidthBinding
import binding.LocationMessageSentFullWidthBinding
import binding.StickerMessageReceivedFullWidthBinding
import binding.StickerMessageSentFullWidthBinding
import binding.TextMessageReceivedFullWidthBinding
import binding.TextMessageReceivedFullWidthCtaBinding
import binding.TextMessageSentFullWidthBinding
import binding.VideoMessageReceivedFullWidthBinding
import binding.VideoMessageReceivedFullWidthCtaBinding
import binding.VideoMessageSentFullWidthBinding
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.AudioMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.AudioMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.AudioMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.CollageMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.CollageMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.ContactMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.ContactMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.EmojiMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.EmojiMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.FileMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.FileMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.FileMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.GIFMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.GIFMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.ImageMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.ImageMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.ImageMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.LinkMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.LinkMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.LocationMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.LocationMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.StickerMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.StickerMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.TextMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.TextMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.TextMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.VideoMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.VideoMessageReceivedFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.VideoMessageSentFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.collage.CollageItemViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.collage.FullWidthCollageItemViewHolder

class FullWidthMessagesAdapter(event: (Events) -> Unit,
                               isStarredMessageRequest: Boolean = false,
                               isCollageMessageRequest: Boolean = false,
                               isCollageDetailRequest: Boolean = false,
                               onListChangeListener: AsyncListDiffer.ListListener<Message>?=null): ReversedMessageAdapter(event,
                                                                                isStarredMessageRequest,
                                                                                isCollageMessageRequest,
                                                                                isCollageDetailRequest,onListChangeListener) {
    /**
     * Builds the full-width holder for each message type. When the adapter serves a collage
     * request, every type falls back to the base adapter's holders, so the full-width layouts are
     * never used there.
     */
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder<Message> {
        return if (isCollageMessageRequest()) {
            super.createBaseViewHolder(parent, viewType)
        } else {
            // viewType is read as an ordinal of MessageViewHolderType, so reordering or inserting
            // enum constants changes which holder a stored view type maps to; a value outside the
            // enum's range throws here.
            val viewHolder = when(MessageViewHolderType.values()[viewType]) {
                // Each binding is inflated with the parent passed but not attached, so the item
                // view gets the RecyclerView's layout params while RecyclerView stays responsible
                // for adding it.
                MessageViewHolderType.MSG_TEXT_RECEIVED                -> TextMessageReceivedFullWidthViewHolder(TextMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_TEXT_RECEIVED_CTA            -> TextMessageReceivedFullWidthCTAViewHolder(TextMessageReceivedFullWidthCtaBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_TEXT_SENT                    -> TextMessageSentFullWidthViewHolder(TextMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_SENT_IMAGE            -> ImageMessageSentFullWidthViewHolder(ImageMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_RECEIVED_IMAGE        -> ImageMessageReceivedFullWidthViewHolder(ImageMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_RECEIVED_IMAGE_CTA    -> ImageMessageReceivedFullWidthCTAViewHolder(ImageMessageReceivedFullWidthCtaBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_SENT_VIDEO            -> VideoMessageSentFullWidthViewHolder(VideoMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_RECEIVED_VIDEO        -> VideoMessageReceivedFullWidthViewHolder(VideoMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_RECEIVED_VIDEO_CTA    -> VideoMessageReceivedFullWidthCTAViewHolder(VideoMessageReceivedFullWidthCtaBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_FILE_SENT             -> FileMessageSentFullWidthViewHolder(FileMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_FILE_RECEIVED         -> FileMessageReceivedFullWidthViewHolder(FileMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_FILE_RECEIVED_CTA     -> FileMessageReceivedFullWidthCTAViewHolder(FileMessageReceivedFullWidthCtaBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_SENT_AUDIO            -> AudioMessageSentFullWidthViewHolder(AudioMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                // This layout is inflated by numeric resource id and then bound, rather than via
                // the binding's own inflate; the binding only works if that id is the layout
                // AudioMessageReceivedFullWidthBinding expects, and attachToRoot is false as
                // RecyclerView requires.
                MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO        -> AudioMessageReceivedFullWidthViewHolder(AudioMessageReceivedFullWidthBinding.bind(LayoutInflater.from(parent.context).inflate(2131624623, parent, false)), event, this)
                MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO_CTA    -> AudioMessageReceivedFullWidthCTAViewHolder(AudioMessageReceivedFullWidthCtaBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_EMOJI_SENT                   -> EmojiMessageSentFullWidthViewHolder(EmojiMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_EMOJI_RECEIVED               -> EmojiMessageReceivedFullWidthViewHolder(EmojiMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_LOCATION_SENT                -> LocationMessageSentFullWidthViewHolder(LocationMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_LOCATION_RECEIVED            -> LocationMessageReceivedFullWidthViewHolder(LocationMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_CONTACT_SENT                 -> ContactMessageSentFullWidthViewHolder(ContactMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_CONTACT_RECEIVED             -> ContactMessageReceivedFullWidthViewHolder(ContactMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_SENT        -> GIFMessageSentFullWidthViewHolder(GifMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_RECEIVED    -> GIFMessageReceivedFullWidthViewHolder(GifMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_LINK_SENT                    -> LinkMessageSentFullWidthViewHolder(LinkMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_LINK_RECEIVED                -> LinkMessageReceivedFullWidthViewHolder(LinkMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_STICKER_RECEIVED             -> StickerMessageReceivedFullWidthViewHolder(StickerMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_STICKER_SENT                 -> StickerMessageSentFullWidthViewHolder(StickerMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                // Collage holders also take the adapter's viewPool, so their nested item lists can
                // share recycled item views.
                MessageViewHolderType.MSG_COLLAGE_SENT                 -> CollageMessageSentFullWidthViewHolder(CollageMessageSentFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event,viewPool, this)
                MessageViewHolderType.MSG_COLLAGE_RECEIVED             -> CollageMessageReceivedFullWidthViewHolder(CollageMessageReceivedFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent), event,viewPool, this)
                else                                                        -> super.createBaseViewHolder(parent, viewType)
            }
            // Every holder built here, including the fallbacks, goes through the creation hook
            // before being returned.
            onViewHolderCreation(viewHolder)
            viewHolder
        }
    }

    /**
     * Collage items inside full-width messages use the full-width item layout.
     */
    override fun createCollageViewHolder(parent: ViewGroup, event: (Events) -> Unit): CollageItemViewHolder {
       return FullWidthCollageItemViewHolder(FullWidthCollageItemBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
    }
}
