/*
 * Forwards a view click to the host activity's back handling, and does nothing while the fragment
 * has no activity.
 */
package broadcastinfo

import android.view.View
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Handles back button press.
 */
class BackClickHandler(
    private val fragment: BroadcastInfoFragment
) : (View) -> Unit {
    
    override fun invoke(v: View) {
        fragment.activity?.onBackPressed()
    }
}
