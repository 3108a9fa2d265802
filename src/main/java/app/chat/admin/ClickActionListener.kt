/*
 * One click listener serves two targets, chosen by kind. Kind 0 treats the target as the group
 * info fragment and navigates to the send-to-contact destination, and every other kind treats it
 * as the Giphy search bar.
 */
package app.chat.admin

import android.view.View
import app.navigation2.NavigationHelper
import app.ui.binding.TripleData
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import com.giphy.sdk.ui.views.GiphySearchBar

class ClickActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The casts are unchecked, so a kind paired with the wrong target fails with a
                // ClassCastException.
                val fragment = target as GroupInfoFragment
                val root = (fragment.viewDataBinding as TripleData).root
                NavigationHelper.findNavController(root).navigate(R.id.sendToContactFragment, null, null, null)
            }
            else -> {
                val widget = target as GiphySearchBar
                // The typed text is read as a string at click time.
                widget.i.invoke(widget.searchInput.text.toString())
                if (widget.m) {
                    widget.c()
                }
            }
        }
    }
}
