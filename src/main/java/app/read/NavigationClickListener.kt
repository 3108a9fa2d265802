package app.read

import android.view.View
import com.app.velvilix.ui.chat.fragments.archivechats.ArchiveChatsFragment

/**
 * The archive toolbar's navigation (back) button: same as the system back, see
 * [ArchiveChatsFragment.handleBack].
 */
class NavigationClickListener(private val fragment: ArchiveChatsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.handleBack()
    }
}
