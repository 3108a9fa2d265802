/*
 * Collects index and conversation pairs from a new-message flow, passes them to the fragment as
 * the updated conversation and the index to remove, then logs a debug line tagged with the scope's
 * name.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class NewMessageCollector(
	private val fragment: ConversationOverviewBaseFragment,
	private val scope: CoroutineScope,
) : FlowCollector<Pair<Int, Conversation>> {

	override suspend fun emit(value: Pair<Int, Conversation>) {
		fragment.handleNewMessageReceived(
			conversationUpdated = value.second,
			indexToRemove = value.first
		)
		Logger2.debug(
			scope.simpleTagName(),
			"chatListingRefresh:: New Message Received End " + value
		)
	}
}
