/*
 * Reset button handler for the transcription screen that pushes empty strings into both the
 * command and the queue emitters of the view model.
 */
package app.settings

import android.view.View
import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment

class ResetClickListener(private val fragment: VelvilixAiAudioTranscribeFragment): View.OnClickListener {

    override fun onClick(v: View) {

        String.ignoreStringCompanion()

        fragment.viewModel.emitCommand("")
        fragment.viewModel.emitQueue("")

    }

}
