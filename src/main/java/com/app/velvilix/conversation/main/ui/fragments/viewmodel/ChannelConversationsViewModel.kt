/*
 * Adds nothing to BaseConversationViewModel; it only exposes the dispatcher it passes up as a
 * public property.
 */
package com.app.velvilix.conversation.main.ui.fragments.viewmodel

import kotlinx.coroutines.CoroutineDispatcher

class ChannelConversationsViewModel(
    val ioDispatcher: CoroutineDispatcher
): BaseConversationViewModel(ioDispatcher)
