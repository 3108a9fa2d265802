/*
 * Handles toolbar menu clicks, and only the search action does anything. Every click returns true,
 * so each one counts as handled.
 */
package app.channel.subscribers

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.call.bridge.ViewAnimations.animateCircularReveal
import com.app.velvilix.R
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import app.ui.binding.SubscribersBinding
import app.util4.bindCancelOnQueryFocus

class SearchMenuItemListener(
    private val fragment: SubscribersFragment,
    private val toolbar: Toolbar
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                val adapter = fragment.contactListAdapter
                // Copies the adapter's current items into allItems before the search view opens.
                adapter.allItems = adapter.items
                val view = fragment.view
                // The reveal animation needs an attached view, so it is skipped when the fragment
                // view is missing or detached.
                if (view != null && view.isAttachedToWindow)
                    animateCircularReveal(toolbar, true, fragment.requireContext())

                fragment.searchView?.run {
                    val binding = fragment.viewDataBinding as SubscribersBinding
                    bindCancelOnQueryFocus(binding.searchOverlay)
                }
            }
        }
        return true
    }
}
