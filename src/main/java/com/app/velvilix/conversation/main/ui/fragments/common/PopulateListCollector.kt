/*
 * Any boolean emission, true or false, makes the fragment repopulate its list and force a publish
 * to the adapter.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import kotlinx.coroutines.flow.FlowCollector

private class PopulateListCollector(private val fragment: ConversationOverviewBaseFragment) :
	FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		fragment.populateListIfFragmentVisible(doForcePublishToAdapter = true)
	}
}
