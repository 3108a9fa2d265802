/*
 * Runnable that merges a page of subscribers into the fragment's list adapter and applies the
 * change through DiffUtil, keeping the RecyclerView scroll position. It then swaps the shimmer
 * placeholder for the list. It reads fragment.page to choose between replacing and appending, so
 * page must be set before it runs.
 */
package app.channel.subscribers

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import subscriber.Subscriber as ContactItem
import app.ui.binding.SubscribersBinding
import app.util4.hideView
import app.util4.showView

class ContactListUpdater(
    private val fragment: SubscribersFragment,
    private val items: ArrayList<ContactItem>
) : Runnable {

    override fun run() {
        val adapter = fragment.contactListAdapter
        val currentItems = ArrayList(adapter.items)
        // Page 1 means a fresh result set, so the copied list is emptied and the new items replace
        // the old ones instead of following them.
        if(fragment.page == 1){
            currentItems.clear()
        }
        currentItems.addAll(items)
        val diffResult = DiffUtil.calculateDiff(SubscriberDiffCallback(adapter.items, currentItems))

        val binding = fragment.viewDataBinding as SubscribersBinding
        val layoutManager = binding.contactList.layoutManager
        val savedState = layoutManager?.onSaveInstanceState()

        adapter.diffUtilRefresh(diffResult, currentItems)

        // Keep the scroll position across the refresh
        savedState?.let {
            binding.contactList.layoutManager?.onRestoreInstanceState(it)
        }
        val shimmerContainer = binding.shimmerFrameLayout.rootView
        if (shimmerContainer.visibility == View.VISIBLE) {
            shimmerContainer.stopShimmer()
            hideView(shimmerContainer)
        }
        showView(binding.contactList)
    }
}
