package app.settings

import android.view.View
import app.ui.binding.TextToSpeechAiBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment

/**
 * Copies the result text on long press.
 */
class CopyTtsTextLongClickListener(
    private val binding: TextToSpeechAiBinding,
    private val fragment: TextToSpeechAiFragment
): View.OnLongClickListener{

    override fun onLongClick(v: View): Boolean {

        val text = binding.resultText.text.toString()

        // Nothing is copied when the result is empty.
        if (text.isNotEmpty()) {
            fragment.shareUtil.copyToClipboard(fragment.requireContext(), text)
        }

        // The long press is always consumed.
        return true

    }
}
