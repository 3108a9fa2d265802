package com.app.velvilix.conversation.main.ui.conversation

import app.avatar.ui.AvatarBinder
import com.app.velvilix.conversation.main.entities.Conversation

/**
 * Rebinds the avatar when a binding exists and hides the archived member view for mode 0 (a one-to-one
 * chat: the conversation screen's header refresh).
 */
internal class RefreshWork(private val fragment: NewConversationFragment) {

  suspend fun run() {
    val binding = fragment.binding
    if (binding != null) {
      AvatarBinder.bindAvatar(binding.userAvatar, fragment.conversation, false)
    }
    val conversation = fragment.conversation
    // Only mode 0 dismisses the archived member view; other modes leave it as is.
    if (conversation != null && conversation.mode == Conversation.MODE_SINGLE) {
      fragment.archivedMemberDelegate.dismissArchivedMemberView()
    }
  }
}
