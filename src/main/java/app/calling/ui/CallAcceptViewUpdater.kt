/*
 * Hides the accept-call button through the fragment, then hides the accept image view in the audio
 * call binding.
 */
package app.calling.ui

import app.ui.binding.FragmentAudioCallBinding
import app.util4.hideView
import com.app.velvilix.ui.calling.audio.AudioCallFragment

class CallAcceptViewUpdater(private val fragment: AudioCallFragment) {
    suspend fun update() {
        val binding = fragment.viewDataBinding as FragmentAudioCallBinding
        fragment.hideAcceptButton()
        hideView(binding.imgViewCallAccept)
    }
}
