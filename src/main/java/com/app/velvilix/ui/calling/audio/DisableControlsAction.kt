package com.app.velvilix.ui.calling.audio

import app.ui.binding.CallScreenBinding2

/**
 * Disables the call controls and stops the timer; a casting failure happens if the fragment's
 * binding is a different type.
 */
class DisableControlsAction(private val fragment: AudioCallFragment) : Function0<Unit>{
    override fun invoke(){
        val binding = fragment.viewDataBinding as CallScreenBinding2
        with(binding){
            avatarSix.isEnabled = false
            avatarOne.isEnabled = false
            iconFour.isEnabled = false
            avatarFour.isEnabled = false
            avatarThree.isEnabled = false
        iconFive.isEnabled = false
            timer.stop()
            avatarSix.alpha = 0.5f
            avatarOne.alpha = 0.5f
            iconFour.alpha = 0.5f
            // This avatar is dimmed to 0.6 while the others use 0.5.
            avatarFour.alpha = 0.6f
            avatarThree.alpha = 0.5f
        iconFive.alpha = 0.5f
        }
    }

}
