/*
 * Collects the participant chosen for tagging and inserts a tag for them into the message input.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.ChatUtils2
import app.util4.empty
import com.app.velvilix.conversation.main.entities.MucOptions
import kotlinx.coroutines.flow.FlowCollector

internal class TagInputViewCollector(
  private val fragment: NewConversationFragment
) : FlowCollector<MucOptions.User?> {
  override suspend fun emit(value: MucOptions.User?) {
    // A null user is skipped, and a user whose name cannot be resolved inserts nothing. The tag
    // gets the trimmed name, the bare jid, and the system name, or an empty string when that is
    // null.
    value?.let { user ->
      ChatUtils2.resolveContactName(user.contact)
        ?.trim()
        ?.let { name ->
          fragment.binding?.messageInput?.replaceTextWithTagParticipant(
            name,
            user.contact.jid.asBareJid().toString(),
            user.contact.systemName ?: String.empty()
          )
        }
    }
  }
}
