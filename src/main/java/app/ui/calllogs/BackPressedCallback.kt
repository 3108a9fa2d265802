/*
 * Back-press handler for the call logs screen, enabled from construction: if the search bar label
 * is visible, the search is closed and cleared first; otherwise the press goes on to the activity.
 */
package app.ui.calllogs

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment
import app.ui.binding.CallLogsBinding

class BackPressedCallback(
    private val fragment: CallLogsFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val binding = fragment.viewDataBinding as CallLogsBinding?
        if (binding != null && binding.searchBar.label.visibility == View.VISIBLE) {
            fragment.hideSearchBar()
            fragment.clearSearch()
        } else {
            // Removed before delegating so the activity's back dispatch cannot hand the press back
            // here, and later presses skip this handler.
            fragment.backPressedCallback.remove()
            (fragment.requireActivity() as MainActivity).onBackPressed()
        }
    }
}
