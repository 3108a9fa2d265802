/*
 * Collects the view model's requests flow and shows each text in tvInputPrompt, making it visible;
 * invoke ignores its scope and collects until the calling coroutine is cancelled.
 */
package app.settings

import com.app.velvilix.databinding.FragmentTextToSpeechAiBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import app.util4.showView

class PromptTextCollector(
    private val fragment: TextToSpeechAiFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * A newer text cancels an unfinished block, so the view ends on the latest request.
     */
    suspend fun run() = fragment.viewModel.requests.collectLatest { text ->
        (fragment.viewDataBinding as FragmentTextToSpeechAiBinding)
            .tvInputPrompt.setText(text)
        (fragment.viewDataBinding as FragmentTextToSpeechAiBinding)
            .tvInputPrompt.showView()
    }
}
