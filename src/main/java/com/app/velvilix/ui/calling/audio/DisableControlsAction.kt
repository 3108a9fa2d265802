/*
 * Greys out the call controls when invoked. It disables the end, audio output, options, video,
 * mute and accept buttons, stops the call timer, and dims the buttons to half opacity, with the
 * video button at 0.6. The fragment's binding must be a FragmentAudioCallBinding or the cast
 * throws.
 */
package com.app.velvilix.ui.calling.audio

import app.ui.binding.FragmentAudioCallBinding

class DisableControlsAction(private val fragment: AudioCallFragment) : Function0<Unit>{
    override fun invoke(){
        val binding = fragment.viewDataBinding as FragmentAudioCallBinding
        with(binding){
            endCallButton.isEnabled = false
            audioOutputButton.isEnabled = false
            optionsButton.isEnabled = false
            videoCallButton.isEnabled = false
            muteButton.isEnabled = false
        imgViewCallAccept.isEnabled = false
            chronometerCallTimer.stop()
            endCallButton.alpha = 0.5f
            audioOutputButton.alpha = 0.5f
            optionsButton.alpha = 0.5f
            videoCallButton.alpha = 0.6f
            muteButton.alpha = 0.5f
        imgViewCallAccept.alpha = 0.5f
        }
    }

}
