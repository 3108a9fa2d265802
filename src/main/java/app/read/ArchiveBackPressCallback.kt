package app.read

import androidx.activity.OnBackPressedCallback
import com.app.velvilix.ui.chat.fragments.archivechats.ArchiveChatsFragment

/**
 * System back on the archive screen: clears the selection first, else closes the screen (see
 * [ArchiveChatsFragment.handleBack]).
 */
class ArchiveBackPressCallback(private val fragment: ArchiveChatsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBack()
    }
}
