/*
 * Click handler that calls c() on the fragment's emojiPopup and does nothing while that popup is
 * null.
 */
package app.ui.nickname

import android.view.View
import com.app.velvilix.ui.settings.fragment.profile.nickname.NickNameFragment

class EmojiPopupToggleListener(private val fragment: NickNameFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.emojiPopup?.c()
    }
}
