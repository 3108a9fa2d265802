/*
 * Holds replay-one input and output shared flows and a speaking flag; setSpeaking writes the flag
 * and speakingStateFlow exposes it read-only.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio

import com.app.velvilix.base.BaseViewModel2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TextToSpeechAiViewModel : BaseViewModel2<Unit>() {
    val inputChannel = MutableSharedFlow<Any>(1)
    val inputFlow = inputChannel.asSharedFlow()
    val outputChannel = MutableSharedFlow<Any>(1)
    val outputFlow = outputChannel.asSharedFlow()

    /**
     * Starts false; because StateFlow skips a value equal to the current one, setting the same
     * flag twice notifies collectors only once.
     */
    val speakingState = MutableStateFlow(false)
    fun setSpeaking(speaking: Boolean) {
        speakingState.update { speaking }
    }

    val speakingStateFlow = speakingState.asStateFlow()
}
