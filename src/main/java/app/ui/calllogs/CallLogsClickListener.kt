package app.ui.calllogs

import android.view.View
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment

/**
 * The selection toolbar's button leaves selection mode: the normal toolbar comes back and the
 * selection is cleared, as when clearing the logs is declined.
 */
class CallLogsClickListener(
    private val fragment: CallLogsFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.resetToolbar()
        fragment.clearCallLogSelection()
    }
}
