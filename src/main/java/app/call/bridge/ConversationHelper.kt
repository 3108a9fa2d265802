/*
 * Collects helpers for conversation lists: ordering pinned entries, picking the message or
 * reaction that stands for a conversation, building the reaction preview text, checking group
 * roles and sender familiarity, and setting selection menu items. The time and last-message
 * helpers lock the conversation's message list while scanning it, so the scan does not interleave
 * with other code synchronizing on that list. getLastEntity builds on getLastMessage, and
 * isPostingAllowed builds on getUserAffiliationPair.
 */
package app.call.bridge

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Patterns
import android.view.Menu
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.AbstractEntity
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsOutGoingMessage
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import androidx.core.content.ContextCompat
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.xmpp.Jid
import app.group.GroupManager
import java.util.concurrent.CopyOnWriteArrayList

object ConversationHelper {

    /** A text without any web address in its body, so no link preview applies. */
    @JvmStatic
    fun isPlainTextMessage(message: Message): Boolean =
        !Patterns.WEB_URL.matcher(message.body ?: "").find()


    /**
     * Without fConv the conversation is looked up by jid through xmppConnectionServiceRef; if none
     * is found, or its mode is neither MODE_MULTI nor 2, the result is false. The user is
     * privileged when the stored affiliation matches the owner or admin string, ignoring case.
     * nameOnly returns that alone and wins over strict. strict returns true for a privileged user
     * or whenever admin_only is "1". Otherwise the result is true only for an unprivileged user
     * where admin_only is "1".
     */
    fun isPostingAllowed(fConv: Conversation? = null,
                strict: Boolean = false, jid: Jid? = null,
                nameOnly: Boolean = false): Boolean {
        val multi = arrayOf(Conversation.MODE_MULTI, 2)
        val conv = fConv ?: jid?.run {
            XmppConnectionService.xmppConnectionServiceRef?.getConversation(jid)
        }
        val mConv = conv?.takeIf { x -> multi.any { y -> y == x.mode } }
        mConv ?: return false
        val role = mConv.getUserAffiliationPair().second
        val loose = role.equals(VelvilixApp.appContext().getString(R.string.owner), ignoreCase = true) ||
                role.equals(VelvilixApp.appContext().getString(R.string.admin), ignoreCase = true)
        return if (nameOnly) loose
        else if (strict) loose || mConv.getAttribute("admin_only") == "1"
        else !loose && mConv.getAttribute("admin_only") == "1"
    }



    /**
     * Skips the leading conversations that count as pinned: local part "admin", bare JID equal to
     * the configured pinned JID, or non-zero isPinned. Returns the index of the first other one,
     * so [admin, pinned, normal] gives 2. An empty list, or one made only of pinned entries, gives
     * -1.
     */
    fun findFirstUnpinnedIndex(list: CopyOnWriteArrayList<Conversation>): Int {
        var index = 0
        for (conversation in list) {
            if ((conversation?.contactJid?.asBareJid()?.local
                    ?.equals("admin", ignoreCase = true) == true) ||
                (conversation?.contactJid?.asBareJid()?.toString()
                    ?.equals(CommunicationUrlHolder.ConversationInfo.pinnedContactJid, ignoreCase = true) == true) ||
                conversation.isPinned != 0L) {
                index++
                continue
            }
            return index
        }
        return -1
    }

    /**
     * Looks the affiliation up by conversation JID and the account's bare JID; with no account the
     * ?. chain yields null, which toString() turns into the text "null".
     */
    fun Conversation.getUserAffiliationPair(): Pair<Conversation, String> {
        return Pair(this, GroupMembersDataBaseManager.getUserAffiliation(this.jid.toString(),
            AccountUtils.getAccountOrNull()?.jid?.asBareJid().toString()))
    }



    /**
     * The type code in second picks a label and, for media types, an icon; other types quote the
     * message text from third.
     */
    fun buildReactionPreview(
        context: Context,
        conversation: Conversation,
    ) : CharSequence {
        var text: String
        var resource: Int? = null
        // Label and icon for the type of the message that was reacted to
        when (conversation.lastReactionMessageForPreview?.second) {
            50 -> {
                text = context.getString(R.string.preview_photo)
                resource = R.drawable.ic_preview_photo

            }
            62 -> {
                text = context.getString(R.string.preview_photo)
                resource = R.drawable.ic_preview_view_once

            }
            66 -> {
                text = context.getString(R.string.preview_audio)
                resource = R.drawable.ic_preview_view_once

            }
            51 -> {
                text = context.getString(R.string.preview_video)
                resource = R.drawable.ic_preview_video

            }
            61 -> {
                text = context.getString(R.string.preview_video)
                resource = R.drawable.ic_preview_view_once

            }
            57 -> {
                text = context.getString(R.string.preview_sticker)
                resource = R.drawable.ic_preview_photo

            }
            56 -> {
                text = context.getString(R.string.preview_gif)
                resource = R.drawable.ic_preview_gif

            }
            58 -> {
                text = context.getString(R.string.preview_audio)
                resource = R.drawable.ic_preview_voice_note

            }
            53 -> {
                text = context.getString(R.string.preview_audio)
                // A name ending in m4a gets the audio file icon; any other name, or a null third,
                // gets the voice note icon.
                resource = if (conversation.lastReactionMessageForPreview?.third
                        ?.endsWith("m4a", ignoreCase = true) == true)
                    R.drawable.ic_preview_audio_file else R.drawable.ic_preview_voice_note
            }
            11 -> {
                text = context.getString(R.string.preview_contact)
                resource = R.drawable.ic_preview_contact

            }
            54 -> {
                text = context.getString(R.string.preview_location)
                resource = R.drawable.ic_preview_location

            }
            52 -> {
                text = context.getString(R.string.preview_document)
                resource = R.drawable.ic_preview_document

            }
            // No icon is chosen here, so the plain formatted string is returned.
            55 -> {
                text = conversation.lastReactionMessageForPreview?.third
                    ?: ""
            }
            else -> {
                text =
                    conversation.lastReactionMessageForPreview
                        ?.third
                        ?: ""
                // In multi-user and channel chats the text goes through TagParticipantsUtils; an
                // empty tag list leaves it unchanged.
                if (conversation.isMultiChat || conversation.isChannelChat) {
                    val list = TagParticipantsUtils.getTagParticipantsFromMessageBodyWithJid(text)
                    if (list.isNotEmpty()) {
                        text = TagParticipantsUtils
                            .modifyMessageTextWithParticipantNameByTagParticipantsList(text, list)
                    }
                }
            }
        }
        val textP = context.getString(R.string.reaction_preview, "\"$text\"")
        return resource?.let {
            val builder = SpannableStringBuilder(textP)
            ContextCompat.getDrawable(context, it)?.let { drawable ->
                val mIndex = builder.length - text.length - 1
                // mIndex assumes the quoted label ends the formatted string: with length 20 and a
                // 5-character label, mIndex = 20 - 5 - 1 = 14, just after the opening quote. The
                // placeholder goes there.
                builder.insert(mIndex, " Icon  ")
                val imageSize = context.resources.getDimension(R.dimen.img_size_medium).toInt()
                // Keeps the aspect ratio at the target height: a 24 by 36 drawable with imageSize
                // 48 gets width 24 * 48 / 36 = 32.
                val scale = (drawable.intrinsicWidth * imageSize.toFloat()) / drawable.intrinsicHeight
                drawable.setBounds(0, 0, scale.toInt(), imageSize)
                val imageTag = "Icon"
                val imageIndex = builder.indexOf(imageTag)
                // The image replaces only the four letters, so the placeholder's spaces pad it.
                // Above API Q it aligns to the bottom, otherwise to the baseline.
                builder.setSpan(
                    ImageSpan(drawable, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                        ImageSpan.ALIGN_BOTTOM else ImageSpan.ALIGN_BASELINE),
                    imageIndex, imageIndex + imageTag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // If the drawable fails to load, the builder is returned without an image.
            builder
        } ?: textP
    }

    /**
     * Scans from the end for the newest message whose type is none of 14, 105, 8, 9 or 10. lazy
     * creates the status message only when the list is empty or nothing passes.
     */
    fun getLastMessage(conversation: Conversation): Message {
        return synchronized(conversation.messages) {
            val fallback = lazy { Message.createStatusMessage(conversation) }
            if (conversation.messages.isNotEmpty()) conversation.messages
                .lastOrNull { x ->
                val type = x.type
                    type != 14 && type != 105
                    && type != 8 && type != 9 && type != 10
                } ?: fallback.value
            else fallback.value
        }
    }

    /**
     * Picks the newest message passing both type filters and the multicast check, or
     * lastTimeFallback(). With checkMulticast false, a message is skipped only if it is not
     * considered received, its status is 18 or lower and its uuid contains "multicast".
     */
    fun getLastMessageTime(conversation: Conversation, checkMulticast: Boolean): Long {
        return synchronized(conversation.messages) {
            val fallback = lazy { conversation.lastTimeFallback() }
            if (conversation.messages.isNotEmpty()) conversation.messages
                .lastOrNull { x ->
                run {
                    val type = x.type
                    type != 19 && type != 104
                            && type != 105 && type != 8 && type != 9 && type != 10
                } &&
                        run {
                            val type = x.type
                            type != 12 && type != 13 && type != 14
                        } && (checkMulticast || x.isMessageConsiderAsReceivedMessage() || x.status > 18 || !x.uuid.contains(
                    "multicast"))
            }?.timeSent ?: fallback.value else fallback.value
        }
    }


    /**
     * The time of the conversation's first message, picked as [getLastMessageTime] picks the last
     * one; the stored creation time while none is left.
     */
    fun getConversationDateCreated(conversation: Conversation, checkMulticast: Boolean): Long {
        return synchronized(conversation.messages) {
            conversation.messages.firstOrNull { x ->
                val type = x.type
                type != 19 && type != 104 && type != 105 && type != 8 && type != 9 && type != 10 &&
                    type != 12 && type != 13 && type != 14 &&
                    (checkMulticast || x.isMessageConsiderAsReceivedMessage() || x.status > 18 || !x.uuid.contains("multicast"))
            }?.timeSent ?: conversation.created
        }
    }


    /**
     * The reaction wins only when its reactionTime is strictly later than the last message's
     * timeSent; a tie at 1000 and 1000 returns the message.
     */
    fun getLastEntity(conversation: Conversation): AbstractEntity {
        val lastMessage = getLastMessage(conversation)
        val lastMessagePreview = conversation.lastReactionMessageForPreview
        return lastMessagePreview?.first
            ?.takeIf { x -> x.reactionTime > lastMessage.timeSent } ?: lastMessage
    }

    /**
     * Expands only the first pending message that has collegeMessage: its messages are appended to
     * the pending list, then the wrapper is removed. Nothing happens when the list is null or
     * holds no wrapper.
     */
    fun expandCollegeMessages() {
        VelvilixApp.appContext()
        val pendingList = VelvilixApp.pendingMessages ?: return
        ArrayList<Message>().also { tempPendingMsgList ->
            pendingList.find {
                it?.collegeMessage != null
            }?.also { waveMessage ->
                tempPendingMsgList.addAll(waveMessage.collegeMessage!!)
                pendingList.addAll(tempPendingMsgList)
                pendingList.remove(waveMessage)
            }
        }
    }

    /**
     * Outgoing messages never count. In MODE_MULTI and mode 2 conversations, trueCounterpart is
     * checked, otherwise counterpart. An empty roster name, or one that is only a phone number,
     * defers to the phone contacts database. A name equal to the "you" string gives true, and any
     * other name gives false.
     */
    suspend fun Message.checkSenderUnknown(): Boolean {
        if (this.isMessageConsiderAsOutGoingMessage()) return false
        val keySendJid = if (conversation.mode == 2 || conversation.mode == Conversation.MODE_MULTI)
            trueCounterpart else counterpart
        val localName = AccountUtils.getAccountOrNull()?.roster
            ?.getContactFromContactList(keySendJid)?.localName
        if (localName.isNullOrEmpty()) {
            return PhoneContactsDataBaseManager.checkIfContactNotExistsByJID("${keySendJid?.asBareJid()}")
        }
        if (localName.equals(VelvilixApp.appContext().getString(R.string.you), ignoreCase = true)) {
            return true
        }
        return if (Patterns.PHONE.matcher(localName.trim()).matches()) {
            PhoneContactsDataBaseManager.checkIfContactNotExists("${keySendJid?.asBareJid()}")
        }
        else
            false
    }


    /**
     * A MODE_MULTI conversation whose domain contains the broadcast domain sets isChannel; all
     * others set isGroup. isLastMessageIsRead is overwritten each pass, so it reflects the last
     * conversation in the map's iteration order unless all three flags end the loop early.
     */
    fun updateSelectionMenu(selectedConversations: HashMap<*, Conversation>,
                            menu: Menu) {
        var isChannel = false
        var isGroup = false
        var isLastMessageIsRead = false
        for (conversation in selectedConversations.values) {
            val type = if (conversation.mode == Conversation.MODE_MULTI &&
                conversation.jid.domain.toString().contains(CommunicationUrlHolder.ConversationInfo.broadcastDomain))
                GroupManager.GroupType.BROADCAST else if (conversation.mode == 2)
                GroupManager.GroupType.CHANNEL else GroupManager.GroupType.GROUP
            when (type) {
                GroupManager.GroupType.BROADCAST -> isChannel = true
                else -> isGroup = true
            }
            isLastMessageIsRead = conversation.unReadMessagesCount > 0 || conversation.isMarkRead > 0
            if (isChannel && isGroup && isLastMessageIsRead) {
                break
            }
        }
        val markReadMenuItem = menu.findItem(R.id.mark_read)
        val markUnreadMenuItem = menu.findItem(R.id.mark_unread)
        // A single broadcast hides both items. With any group selected, mark read shows when the
        // flag is set and mark unread otherwise. Several broadcasts alone leave both items
        // unchanged.
        if (selectedConversations.size == 1 && isChannel) {
            markReadMenuItem?.isVisible = isGroup
            markUnreadMenuItem?.isVisible = isGroup
        } else if (isGroup) {
            markReadMenuItem?.isVisible = isLastMessageIsRead
            markUnreadMenuItem?.isVisible = !isLastMessageIsRead
        }


    }

}
