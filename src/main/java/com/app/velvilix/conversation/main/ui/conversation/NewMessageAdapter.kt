/*
 * Adapter for a conversation RecyclerView that turns each Message into a view holder chosen by a
 * MessageViewHolderType ordinal, and wraps it in a starred-message holder when the adapter serves
 * a starred list. Callers hand in new data through the publish and remove methods, which build a
 * fresh list and pass it to submitList, so displayed items are never edited through the caller's
 * own list. A typing or recording indicator can sit at the head of the list, and the
 * hasAnimationItem flag decides where new messages are inserted and whether that head item
 * survives a full republish. Every holder receives the adapter itself, which lets it read and
 * record expanded-text lengths and reach the shared disappearing-message Handler. Selection state
 * does not live here; it is read and written through static fields on ChatBaseFragment.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.ui.binding.CardItemBinding
import app.ui.binding.CompactCardBinding
import app.ui.binding.CompactImageCardBinding
import app.ui.binding.CompactImageItemBinding
import app.ui.binding.CompactLinkItemBinding
import app.ui.binding.ConversationItemBinding
import app.ui.binding.ConversationPlayerBinding
import app.ui.binding.ImageCardBinding
import app.ui.binding.ImageItemBinding
import app.ui.binding.ImageTextBinding
import com.app.velvilix.databinding.ItemAddBlockViewBinding
import com.app.velvilix.databinding.ItemAudioIndicatorBinding
import app.ui.binding.FrameBinding
import app.ui.binding.FrameRootBinding
import app.ui.binding.ConstraintSizedTextBinding
import app.ui.binding.DynamicTextBinding
import app.ui.binding.AvatarCardBinding
import com.app.velvilix.databinding.ItemMessageStarredBinding
import app.ui.binding.LabelBinding
import app.ui.binding.TitleBinding
import app.ui.binding.ItemPlayerBinding
import app.ui.binding.ItemShadowBinding
import com.app.velvilix.databinding.ItemTypingIndicatorBinding
import com.app.velvilix.databinding.ItemViewOnceReceivedBinding
import app.ui.binding.PairedViewBinding
import app.ui.binding.ItemVisualizerBinding
import app.ui.binding.LinkItemBinding
import app.ui.binding.ListShadowBinding
import app.ui.binding.ProfileCardBinding
import app.ui.binding.RichCardBinding
import app.ui.binding.RoundedImageBinding
import app.ui.binding.ShadowButtonBinding
import app.ui.binding.ShadowCardBinding
import app.ui.binding.ShadowCardBinding2
import app.ui.binding.ShadowControlsBinding
import app.ui.binding.ShadowItemBinding
import app.ui.binding.ShadowItemBinding2
import app.ui.binding.ShadowPanelBinding
import app.ui.binding.ShadowRowBinding
import app.ui.binding.ShadowSectionBinding
import app.ui.binding.ShadowTextItemBinding
import app.ui.binding.ItemCardDestroyBinding

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageSelectionData
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.AudioMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.FileMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.ImageMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.TextMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.VideoMessageReceivedFullWidthCTAViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.CellManagerViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.PlaceHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioCommonViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioViewHolderSent
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audioindicator.RecordingIndicatorViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.call.IncomingCallViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.call.OutgoingCallViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.collage.CollageCommonViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.collage.CollageItemViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.collage.CollageViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.collage.CollageViewHolderSent
import com.app.velvilix.conversation.main.ui.conversation.viewholders.contact.ContactViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.contact.ContactViewHolderSent
import com.app.velvilix.conversation.main.ui.conversation.viewholders.date.DateSeparatorViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.file.FileViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.file.FileViewHolderSent
import com.app.velvilix.conversation.main.ui.conversation.viewholders.headers.AddBlockHeaderViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.headers.EncryptionHeaderViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.ImageViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.ImageViewHolderSent
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.gif.ImageGifViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.gif.ImageGifViewHolderSent
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.sticker.ImageStickerViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.sticker.ImageStickerViewHolderSent
import com.app.velvilix.conversation.main.ui.conversation.viewholders.imoji.EmojiMessageReceivedViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.imoji.EmojiMessageSentViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.location.LocationReceivedViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.location.LocationSentViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.messagestatus.MessageStatusInfoViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.text.TextMessageReceivedViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.text.TextMessageSentViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.text.url.LinkMessageReceivedViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.text.url.LinkMessageSentViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.typeindicator.TypingIndicatorViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.video.VideoViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.video.VideoViewHolderSent
import com.app.velvilix.conversation.main.ui.conversation.viewholders.viewonce.ViewOnceViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.viewonce.ViewOnceViewHolderSent
import com.app.velvilix.conversation.main.ui.starredmessage.StarredMessageViewHolder
import com.app.velvilix.conversation.main.utils.MessageUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

/**
 * The three request flags are fixed when the adapter is created and switch it between its modes:
 * chat, starred list, collage grid and collage detail. event is passed unchanged to every holder
 * that takes one, and onListChangeListener gets every list change after the base class has handled
 * it.
 */
open class NewMessageAdapter(
    var event: (Events) -> Unit,
    var isStarredMessageRequest: Boolean = false,
    val isCollageMessageRequest: Boolean = false,
    val isCollageDetailRequest: Boolean = false,
    private val onListChangeListener: AsyncListDiffer.ListListener<Message>? = null
) : ExtendedAdapter(),
    ExpandedMessagesProvider {

    /**
     * Set to true only in the commit callback of publishNewMessageForAnimation. It goes back to
     * false only in removeAnimationItemAndPublish, and only when the head item really is a typing
     * or recording message.
     */
    var hasAnimationItem: Boolean = false
        private set
    /**
     * Holds the list this adapter is attached to, and is null before attachment and after
     * detachment, so readers must allow for null.
     */
    var recyclerView: RecyclerView? = null
    /**
     * A single main-looper Handler, created on first use, is shared by every holder through
     * getDisappearMessageHandler. This lets clearDisappearMessageHandler cancel all of their
     * pending callbacks in one call.
     */
    private val _disappearMessageHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One pool is shared by every collage holder, so the inner grids of different collage rows can
     * reuse each other's cell views.
     */
    val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Maps a message id to the length it was expanded to. Nothing here removes entries, so an
     * expansion stays in effect across list resubmissions and rebinds.
     */
    private val expandedMessagesSet by lazy { mutableMapOf<String, Int>() }

    /**
     * Returns null for any id that was never expanded, which holders read as the collapsed state.
     */
    override fun getLengthIfExpanded(id: String): Int? {
        return expandedMessagesSet[id]
    }

    override fun onMessageExpanded(id: String, expandedLength: Int) {
        expandedMessagesSet.put(id, expandedLength)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The reference is stored before super runs, so it is already available to any code the
        // base attach step triggers.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCurrentListChanged(previousList: MutableList<Message>, currentList: MutableList<Message>) {
        super.onCurrentListChanged(previousList, currentList)
        // The external listener is called after the base class has processed the new list, and it
        // sees the same previous and current lists.
        onListChangeListener?.onCurrentListChanged(previousList, currentList)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getDisappearMessageHandler(): Handler = _disappearMessageHandler

    fun clearDisappearMessageHandler() {
        // Passing null removes every pending callback and message on the shared Handler, whichever
        // holder posted it.
        _disappearMessageHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Index 1 keeps new messages under a head indicator. For example, with [typing, m1] the new
     * message is inserted at 1, giving [typing, new, m1]. With no indicator it goes to index 0.
     */
    private fun getNewMessageIndex(): Int {
        return if (hasAnimationItem || MessageUtils.isTypingOrRecordingMsg(currentList.firstOrNull())) 1 else 0
    }

    /**
     * The copy gets its contact in cloneContact, not in contact, and gets a new ArrayList of
     * cloned collage children. That way the copy never shares its child list object with the
     * source message.
     */
    private fun createMessageClone(message: Message): Message {
        val newMessage = message.clone() as Message
        if (message.contact != null) {
            newMessage.cloneContact = message.contact!!.clone() as Contact
        }
        if (message.collegeMessage != null) {
            val list = message.collegeMessage!!.map { it.clone() as Message }
            newMessage.collegeMessage = ArrayList()
            newMessage.collegeMessage!!.addAll(list)
        }
        return newMessage
    }

    /**
     * Produces one clone per input message and keeps the input order.
     */
    fun cloneAllMessages(list: List<Message>): List<Message> {
        val newList = ArrayList<Message>()
        list.forEach {
            newList.add(createMessageClone(it))
        }
        return newList
    }

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder<Message> {
        var viewBinding: PayloadViewHolder<Message>
        // In collage mode viewType is ignored and every item, whatever its type, gets the holder
        // from createCollageViewHolder.
        if (isCollageMessageRequest) {
            viewBinding = createCollageViewHolder(parent, event)
        } else {
            // viewType is used as an ordinal into MessageViewHolderType.values(), so a value
            // outside that range throws instead of falling through to a default.
            val type = MessageViewHolderType.values().get(viewType)
            when (type) {
                MessageViewHolderType.MSG_TEXT_SENT -> {
                    val view = ShadowItemBinding2.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = TextMessageSentViewHolder(view, event,this)
                }
                MessageViewHolderType.MSG_TEXT_RECEIVED -> {
                    val view = ShadowTextItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = TextMessageReceivedViewHolder(view, event,this)
                }
                MessageViewHolderType.MSG_TEXT_RECEIVED_CTA -> {
                    val binding = ShadowCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = TextMessageReceivedFullWidthCTAViewHolder(binding, event, this)
                }

                MessageViewHolderType.MSG_ATTACH_FILE_SENT -> {
                    val view = CompactCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = FileViewHolderSent(view, event, this)
                }

                MessageViewHolderType.MSG_ATTACH_FILE_RECEIVED -> {
                    val view = ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = FileViewHolderReceived(view, event, this)
                }

                MessageViewHolderType.MSG_ATTACH_FILE_RECEIVED_CTA -> {
                    val binding = ShadowCardBinding2.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = FileMessageReceivedFullWidthCTAViewHolder(binding, event, this)
                }

                MessageViewHolderType.MSG_COLLAGE_SENT -> {
                    val view = ListShadowBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = CollageViewHolderSent(view, event, viewPool, this)
                }

                MessageViewHolderType.MSG_COLLAGE_RECEIVED -> {
                    val view = ItemShadowBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = CollageViewHolderReceived(view, event, viewPool, this)
                }

                MessageViewHolderType.MSG_ATTACH_SENT_AUDIO -> {
                    val view = ConversationPlayerBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = AudioViewHolderSent(view, event, this)
                }
                MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO -> {
                    val view = ItemVisualizerBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_visualizer, parent, false))
                    viewBinding = AudioViewHolderReceived(view, event, this)
                }
                MessageViewHolderType.MSG_ATTACH_RECEIVED_AUDIO_CTA -> {
                    val binding = ItemPlayerBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = AudioMessageReceivedFullWidthCTAViewHolder(binding, event, this)
                }
                MessageViewHolderType.MSG_ATTACH_SENT_VIDEO -> {
                    val binding = CompactImageCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = VideoViewHolderSent(binding, event, this)
                }
                MessageViewHolderType.MSG_ATTACH_RECEIVED_VIDEO -> {
                    val binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = VideoViewHolderReceived(binding, event, this)
                }
                MessageViewHolderType.MSG_ATTACH_RECEIVED_VIDEO_CTA -> {
                    val binding = RoundedImageBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = VideoMessageReceivedFullWidthCTAViewHolder(binding, event, this)
                }

                MessageViewHolderType.MSG_ATTACH_SENT_IMAGE -> {
                    val binding = ShadowItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = ImageViewHolderSent(binding, event, this)
                }

                MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_SENT -> {
                    val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = ImageGifViewHolderSent(binding, event, this)
                }
                MessageViewHolderType.MSG_STICKER_SENT -> {
                    val binding = ShadowRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = ImageStickerViewHolderSent(binding, event, this)
                }

                MessageViewHolderType.MSG_ATTACH_RECEIVED_IMAGE -> {
                    val binding = ItemCardDestroyBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = ImageViewHolderReceived(binding, event, this)
                }

                MessageViewHolderType.MSG_ATTACH_RECEIVED_IMAGE_CTA -> {
                    val binding = AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = ImageMessageReceivedFullWidthCTAViewHolder(binding, event, this)
                }

                MessageViewHolderType.MSG_STICKER_RECEIVED -> {
                    val binding = ConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = ImageStickerViewHolderReceived(binding, event, this)
                }

                MessageViewHolderType.MSG_ATTACH_IMAGE_GIF_RECEIVED -> {
                    val binding = RichCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = ImageGifViewHolderReceived(binding, event, this)
                }

                 MessageViewHolderType.MSG_LOCATION_SENT -> {
                    val view = CompactImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = LocationSentViewHolder(view, event, this)
                }

                MessageViewHolderType.MSG_LOCATION_RECEIVED -> {
                    val view = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = LocationReceivedViewHolder(view, event, this)
                }

                MessageViewHolderType.MSG_CONTACT_SENT -> {
                    val view = ShadowButtonBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = ContactViewHolderSent(view, event, this)
                }

                MessageViewHolderType.MSG_CONTACT_RECEIVED -> {
                    val view = ShadowControlsBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = ContactViewHolderReceived(view, event, this)
                }

                MessageViewHolderType.MSG_VIEW_ONCE_SENT -> {
                    val binding = PairedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = ViewOnceViewHolderSent(binding, event, this)
                }

                MessageViewHolderType.MSG_VIEW_ONCE_RECEIVED -> {
                    val binding = ItemViewOnceReceivedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = ViewOnceViewHolderReceived(binding, event, this)
                }

                MessageViewHolderType.MSG_EMOJI_SENT -> {
                    val view = ShadowSectionBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = EmojiMessageSentViewHolder(view, event, this)
                }

                MessageViewHolderType.MSG_EMOJI_RECEIVED -> {
                    val view = ShadowPanelBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = EmojiMessageReceivedViewHolder(view, event, this)
                }
                MessageViewHolderType.MSG_LINK_SENT -> {
                    val view = CompactLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = LinkMessageSentViewHolder(view, event, this)
                }

                MessageViewHolderType.MSG_LINK_RECEIVED -> {
                    val view = LinkItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    viewBinding = LinkMessageReceivedViewHolder(view, event, this)
                }

                MessageViewHolderType.MSG_CALL_INCOMING_MESSAGE -> {
                    val view = FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = IncomingCallViewHolder(view, event = event)
                }

                MessageViewHolderType.MSG_CALL_OUTGOING_MESSAGE -> {
                    val view = FrameRootBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = OutgoingCallViewHolder(view, event = event)
                }

                MessageViewHolderType.MSG_DATE_SEPARATOR -> {
                    val view = ConstraintSizedTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = DateSeparatorViewHolder(view)
                }

                // These four types share one plain PlaceHolder on the same title layout.
                MessageViewHolderType.MSG_EMPTY_PLACE_HOLDER,
                MessageViewHolderType.MSG_INFO_SENT,
                MessageViewHolderType.MSG_INFO_RECEIVED,
                MessageViewHolderType.MSG_LOAD_MORE_STATUS -> {
                    val view = TitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = PlaceHolder(view)
                }

                MessageViewHolderType.MSG_STATUS_INFO -> {
                    val view = LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = MessageStatusInfoViewHolder(view, event)
                }

                MessageViewHolderType.MSG_ENCRYPTION_HEADER -> {
                    val view = DynamicTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = EncryptionHeaderViewHolder(view)
                }

                // Both header types use the same layout and holder class. isPermanent is true only
                // for the permanent-contact header.
                MessageViewHolderType.MSG_ADD_BLOCK_HEADER, MessageViewHolderType.MSG_ADD_PERMANENT_CONTACT_HEADER -> {
                    val view = ItemAddBlockViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = AddBlockHeaderViewHolder(view, event, isPermanent = type == MessageViewHolderType.MSG_ADD_PERMANENT_CONTACT_HEADER)
                }

                MessageViewHolderType.MSG_TYPING_STATUS -> {
                    val view = ItemTypingIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = TypingIndicatorViewHolder(view)
                }

                MessageViewHolderType.MSG_RECORDING_STATUS -> {
                    val view = ItemAudioIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    viewBinding = RecordingIndicatorViewHolder(view)
                }
            }
        }

        // Wrapping happens after the type selection, so in starred mode even collage holders come
        // back inside a StarredMessageViewHolder.
        if (isStarredMessageRequest) {
            val view = ItemMessageStarredBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // wrap the created view holder in a starred message view holder
            viewBinding = StarredMessageViewHolder(view, viewBinding, event)
        }

        // The collage-detail flag is applied to the holder that is returned. When that holder is
        // the starred wrapper, the check is made against the wrapper, not the inner holder.
        onViewHolderCreation(viewBinding)

        return viewBinding
    }

    fun onViewHolderCreation(viewHolder: BindingViewHolder<Message>) {
        if (viewHolder is CellManagerViewHolder) {
            viewHolder.isCollageDetailRequest = isCollageDetailRequest
        }
    }

    /**
     * This is open so that subclasses can supply a different collage cell. The base version
     * inflates ImageTextBinding and passes this adapter along.
     */
    open fun createCollageViewHolder(parent: ViewGroup, event: (Events) -> Unit): CollageItemViewHolder {
        return CollageItemViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent), event, this)
    }

    override fun onBindViewHolder(holder: PayloadViewHolder<Message>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Margins are set after the base bind, because they depend on the neighbouring item as
        // well as on this one.
        setItemMargin(holder, position)
        if (holder is CollageItemViewHolder) {
            // event is a var and can be reassigned, so collage cells are given the current
            // callback on every bind instead of the one they were created with.
            holder.updateMessageEventForCollage(event)
        }
    }

    /**
     * If an indicator item was shown and the incoming list has none at its head, the current head
     * item is placed at the head of the incoming list so it is not dropped. When the current list is
     * empty, nothing is submitted at all.
     */
    private fun checkIfLastMessageIsAnimation(inComingList: List<Message>, pushList: (List<Message>) -> Unit) {
        if (hasAnimationItem && !incomingListContainsAnimation(inComingList)) {
            // keep the typing/recording item that is currently at the top of the list
            currentList.firstOrNull()?.let { animationItem ->
                pushList(listOf(animationItem) + inComingList)
            }
        } else {
            pushList(inComingList)
        }
    }

    /**
     * Only the first element is checked. An indicator anywhere else in the list does not count.
     */
    private fun incomingListContainsAnimation(list: List<Message>): Boolean {
        return MessageUtils.isTypingOrRecordingMsg(list.firstOrNull())
    }

    /**
     * The message is put at index 0 as it is, without cloning. hasAnimationItem becomes true only
     * after submitList has committed the new list.
     */
    fun publishNewMessageForAnimation(message: Message) {
        val newList: List<Message> = ArrayList<Message>().apply {
            add(message)
            addAll(currentList)
        }
        submitList(newList) {
            hasAnimationItem = true
        }
    }

    @Synchronized
    fun publishListToAdapter(list: List<Message>, alreadyCloned: Boolean = false) {
        val cloneList = if (alreadyCloned) list else cloneAllMessages(list)

        checkIfLastMessageIsAnimation(cloneList) { submitList(it) }
    }

    /**
     * Each message is cloned and marked as a collage child. The indicator check is skipped, so any
     * head indicator is replaced by the new list.
     */
    @Synchronized
    fun publishCollageDetailListToAdapter(list: List<Message>) {
        val newList = list.map { message ->
            (message.clone() as Message).also {
                it.setIsCollageMessageChild(true)
            }
        }
        submitList(newList)
    }

    /**
     * The clone is inserted at getNewMessageIndex, below any head indicator. The returned list is
     * the same one passed to submitList.
     */
    fun publishMessageRespectingAnimation(message: Message): List<Message> {
        val list = ArrayList<Message>(currentList)
        val index = getNewMessageIndex()
        list.add(index, createMessageClone(message))
        submitList(list)
        return list
    }

    /**
     * Items are removed by uuid through a hash set, so every current message whose uuid matches
     * one in messages is dropped, and the rest keep their order.
     */
    fun removeAndPublishListToAdapter(messages: ArrayList<Message>) {
        val list = ArrayList<Message>()
        val messageIds = messages.map { it.uuid }.toHashSet()
        currentList.forEach { message ->
            if (!messageIds.contains(message.uuid)) {
                list.add(message)
            }
        }
        submitList(list)
    }

    /**
     * Does nothing unless the flag is set. If the flag is set but the head is not a typing or
     * recording message, the flag stays true and nothing is submitted.
     */
    fun removeAnimationItemAndPublish() {
        if (!hasAnimationItem) return

        if (MessageUtils.isTypingOrRecordingMsg(currentList.firstOrNull())) {
            hasAnimationItem = false
            val list = ArrayList(currentList)
            list.removeAt(0)
            submitList(list)
        }
    }

    /**
     * Returns the top-level message and whether it is a collage. For a uuid that belongs to a
     * collage child, it returns the parent collage with true. If no match is found, it returns
     * null with false.
     */
    fun findMatchingMessage(messageUuid: String): Pair<Message?, Boolean> {

        val message: Message? = currentList.firstOrNull { it.uuid == messageUuid }

        if (message == null) {
            // the uuid may belong to a child of a collage message (type 64)
            val collageMessage: Message? = currentList.firstOrNull { candidate ->
                candidate.type == 64 && !candidate.collegeMessage.isNullOrEmpty() &&
                    candidate.collegeMessage!!.any { it.uuid == messageUuid }
            }
            return Pair(collageMessage, collageMessage != null)
        }

        val isCollegeMessage = message.type == 64
        return Pair(message, isCollegeMessage)
    }

    fun updateAndNotifyItemChanged(
        updatedMessage: Message,
        messageUpdater: Message.() -> Unit,
        hasCollageHandler: Boolean = false,
        payload: Any? = null,
        collageHandler: () -> Unit = {}
    ) {

        // updatedMessage must have a uuid; the !! throws on null.
        val messageUuid = updatedMessage.uuid!!

        val (mainMessage, isCollegeMessage) = findMatchingMessage(messageUuid)

        if (null == mainMessage) return

        // This is the position of the top-level item, so when a collage child is updated, the
        // whole collage row is the one notified.
        val position = currentList.indexOf(mainMessage)

        // When the caller asks for collage handling and the uuid is inside a collage, only
        // collageHandler runs. Neither messageUpdater nor notifyItemChanged is called in that
        // case.
        if (isCollegeMessage && hasCollageHandler) {
            collageHandler()
        } else {
            val message = if (isCollegeMessage) {
                // The updater is applied to the matching child inside the collage, not to the
                // collage message itself.
                mainMessage.collegeMessage!!.firstOrNull { it.uuid == messageUuid }
            } else mainMessage

            message?.let { messageUpdater(it) }

            // The payload is passed through, so a holder that supports payloads can do a partial
            // rebind instead of a full one.
            notifyItemChanged(position, payload)
        }
    }

    override fun onViewAttachedToWindow(holder: PayloadViewHolder<Message>) {
        // Audio holders are told about attach and detach before the base adapter handles the
        // event.
        if (holder is AudioCommonViewHolder) {
            holder.onViewAttachedToWindow(holder)
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: PayloadViewHolder<Message>) {
        if (holder is AudioCommonViewHolder) {
            holder.onViewDetachedFromWindow(holder)
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: PayloadViewHolder<Message>) {
        // Collage holders run only their own recycle step. The base onViewRecycled is not called
        // for them.
        if (holder is CollageCommonViewHolder) {
            holder.onViewRecycled()
        } else {
            super.onViewRecycled(holder)
        }
    }

    /**
     * The matching rows are found on the caller's context. Only the notifications are dispatched
     * on mainDispatcher, because RecyclerView change notifications belong on the main thread.
     */
    suspend fun updateRepliedMessageContactByEvent(
        mainDispatcher: CoroutineContext,
        updatedContact: Contact,
        payload: MessageDataChanges
    ) {
        val filteredIndexes = ArrayList<Int>()
        currentList.forEachIndexed { index, message ->
            if (updatedContact.jid.asBareJid().toString() == message.repliedMessageContact?.jid?.asBareJid().toString()) {
                filteredIndexes.add(index)
            }
        }
        withContext(mainDispatcher) {
            filteredIndexes.forEach { index ->
                notifyItemChanged(index, payload)
            }
        }
    }

    /**
     * Sets the top margin from the item above. Position 0 gets 0. A message with the same
     * counterpart as the one above gets 7, or 30 if the counterpart contains "chatbot". A message
     * with a different counterpart gets 30. In starred mode margins are not touched.
     */
    open fun setItemMargin(holder: PayloadViewHolder<Message>, position: Int) {
        if (position > 0 && !isStarredMessageRequest) {
            val currentPositionMessage: Message = currentList[position]
            val prevPositionMessage: Message = currentList[position - 1]
            val layoutParams = holder.itemView.layoutParams
            // Layout params that are not margin params are left unchanged.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                if (currentPositionMessage.counterpart == prevPositionMessage.counterpart) {
                    val counterpart = currentPositionMessage.counterpart
                    if (counterpart != null && counterpart.contains("chatbot")) {
                        layoutParams.setMargins(0, 30, 0, 0)
                    } else
                        layoutParams.setMargins(0, 7, 0, 0)
                } else {
                    layoutParams.setMargins(0, 30, 0, 0)
                }
                holder.itemView.requestLayout()
            }
        } else if (!isStarredMessageRequest) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.setMargins(0, 0, 0, 0)
                holder.itemView.requestLayout()
            }
        }
    }

    /**
     * Each collage adds the number of children beyond the first. For example, collages of 4 and 2
     * children plus plain messages give 3 + 1 = 4. Messages with a null child list add 0.
     */
    fun totalCollagedMessagesCount(): Int {
        return currentList.sumOf { message ->
            message.collegeMessage?.size?.minus(1) ?: 0
        }
    }

    /**
     * The forward list becomes the shared static selection and multi-select mode is turned on.
     * Every row is then rebound so that all of them show the selection state.
     */
    fun reinitializeForwardList(forwardList: ArrayList<Message>) {
        ChatBaseFragment.selectedMessageList = forwardList
        ChatBaseFragment.multiSelectRequest = true
        notifyDataSetChanged()
    }

    fun updateSelection(messageSelectionData: MessageSelectionData, list: List<Message>) {

        if (messageSelectionData.isHighlightRequest) {
            // Positions below 1 are ignored, position 0 included.
            if (messageSelectionData.position < 1) return

            // The item in currentList is changed in place, not resubmitted, and only that row is
            // rebound with the selection payload.
            currentList[messageSelectionData.position].messageSelectionData = messageSelectionData
            notifyItemChanged(messageSelectionData.position, MessageDataChanges.SELECTION_VIEW_UPDATE)

        } else if(messageSelectionData.isMultiSelectRequest) {
            // A position of -1 or lower leaves the existing selection as it is. Otherwise the
            // selection is replaced by the single item at that position in the list argument, not
            // in currentList.
            messageSelectionData.position.takeIf { it > -1 }?.let {
                ChatBaseFragment.selectedMessageList.clear()
                ChatBaseFragment.selectedMessageList.add(list.get(it))
            }
            ChatBaseFragment.multiSelectRequest = messageSelectionData.showSelectionView

            notifyDataSetChanged()
        }else{
            // A request that is neither a highlight nor a multi-select turns multi-select off
            // without notifying any rows.
            ChatBaseFragment.multiSelectRequest = false
        }
    }

}
