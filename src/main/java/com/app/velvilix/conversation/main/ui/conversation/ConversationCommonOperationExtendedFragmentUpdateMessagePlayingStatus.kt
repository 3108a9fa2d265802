package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.PlaybackState
import kotlinx.coroutines.launch

// Sets the playback state of the first message whose uuid matches, ignoring case
fun ConversationCommonOperationExtendedFragment.updateMessagePlayingStatus(
    messageId: String?,
    playbackState: PlaybackState
) {
    lifecycleScope.launch {
        // A null id changes nothing; without a match no state is set, and on duplicate uuids only
        // the first match is updated.
        if (messageId != null) getAdapterMessageList().find { it.uuid.equals(messageId, true) }
            ?.setPlaybackState(playbackState)
    }
}
