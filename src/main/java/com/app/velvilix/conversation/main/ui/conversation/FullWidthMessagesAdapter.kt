/*
 * Builds the full-width layout variant of each chat message row on top of ReversedMessageAdapter,
 * which receives the list-change listener and supplies event, viewPool and the request flags used
 * here. Only holder creation is overridden. A view type becomes a MessageViewHolderType and is
 * mapped to one holder class paired with one binding, and collage items get a full-width item
 * holder. Every holder built here receives the shared event callback and this adapter. The
 * non-collage path hands each new holder to onViewHolderCreation before returning it.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import app.ui.binding.ItemVisualizerBinding
import app.ui.binding.ItemPlayerBinding
import app.ui.binding.ConversationPlayerBinding
import app.ui.binding.ItemShadowBinding
import app.ui.binding.ListShadowBinding
import app.ui.binding.ShadowControlsBinding
import app.ui.binding.ShadowButtonBinding
import app.ui.binding.ShadowPanelBinding
import app.ui.binding.ShadowSectionBinding
import app.ui.binding.ProfileCardBinding
import app.ui.binding.ShadowCardBinding2
import app.ui.binding.CompactCardBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding.RichCardBinding
import app.ui.binding.CardItemBinding
import app.ui.binding.ItemCardDestroyBinding
import app.ui.binding.AvatarCardBinding
import app.ui.binding.ShadowItemBinding
import app.ui.binding.LinkItemBinding
import app.ui.binding.CompactLinkItemBinding
import app.ui.binding.ImageItemBinding
import app.ui.binding.CompactImageItemBinding
import app.ui.binding.ConversationItemBinding
import app.ui.binding.ShadowRowBinding
import app.ui.binding.ShadowTextItemBinding
import app.ui.binding.ShadowCardBinding
import app.ui.binding.ShadowItemBinding2
import app.ui.binding.ImageCardBinding
import app.ui.binding.RoundedImageBinding
import app.ui.binding.CompactImageCardBinding
import com.app.velvilix.R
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

/**
 * All five constructor arguments go to ReversedMessageAdapter unchanged. With the defaults, every
 * request flag is false and the listener is null, so the full-width mapping in
 * createBaseViewHolder is the path taken.
 */
class FullWidthMessagesAdapter(event: (Events) -> Unit,
                               isStarredMessageRequest: Boolean = false,
                               isCollageMessageRequest: Boolean = false,
                               isCollageDetailRequest: Boolean = false,
                               onListChangeListener: AsyncListDiffer.ListListener<Message>?=null): ReversedMessageAdapter(event,
                                                                                isStarredMessageRequest,
                                                                                isCollageMessageRequest,
                                                                                isCollageDetailRequest,onListChangeListener) {
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder<Message> {
        // When the adapter lists collage messages, every view type is built by the parent,
        // including the ones mapped below. This method does not call onViewHolderCreation on that
        // path.
        return if (isCollageMessageRequest) {
            super.createBaseViewHolder(parent, viewType)
        } else {
            // viewType is treated as an ordinal of MessageViewHolderType, so view type 0 selects
            // the first declared constant. A negative value, or one at or above the number of
            // constants, throws ArrayIndexOutOfBoundsException before any branch runs. Reordering
            // the enum constants changes which holder each view type yields.
            val viewHolder = when(MessageViewHolderType.values()[viewType]) {
                // Each branch pairs one holder with one binding class, and the holder's
                // constructor fixes which binding it accepts, so a layout change means changing
                // both together. Every holder gets the adapter's event callback and this adapter
                // as its last argument.
                MessageViewHolderType.MSG_TEXT_RECEIVED                -> TextMessageReceivedFullWidthViewHolder(ShadowTextItemBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                // CTA types are separate enum values from their plain received counterparts, so a
                // received text with a CTA gets its own holder and layout. The same split exists
                // for received image, video, file and audio, while sent messages have no CTA
                // variant in this mapping.
                MessageViewHolderType.MSG_TEXT_RECEIVED_CTA            -> TextMessageReceivedFullWidthCTAViewHolder(ShadowCardBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_TEXT_SENT                    -> TextMessageSentFullWidthViewHolder(ShadowItemBinding2.inflate(LayoutInflater.from(parent.context), parent), event, this)
                // Image, video and file rows come in sent and received pairs with distinct
                // bindings, so the two directions of one kind never share a layout here.
                MessageViewHolderType.MSG_ATTACH_SENT_IMAGE            -> ImageMessageSentFullWidthViewHolder(ShadowItemBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_RECEIVED_IMAGE        -> ImageMessageReceivedFullWidthViewHolder(ItemCardDestroyBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_RECEIVED_IMAGE_CTA    -> ImageMessageReceivedFullWidthCTAViewHolder(AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_SENT_VIDEO            -> VideoMessageSentFullWidthViewHolder(CompactImageCardBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_RECEIVED_VIDEO        -> VideoMessageReceivedFullWidthViewHolder(ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_RECEIVED_VIDEO_CTA    -> VideoMessageReceivedFullWidthCTAViewHolder(RoundedImageBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_FILE_SENT             -> FileMessageSentFullWidthViewHolder(CompactCardBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_FILE_RECEIVED         -> FileMessageReceivedFullWidthViewHolder(ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_FILE_RECEIVED_CTA     -> FileMessageReceivedFullWidthCTAViewHolder(ShadowCardBinding2.inflate(LayoutInflater.from(parent.context), parent), event, this)
                // Sent audio uses its binding's own inflate, while the plain received audio row
                // below is built differently.
                MessageViewHolderType.MSG_ATTACH_SENT_AUDIO            -> AudioMessageSentFullWidthViewHolder(ConversationPlayerBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                // This layout is inflated by numeric resource id and then bound, rather than via
                // the binding's own inflate; the binding only works if that id is the layout
                // ItemVisualizerBinding expects, and attachToRoot is false as
                // RecyclerView requires.
                MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO        -> AudioMessageReceivedFullWidthViewHolder(ItemVisualizerBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_visualizer, parent, false)), event, this)
                // The CTA variant of received audio goes back to the binding's own inflate, unlike
                // the plain received audio row above it.
                MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO_CTA    -> AudioMessageReceivedFullWidthCTAViewHolder(ItemPlayerBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                // Emoji, location, contact, GIF, link and sticker rows follow the same
                // sent/received pairing. Branch order does not matter, because each branch matches
                // exactly one constant.
                MessageViewHolderType.MSG_EMOJI_SENT                   -> EmojiMessageSentFullWidthViewHolder(ShadowSectionBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_EMOJI_RECEIVED               -> EmojiMessageReceivedFullWidthViewHolder(ShadowPanelBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_LOCATION_SENT                -> LocationMessageSentFullWidthViewHolder(CompactImageItemBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_LOCATION_RECEIVED            -> LocationMessageReceivedFullWidthViewHolder(ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_CONTACT_SENT                 -> ContactMessageSentFullWidthViewHolder(ShadowButtonBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_CONTACT_RECEIVED             -> ContactMessageReceivedFullWidthViewHolder(ShadowControlsBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_SENT        -> GIFMessageSentFullWidthViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_RECEIVED    -> GIFMessageReceivedFullWidthViewHolder(RichCardBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_LINK_SENT                    -> LinkMessageSentFullWidthViewHolder(CompactLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_LINK_RECEIVED                -> LinkMessageReceivedFullWidthViewHolder(LinkItemBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_STICKER_RECEIVED             -> StickerMessageReceivedFullWidthViewHolder(ConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                MessageViewHolderType.MSG_STICKER_SENT                 -> StickerMessageSentFullWidthViewHolder(ShadowRowBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
                // Collage rows are the only holders here that also take viewPool from the parent,
                // so every sent and received collage row built by this adapter is given the same
                // pool object.
                MessageViewHolderType.MSG_COLLAGE_SENT                 -> CollageMessageSentFullWidthViewHolder(ListShadowBinding.inflate(LayoutInflater.from(parent.context), parent), event,viewPool, this)
                MessageViewHolderType.MSG_COLLAGE_RECEIVED             -> CollageMessageReceivedFullWidthViewHolder(ItemShadowBinding.inflate(LayoutInflater.from(parent.context), parent), event,viewPool, this)
                else                                                        -> super.createBaseViewHolder(parent, viewType)
            }
            // Runs for every holder made on this path, mapped or fallback, before it is returned,
            // so a new branch needs nothing extra to reach this hook.
            onViewHolderCreation(viewHolder)
            viewHolder
        }
    }

    /**
     * Overrides the parent's collage item factory, swapping in FullWidthCollageItemViewHolder with
     * ImageTextBinding. The event passed in is forwarded as given, not replaced by the adapter's
     * own event property.
     */
    override fun createCollageViewHolder(parent: ViewGroup, event: (Events) -> Unit): CollageItemViewHolder {
       return FullWidthCollageItemViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
    }
}
