package com.app.velvilix.conversation.main.ui.conversation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Called when speaking an utterance failed
fun ConversationCommonOperationExtendedFragment.onTextToSpeechError() {
    // Same path as completion: a failed utterance also stops speech, through the lifecycle scope.
    lifecycleScope.launch {
        stopTextToSpeech()
    }
}
