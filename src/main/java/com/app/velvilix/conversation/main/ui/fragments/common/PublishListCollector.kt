/*
 * On each emitted conversation list, the list itself is ignored; the fragment republishes its list
 * to the adapter on its main dispatcher.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import com.app.velvilix.conversation.main.entities.Conversation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class PublishListCollector(
	private val fragment: ConversationOverviewBaseFragment,
) : FlowCollector<List<Conversation>> {

	override suspend fun emit(value: List<Conversation>) {
		withContext(fragment.mainDispatcher) {
			fragment.publishListToAdapter()
		}
	}

}
