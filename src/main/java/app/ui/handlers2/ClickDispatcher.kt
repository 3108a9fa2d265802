/*
 * Routes one click listener to three screens chosen by kind. 0 presses back on the add-member
 * fragment's activity, 1 forwards the click to ShareWithActivity, and any other value clears a
 * GIPHY search bar's input.
 */
package app.ui.handlers2

import android.view.View
import com.app.velvilix.conversation.main.ui.ShareWithActivity
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment
import com.giphy.sdk.ui.views.GiphySearchBar

/**
 * observer must be the type that kind expects, or the cast throws ClassCastException when the
 * click arrives.
 */
class ClickDispatcher(val observer: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (observer as AddMemberToGroupFragment).getActivity()?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> {
                ShareWithActivity.onActionClick(observer as ShareWithActivity, view)
            }
            else -> {
                val bar = observer as GiphySearchBar
                bar.searchInput.setText(null as CharSequence?)
            }
        }
    }
}
