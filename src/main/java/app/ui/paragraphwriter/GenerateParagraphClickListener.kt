/*
 * Builds and sends a paragraph or email writing request when the generate button is clicked. It
 * reads the trimmed input and three seek bars, turns each bar into a level from 0 to 4, and hands
 * the request to sendAiChatAction. The progress bar shown at the end is hidden again by
 * ObserveResponseLambda once a non-empty response is collected. Empty input shows an error toast,
 * and with the AI chat flag off only an in-development toast appears.
 */
package app.ui.paragraphwriter

import android.view.View
import app.call.bridge.FeatureFlags
import app.call.bridge.ChatUtils2.sendAiChatAction
import app.ui.binding.ParagraphWriterAiBinding
import app.util4.ignoreStringCompanion
import app.util4.showStringResToast
import app.util4.showToast
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.AiInput
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotWriteParagraphRequest
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.ParagraphSettings
import com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter.ParagraphWriterAiFragment
import kotlin.math.roundToInt

class GenerateParagraphClickListener(
    val binding: ParagraphWriterAiBinding,
    val fragment: ParagraphWriterAiFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Trimming means input made only of whitespace counts as empty and takes the error path.
        val input = binding.inputField.text.toString().trim()
        val seekBarProgressFirst = binding.seekBarFirst.progress
        val seekBarProgressSecond = binding.seekBarSecond.progress
        val seekBarProgressThird = binding.seekBarThird.progress
        if (input.isNotEmpty()) {
            // With the flag off, no request is sent and the progress bar stays hidden.
            if (!FeatureFlags.hasAiChat) {
                fragment.activity?.let {
                    it.showToast(fragment.activity?.getString(R.string.in_development))
                }
            } else {
                // Set before sending, and never cleared by this listener.
                fragment.requestActive = true
                val context = fragment.requireContext()
                val type = if (fragment.isParagraphAction) {
                    "paragraph"
                } else {
                    "email"
                }

                // Each level is the progress divided by 25, rounded, then clamped to 0..4. For
                // example, 60 gives 2.4 and so 2, 63 gives 2.52 and so 3, and 150 gives 6, which
                // is clamped to 4.
                val newParagraphWriterRequest = BotWriteParagraphRequest(
                    aiInput = AiInput(
                        context = type,
                        settings = ParagraphSettings(
                            formality = (seekBarProgressFirst / 25f).roundToInt().coerceIn(
                                0,
                                4,
                            ),
                            friendliness = (seekBarProgressSecond / 25f).roundToInt().coerceIn(
                                0,
                                4,
                            ),
                            psychology = (seekBarProgressThird / 25f).roundToInt().coerceIn(
                                0,
                                4,
                            ),
                        ),
                    ),
                )
                // conversationId, type and message are set after construction, so the constructor
                // carries only the context and settings.
                newParagraphWriterRequest.conversationId = String.ignoreStringCompanion()
                newParagraphWriterRequest.type = "contextChat"
                newParagraphWriterRequest.message = input
                sendAiChatAction(
                    context,
                    "action_paragraph_writer",
                    "extra_paragraph_details",
                    newParagraphWriterRequest,
                )
                // ObserveResponseLambda hides this progress bar when a non-empty response arrives.
                showView((fragment.viewDataBinding as ParagraphWriterAiBinding).progressBar)
            }
        } else {
            fragment.context?.showStringResToast(R.string.an_error_occurred_please_try_again)
        }
    }
}
