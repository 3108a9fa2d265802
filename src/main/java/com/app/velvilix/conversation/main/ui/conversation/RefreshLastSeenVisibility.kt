/*
 * Delegates straight to the fragment's updateVisibilityOfLastSeenView and returns its result.
 */
package com.app.velvilix.conversation.main.ui.conversation

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.refreshLastSeenVisibility(fragment: NewConversationFragment) = fragment.updateVisibilityOfLastSeenView()
