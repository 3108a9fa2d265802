/*
 * Binds the parts that every chat message cell shares: the sent time or disappearing countdown,
 * the delivery icon, the quoted-message preview, multi-select state, the star, broadcast and
 * forward icons, reactions, the edited label, the deleted state, and media thumbnails with
 * captions. bindItem runs the full sequence for a fresh bind, and payloadChanged reruns only the
 * steps that a given MessageDataChanges value affects. The holder shares mutable state with the
 * rest of the screen through the static ChatBaseFragment.selectedMessageList and
 * multiSelectRequest. It also writes a Boolean or null tag on itemView that says whether cell
 * operations are allowed. Each holder keeps one CountdownTicker across rebinds so that a recycled
 * cell can cancel its previous countdown before a new one is posted.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders

import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.emoji2.widget.EmojiTextView
import app.log.Logger2
import app.call.bridge.AvatarImages
import app.call.bridge.ChatUtils2
import app.media5.ClickBinder
import app.ui.helpers.isAdminAddress
import app.ui.helpers.setSelectedStyle
import app.ui.search.LinkTouchMovementMethod
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.ChatBaseFragment
import com.app.velvilix.conversation.main.calling.event.ForwardMessageListEmptyEvent
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Conversational
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.ui.widget.FlexBoxLayout
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.util.shadow.ShadowLayout
import com.bumptech.glide.Glide
import app.disappear2.formatRemaining
import app.disappear2.CountdownTicker
import java.io.File
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.apache.commons.io.FilenameUtils
import androidx.core.content.ContextCompat
import com.app.velvilix.conversation.main.xmpp.Jid
import org.greenrobot.eventbus.EventBus

/**
 * Open base holder for message cells. The event callback is passed to CellManagerViewHolder and is
 * the only way clicks leave this class. expandedMessagesProvider supplies the handler that runs
 * disappearing-message countdowns and remembers how far each caption was expanded, keyed by
 * message uuid.
 */
open class ExtendedCommonViewHolder(
    extendedView: View,
    event: (Events) -> Unit,
    private val expandedMessagesProvider: ExpandedMessagesProvider
) : CellManagerViewHolder(extendedView, event) {

    val userDisplayNames: HashMap<String, String> = HashMap()
    /**
     * Set through setIfStarredMessage. When true, reactions are hidden, collage children load at
     * full size, and showThumbOrSetPreview computes preview sizes as if the item were not a
     * collage child.
     */
    var isStarredRequest: Boolean = false
    var relativePath: String? = null
    /**
     * Reused across binds of this holder. It is non-null only while the bound message is not
     * deleted and has a non-zero expiresIn. setMessageTime removes its pending callback before
     * every repost so that two countdowns never write to the same time view.
     */
    private var disappearCountDownRunnable: CountdownTicker? = null

    /**
     * Consumes the one-shot highlight request stored on the message. The green background is shown
     * only when both isHighlightRequest and showHighlight are set. In every other case the
     * transparent background is restored, which also clears any colour left on a recycled cell.
     */
    private fun doHighlightOperation(item: Message) {
        val selectionData = item.messageSelectionData
        if (selectionData != null) {
            if (selectionData.isHighlightRequest && selectionData.showHighlight) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context!!, R.color.light_green_20_percent))

                if (selectionData.isHighlightAutoHide) {
                    // Handler() binds to the calling thread's Looper. After 1700 ms the background
                    // goes back to the transparent colour, so the highlight flashes once.
                    Handler().postDelayed({
                        itemView.setBackgroundColor(
                            ContextCompat.getColor(itemView.context!!, R.color.hyper_trans_bg)
                        )
                    }, 1700)
                }
                // Clearing the selection data makes the highlight fire only once; a later rebind
                // of the same message falls into the else branch and shows the plain background.
                item.messageSelectionData = null
            } else {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(itemView.context!!, R.color.hyper_trans_bg)
                )
                item.messageSelectionData = null
            }
        } else {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context!!, R.color.hyper_trans_bg)
            )
        }
    }

    /**
     * Toggles the message in the shared selection list by uuid and recolours the selector to
     * match. A message already present is removed (every entry with that uuid) and turned
     * transparent. Otherwise the item is appended and turned green. For example, with [A, B]
     * selected, tapping B leaves [A], while tapping C gives [A, B, C].
     */
    private fun doSelectUnSelect(item: Message, viewSelector: View) {
        val selectedMessages = ChatBaseFragment.selectedMessageList
        var isContainItem = false

        if (selectedMessages.isEmpty()) {
            isContainItem = false
        } else {
            isContainItem = selectedMessages.any { it.uuid == item.uuid }
        }

        if (isContainItem) {
            viewSelector.setBackgroundColor(
                ContextCompat.getColor(itemView.context!!, R.color.hyper_trans_bg)
            )
            selectedMessages.removeIf { it.uuid == item.uuid }
        } else {
            viewSelector.setBackgroundColor(
                ContextCompat.getColor(itemView.context!!, R.color.light_green_20_percent)
            )
            selectedMessages.add(item)
        }

        // The list can only reach zero after a removal, because an add leaves at least one entry.
        // The empty event is therefore posted only when the last selected message is deselected.
        if (ChatBaseFragment.selectedMessageList.size == 0) {
            EventBus.getDefault().post(ForwardMessageListEmptyEvent())
        }
    }

    /**
     * Called from setDeletedMessage so that a message deleted during multi-select is dropped from
     * the shared selection. Only the first entry whose uuid matches is removed. If that removal
     * empties the list, ForwardMessageListEmptyEvent is posted, in the same way as in
     * doSelectUnSelect.
     */
    private fun filterForwardListAndRemove(item: Message) {
        if (ChatBaseFragment.multiSelectRequest) {
            if (ChatBaseFragment.selectedMessageList.size > 0) {
                val message = ChatBaseFragment.selectedMessageList.get(0)

                // The isDeleted check looks at the first selected entry, not at item. When that
                // first entry is itself marked deleted, nothing is removed.
                if (!message.isDeleted) {
                    val msglistIn = ChatBaseFragment.selectedMessageList
                    msglistIn.indexOfFirst { msg -> msg.uuid == item.uuid }
                        .takeIf { it != -1 }
                        ?.let {
                            ChatBaseFragment.selectedMessageList.removeAt(it)
                            if (ChatBaseFragment.selectedMessageList.size == 0) {
                                EventBus.getDefault().post(ForwardMessageListEmptyEvent())
                            }
                        }
                }
            }
        }
    }

    /**
     * The edited label is shown only for a message that is edited and not deleted. Layouts without
     * message_edited_text_view skip this step.
     */
    private fun handleEditedMessageLabel(msg: Message) {
        val txtEdited: TextView? = itemView.findViewById(R.id.message_edited_text_view)
        txtEdited?.let { textView ->
            textView.setVisibility(
                if (msg.edited() && !msg.isDeleted) View.VISIBLE else View.GONE
            )
        }
    }

    /**
     * Colours the quote card for the direction of the replying message. Received cells get the
     * received card background and quote_message_right_cat_color text. Sent cells get the sender
     * background and quote_message_left_cat_color text. The quoted user's name uses
     * monet_neutral_30 in both cases.
     */
    private fun modifyQuoteMessageColors(ll: View, receivedMessage: Boolean) {
        val quoteCard: CardView = ll.findViewById(R.id.mainQuoteLayoutView)
        quoteCard.setCardBackgroundColor(
            ContextCompat.getColor(
                itemView.context!!,
                if (receivedMessage) R.color.quote_message_background_color_received
                else R.color.quote_message_background_color_sender
            )
        )

        val subjectTextView: TextView? = quoteCard.findViewById(R.id.mainQuoteView)
        subjectTextView?.let {
            // The return here leaves modifyQuoteMessageColors itself, because let is inline. A
            // null context would therefore also skip the name and message text colours below.
            val context = quoteCard.context ?: return
            it.setBackgroundTintList(
                ContextCompat.getColorStateList(context, R.color.subject_color)
            )
        }

        val quoteTextHyphen: TextView? = quoteCard.findViewById(R.id.quote_user_name)
        quoteTextHyphen?.let {
            it.setTextColor(
                ContextCompat.getColor(quoteCard.context!!, R.color.monet_neutral_30)
            )
        }

        val absTextColor = if (receivedMessage) {
            R.color.quote_message_right_cat_color
        } else {
            R.color.quote_message_left_cat_color
        }

        val quoteMessageTextView: TextView? = quoteCard.findViewById(R.id.quote_message_text)
        quoteMessageTextView?.let {
            it.setTextColor(
                ContextCompat.getColor(quoteCard.context!!, absTextColor)
            )
        }
    }

    /**
     * Handles audio quotes whose body is a plain string. A body containing ".m4a" is shown as a
     * voice message with a play icon; any other body is shown as a file, using fileName or the
     * generic file label. The body and thumbnail views are looked up from itemView, and only the
     * name view is passed in.
     */
    private fun setAudioVoiceQuoteMessageForBackwardCompatible(
        msgBody: String,
        fromUserName: String?,
        textViewUserName: TextView,
        fileName: String?
    ) {
        if (msgBody.contains(".m4a")) {
            setQuoteMessageData(
                fromUserName,
                textViewUserName,
                R.drawable.ic_mic_icon,
                itemView!!.context!!.getString(R.string.voice_message),
                itemView!!.findViewById(R.id.quote_message_text),
                R.drawable.ic_audio_quote_play_button,
                itemView!!.findViewById(R.id.quote_image_view_thumb),
                null
            )
        } else {
            setQuoteMessageData(
                fromUserName,
                textViewUserName,
                R.drawable.ic_file_icon,
                fileName ?: itemView!!.context!!.getString(R.string.msg_file),
                itemView!!.findViewById(R.id.quote_message_text),
                R.drawable.ic_clip_icon,
                itemView!!.findViewById(R.id.quote_image_view_thumb),
                null
            )
        }
    }

    /**
     * Applies the deleted state and its side effects; non-deleted messages return before anything
     * changes. The cell is disabled through the false tag, the deleted text replaces the quote
     * box, and the delivery indicator and time are refreshed. The message is then dropped from the
     * forward selection. For types 58 and 53 audio playback is stopped, and a pending transfer is
     * reported so that the download can be removed.
     */
    private fun setDeletedMessage(message: Message) {
        val txtView: EmojiTextView? = itemView.findViewById(R.id.deleted_message_text)

        if (!message.isDeleted) return

        // This matches the false tag that setMessageCellOperationEnableOrDisable already sets for
        // deleted items. It keeps the cell disabled when this method runs alone from
        // payloadChanged.
        itemView.setTag(false)
        val llDeletedMessage: FrameLayout? = itemView.findViewById(R.id.quote_message_box)

        txtView?.let { textView ->
            textView.setVisibility(View.VISIBLE)
            textView.setText(textView.context.getResources().getString(R.string.message_deleted_text))
            setSelectedStyle(textView)
        }
        llDeletedMessage?.let { it.setVisibility(View.GONE) }

        setDeliveryStatusIndicator(message)
        filterForwardListAndRemove(message)

        // StopAudioPlay is emitted only for types 58 and 53, which are also the types that
        // setupForwardIcon and the quote code treat through audio paths.
        if (message.getType() == 58 || message.getType() == 53) {
            event?.invoke(Events.StopAudioPlay(message))
        }

        if (message.transferable != null) {
            event?.invoke(Events.DownloadingMessageDelete(message = message))
        }
    }

    /**
     * Loads the image into imageView with Glide, as a bitmap cached on disk. A local file that
     * exists is used in place of the thumbnail string. Collage children shown in the grid (neither
     * the collage detail nor the starred view) are decoded at 200×200 with fitCenter to keep grid
     * cells light. Every other case loads at the view's own size.
     */
    private fun setImageOrThumb(
        thumbnail: String?,
        file: File?,
        imageView: ImageView,
        isCollageChild: Boolean
    ) {
        var thumbUrl: Any? = thumbnail
        imageView.invalidate()

        if (file != null && file.exists()) {
            thumbUrl = file
        }

        if (isCollageChild && !isCollageDetailRequest && !isStarredRequest) {
            Glide.with(itemView!!.context)
                .asBitmap()
                .load(thumbUrl)
                .placeholder(R.color.media_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(200, 200)
                .fitCenter()
                .into(imageView)
        } else {
            Glide.with(itemView!!.context)
                .asBitmap()
                .load(thumbUrl)
                .placeholder(R.color.media_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }
    }

    private fun setMediaCaption(
        message: Message,
        caption: String?,
        textViewCaption: TextView,
        previewHolderView: View?
    ) {
        // With a caption, the image preview's bottom is attached to the top of flexBoxLayoutTest
        // (ConstraintSet BOTTOM = 4, TOP = 3) so the caption sits under the media. Without one,
        // the bottom is attached to the parent's bottom (PARENT_ID = 0) so the media fills the
        // cell. Constraints are changed only when the preview is an ImageView inside a
        // ConstraintLayout.
        if (caption != null && caption.isNotEmpty()) {
            setCaptionText(message, caption, textViewCaption)
            if (previewHolderView is ImageView) {
                val parentView: ConstraintLayout? = previewHolderView.parent as? ConstraintLayout
                parentView?.let {
                    val cs: ConstraintSet = ConstraintSet()
                    cs.clone(it)
                    cs.clear(previewHolderView.id, ConstraintSet.BOTTOM)
                    cs.connect(previewHolderView.id, 4, R.id.flexBoxLayoutTest, 3)
                    cs.applyTo(it)
                }
            }
            textViewCaption.showView()
        } else {
            if (previewHolderView is ImageView) {
                val parentView: ConstraintLayout? = previewHolderView.parent as? ConstraintLayout
                parentView?.let { pV ->
                    val cs: ConstraintSet = ConstraintSet()
                    cs.clone(pV)
                    cs.clear(previewHolderView.id, ConstraintSet.BOTTOM)
                    cs.connect(previewHolderView.id, 4, 0, 4)
                    cs.applyTo(pV)
                }
            }
            // The caption text is reset before the view is hidden, so no text from a previous
            // message remains in a recycled holder.
            textViewCaption.setText(String.ignoreStringCompanion())
            textViewCaption.hideView()
        }
    }

    /**
     * Writes the itemView tag that other code reads to allow or block cell operations. Admin
     * conversations get null, and the check runs first so that they get null even when deleted.
     * Decryption failures, deleted messages, collage messages and conversations with status 3 get
     * false. Any other message gets false for status 5, 1 or 3 and true otherwise. For example, a
     * normal message with status 7 gets true.
     */
    private fun setMessageCellOperationEnableOrDisable(item: Message) {
        val conversation: Conversational? = item.getConversation()
        val jid = conversation?.getJid()

        if (jid != null && isAdminAddress(jid)) {
            itemView.setTag(null)
            return
        }

        if (MessageUtils.isDecryptionFailedMessage(item)) {
            itemView.setTag(false)
            return
        }

        if (item.isDeleted) {
            itemView.setTag(false)
            return
        }

        if (item.getCollegeMessage() != null) {
            itemView.setTag(false)
            return
        }

        val conv: Conversation? = item.getConversation() as? Conversation
        if (conv != null && conv.status == 3) {
            itemView.setTag(false)
            return
        }

        val disableCellOnClick = item.getStatus() == 5 ||
                item.getStatus() == 1 || item.getStatus() == 3

        val res = !disableCellOnClick
        itemView.setTag(res)
    }

    /**
     * Chooses between a static remaining time, a live countdown and the readable sent time. The
     * first block makes sure a ticker exists only for non-deleted messages with a non-zero
     * expiresIn. An existing ticker's queued run is removed before any branch can repost it, and
     * one is created on the provider's handler if none exists. Otherwise the ticker is cancelled
     * and dropped.
     */
    private fun setMessageTime(message: Message) {
        val txtView: TextView? = itemView.findViewById(R.id.message_time)
        txtView?.let { textView ->
            if (!message.isDeleted && message.getExpiresIn() != 0L) {
                if (disappearCountDownRunnable != null) {
                    disappearCountDownRunnable?.handler?.removeCallbacks(disappearCountDownRunnable!!)
                } else {
                    disappearCountDownRunnable =
                        CountdownTicker(expandedMessagesProvider.getDisappearMessageHandler())
                }
            } else {
                if (disappearCountDownRunnable != null) {
                    disappearCountDownRunnable?.handler?.removeCallbacks(disappearCountDownRunnable!!)
                }
                disappearCountDownRunnable = null
            }

            if (disappearCountDownRunnable != null) {
                // A sent message whose status is not 8, 11 or 17 shows its full lifetime without
                // ticking, because both ends are measured from now. For example, an expiresIn of
                // 60000 ms gives formatRemaining of the adjusted now and the adjusted now + 60000.
                if (MessageUtils.checkIfStatusTypeSend(message) &&
                    message.getStatus() != 8 &&
                    message.getStatus() != 11 &&
                    message.getStatus() != 17
                ) {
                    textView.setText(
                        formatRemaining(
                            ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false),
                            ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis() + message.getExpiresIn(), false)
                        )
                    )
                } else if (message.isMessageConsiderAsReceivedMessage()) {
                    // For a received message the end time is the stored expiry date. When that
                    // date is 0, the end time is now plus expiresIn. For example, expiresIn 30000
                    // with no date counts down from 30 seconds. If the end time is not in the
                    // future, nothing is posted or written, and the view keeps its current text.
                    val currentTime = ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false)
                    val expiryTime = if (message.getExpiresDate() == 0L) {
                        message.getExpiresIn() + currentTime
                    } else {
                        message.getExpiresDate()
                    }
                    if (expiryTime > currentTime) {
                        disappearCountDownRunnable?.let { runnable ->
                            runnable.timerView = textView
                            runnable.endTime = expiryTime
                            runnable.handler?.postDelayed(runnable, 0)
                        }
                    }
                } else if (
                    MessageUtils.checkIfStatusTypeSend(message) &&
                    (message.getStatus() == 8 ||
                            message.getStatus() == 11 ||
                            message.getStatus() == 17) &&
                    message.getExpiresDate() != 0L
                ) {
                    val date = ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false)
                    if (message.getExpiresDate() > date) {
                        disappearCountDownRunnable?.let { runnable ->
                            runnable.timerView = textView
                            runnable.endTime = message.getExpiresDate()
                            runnable.handler?.postDelayed(runnable, 0)
                        }
                    }
                } else {
                    textView.setText(UIHelper.readableTimeDifference(textView.context, message.getMergedTimeSent()))
                }
            } else {
                // Without a ticker the cell shows the readable sent time from getMergedTimeSent.
                textView.setText(UIHelper.readableTimeDifference(textView.context, message.getMergedTimeSent()))
            }
        }
    }

    /**
     * Fills one quote preview. Name and body are written as given. For the thumbnail, a
     * defaultResource takes priority and shows a static icon. Otherwise a non-null message picks
     * its link-preview image, then a static map for a shared location, then its media through
     * showThumbOrSetPreview in quoted mode, which skips cell resizing. With neither set, the
     * thumbnail is hidden.
     */
    private fun setQuoteMessageData(
        name: String?,
        userNameTextView: TextView,
        textDrawable: Int?,
        body: String?,
        textViewQuoteMessageBody: TextView,
        defaultResource: Int?,
        fileImageView: ImageView,
        message: Message?
    ) {
        userNameTextView.setText(name)
        textViewQuoteMessageBody.setText(body)

        if (defaultResource != null) {
            fileImageView.setVisibility(View.VISIBLE)
            fileImageView.setImageResource(defaultResource)
        } else if (message != null) {
            fileImageView.setVisibility(View.VISIBLE)

            if (message.getLinksMetadata()?.image != null) {
                setImageOrThumb(
                    message.getLinksMetadata()?.image,
                    null,
                    fileImageView,
                    message.isCollageMessageChild
                )
            } else if (body == itemView!!.context!!.getString(R.string.l_shared) && message.isGeoUri()) {
                val msgCoOrdinate = message.body ?: return
                // The body is split on "@@@", and the first part is then split on ":". Element 1
                // of that split is passed to buildStaticMapUrl with 17. For a body "x:y@@@z" the
                // value passed is "y".
                val coordinates = msgCoOrdinate.split("@@@").toTypedArray()
                val lonLat = coordinates[0].split(":")

                setImageOrThumb(
                    ChatUtils2.buildStaticMapUrl(itemView.context, 17, lonLat.get(1)),
                    null,
                    fileImageView,
                    message.isCollageMessageChild
                )
            } else {
                showThumbOrSetPreview(
                    message.getRelativeFilePath(),
                    message,
                    fileImageView,
                    true
                )
            }
        } else {
            fileImageView.setVisibility(View.GONE)
        }
    }

    /**
     * Shows the reaction summary for messages that are not deleted, and only outside the starred
     * view. A list holding a single reaction whose uniCode equals String.ignoreStringCompanion()
     * is treated as no reaction. Otherwise the reactions are sorted, rendered to text, and made
     * clickable to open reaction details, except in conversations with mode 2. Every path that
     * does not show reactions removes the click listener and hides the view.
     */
    private fun setReactions(message: Message) {
        val txtReaction: EmojiTextView? = itemView.findViewById(R.id.reaction_message)

        txtReaction?.let { textView ->
            if (!message.isDeleted && !isStarredRequest) {
                val reactionList = message.messageReactions

                if (reactionList != null && reactionList.isNotEmpty()) {
                    if (reactionList.size == 1) {
                        val uniCode: String? = reactionList.get(0)?.uniCode
                        if (uniCode == String.ignoreStringCompanion()) {
                            textView.hideView()
                            return
                        }
                    }

                    val reactionSortedList = ReactionUtils.getSortedReaction(message.messageReactions, false)
                    val reactionForUI: String? = ReactionUtils.getReactionForUI(reactionSortedList)
                    textView.hideView()
                    textView.setText(reactionForUI)

                    textView.setOnClickListener {
                        val conversation: Conversational? = message.getConversation()
                        if (conversation == null || conversation.mode != 2) {
                            event(Events.ReactionDetailsClick(message, bindingAdapterPosition))
                        }
                    }
                    textView.showView()
                    return
                }
            }

            textView.setOnClickListener(null)
            textView.hideView()
        }
    }

    /**
     * Maps the message status to its delivery icon: 1 and 5 show waiting, 2 a single tick, 3 a
     * warning, 7 a double tick, and 8, 11 and 17 the seen tick. Any other status clears the image,
     * so no icon from a previous message remains.
     */
    private fun setSendingMessageIndicator(imageView: ImageView, sendStatus: Int) {
        when (sendStatus) {
            1, 5 ->
                imageView.setImageResource(R.drawable.ic_waiting_time)
            2 ->
                imageView.setImageResource(R.drawable.ic_single_tick)
            3 ->
                imageView.setImageResource(R.drawable.ic_warning_circle)
            7 ->
                imageView.setImageResource(R.drawable.ic_double_tick)
            8, 11, 17 ->
                imageView.setImageResource(R.drawable.ic_double_tick_seen)
            else ->
                imageView.setImageDrawable(null)
        }
    }

    /**
     * Caps the caption flexbox at the measured media width so the caption wraps within the preview
     * instead of stretching the bubble wider than it.
     */
    private fun updateFlexSizeForCaptionView(measuredWidth: Int) {
        val flexBoxLayout: FlexBoxLayout? = itemView!!.findViewById(R.id.flexBoxLayoutTest)
        flexBoxLayout?.let { flexBoxL ->
            val cs: ConstraintLayout.LayoutParams = flexBoxL.layoutParams as ConstraintLayout.LayoutParams
            cs.matchConstraintMaxWidth = measuredWidth
            flexBoxL.layoutParams = cs
        }
    }

    /**
     * Builds the reply preview. It is shown only when the message is flagged as a reply (value 1),
     * is not deleted, and carries its replied message; otherwise the box is hidden. The name
     * defaults to the "you" label, a file name is worked out for type 52, and the box is coloured
     * by the replying message's direction. Fields are then filled by the quoted type, falling back
     * to its MIME type.
     */
    fun generateQuoteMessage(item: Message) {
        val llQuoteMessage: View? = itemView!!.findViewById(R.id.quote_message_box)
        val quotedMessage: Message? = item.getRepliedMessage()

        if (item.getIsRepliedMessage() == 1 && !item.isDeleted && quotedMessage != null) {
            llQuoteMessage?.let { it.setVisibility(View.VISIBLE) }

            llQuoteMessage?.let { ll ->
                ll.setOnClickListener { event(Events.QuoteMessageClick(item, quotedMessage)) }
                ll.setClipToOutline(true)

                val userNameTextView: TextView? = ll.findViewById(R.id.quote_user_name)
                val textViewQuoteMessageBody: TextView? = ll.findViewById(R.id.quote_message_text)
                val fileImageView: ImageView? = ll.findViewById(R.id.quote_image_view_thumb)

                var replyUserName: String? = itemView!!.context!!.getString(R.string.msgCap_you)
                val quoteMessageuserJid: Jid = Jid.from(quotedMessage.getCounterpart()).asBareJid()
                var fileName: String? = null

                // For type 52 the name comes from the quoted file params. When that is missing or
                // empty, the last path segment of item's own relative path is used; for
                // "/a/b/report.pdf" that gives "report.pdf".
                if (quotedMessage.getType() == 52) {
                    val fileParams: Message.FileParams? = quotedMessage.getFileParams()
                    val realFileName = fileParams?.filename

                    if (realFileName == null || realFileName.isEmpty()) {
                        val realPath: String? = item.getRelativeFilePath()
                        fileName = realPath?.let { File(it).getName() } ?: String.ignoreStringCompanion()
                    } else {
                        fileName = quotedMessage.getFileParams()?.filename
                    }
                }

                // Only quotes of received messages replace the "you" label. Group conversations
                // use the replied contact's display name, or String.ignoreStringCompanion() when
                // there is none. Mode 2 uses the broadcast title. Any other mode looks the contact
                // up through the static service reference, which yields null when the service or
                // contact is absent.
                if (quotedMessage.isMessageConsiderAsReceivedMessage()) {
                    val conversation: Conversational? = item.getConversation()
                    val conversationMode: Int? = conversation?.mode

                    if (conversationMode == Conversation.MODE_MULTI) {
                        val messageContact: Contact? = item.getRepliedMessageContact()
                        replyUserName = if (messageContact != null) {
                            messageContact.getDisplayName()
                                ?: String.ignoreStringCompanion()
                        } else {
                            String.ignoreStringCompanion()
                        }
                    } else if (conversationMode == 2) {
                        replyUserName = itemView!!.context!!.getString(R.string.title_activity_broadcast_group_info)
                    } else {
                        replyUserName = XmppConnectionService.xmppConnectionServiceRef
                            ?.getContactByJid(quoteMessageuserJid)?.getDisplayName()
                    }
                }

                modifyQuoteMessageColors(ll, item.isMessageConsiderAsReceivedMessage())

                // Fixed message types are matched first. Only types without a case here reach the
                // MIME-type checks under else.
                when (quotedMessage.getType()) {
                    11 ->
                        setQuoteMessageData(
                            replyUserName,
                            userNameTextView!!,
                            R.drawable.ic_vector_contact,
                            itemView!!.context!!.getString(R.string.msgCap_contact),
                            textViewQuoteMessageBody!!,
                            R.drawable.ic_quote_contact_thumb,
                            fileImageView!!,
                            null
                        )

                    // Type 53 is rendered from its body through the voice/file helper. When the
                    // body is null or empty, no quote field is written.
                    53 -> {
                        val msgAudioBody = quotedMessage.body?.takeIf { it.isNotEmpty() }

                        msgAudioBody?.let {
                            setAudioVoiceQuoteMessageForBackwardCompatible(
                                it,
                                replyUserName,
                                userNameTextView!!,
                                fileName
                            )
                        }
                    }

                    // Types 66, 61 and 62 show the label from getMessageTypeLabel with no
                    // thumbnail, because both defaultResource and message are null.
                    66, 61, 62 ->
                        setQuoteMessageData(
                            replyUserName,
                            userNameTextView!!,
                            R.drawable.ic_phone_lock_24px,
                            ChatUtils2.getMessageTypeLabel(quotedMessage, itemView!!.context!!, true),
                            textViewQuoteMessageBody!!,
                            null,
                            fileImageView!!,
                            null
                        )

                    56 ->
                        setQuoteMessageData(
                            replyUserName,
                            userNameTextView!!,
                            R.drawable.ic_vector_gallery_input,
                            itemView!!.context!!.getString(R.string.gif),
                            textViewQuoteMessageBody!!,
                            null,
                            fileImageView!!,
                            quotedMessage
                        )

                    57 ->
                        setQuoteMessageData(
                            replyUserName,
                            userNameTextView!!,
                            R.drawable.ic_vector_gallery_input,
                            itemView!!.context!!.getString(R.string.msgCap_sticker),
                            textViewQuoteMessageBody!!,
                            null,
                            fileImageView!!,
                            quotedMessage
                        )

                    58 ->
                        setQuoteMessageData(
                            replyUserName,
                            userNameTextView!!,
                            R.drawable.ic_file_icon,
                            fileName ?: itemView!!.context!!.getString(R.string.msg_file),
                            textViewQuoteMessageBody!!,
                            R.drawable.ic_clip_icon,
                            fileImageView!!,
                            null
                        )

                    else -> {
                        // With no fixed type, the MIME type decides. A null MIME type means a
                        // location, an emoji-only body (excluding type 4) or plain text.
                        val mimeType: String? = quotedMessage.getMimeType()

                        when {
                            mimeType == null -> {
                                if (quotedMessage.isGeoUri()) {
                                    setQuoteMessageData(
                                        replyUserName,
                                        userNameTextView!!,
                                        R.drawable.ic_map,
                                        itemView!!.context!!.getString(R.string.l_shared),
                                        textViewQuoteMessageBody!!,
                                        null,
                                        fileImageView!!,
                                        quotedMessage
                                    )
                                } else if (quotedMessage.bodyIsOnlyEmojis() &&
                                    quotedMessage.getType() != 4
                                ) {
                                    setQuoteMessageData(
                                        replyUserName,
                                        userNameTextView!!,
                                        null,
                                        quotedMessage.body,
                                        textViewQuoteMessageBody!!,
                                        null,
                                        fileImageView!!,
                                        null
                                    )
                                } else {
                                    // Plain-text quotes are cut to the quotemessagetextlimit
                                    // integer resource before tags are resolved. For example, with
                                    // a limit of 100, a body of 150 characters keeps its first
                                    // 100. Tagged participants are then replaced with names, which
                                    // can make the text longer again.
                                    val quoteMsgLength = itemView!!.context!!.resources
                                        .getInteger(R.integer.quotemessagetextlimit)
                                    val temQuotedMessageBody = quotedMessage.body
                                    var messageBody =
                                        if (temQuotedMessageBody != null &&
                                            temQuotedMessageBody.length > quoteMsgLength
                                        ) {
                                            quotedMessage.body?.substring(0, quoteMsgLength)
                                        } else {
                                            quotedMessage.body
                                        }

                                    messageBody = TagParticipantsUtils.updateMessageBodyWithParticipantsName(
                                        messageBody ?: "",
                                        quotedMessage.getTagParticipants()
                                    )
                                    // When checkEmailAvailability finds something in the text, the
                                    // quoted message is passed on so a thumbnail can be chosen,
                                    // through a link-preview image, a map or a media preview. Text
                                    // without a match gets no thumbnail.
                                    if (messageBody!!.isNotEmpty() &&
                                        !TextUtils.isEmpty(StringUtils.checkEmailAvailability(messageBody))
                                    ) {
                                        setQuoteMessageData(
                                            replyUserName,
                                            userNameTextView!!,
                                            0,
                                            messageBody,
                                            textViewQuoteMessageBody!!,
                                            null,
                                            fileImageView!!,
                                            quotedMessage
                                        )
                                    } else {
                                        setQuoteMessageData(
                                            replyUserName,
                                            userNameTextView!!,
                                            null,
                                            messageBody,
                                            textViewQuoteMessageBody!!,
                                            null,
                                            fileImageView!!,
                                            null
                                        )
                                    }
                                }
                            }

                            mimeType.startsWith("video/") ->
                                setQuoteMessageData(
                                    replyUserName,
                                    userNameTextView!!,
                                    R.drawable.ic_videocam,
                                    fileName ?: itemView!!.context!!.getString(R.string.video),
                                    textViewQuoteMessageBody!!,
                                    null,
                                    fileImageView!!,
                                    quotedMessage
                                )

                            // The subtype after "/" is compared with the lowercased gif label, so
                            // "image/gif" is labelled as GIF and other subtypes such as
                            // "image/png" as image. A known file name takes priority over either
                            // label.
                            mimeType.startsWith("image/") -> {
                                val mediaTypeFormat = mimeType.split("/")
                                var messageTypeLabel = itemView!!.context!!.getString(R.string.image)

                                if (mediaTypeFormat[1] == itemView!!.context!!.getString(R.string.gif).lowercase()) {
                                    messageTypeLabel = itemView!!.context!!.getString(R.string.gif)
                                }

                                setQuoteMessageData(
                                    replyUserName,
                                    userNameTextView!!,
                                    R.drawable.ic_vector_gallery_input,
                                    fileName ?: messageTypeLabel,
                                    textViewQuoteMessageBody!!,
                                    null,
                                    fileImageView!!,
                                    quotedMessage
                                )
                            }

                            // Audio MIME types reuse the voice/file helper. As with type 53, an
                            // empty body leaves the quote fields unwritten.
                            mimeType.startsWith("audio/") -> {
                                val msgAudioBody = quotedMessage.body?.takeIf { it.isNotEmpty() }

                                msgAudioBody?.let {
                                    setAudioVoiceQuoteMessageForBackwardCompatible(
                                        msgBody = it,
                                        fromUserName = replyUserName,
                                        textViewUserName = userNameTextView!!,
                                        fileName = fileName
                                    )
                                }
                            }

                            else -> {
                                // Other MIME types are shown as documents only when the quoted
                                // path has a file extension. With no extension, no quote field is
                                // written.
                                val fileExtension = FilenameUtils.getExtension(quotedMessage.getRelativeFilePath())

                                if (fileExtension != null && fileExtension.isNotEmpty()) {
                                    setQuoteMessageData(
                                        replyUserName,
                                        userNameTextView!!,
                                        R.drawable.ic_doc_icon,
                                        fileName ?: itemView!!.context!!.getString(R.string.document),
                                        textViewQuoteMessageBody!!,
                                        R.drawable.ic_file_pdf_icon,
                                        fileImageView!!,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            llQuoteMessage?.let { it.setVisibility(View.GONE) }
        }
    }

    /**
     * Decides whether the time row overlays the media. Because && binds tighter than ||, the
     * background is cleared when there is a caption or when the preview is not an ImageView. Only
     * an uncaptioned image preview gets the selector background with white star, broadcast and
     * time colours, so they stay readable over the picture. setMediaCaption then sets the caption
     * and the image's bottom constraint.
     */
    fun handleCaptionView(
        item: Message,
        caption: String?,
        timeHolder: LinearLayout? = null,
        captionTextView: TextView,
        previewHolderView: View? = null
    ) {
        val defColor = ContextCompat.getColor(itemView!!.context, R.color.pure_white)

        if (caption != null && caption.isNotEmpty() || previewHolderView !is ImageView) {
            timeHolder?.setBackground(null)
        } else {
            timeHolder?.let { th ->
                th.setBackground(
                    ContextCompat.getDrawable(itemView!!.context, R.drawable.button_white_selector)
                )

                th.findViewById<AppCompatImageView>(R.id.message_star).setColorFilter(defColor)
                th.findViewById<AppCompatImageView>(R.id.broadcast_icon).setColorFilter(defColor)
                th.findViewById<TextView>(R.id.message_time).setTextColor(defColor)
            }
        }
        setMediaCaption(item, caption, captionTextView, previewHolderView)
    }

    /**
     * Shows the call-to-action label and wires its click to a CtaAction event. The event carries
     * the message's remote id, or null when no message is given. Layouts without cta_layout are
     * left unchanged.
     */
    fun handleCtaData(
        model: CtaModel,
        message: Message? = null
    ) {
        val ctaLayout: View? = itemView!!.findViewById(R.id.cta_layout)

        ctaLayout?.let { layout ->
            val textView = layout.findViewById<TextView>(R.id.text_cta_button)
            textView.setText(model.ctaLabel)

            ClickBinder.setClickAction(layout) {
                event(
                    Events.CtaAction(
                        ctaModel = model,
                        messageId = message?.getRemoteMsgId()
                    )
                )
            }
        }
    }

    /**
     * Finds the selector overlay and syncs it with the shared selection. A holder without a
     * binding adapter whose itemView sits directly in a FrameLayout takes view_parent_selector
     * from that frame's ConstraintLayout parent; every other holder uses its own view. During
     * multi-select the selector is shown green when the uuid is selected and transparent
     * otherwise, and a tap toggles it and emits SelectionOperation. Outside multi-select the
     * selector is hidden.
     */
    fun initialiseSelectionOperation(item: Message) {
        val viewSelector: View? = if (bindingAdapter == null && itemView!!.parent != null &&
            itemView!!.parent is FrameLayout
        ) {
            val frameLayout = itemView!!.parent as FrameLayout
            (frameLayout.getParent() as ConstraintLayout).findViewById(R.id.view_parent_selector)
        } else {
            itemView.findViewById(R.id.view)
        }

        if (ChatBaseFragment.multiSelectRequest) {
            viewSelector?.setVisibility(View.VISIBLE)
            val selectedMessages = ChatBaseFragment.selectedMessageList

            val isContainItem = if (selectedMessages.isEmpty()) {
                false
            } else {
                selectedMessages.any { it.uuid == item.uuid }
            }

            viewSelector?.setBackgroundColor(
                ContextCompat.getColor(
                    itemView!!.context!!,
                    if (isContainItem) R.color.light_green_20_percent else R.color.hyper_trans_bg
                )
            )

            viewSelector?.let { selector ->
                selector.setOnClickListener {
                    doSelectUnSelect(item, selector)
                    event(Events.SelectionOperation)
                }
            }
        } else {
            viewSelector?.setVisibility(View.GONE)
        }
    }

    /**
     * Shows a media thumbnail. A non-empty path to an existing file is loaded through
     * setImageOrThumb. Otherwise AvatarImages loads the message's mediaThumbnail, passing null for
     * a missing or empty one, with ic_media as the fallback drawable.
     */
    fun loadThumbnail(relativePath: String?, message: Message, imageView: ImageView) {
        if (relativePath != null && relativePath.isNotEmpty()) {
            val imageFile: File = File(relativePath)
            if (relativePath.isNotEmpty() && imageFile.exists()) {
                setImageOrThumb(message.mediaThumbnail, imageFile, imageView, message.isCollageMessageChild)
                return
            }
        }

        val mediaThumbnail = message.mediaThumbnail
        imageView.let {
            AvatarImages.loadImage(
                it,
                if (mediaThumbnail == null || mediaThumbnail.isEmpty()) null else mediaThumbnail,
                R.drawable.ic_media,
                false
            )
        }
    }

    /**
     * The broadcast icon is shown only on non-received messages with status 18 or lower whose uuid
     * contains "multicast". Every other message hides it, so a recycled cell does not keep it.
     */
    fun setBroadCastedMessage(message: Message) {
        val broadCastIcon: ImageView? = itemView.findViewById(R.id.broadcast_icon)

        broadCastIcon?.let { ibrIcon ->
            if (message.isMessageConsiderAsReceivedMessage()) {
                ibrIcon.setVisibility(View.GONE)
            } else if (message.getStatus() > 18) {
                ibrIcon.setVisibility(View.GONE)
            } else if (!message.uuid.contains("multicast")) {
                ibrIcon.setVisibility(View.GONE)
            } else {
                ibrIcon.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Shows a caption with auto-linked e-mails, URLs, phone numbers and map addresses. Long
     * presses on links are consumed by the movement method. Captions longer than the
     * mediacaptiontextlimitotherindividual resource are truncated with an expand action. The
     * expanded length is stored per uuid through the provider and passed back on the next bind, so
     * an expanded caption stays expanded after recycling. For example, with a limit of 300, a
     * 500-character caption takes the truncated path.
     */
    open fun setCaptionText(
        message: Message,
        caption: String,
        textViewCaption: TextView
    ) {
        textViewCaption.setAutoLinkMask(Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS or
                Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES)
        val linkTouchMovementMethod = LinkTouchMovementMethod()
        linkTouchMovementMethod.longClickListener = object : LinkTouchMovementMethod.LinkLongClickListener {
            override fun onLongClick(textView: TextView, url: String): Boolean {
                // Consume long clicks on links
                return true
            }
        }

        if (caption.length > textViewCaption.resources.getInteger(R.integer.mediacaptiontextlimitotherindividual)) {
            val dataSpannable = SpannableStringBuilder(caption)
            val uuid: String = message.uuid
            ClickBinder.setTruncatedText(
                textViewCaption,
                dataSpannable,
                linkTouchMovementMethod,
                { text: String -> SpannableStringBuilder(text) },
                expandedMessagesProvider.getLengthIfExpanded(uuid)
            ) { length: Int ->
                expandedMessagesProvider.onMessageExpanded(message.uuid, length)
            }
        } else {
            textViewCaption.setText(caption)
            textViewCaption.setMovementMethod(linkTouchMovementMethod)
        }
    }

    /**
     * Sets the tick icon for sent messages and then refreshes the time. The return for deleted or
     * received messages exits the whole method, not just the let block. When the indicator view
     * exists, those messages therefore skip setMessageTime here.
     */
    fun setDeliveryStatusIndicator(message: Message) {
        val messageDeliveredImage: ImageView? = itemView.findViewById(R.id.message_delivered)

        messageDeliveredImage?.let { imageViewIndicator ->
            if (message.isDeleted || message.isMessageConsiderAsReceivedMessage()) {
                imageViewIndicator.setVisibility(View.GONE)
                return
            }
            // The icon is hidden only for an expiring message with status 8 or 17. For example,
            // status 11 with an expiry still shows the seen tick.
            if (message.getExpiresIn() == 0L ||
                (message.getStatus() != 8 &&
                        message.getStatus() != 17)
            ) {
                imageViewIndicator.showView()
            } else {
                imageViewIndicator.hideView()
            }
            setSendingMessageIndicator(imageViewIndicator, message.getStatus())
        }

        // This runs when the layout has no message_delivered view, or when the message is sent and
        // not deleted.
        setMessageTime(message)
    }

    fun setIfStarredMessage(isStarred: Boolean) {
        isStarredRequest = isStarred
    }

    /**
     * Shows the star for starred messages and hides it otherwise. When playAnimation is set, as
     * for STAR_MESSAGE_STATUS_CHANGE, the indicator is passed out in an ImageViewAnimation event.
     */
    fun setStarMessage(message: Message, playAnimation: Boolean = false) {
        val imageStarIndicator: ImageView? = itemView.findViewById(R.id.message_star)

        imageStarIndicator?.let { indicator ->
            if (message.isStarred) {
                indicator.setVisibility(View.VISIBLE)
            } else {
                indicator.setVisibility(View.GONE)
            }
            indicator.invalidate()

            if (playAnimation) {
                this.event?.invoke(Events.ImageViewAnimation(message, indicator))
            }
        }
    }

    /**
     * The quick-forward button is never set up for scheduled messages or in the collage detail.
     * Because && binds tighter than ||, it is hidden for audio whose body contains ".m4a", for
     * velvilixAi messages, and for thumbnail messages whose isDownloadPending is not 209. For
     * example, an image with isDownloadPending 209 shows the button. A click action is bound only
     * while the button is visible.
     */
    open fun setupForwardIcon(message: Message) {
        if (message.isScheduledMessage || isCollageDetailRequest) return

        val ibrIcon: ImageButton? = itemView.findViewById(R.id.messageForward)

        ibrIcon?.let { forwardIcon ->
            val isThumbnail = message.getType() != 11 &&
                    (message.getType() == 56 || message.getType() == 57 ||
                            message.getMimeType() != null)
            val mimeType = message.getMimeType()
            val audioFileName = message.body

            forwardIcon.setVisibility(
                if (mimeType != null && mimeType.startsWith("audio/") &&
                    audioFileName != null && audioFileName.isNotEmpty() &&
                    audioFileName.contains(".m4a") ||
                    message.velvilixAi ||
                    isThumbnail && message.isDownloadPending != 209
                ) View.GONE else View.VISIBLE
            )

            if (ibrIcon.getVisibility() == View.VISIBLE) {
                ClickBinder.setClickAction(forwardIcon) {
                    event(Events.QuickForward(message = message))
                }
            }
        }
    }

    /**
     * Sizes the media preview and then loads the thumbnail. Sizing runs for non-collage children,
     * and for collage children only in the collage detail or starred view. Missing dimensions are
     * first filled from the file params' height and width. Quoted previews skip resizing but still
     * cap the caption width. In every case the image is loaded at the end through loadThumbnail.
     */
    open fun showThumbOrSetPreview(
        relativePath: String?,
        message: Message,
        imgView: ImageView? = null,
        isQuotedMessage: Boolean = false
    ) {
        val imageView: ImageView = imgView ?: itemView.findViewById(R.id.imageViewThumb)
        imageView.let { iv ->
            if (!message.isCollageMessageChild || isCollageDetailRequest || isStarredRequest) {
                if (message.dimensions == null) {
                    message.dimensions = FileBackend.Dimensions(
                        message.getFileParams().height,
                        message.getFileParams().width
                    )
                }
                // The variable stays null for quoted previews and for messages without dimensions,
                // so the caption width falls back to the default_msg_cell_height pixel size.
                var dimensions: FileBackend.Dimensions? = null

                val defaultValue = itemView.context!!.resources.getDimensionPixelSize(R.dimen.default_msg_cell_height)
                message.dimensions?.let { bundled ->
                    val requestDimension = if (isQuotedMessage) null else bundled

                    if (requestDimension != null) {
                        if (message.getType() == 56 ||
                            message.getType() == 57
                        ) {
                            dimensions = FileUtils.getGifPreviewSize(
                                requestDimension,
                                iv.context,
                                message.getType(),
                                isCollageDetailRequest,
                                VelvilixApp.instance.activityCount
                            )

                            // For types 56 and 57 the computed size is written back to the
                            // message, so the next bind uses it as the requested size. Other types
                            // size the view without changing message.dimensions, and fall back to
                            // the default size when the helper returns null.
                            message.dimensions = dimensions
                            iv.getLayoutParams().width = message.dimensions!!.width
                            iv.getLayoutParams().height = message.dimensions!!.height
                            iv.requestLayout()
                        } else {
                            dimensions = FileUtils.getImageAndVideoPreviewSize(
                                requestDimension,
                                iv.context,
                                isCollageDetailRequest,
                                VelvilixApp.instance.activityCount
                            )
                            iv.getLayoutParams().width = dimensions?.width ?: defaultValue
                            iv.getLayoutParams().height = dimensions?.height ?: defaultValue
                            iv.requestLayout()
                        }
                    }
                }
                updateFlexSizeForCaptionView(dimensions?.width ?: defaultValue)

                if (isCollageDetailRequest) {
                    val rlMedia = itemView.findViewById<ShadowLayout>(R.id.relativeMediaForSquare)

                    rlMedia.let { shadowLayout ->
                        val cs: ConstraintLayout.LayoutParams = shadowLayout.getLayoutParams() as ConstraintLayout.LayoutParams
                        // A value of 0 is ConstraintLayout's PARENT_ID. In the collage detail the
                        // media container is pinned to the parent's start, end and top at full
                        // width, with no side margins and no shadow.
                        cs.endToEnd = 0
                        cs.startToStart = 0
                        cs.topToTop = 0
                        cs.matchConstraintPercentWidth = 1.0f
                        cs.setMarginStart(0)
                        cs.setMarginEnd(0)
                        shadowLayout.requestLayout()
                        shadowLayout.setIsShadowed(false)
                    }
                }
            }

            loadThumbnail(relativePath, message, iv)
        }
    }

    /**
     * The order matters. The enable tag is set before setDeletedMessage, which can only force it
     * to false. setMessageTime runs up to three times, directly and through setDeletedMessage and
     * setDeliveryStatusIndicator, but each run cancels the ticker's queued callback before posting
     * again, so only one countdown is active.
     */
    override fun bindItem(item: Message) {
        super.bindItem(item)
        setMessageCellOperationEnableOrDisable(item)
        setDeletedMessage(item)
        setMessageTime(item)
        setDeliveryStatusIndicator(item)
        generateQuoteMessage(item)
        doHighlightOperation(item)
        initialiseSelectionOperation(item)
        setStarMessage(item)
        setBroadCastedMessage(item)
        setupForwardIcon(item)
        setReactions(item)
        handleEditedMessageLabel(item)
    }

    /**
     * Applies a partial update without a full rebind. The payload is cast to MessageDataChanges,
     * and each value reruns only the steps it affects. Values not handled here go to
     * CellManagerViewHolder. Every change is logged with the message status and body.
     */
    override fun payloadChanged(change: Any, item: Message) {
        val tagName: String = this.simpleTagName()
        val status: Int = item.getStatus()
        val body: String? = item.body

        Logger2.e(tagName, "**** PAYLOAD CHANGE $change  STATUS $status  $body")

        when (change as MessageDataChanges) {
            MessageDataChanges.SENDING_STATUS_CHANGED, MessageDataChanges.LOADING_DONE -> {
                setDeliveryStatusIndicator(item)
                setReactions(item)
                setMessageCellOperationEnableOrDisable(item)

                // The selector is rebuilt only after LOADING_DONE while multi-select is active. A
                // plain status change leaves the selection overlay untouched.
                if (ChatBaseFragment.multiSelectRequest && change == MessageDataChanges.LOADING_DONE) {
                    initialiseSelectionOperation(item)
                }
            }

            MessageDataChanges.MESSAGE_DELETE_STATUS_CHANGED -> {
                setDeletedMessage(item)
                initialiseSelectionOperation(item)
                setStarMessage(item)
                setReactions(item)
                handleEditedMessageLabel(item)
                // The time is rebuilt only for messages with a non-zero expiresIn, because a
                // deleted message must drop its countdown while a normal message's time is
                // unchanged.
                if (item.getExpiresIn() != 0L) {
                    setMessageTime(item)
                }
            }

            MessageDataChanges.SELECTION_VIEW_UPDATE -> doHighlightOperation(item)

            MessageDataChanges.STAR_MESSAGE_STATUS_CHANGE -> setStarMessage(item, true)

            // Device time changes and expiry date changes only move the countdown's end, so the
            // time view alone is rebuilt.
            MessageDataChanges.DEVICE_TIME_CHANGE, MessageDataChanges.DISAPPEAR_EXPIRY_DATE_CHANGE -> {
                setMessageTime(item)
            }

            MessageDataChanges.MESSAGE_REACTION_CHANGE -> setReactions(item)

            MessageDataChanges.REPLIED_MESSAGE_EDITED -> generateQuoteMessage(item)

            else -> super.payloadChanged(change, item)
        }
    }
}
