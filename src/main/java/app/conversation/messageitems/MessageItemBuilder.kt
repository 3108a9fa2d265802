/*
 * Builds the row models for a message-details list: section headers with their child rows, a row
 * for the message itself, and a settings divider row. addSection and addMessageInfo both append a
 * header and then the content that belongs under it, so the list stays in header-then-content
 * order. toChatItem picks a delivery status from the message's timestamps. addMessageInfo formats
 * the read time through formatReadTime, which adjusts the stored time with ChatUtils before
 * UIHelper renders it with the builder's context.
 */
package app.conversation.messageitems

import app.call.SecureSettings as UserPreferences
import app.call.bridge.ChatUtils2 as ChatUtils
import android.content.Context
import app.messageinfo.MessageInfoItem
import app.repository.MessageRepository
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.UIHelper

class MessageItemBuilder(
    val context: Context,
    val userPreferences: UserPreferences,
    private val messageRepository: MessageRepository
) {

    enum class MessageMenuType {
        FEEDBACK,
        FAQ,
        TERMS_AND_CONDITIONS,
        PRIVACY_POLICY,
        RATE_US,
        CONTACT_US,
        CALL,
        MESSAGE,
        GROUPS,
        NOTIFICATION_ON_OFF,
        NOTIFICATION_ON_OFF_REACTION,
        NOTIFICATION_SOUND,
        NOTIFICATION_LIGHT,
        NOTIFICATION_VIBRATION,
        GAMES,
        NEWS
    }

    companion object {
        /**
         * Lives on the companion, so every builder and caller in the process shares one value.
         */
        var showDividers: Boolean = true

        /**
         * Appends a header row carrying the label and the status ordinal, then the caller's
         * sub-items in their given order. For example, two sub-items give three appended rows, and
         * none gives two.
         */
        fun addSection(
            label: String,
            type: MessageInfoItem.Status,
            itemsList: ArrayList<MessageInfoItem>,
            subItems: ArrayList<MessageInfoItem>
        ) {
            val section = MessageInfoItem(1)
            section.label = label
            section.status = type.ordinal
            itemsList.add(section)

            // An empty section still gets a collapsed placeholder row
            if (subItems.size == 0) {
                val item = MessageInfoItem(2)
                item.expanded = false
                itemsList.add(item)
            } else {
                itemsList.addAll(subItems)
            }
        }

        /**
         * Returns a new divider row on each call. Its type is stored as the ordinal of
         * TYPE_DIVIDER_STYLE1, so reordering SettingsItemType changes which style the row claims.
         */
        fun createDividerItem(): SettingsItem {
            return SettingsItem(
                String.ignoreStringCompanion(),
                "",
                0,
                false,
                SettingsItemType.TYPE_DIVIDER_STYLE1.ordinal,
                false
            )
        }
    }

    /**
     * Always appends exactly two rows: a header with the label and the status ordinal, then a
     * child row. The child row is expanded and carries a formatted read time only when the message
     * has a non-zero timeOpened.
     */
    fun addMessageInfo(label: String, type: MessageInfoItem.Status, message: Message, items: ArrayList<MessageInfoItem>) {
        val section = MessageInfoItem(1)
        section.label = label
        section.status = type.ordinal

        val subSection = MessageInfoItem(2)

        val timeOpened = message.timeOpened
        // A zero timeOpened counts as not yet opened, which leaves the child collapsed and without
        // detail.
        if (timeOpened != 0L) {
            val detail = formatReadTime(timeOpened)
            subSection.detail = detail
            subSection.expanded = true
        } else {
            subSection.expanded = false
        }

        items.add(section)
        items.add(subSection)
    }

    /**
     * The raw time goes through ChatUtils.adjustTimeWithDelta with true before formatting, so the
     * text shows the adjusted value rather than the stored one.
     */
    private fun formatReadTime(l: Long): String {
        return UIHelper.getReadableTimeForMessageInfo(context,
            ChatUtils.adjustTimeWithDelta(l, true)
        )
    }

    /**
     * Builds the row for the message itself, with the body as text, a reference back to the
     * message, and the time since timeSent as detail.
     */
    fun toChatItem(message: Message): MessageInfoItem {
        val chatItem = MessageInfoItem(0, message.body)
        chatItem.relatedMessage = message
        val detail = UIHelper.readableTimeDifference(context, message.timeSent)
        chatItem.detail = detail
        // The most advanced timestamp decides the shown delivery state
        if (message.timeSeen != 0L) {
            chatItem.status = MessageInfoItem.Status.SENT_DISPLAYED.ordinal
        } else if (message.timeDelivered != 0L) {
            chatItem.status = MessageInfoItem.Status.SENT_DELIVERED.ordinal
        } else if (message.timeSent != 0L) {
            // With timeSent set but no delivery, message status 2 shows as SENT and any other
            // value as PENDING. For example, timeSent non-zero, timeDelivered 0 and status 2 give
            // SENT.
            if (message.status == 2) {
                chatItem.status = MessageInfoItem.Status.SENT.ordinal
            } else {
                chatItem.status = MessageInfoItem.Status.PENDING.ordinal
            }
        } else {
            // A message with no timestamps at all also counts as PENDING.
            chatItem.status = MessageInfoItem.Status.PENDING.ordinal
        }
        return chatItem
    }

}
