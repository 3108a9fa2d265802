package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Called when an utterance starts speaking
fun ConversationCommonOperationExtendedFragment.onTextToSpeechStart() {
    // Showing the FAB runs in the lifecycle scope, so no view is touched after destroy.
    lifecycleScope.launch {
        toggleFabVisibility(true)
    }
}
