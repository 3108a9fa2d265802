/*
 * Internal entry point that forwards to the fragment's updateVisibilityOfLastSeenView.
 */
package com.app.velvilix.conversation.main.ui.conversation

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateLastSeenVisibility(fragment: NewConversationFragment) = fragment.updateVisibilityOfLastSeenView()
