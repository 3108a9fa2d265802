/*
 * Passes toolbar operations to the fragment; collectLatest cancels a handler still suspended when
 * a newer operation arrives.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ConversationOverviewBaseFragment.collectToolBarOperations() {
    sharedViewModel.toolBarOperations.collectLatest { onToolbarOperation(it) }
}
