package background

import com.app.velvilix.ui.settings.fragment.chat.background.color.SolidColorFragment

/**
 * Run after a solid color is chosen: leaves the settings screen, back to the chat.
 */
class ReturnToChatAction(private val fragment: SolidColorFragment) : Runnable {
    override fun run() {
        fragment.activity?.finish()
    }
}
