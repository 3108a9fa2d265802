/*
 * Handles speech recognizer callbacks for the text-to-speech fragment by writing the fragment's
 * flags and views directly. End of speech and errors reset the listening state and restore the mic
 * button. Final results are emitted to the view model and, when a session is available and the
 * prompt has text, sent as a chat message while progress is shown. Callbacks other than end of
 * speech, error and results do nothing.
 */
package app.settings

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import androidx.core.content.ContextCompat
import com.app.velvilix.databinding.FragmentTextToSpeechAiBinding
import app.call.bridge.FeatureFlags
import app.call.bridge.ChatUtils2.sendAiChatAction
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment
import org.json.JSONArray
import org.json.JSONObject
import app.util4.disableView
import app.util4.enableView
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showStringResToast
import app.util4.showToast
import app.util4.showView

class VoiceInputListener(private val fragment: TextToSpeechAiFragment) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    /**
     * Clears the listening flag before stopping the recognizer.
     */
    override fun onEndOfSpeech() {
        fragment.listening = false
        fragment.speechRecognizer.stopListening()

        // The recognizer is stopped even when the fragment is not resumed; only the view updates
        // need it resumed.
        if (fragment.isResumed) {
            val voiceBinding = fragment.viewDataBinding as FragmentTextToSpeechAiBinding

            // With prompt text present, the prompt is shown again; otherwise the first toolbar
            // menu item is enabled instead.
            if (voiceBinding.tvInputPrompt.text.toString().isNotEmpty()) {
                voiceBinding.tvInputPrompt.showView()
            } else voiceBinding.toolbar.menu.getItem(0).isEnabled = true
            (voiceBinding.micButton)
                .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_voice))
            enableView(voiceBinding.micButton)
            voiceBinding.listeningAnimation.hideView()
            val stateText = fragment.getString(R.string.name_transisi_main_service_call_state_text)
            // The status text is reset to the same string onError uses, so both paths leave the
            // same views.
            voiceBinding.statusText.text = stateText
        }
    }

    override fun onError(error: Int) {
        // Any error, whether during or after a listening session, clears the flag and resets the
        // views.
        if (!fragment.isResumed) return
        // This check comes before the flag is cleared, so an error while not resumed leaves
        // listening as it was.
        fragment.listening = false
        val voiceBinding = fragment.viewDataBinding as FragmentTextToSpeechAiBinding

        if (voiceBinding.tvInputPrompt.text.toString().isNotEmpty()) {
            voiceBinding.tvInputPrompt.showView()
        } else voiceBinding.toolbar.menu.getItem(0).isEnabled = true

        (voiceBinding.micButton)
            .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_voice))
        enableView(voiceBinding.micButton)
        voiceBinding.listeningAnimation.hideView()
        val stateText = fragment.getString(R.string.name_transisi_main_service_call_state_text)
        voiceBinding.statusText.text = stateText
    }

    override fun onResults(results: Bundle?) {
        // A null bundle, a missing list or an empty list all give null, which skips the request
        // below but still resets the mic icon and disables the mic.
        val spokenText = results
            ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            ?.takeIf { it.isNotEmpty() }

        if (!fragment.isResumed) return

        val voiceBinding = fragment.viewDataBinding as FragmentTextToSpeechAiBinding

        (voiceBinding.micButton)
            .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_voice))
        disableView(voiceBinding.micButton)

        spokenText?.let { list ->
            fragment.viewModel.emitRequest(
                list.joinToString()
            )
            // The text sent is read back from tvInputPrompt, not taken from the joined list.
            val inputParam2025 = (fragment.viewDataBinding as FragmentTextToSpeechAiBinding)
                .tvInputPrompt.text.toString()

            // The session check wins: without a session only the toast shows and the mic is
            // enabled again; with one, an empty prompt gives the second toast and the mic stays
            // disabled.
            when {
                !FeatureFlags.SessionHolder.isAvailable() -> {
                    fragment.activity?.showToast(
                        fragment.activity?.getString(R.string.title_dialog_incoming_call)
                    )

                    enableView(voiceBinding.micButton)
                }

                inputParam2025.length > 0 -> {
                    // The payload is a JSON array holding one object with message, type,
                    // conversationId and mode, serialized to a string.
                    val message = JSONArray().let { events ->
                        JSONObject().apply {
                            put("message", inputParam2025)
                            put("type", "chat")
                            String.ignoreStringCompanion()
                            put("conversationId", String())
                            put("mode", "voice")
                        }.let { event -> events.put(event).toString() }
                    }

                    (fragment.viewDataBinding as FragmentTextToSpeechAiBinding)
                        .progressBar.showView()

                    // requestActive is set before the send and awaitingResponse after it.
                    fragment.requestActive = true

                    sendAiChatAction(
                        fragment.requireContext(),
                        action = "emitChat",
                        key = "message",
                        message = message,
                        shouldAddInDb = true
                    )

                    fragment.awaitingResponse = true
                }

                else -> {
                    fragment.context?.run {
                        showStringResToast(R.string.timezone_time_preferences_text)
                    }
                }
            }
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}
}
