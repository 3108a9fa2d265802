/*
 * Copies the text-to-speech screen's prompt text to the clipboard on long press, using the
 * fragment's share helper.
 */
package app.settings

import android.view.View
import com.app.velvilix.databinding.FragmentTextToSpeechAiBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment

class CopyTtsTextLongClickListener(
    private val binding: FragmentTextToSpeechAiBinding,
    private val fragment: TextToSpeechAiFragment
): View.OnLongClickListener{

    override fun onLongClick(v: View): Boolean {

        val text = binding.promptText.text.toString()

        if (text.isNotEmpty()) {
            fragment.shareUtil.copyToClipboard(fragment.requireContext(), text)
        }

        // Consumes the long press every time, including when the prompt was empty and nothing was
        // copied.
        return true

    }
}
