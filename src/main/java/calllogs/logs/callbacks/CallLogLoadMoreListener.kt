/*
 * Loads the next page of call logs when the endless scroll listener asks for more. The cursor is
 * the send time of the last shown message, or null when the list is empty. The request also
 * carries the adapter's search query, the keys of matching contacts and a name mapper.
 */
package calllogs.logs.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment
import ui.scroll.EndlessScrollListener

class CallLogLoadMoreListener(
    layoutManager: LinearLayoutManager,
    private val fragment: BaseLogFragment<*>,
) : EndlessScrollListener(layoutManager) {
    override fun loadMore() {
        fragment.adapter?.let { adapter ->
            with(fragment.viewModel) {
                loadCallLogs(
                    adapter.dataItems.getOrNull(adapter.itemCount - 1)?.timeSent,
                    adapter.searchQuery,
                    adapter.searchQuery?.takeIf { it.isNotEmpty() }?.let { query ->
                        fragment.activityViewModel.displayNames.entries
                            .asSequence()
                            .filter {
                                // A key is kept when its display name contains the query, ignoring
                                // case. Null names never match, and at most 200 keys are passed
                                // on.
                                it.value?.let { value ->
                                    value.contains(
                                        query,
                                        true
                                    )
                                } == true
                            }.mapTo(ArrayList(), { it.key.toString() })
                            .let { list -> if (list.size > 200) list.subList(0, 200) else list }
                    },
                    ContactNameMapper(fragment)
                )
            }
        }
    }
}
