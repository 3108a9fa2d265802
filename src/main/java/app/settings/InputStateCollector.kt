package app.settings

import com.app.velvilix.databinding.FragmentTextToSpeechAiBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment
import kotlinx.coroutines.flow.collectLatest
import app.util4.enableView
import app.util4.showView

class InputStateCollector(private val fragment: TextToSpeechAiFragment) {

    /**
     * Writes each state into the output field; the speaking indicator and avatar are shown only
     * while the speaking state is true.
     */
    suspend fun run() = fragment.viewModel.states.collectLatest { state ->
        val voiceBinding = fragment.viewDataBinding as FragmentTextToSpeechAiBinding
        voiceBinding.tvOutputText.setText(state)
        enableView(voiceBinding.ivAvatar)
        // Read once per emitted state, so a change in speaking state alone does not update the
        // indicator.
        fragment.viewModel.speakingStates.state.value
            .takeIf { it }
            ?.let {
                voiceBinding.speakingIndicator.showView()
                voiceBinding.ivAvatar.showView()
            }
    }
}
