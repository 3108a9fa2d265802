/*
 * Shares text-to-speech screen state through two replaying text streams, one for displayed text
 * and one for speech requests, plus a speaking flag. Text goes in through launched emitters, while
 * the flag is set directly. After an emit, the latest text stays readable through replayCache.
 */
package app.settings

import com.app.velvilix.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class TtsViewModel : BaseViewModel<Unit>() {

    val stateEvents = MutableSharedFlow<String>(replay = 1)
    val states = stateEvents.asSharedFlow()


    val requestEvents = MutableSharedFlow<String>(replay = 1)
    val requests = requestEvents.asSharedFlow()

    /**
     * Starts false. StateFlow ignores an update that equals its current value, so calling
     * setSpeaking(true) twice notifies collectors only once.
     */
    private val speaking = MutableStateFlow(false)
    val speakingStates: StateFlow<Boolean> = speaking.asStateFlow()

    fun setSpeaking(value: Boolean) {
        speaking.update { value }
    }

    fun emitRequest(text: String) {
        viewModelScope.launch { requestEvents.emit(text) }
    }

    fun emitState(text: String) {
        viewModelScope.launch { stateEvents.emit(text) }
    }
}
