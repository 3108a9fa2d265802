/*
 * Copies the transcription screen's transcribed text to the clipboard on long press, using the
 * fragment's share helper.
 */
package app.settings

import android.view.View
import com.app.velvilix.databinding.FragmentAudioTranscribeBinding
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment

class CopyTextLongClickListener(
    private val binding: FragmentAudioTranscribeBinding,
    private val fragment: VelvilixAiAudioTranscribeFragment
): View.OnLongClickListener{

    override fun onLongClick(v: View): Boolean {

        val text = binding.transcribedText.text.toString()

        if (text.isNotEmpty()) {
            fragment.shareUtil.copyToClipboard(fragment.requireContext(), text)
        }

        // Always true, so the long press counts as handled even when empty text skipped the copy.
        return true

    }
}
