package app.settings

import android.graphics.Color
import android.speech.tts.UtteranceProgressListener
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentTextToSpeechAiBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment
import kotlinx.coroutines.launch

/**
 * Listens for text-to-speech engine events and keeps the UI in sync with playback.
 *
 * It bridges the Android TTS engine and the app UI by:
 * 1. Loading the placeholder image when speech begins.
 * 2. Highlighting the text range currently being spoken.
 * 3. Restoring the text and speaker icon when speech ends.
 * 4. Stopping playback if an error occurs.
 *
 * All UI updates are dispatched to the [TextToSpeechAiFragment] main dispatcher, since
 * the TTS engine may call back from its own thread.
 *
 * @param fragment Fragment instance that owns the TTS UI and controls playback actions.
 */
class SpeechProgressListener(
    private val fragment: TextToSpeechAiFragment
) : UtteranceProgressListener() {

    /**
     * Called when the TTS engine begins speaking a specific utterance.
     */
    override fun onStart(utteranceId: String?) {
        // Run UI work on the fragment's main dispatcher within the view lifecycle.
        fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
            // Show the placeholder so the user knows playback has started.
            fragment.loadPlaceholderImage()
        }
    }

    /**
     * Called while the TTS engine speaks a text range; that range is highlighted in the UI.
     */
    override fun onRangeStart(
        utteranceId: String?,
        start: Int,
        end: Int,
        frame: Int
    ) {
        // Use the fragment lifecycle and main dispatcher since this callback can come from background threads.
        fragment.lifecycleScope.launch(fragment.mainDispatcher) {
            // Skip UI updates if the fragment is not currently resumed.
            if (!fragment.isResumed) return@launch
            // Create a mutable styled text object from the current TextView content.
            val spannableString = SpannableString(
                (fragment.viewDataBinding as FragmentTextToSpeechAiBinding).promptText.text.toString()
            )

            // Apply a blue highlight to the range currently being spoken.
            val foregroundSpan = ForegroundColorSpan(Color.BLUE)
            // start and end come from the engine and are applied to the current text; a range
            // outside that text makes setSpan throw.
            spannableString.setSpan(
                foregroundSpan,
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // Update the text view with the styled text containing the current spoken range.
            (fragment.viewDataBinding as FragmentTextToSpeechAiBinding).promptText.text = spannableString
        }
    }

    /**
     * Called when an error occurs during speech synthesis; playback is then stopped.
     */
    override fun onError(utteranceId: String?) {
        // Run cleanup on the fragment's lifecycle and main dispatcher.
        fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
            // Stopping on error keeps the UI from staying in its speaking state.
            fragment.stopSpeaking()
        }
    }

    /**
     * Called when the TTS engine finishes speaking an utterance.
     *
     * At this point the application:
     * - Stops playback
     * - Restores the placeholder image
     * - Restores the text from the latest emitted state
     * - Resets the speaker button state
     */
    override fun onDone(utteranceId: String?) {
        // Perform completion cleanup on the fragment's lifecycle and main dispatcher
        fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
            // Playback is stopped before the icon and text are restored, so no late range callback
            // is expected to re-highlight afterwards.
            fragment.stopSpeaking()
            val binding = fragment.viewDataBinding as FragmentTextToSpeechAiBinding
            binding.readAloudButton.setImageResource(R.drawable.ic_tts_play)
            // Restore the text from the latest emitted state.
            val text: CharSequence = fragment.viewModel.states.replayCache.lastOrNull() ?: ""
            binding.promptText.text =
                text
            // Reset the speaker button icon and state.
            fragment.resetSpeakerIcon()
        }
    }
}
