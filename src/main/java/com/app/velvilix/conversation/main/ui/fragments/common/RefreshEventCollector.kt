/*
 * Forwards each emitted set of conversation-update events to the fragment for filtering, keeping
 * no state of its own.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import com.app.velvilix.conversation.main.ui.conversation.Events
import kotlinx.coroutines.flow.FlowCollector

private class RefreshEventCollector(
	private val fragment: ConversationOverviewBaseFragment,
) : FlowCollector<Set<Events.ConversationUpdate>> {

	override suspend fun emit(value: Set<Events.ConversationUpdate>) {
		fragment.filterRefreshEvents(
			events = value,
		)
	}
}
