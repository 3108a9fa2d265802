package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Called when an utterance has finished speaking
fun ConversationCommonOperationExtendedFragment.onTextToSpeechDone() {
    // Work is posted to the fragment's lifecycle scope, so it runs on the main thread and is
    // dropped once the lifecycle is destroyed.
    lifecycleScope.launch {
        stopTextToSpeech()
    }
}
