package app.ui.calllogs

import android.view.View
import app.ui.binding.CallLogsBinding
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment

/**
 * The search bar's cancel label (shown while the field has focus) ends the search: the field
 * loses focus and the keyboard, and the list is shown unfiltered.
 */
class SearchFocusClickListener(
    private val fragment: CallLogsFragment,
    private val binding: CallLogsBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.hideSearchBar()
        fragment.clearSearch()
    }
}
