/*
 * Binds a message row that shows someone recording audio; a full bind and a
 * TYPING_RECORDING_INDICATOR_UPDATE payload both run setAudioIndicator. It restarts the animator
 * if it is stopped. In a multi-user conversation it then finds the participant whose full JID
 * string equals the message body and shows that user's avatar and display name. In any other mode
 * it hides the name and shows the conversation's avatar.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.audioindicator

import android.view.View
import app.avatar.ui.bindAvatar
import com.app.velvilix.databinding.ItemAudioIndicatorBinding
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.utils.UIHelper

class RecordingIndicatorViewHolder(var binding: ItemAudioIndicatorBinding) :
    PayloadViewHolder<Message>(binding.root) {

    /**
     * Leaves the avatar and name untouched when the conversation is null, is not a Conversation,
     * or no chat-state user matches; for example, a body naming a user absent from
     * usersWithChatState keeps whatever the views last showed.
     */
    private fun setAudioIndicator(item: Message) {
        val animator = binding.audioAnimator
        // Restart the indicator animation only when it is currently stopped
        if (animator.isStopped) {
            animator.isStopped = false
            animator.animation.start()
        }
        val conversation = item.conversation ?: return
        if (conversation is Conversation) {
            if (conversation.mode == Conversation.MODE_MULTI) {
                val users: ArrayList<MucOptions.User> =
                    conversation.mucOptions?.usersWithChatState ?: ArrayList()
                if (users.isNotEmpty()) {
                    val user = users.find {
                        it.fullJid.toString() == item.body
                    }
                    if (user != null) {
                        binding.avatar.bindAvatar(user, false)
                        val displayName = lazy {
                            UIHelper.getDisplayName(user)
                        }
                        binding.userName.visibility = View.VISIBLE
                        binding.userName.text = displayName.value
                    }
                }
            } else {
                binding.userName.visibility = View.GONE
                binding.avatar.bindAvatar(
                    conversation,
                    false
                )
            }
        }
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        setAudioIndicator(item)
    }

    /**
     * Payload values other than the recording-indicator update are ignored.
     */
    override fun payloadChanged(change: Any, item: Message) {
        when (change) {
            MessageDataChanges.TYPING_RECORDING_INDICATOR_UPDATE -> setAudioIndicator(item)
        }
    }
}
