package sendcontacts

import androidx.lifecycle.lifecycleScope
import app.keyboard.KeyboardVisibilityWatcher
import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
import kotlinx.coroutines.launch

/** Hides the send button while the keyboard is open and shows it again once it closes. */
class KeyboardToggleListener(
    private val fragment: ElreZaFragment
) : KeyboardVisibilityWatcher.VisibilityChangeListener {
    override fun onVisibilityChanged(visible: Boolean) {
        fragment.lifecycleScope.launch(fragment.mainDispatcher) {
            if (visible) {
                fragment.viewDataBinding.fab.hide()
            } else {
                fragment.viewDataBinding.fab.show()
            }
        }
    }
}
