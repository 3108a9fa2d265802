/*
 * Sent-side audio row that passes the player binding's root, the event callback and the
 * expanded-messages provider to the shared base holder, with no behavior of its own.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.audio

import app.ui.binding.ConversationPlayerBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class AudioViewHolderSent(
    audioSentBinding: ConversationPlayerBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    AudioCommonViewHolder(audioSentBinding.root, event, expandedMessagesProvider)
