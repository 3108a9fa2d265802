/*
 * Passes all pinned-status pairs to the database manager in a single suspending call.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager

suspend fun persistPinnedStatuses(pinnedStatuses: List<Pair<String, Long>>) {
      ConversationDataBaseManager.updatePinnedConversation(pinnedStatuses)
}
