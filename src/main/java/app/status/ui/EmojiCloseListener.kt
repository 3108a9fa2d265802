/*
 * Click handler that closes the fragment's emoji popup, and does nothing when no popup is set.
 */
package app.status.ui

import android.view.View
import com.app.velvilix.ui.settings.fragment.profile.status.SetStatusFragment

class EmojiCloseListener(private val fragment: SetStatusFragment) : (View) -> Unit {
    override operator fun invoke(view: View) {
        this.fragment.emojiPopup?.dismiss()
    }
}
