package app.groups.participants

import app.keyboard.KeyboardVisibilityWatcher
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment

/**
 * Passes each show or hide of the soft keyboard to the add participants screen, which hides or
 * shows its next button.
 */
class SoftKeyboardListener(private val fragment: NewAddParticipantsFragment) :
    KeyboardVisibilityWatcher.VisibilityChangeListener {
    override fun onVisibilityChanged(visible: Boolean) {
        fragment.onSoftKeyboardToggled(visible)
    }
}
