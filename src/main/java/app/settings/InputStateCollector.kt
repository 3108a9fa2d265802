/*
 * Collects the view model's states flow and writes each value into promptText, enabling
 * speakerIcon. Implementing a suspend function of CoroutineScope lets an instance serve as a
 * coroutine block; invoke ignores the scope and delegates to run.
 */
package app.settings

import com.app.velvilix.databinding.FragmentTextToSpeechAiBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import app.util4.enableView
import app.util4.showView

class InputStateCollector(
    private val fragment: TextToSpeechAiFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() = fragment.viewModel.states.collectLatest { state ->
        val voiceBinding = fragment.viewDataBinding as FragmentTextToSpeechAiBinding
        voiceBinding.promptText.setText(state)
        enableView(voiceBinding.speakerIcon)
        // Reads speakingStates once per state; only true shows the label and icon, while false
        // leaves their visibility unchanged.
        fragment.viewModel.speakingStates.value
            .takeIf { it }
            ?.let {
                voiceBinding.speakingLabel.showView()
                voiceBinding.speakerIcon.showView()
            }
    }
}
