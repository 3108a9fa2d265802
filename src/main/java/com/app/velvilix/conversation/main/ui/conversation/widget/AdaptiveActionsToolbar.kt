package com.app.velvilix.conversation.main.ui.conversation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsOutGoingMessage

/**
 * The toolbar of the message-selection overlay: it holds the actions for the selected messages
 * (R.menu.conversation_reaction_menu).
 */
class AdaptiveActionsToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Toolbar(context, attrs) {

    /** Told when the toolbar hides, with the item whose click hid it (null otherwise), and when it shows or hides. */
    interface OnHideListener {
        fun onHide(menuItemClicked: MenuItem?)

        fun adaptiveMenuShowHide(isShown: Boolean)
    }

    init {
        inflateMenu(R.menu.conversation_reaction_menu)
    }

    /**
     * Actions on one message show only while exactly one message is selected, and only those its handler
     * (ConversationCommonOperationExtendedFragment.onMenuItemClick) can act on ([appliesTo]). Star is checked while
     * every selected message is starred (in the chat and in the starred messages, [isStarredMessageEnabled]): its tap
     * flips it, starring or unstarring them.
     */
    fun setActionsFor(messages: List<Message>, isStarredMessageEnabled: Boolean) {
        val single = messages.singleOrNull()
        for (id in SINGLE_MESSAGE_ACTIONS) {
            menu.findItem(id)?.isVisible = single != null && appliesTo(id, single)
        }
        menu.findItem(R.id.action_star_message)?.apply {
            isVisible = true
            isCheckable = true
            isChecked = messages.isNotEmpty() && messages.all { it.isStarred }
        }
    }

    /**
     * Copy, read aloud and translate take a text's body, edit corrects the user's own text, transcribe sends a voice
     * note's file, retry resends a failed or unsent message (status 3 or 1), cancel stops a transfer or a message not
     * yet sent (a collage's children), reschedule and send now act on a scheduled message.
     */
    private fun appliesTo(id: Int, message: Message): Boolean {
        val text = MessageUtils.isTextMessage(message.type)
        return when (id) {
            R.id.action_copy_message, R.id.action_read_aloud, R.id.action_translate_message -> text
            R.id.action_edit_message -> text && message.isMessageConsiderAsOutGoingMessage()
            R.id.action_transcribe_message -> message.type == 53 && message.relativeFilePath != null
            R.id.action_retry_message -> message.status == 3 || message.status == 1
            R.id.action_cancel_transmission -> (message.collegeMessage ?: listOf(message))
                .any { it.transferable != null || MessageUtils.isMessagePendingToSend(it) }
            R.id.action_reschedule_message, R.id.action_send_now -> message.isScheduledMessage
            else -> true
        }
    }

    private companion object {
        val SINGLE_MESSAGE_ACTIONS = intArrayOf(
            R.id.action_reply_message, R.id.action_copy_message, R.id.action_message_info,
            R.id.action_edit_message, R.id.action_share_message, R.id.action_read_aloud,
            R.id.action_translate_message, R.id.action_transcribe_message,
            R.id.action_retry_message, R.id.action_cancel_transmission,
            R.id.action_reschedule_message, R.id.action_send_now,
        )
    }
}
